/*
 * Shows useful links in a RecyclerView, each with a description and an underlined URL that opens
 * on tap. Rows alternate between two layouts by position. bind fills a row from the model at its
 * current adapter position and attaches a LinkClickListener holding that model. The listener
 * chooses how to open the URL: YouTube URLs try an external viewer first. Other URLs go to the
 * in-app LinkViewActivity or to an external ACTION_VIEW, depending on the model's in-app flag.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belriren.R;
import com.belriren.activity.LinkViewActivity;
import com.belriren.activity.UsefulLinkActivity;
import com.belriren.models.UsefullLinkDetailModel;

import java.util.ArrayList;

import listeners.LoadMoreListener;

public class UsefulLinksAdapter extends RecyclerView.Adapter<UsefulLinksAdapter.UsefulLinkViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    ArrayList<UsefullLinkDetailModel> links;

    public UsefulLinksAdapter(Activity context, ArrayList<UsefullLinkDetailModel> links,
                              UsefulLinkActivity usefulLinkActivity,
                              LoadMoreListener loadMoreListener) {
        this.links = links;
        activity = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public UsefulLinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                   int viewType) {

        // Even view types, and so even positions, get the grey layout, and odd ones get the plain
        // layout, so rows 0, 2 and 4 are grey.
        if (viewType % 2 == 0) {
            View view = inflater.inflate(R.layout.item_association_grey, null, false);
            return new UsefulLinkViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_association, null, false);
            return new UsefulLinkViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(UsefulLinkViewHolder holder, int position) {
        holder.bind();
    }

    // The view type is the position, so rows alternate between the grey and plain layouts
    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, and RecyclerView pools holders by type, so a holder
        // is only reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    public class UsefulLinkViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView linkView;

        public UsefulLinkViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_associations_title);
            linkView = itemView.findViewById(R.id.txt_associations_link);
            // OR-ing keeps the existing paint flags and adds the underline, so the URL looks like
            // a link.
            linkView.setPaintFlags(linkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        private void setLinkClickListener() {
            // A new listener is made on each bind and captures this position's model, so a tap
            // opens the link the row shows.
            this.linkView.setOnClickListener(new LinkClickListener(links.get(getAdapterPosition())));
        }

        public void bind() {
            titleView.setText(links.get(getAdapterPosition()).getUsefulLinksDescription());
            linkView.setText(links.get(getAdapterPosition()).getUrl());
            setLinkClickListener();
        }

        private class LinkClickListener implements View.OnClickListener {
            private UsefullLinkDetailModel link;

            public LinkClickListener(UsefullLinkDetailModel link) {
                this.link = link;
            }

            @Override
            public void onClick(View view) {
                // URLs containing "youtube" open with ACTION_VIEW. If that throws
                // ActivityNotFoundException, the same URL is opened in LinkViewActivity instead.
                if(link.getUrl().contains("youtube")){
                    Intent appIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(link.getUrl()));
                    // The fallback intent is built before the external viewer is tried, so the
                    // catch can start it at once.
                    Intent browserIntent = new Intent(activity, LinkViewActivity.class);
                    browserIntent.putExtra("urlToOpen", link.getUrl());
                    browserIntent.putExtra("Title", activity.getResources().getString(R.string.useful_links));
                    try{
                        activity.startActivity(appIntent);
                    }catch (ActivityNotFoundException ex){
                        activity.startActivity(browserIntent);
                    }
                }else {
                    Intent webIntent;
                    // The in-app flag is compared case-insensitively with R.string.i; a missing
                    // flag does not match. A match opens LinkViewActivity with the URL
                    // and title extras, without the empty-URL check.
                    if (activity.getResources().getString(R.string.i).equalsIgnoreCase(link.getInAppFlag())) {
                        webIntent = new Intent(activity, LinkViewActivity.class);
                        webIntent.putExtra("urlToOpen", link.getUrl());
                        webIntent.putExtra("Title", activity.getResources().getString(R.string.useful_links));
                    }else {
                        // The empty-URL check applies only to external opening; it shows a toast
                        // and returns instead of firing an intent.
                        if (link.getUrl().equalsIgnoreCase("")) {
                            Toast.makeText(activity, "No url found", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        webIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(link.getUrl()));
                    }
                    // If no installed app handles the intent, a toast reports it and the tap does
                    // not end in an uncaught exception.
                    try {
                        activity.startActivity(webIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "No app found to open this link", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
