/*
 * Lists news items as cards with a picture, title and date, and turns a tap into opening the
 * story's source link. Binding loads the picture with Glide and shows a progress bar until the
 * load succeeds or fails. It also formats the news date in UTC. The click handler sends links
 * containing "youtube" to an external viewer. Otherwise it opens the in-app LinkViewActivity when
 * the item's in-app flag matches the R.string.i text, or an external browser. An empty link shows
 * a toast instead.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belriren.R;
import com.belriren.activity.LinkViewActivity;
import com.belriren.models.NewsDetailsModel;
import com.belriren.vollysupport.VolleyRequest;
import app.common.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    ArrayList<NewsDetailsModel> items = new ArrayList<NewsDetailsModel>();
    /**
     * Overwritten on every bind and shared by all rows, so it only holds the last bound item; the
     * click handler reads items by position instead.
     */
    private NewsDetailsModel currentItem;

    private Activity activity;

    public NewsAdapter(ArrayList<NewsDetailsModel> currentItems, Activity activity) {
        // Keeps the caller's list reference, replacing the field's initial empty list.
        items = currentItems;
        VolleyRequest.getInstance().getImageLoader();
        this.activity= activity;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_news_horizontal_row, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        // Skips binding when the list is null or empty.
        if(items!= null && items.size()>0) {
            currentItem = items.get(position);
            // The final copy lets the anonymous Glide listener hide this holder's progress bar.
            final NewsViewHolder finalHolder = holder;
            // The bar is shown before each load, so a recycled row shows progress again for its
            // new image.
            holder.progressBar.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load("https://app.example/svc/api/file/download.json?id=" + currentItem.getNewsPictureUrl())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            finalHolder.progressBar.setVisibility(View.GONE);
                            // Returning false from either callback lets Glide go on to set the
                            // image or error state on the target itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            finalHolder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).placeholder(R.drawable.ila_app_transparent_icon)
                    .into(holder.imageView);

            holder.descriptionView.setText(currentItem.getNewsTitle());
            // The date is formatted in UTC, so 0 ms becomes 01/01/1970 whatever the device's zone.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String date = sdf.format(new Date(currentItem.getNewsDate()));
            holder.dateView.setText(date);
            // A new listener is set on every bind. It captures the bind position and reads
            // items.get(position) when tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A source URL containing "youtube" goes to an ACTION_VIEW intent. If no app
                    // handles it, a second ACTION_VIEW intent for the same URL is tried, and a
                    // second failure is only logged.
                    if (items.get(position).getNewsSourceUrl().contains("youtube")) {
                        Intent youtube = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).getNewsSourceUrl()));
                        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).getNewsSourceUrl()));
                        try {
                            getActivity().startActivity(youtube);
                        } catch (ActivityNotFoundException ex) {
                            try {
                                getActivity().startActivity(web);
                            } catch (ActivityNotFoundException e) {
                                Logger.logDebug("error");
                            }
                        }
                    }else{
                        // The in-app flag is compared case-insensitively with the R.string.i
                        // resource text. A match opens the URL inside LinkViewActivity with the
                        // "urlToOpen" and "Title" extras.
                        if (getActivity().getResources().getString(R.string.i).equalsIgnoreCase(items.get(position).getInAppFlag())){
                            Intent intent = new Intent(getActivity(), LinkViewActivity.class);
                            intent.putExtra("urlToOpen", items.get(position).getNewsSourceUrl());
                            intent.putExtra("Title", "News");
                            getActivity().startActivity(intent);
                        }else {
                            // Other links open in an external app. An empty URL shows a "No url
                            // found" toast instead of starting anything.
                            if (!items.get(position).getNewsSourceUrl().equalsIgnoreCase("")) {
                                try {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).getNewsSourceUrl()));
                                    getActivity().startActivity(browserIntent);
                                } catch (ActivityNotFoundException e) {
                                    Logger.logDebug("error");
                                }
                            } else {
                                Toast.makeText(getActivity(), "No url found", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                }
            });

        }
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView dateView;
        private TextView descriptionView;

        private ProgressBar progressBar;

        public NewsViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_news);
            dateView = (TextView) itemView.findViewById(R.id.txt_date);
            descriptionView = (TextView) itemView.findViewById(R.id.txt_news_description);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_indeterminate);
        }
    }

    private Activity getActivity() {
        return activity;
    }
}
