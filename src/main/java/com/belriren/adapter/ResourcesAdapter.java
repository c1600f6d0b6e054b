/*
 * Binds ResourcesResponseModel entries into RecyclerView rows with a title, a description and a
 * Glide-loaded icon, and sends taps to the matching viewer. Each ResourceViewHolder sets its click
 * listener once in its constructor. Both bind and that listener look up the entry through
 * getAdapterPosition, so they act on the row's current position and not on a captured one. On a
 * tap, a URL containing "youtube" goes to an ACTION_VIEW intent. An entry whose in-app flag
 * matches the R.string.i text opens LinkViewActivity, and any other entry opens ACTION_VIEW unless
 * its URL is empty.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belriren.R;
import com.belriren.activity.LinkViewActivity;
import com.belriren.activity.ResourcesActivity;
import com.belriren.models.ResourcesResponseModel;
import com.belriren.vollysupport.VolleyRequest;

import java.util.List;

public class ResourcesAdapter extends RecyclerView.Adapter<ResourcesAdapter.ResourceViewHolder> {

    private List<ResourcesResponseModel> resources;
    private LayoutInflater inflater;
    private Activity activity;
    private boolean inAppSelected;

    /**
     * These static helpers give code in the same package read access to the activity and list, and
     * write access to the in-app flag.
     */
    static Activity getActivity(ResourcesAdapter adapter) {
        return adapter.activity;
    }

    static List getResourceList(ResourcesAdapter adapter) {
        return adapter.resources;
    }

    static void setInAppSelected(ResourcesAdapter adapter, boolean inAppSelected) {
        adapter.inAppSelected = inAppSelected;
    }

    /**
     * Keeps the caller's list and builds the inflater from the given activity.
     */
    public ResourcesAdapter(ResourcesActivity activity, List<ResourcesResponseModel> resources) {

        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.resources = resources;
        VolleyRequest.getInstance().getImageLoader();
    }

    @Override
    public void onBindViewHolder(ResourceViewHolder resourceViewHolder, int position) {
        // The holder gets its own position from getAdapterPosition, so the position argument is
        // not passed on.
        resourceViewHolder.bind(resourceViewHolder);
    }

    @Override
    public ResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_resources, null, false);
        return new ResourceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return resources.size();
    }

    public class ResourceViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView description;
        private ImageView icon;
        /**
         * This is final so the anonymous Glide listener can reach it through the holder.
         */
        final ProgressBar progressBar;

        public ResourceViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.txt_resources_title);
            description = (TextView) view.findViewById(R.id.txt_resources_desc);
            icon = (ImageView) view.findViewById(R.id.iv_resources);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_resources);
            // The listener is attached once per holder and reads the position only when tapped, so
            // recycling needs no rebinding of the listener.
            view.setOnClickListener(new ItemClickListener());
        }

        private void bind(final ResourceViewHolder holder) {

            title.setText(resources.get(getAdapterPosition()).getTitle());
            description.setText(resources.get(getAdapterPosition()).getResourceDescription());

            // The field is overwritten on every bind, so it holds the flag of the row bound most
            // recently, not of any particular row.
            if ("I".equalsIgnoreCase(resources.get(getAdapterPosition()).getInAppFlag())) {
                inAppSelected = true;
            } else {
                inAppSelected = false;
            }

            // The spinner is shown before every load, and both Glide callbacks hide it whether the
            // load succeeds or fails.
            holder.progressBar.setVisibility(View.VISIBLE);

            // The icon URL is a fixed download endpoint with the entry's icon id appended. Disk
            // caching is kept, but the memory cache is skipped, so each bind loads from disk or
            // network.
            Glide.with(activity)
                    .load("https://app.example/portal/api/file/download.json?id=" + resources.get(getAdapterPosition()).getIconUrl())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide go on with its default failure handling
                            // for the target.
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide set the loaded drawable into the icon
                            // view itself.
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(holder.icon);

        }

        private class ItemClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {

                // Handle YouTube urls
                if (resources.get(getAdapterPosition()).getUrl().contains("youtube")) {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(resources.get(getAdapterPosition()).getUrl()));
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(resources.get(getAdapterPosition()).getUrl()));
                    // If no app handles the first intent, a second intent built from the same URL
                    // is tried, and a toast is shown only if that also finds no handler.
                    try {
                        activity.startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                        try {
                            activity.startActivity(webIntent);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(activity, "No app found to open this link", Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {

                    Intent intent;

                    // The in-app check compares, ignoring case, against the R.string.i resource
                    // text rather than a literal.
                    if (activity.getResources().getString(R.string.i).equalsIgnoreCase(resources.get(getAdapterPosition()).getInAppFlag())) {
                        //Inapp Resources Section
                        intent = new Intent(activity, LinkViewActivity.class);

                        // LinkViewActivity reads the link from "urlToOpen" and the heading from
                        // "Title".
                        intent.putExtra("urlToOpen", resources.get(getAdapterPosition()).getUrl());
                        intent.putExtra("Title", resources.get(getAdapterPosition()).getTitle());

                    } else {
                        // No url to open
                        if (resources.get(getAdapterPosition()).getUrl().equalsIgnoreCase("")) {
                            Toast.makeText(activity, "No url found", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(resources.get(getAdapterPosition()).getUrl()));
                    }
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "No app found to open this link", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }
    }
}
