/*
 * Fills a ListView-style list of videos with a description and a YouTube thumbnail loaded through
 * the shared Volley ImageLoader. getView creates a ViewHolder for each new row, stores it as the
 * row's tag and reads it back when the row is recycled. The holder also keeps the row's pending
 * ImageContainer, so the earlier request is cancelled before a new one starts. createImageListener
 * shows the bitmap or a default drawable and hides the spinner.
 */
package com.belriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.belriren.R;
import com.belriren.models.VideosListModel;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;

public class VideosAdapter extends BaseAdapter {

    private ArrayList<VideosListModel> videos;
    /**
     * The inflater is static and shared by all instances, and each constructor overwrites it with
     * one from its own context.
     */
    private static LayoutInflater inflater = null;
    private ImageLoader imageLoader;

    public VideosAdapter(Context context, ArrayList<VideosListModel> videos) {
        super();
        this.videos = videos;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The loader comes from the VolleyRequest singleton, so its cache is shared with other
        // adapters that use it.
        imageLoader = VolleyRequest.getInstance().getImageLoader();
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row gets a fresh holder, and its views are looked up once here rather than on
            // every call.
            convertView = inflater.inflate(R.layout.item_videos, null);
            holder = new ViewHolder();
            ViewHolder.setDescription(holder, (TextView) convertView.findViewById(R.id.txt_video_descriptions));
            ViewHolder.setPreview(holder, (ImageView) convertView.findViewById(R.id.img_preview));
            ViewHolder.setProgressBar(holder, (ProgressBar) convertView.findViewById(R.id.pb_indeterminate));
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder stored in its tag, which still holds the last image
            // request for that row.
            holder = (ViewHolder) convertView.getTag();
        }

        // The description is set on every call so a recycled row shows the current entry's text.
        ViewHolder.getDescription(holder).setText(videos.get(position).getVideoDescription());

        ImageLoader.ImageListener imageListener = createImageListener(ViewHolder.getPreview(holder), ViewHolder.getProgressBar(holder));

        // Cancelling the previous request keeps a late thumbnail for an earlier entry from landing
        // in this reused row.
        if (holder.imageContainer != null) {
            holder.imageContainer.cancelRequest();
        }
        // The thumbnail address is the id returned by AppUtils.extractYoutubeId placed between a
        // fixed YouTube image host prefix and a fixed image file name, and the returned container
        // is saved for the next cancel.
        holder.imageContainer = imageLoader.get("http://img.youtube.com/vi/" + AppUtils.extractYoutubeId(
                videos.get(position).getVideoUrl()) +
                        "/2.jpg",
                imageListener);

        return convertView;
    }

    /**
     * Volley's ImageLoader first reports a null bitmap when the image is not cached, which puts in
     * the default image and leaves the spinner visible until the real bitmap arrives.
     */
    public static ImageLoader.ImageListener createImageListener(final ImageView imageView, final ProgressBar progressBar) {
        return new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    // The spinner argument may be null, and in that case only the image is
                    // updated.
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    imageView.setImageBitmap(response.getBitmap());
                } else {
                    imageView.setImageResource(R.drawable.default_image);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                imageView.setImageResource(R.drawable.default_image);
            }
        };
    }

    /**
     * Holds one row's views and its image request, and is stored as the row view's tag so recycled
     * rows skip the view lookups.
     */
    public static class ViewHolder {

        private ImageView preview;
        private TextView description;
        private ProgressBar progressBar;
        /**
         * Unlike the other fields, this is read and written directly by getView rather than
         * through a static helper.
         */
        private ImageLoader.ImageContainer imageContainer;


        static ImageView getPreview(ViewHolder holder) {
            return holder.preview;
        }

        static ProgressBar getProgressBar(ViewHolder holder) {
            return holder.progressBar;
        }

        static TextView getDescription(ViewHolder holder) {
            return holder.description;
        }

        static void setPreview(ViewHolder holder, ImageView preview) {
            holder.preview = preview;
        }

        static void setProgressBar(ViewHolder holder, ProgressBar progressBar) {
            holder.progressBar = progressBar;
        }

        static void setDescription(ViewHolder holder, TextView description) {
            holder.description = description;
        }
    }

}
