/*
 * Builds rows that each hold a horizontal inner RecyclerView of news cards. The items list only
 * sets how many rows there are; its elements are never read. Every row binds a new NewsAdapter
 * over MainFragment.getNewsList() with a horizontal LinearLayoutManager, so all rows show the same
 * news list.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belriren.R;
import com.belriren.fragments.MainFragment;

import java.util.ArrayList;

public class HorizontalEventsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Object> items;
    private Activity activity;


    public HorizontalEventsAdapter2(Activity activity, ArrayList<Object> gridItems) {
        this.activity = activity;
        this.items = gridItems;
    }

    private void bindHorizontalList(HorizontalEventsViewHolder myViewHolder, int position) {

        // A fresh adapter and layout manager are set on each bind, replacing whatever a recycled
        // row held before.
        NewsAdapter newsAdapter = new NewsAdapter(MainFragment.getNewsList(),activity);

        myViewHolder.innerRecyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        myViewHolder.innerRecyclerView.setAdapter(newsAdapter);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

            // Every row reports view type 2, so onCreateViewHolder always takes its else branch.
            return 2;

    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HorizontalEventsViewHolder myViewHolder = (HorizontalEventsViewHolder)holder;
        bindHorizontalList(myViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        View v = LayoutInflater.from(activity).inflate(R.layout.home_events_horizontal_view, parent, false);
        // Both branches create the same holder from the same inflated view, so the view type does
        // not change the result.
        if (viewType != 2){
            holder = new HorizontalEventsViewHolder(v);
        }else{
            holder = new HorizontalEventsViewHolder(v);
        }

        return holder;
    }


    public class HorizontalEventsViewHolder extends RecyclerView.ViewHolder{

        RecyclerView innerRecyclerView;

        HorizontalEventsViewHolder(View view) {
            super(view);
            innerRecyclerView = view.findViewById(R.id.inner_recyclerView);
        }
    }
}
