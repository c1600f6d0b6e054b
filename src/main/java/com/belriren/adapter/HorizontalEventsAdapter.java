/*
 * Shows one row per entry of the outer list, and each row holds a horizontal inner RecyclerView of
 * calendar events. Only the list's size is used and the entries themselves are never read. Every
 * bind fills the inner list from MainFragment.getCalendarEvents(), so all rows show the same
 * events.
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

public class HorizontalEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Object> items;
    private Activity activity;


    public HorizontalEventsAdapter(Activity activity, ArrayList<Object> items) {

        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {

        // One constant type is returned for every position, so all rows share a single layout and
        // a single recycling pool.
        return 2;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {


        View v = LayoutInflater.from(activity).inflate(R.layout.home_events_horizontal_view, parent, false);
        return new HorizontalEventsViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {

        bindInnerList((HorizontalEventsViewHolder) holder);

    }

    private void bindInnerList(HorizontalEventsViewHolder holder) {

        // A fresh inner adapter and horizontal layout manager are attached on every bind,
        // replacing whatever a recycled row held before.
        CalendarEventsAdapter adapter = new CalendarEventsAdapter(this.activity, MainFragment.getCalendarEvents());

        holder.innerRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        holder.innerRecyclerView.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HorizontalEventsViewHolder extends RecyclerView.ViewHolder {

        RecyclerView innerRecyclerView;

        HorizontalEventsViewHolder(View view) {

            super(view);
            innerRecyclerView =  view.findViewById(R.id.inner_recyclerView);

        }
    }

}
