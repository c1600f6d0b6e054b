/*
 * Feeds a ListView with news rows that show a picture, a title and a description. getView inflates
 * each row once, binds its widgets through NewsViewHolder, and starts a Glide image load with a
 * progress bar that either load callback hides. Tapping a row opens the item's source URL. URLs
 * containing "youtube" go to an external viewer; otherwise, depending on the item's in-app flag,
 * the URL opens in LinkViewActivity or in an external viewer.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belriren.R;
import com.belriren.activity.LinkViewActivity;
import com.belriren.models.NewsDetailsModel;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;

public class NewsListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private NewsDetailsModel selectedNews;
    private ArrayList<NewsDetailsModel> newsList;
    private Activity activity;
    /**
     * Holds the holder for the most recent getView call and is overwritten on every call.
     */
    NewsViewHolder holder;
    public NewsListAdapter(Activity activity, ArrayList<NewsDetailsModel> data)
    {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.newsList = data;
        VolleyRequest mVolleyRequest = VolleyRequest.getInstance();
        mVolleyRequest.getImageLoader();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own type, with as many types as rows, means ListView only
        // recycles a view back into its own position. This keeps the position captured by the
        // click listener in bindHolder correct.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return getCount();
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A fresh holder is used only when inflating. A recycled view brings back the holder
        // stored in its tag.
        holder = new NewsViewHolder();
        if (convertView == null) {

            // Inflating with a null parent means the row's root layout params are not taken from
            // the list.
            convertView = inflater.inflate(R.layout.item_news, null);
            bindHolder(holder, convertView, i);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }

        if(newsList != null && newsList.size() > 0) {
            selectedNews = newsList.get(i);
            holder.getProgressBar().setVisibility(View.VISIBLE);
            // the image loads asynchronously, so keep this row's holder for the callbacks
            final NewsViewHolder rowHolder = holder;
            // The item's picture id is appended as the id query parameter of a fixed download
            // address. The placeholder shows until the load ends, and returning false from both
            // callbacks lets Glide still set the result on the image view.
            Glide.with(activity)
                    .load("https://files.example/portal/api/file/download.json?id=" + selectedNews.getNewsPictureUrl())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            rowHolder.getProgressBar().setVisibility(View.GONE);
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            rowHolder.getProgressBar().setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .placeholder(R.drawable.ila_app_transparent_icon)
                    .into(holder.getImageView());

            holder.getTitleView().setText(selectedNews.getNewsTitle());
            holder.getDescriptionView().setText(selectedNews.getNewsDescription());
        }

        return convertView;
    }
    /**
     * Called only when a row is inflated, so the click listener keeps the position it was created
     * with.
     */
    private void bindHolder(NewsViewHolder holder, View v, int position) {
        holder.setImageView((ImageView) v.findViewById(R.id.img_news));
        holder.setTitleView((TextView) v.findViewById(R.id.txt_news_title));
        holder.setDescriptionView((TextView) v.findViewById(R.id.txt_news_description));
        holder.setProgressBar((ProgressBar) v.findViewById(R.id.pb_indeterminate));
        v.setOnClickListener(new NewsClickListener(position));
    }
    class NewsViewHolder
    {
        private ImageView imageView;
        private ProgressBar progressBar;
        private TextView descriptionView, titleView;

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }

        public void setProgressBar(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        public void setDescriptionView(TextView descriptionView) {
            this.descriptionView = descriptionView;
        }

        public void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }

        public TextView getDescriptionView() {
            return descriptionView;
        }

        public TextView getTitleView() {
            return titleView;
        }
    }
    /**
     * Opens the news item at a fixed position when its row is tapped.
     */
    private class NewsClickListener  implements View.OnClickListener
    {
        int position;

        public NewsClickListener(int position)
        {
            this.position = position;
        }
        @Override
        public void onClick(View view) {
            // A URL containing "youtube" skips the in-app flag check and always goes straight to
            // an ACTION_VIEW intent.
            if(newsList.get(position).getNewsSourceUrl().contains("youtube")){
                Intent myAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(newsList.get(position).getNewsSourceUrl()));
                try{
                    activity.startActivity(myAppIntent);
                }catch(ActivityNotFoundException ex){
                    Toast.makeText(activity, "No app found to open this link", Toast.LENGTH_SHORT).show();
                }
            } else{

                Intent intent = new Intent(activity, LinkViewActivity.class);
                // When the in-app flag equals the string resource R.string.i (ignoring case), the
                // URL and a fixed title go to LinkViewActivity as extras.
                if(activity.getResources().getString(R.string.i).equalsIgnoreCase(newsList.get(position).getInAppFlag())){
                    intent.putExtra("urlToOpen", newsList.get(position).getNewsSourceUrl());
                    intent.putExtra("Title","News");
                }
                else {

                    // The empty-URL check applies only to the external branch; the in-app branch
                    // passes the URL as it is.
                    if (newsList.get(position).getNewsSourceUrl().equalsIgnoreCase("")) {
                        Toast.makeText(activity, "No url found", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newsList.get(position).getNewsSourceUrl()));
                 }
                // When no installed app can handle the intent, a toast is shown instead of
                // crashing.
                try{
                    activity.startActivity(intent);
                }catch(ActivityNotFoundException ex){
                    Toast.makeText(activity, "No app found to open this link", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
