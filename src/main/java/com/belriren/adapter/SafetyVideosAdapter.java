/*
 * Binds safety video entries into RecyclerView rows with a title, a description and a YouTube
 * thumbnail fetched through the shared Volley ImageLoader, and reports taps to an
 * OnVideoClickListener. Each SafetyVideoViewHolder keeps the ImageContainer of its last thumbnail
 * request and cancels it before starting another, so a recycled row does not receive the image of
 * the entry it showed before. createImageListener turns the loader's callbacks into either the
 * bitmap or a default drawable. The click listener hands both the extracted video id and the full
 * URL to the caller.
 */
package com.belriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.belriren.R;
import com.belriren.models.SafetyVideoDetailsModel;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;

public class SafetyVideosAdapter extends RecyclerView.Adapter<SafetyVideosAdapter.SafetyVideoViewHolder> {

    private ArrayList<SafetyVideoDetailsModel> videos;
    private OnVideoClickListener listener;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    /**
     * The image loader comes from the VolleyRequest singleton, so every adapter instance shares
     * its request queue and cache.
     */
    public SafetyVideosAdapter(Context context, ArrayList<SafetyVideoDetailsModel> videos, OnVideoClickListener listener) {
        this.videos = videos;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        imageLoader = VolleyRequest.getInstance().getImageLoader();
    }

    /**
     * These static helpers give code in the same package access to the loader, listener and video
     * list.
     */
    static ImageLoader getImageLoader(SafetyVideosAdapter adapter) {
        return adapter.imageLoader;
    }

    static OnVideoClickListener getListener(SafetyVideosAdapter adapter) {
        return adapter.listener;
    }

    static ArrayList getVideos(SafetyVideosAdapter adapter) {
        return adapter.videos;
    }

    @Override
    public void onBindViewHolder(SafetyVideoViewHolder holder, int position) {
        // The holder reads its own position through getAdapterPosition, so the position argument
        // is not used here.
        holder.bind();
    }

    @Override
    public SafetyVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_safety_videos, null, false);
        return new SafetyVideoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class SafetyVideoViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView description;
        private ImageView preview;
        private ProgressBar progressBar;
        /**
         * This holds the pending or finished thumbnail request for this row, so the next bind can
         * cancel it.
         */
        private ImageLoader.ImageContainer imageRequest;

        public SafetyVideoViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.txt_video_title);
            description = (TextView) view.findViewById(R.id.txt_video_descriptions);
            preview = (ImageView) view.findViewById(R.id.img_preview);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_indeterminate);
            // The listener is attached once and reads the row's position only when tapped.
            view.setOnClickListener(new VideoClickListener());
        }

        public void bind() {

            // Null title or description values clear the text, so the view does not keep
            // the text it already had.
            if (videos.get(getAdapterPosition()).getTrainingSafetyDescription() != null) {
                description.setText(videos.get(getAdapterPosition()).getTrainingSafetyDescription());
            } else {
                description.setText("");
            }
            if (videos.get(getAdapterPosition()).getTrainingSafetyTitle() != null) {
                title.setText(videos.get(getAdapterPosition()).getTrainingSafetyTitle());
            } else {
                title.setText("");
            }

            // A new listener is made on each bind so that the callbacks write into this holder's
            // preview and spinner.
            ImageLoader.ImageListener imageListener = createImageListener(preview, progressBar);
            // Cancelling first stops a slow response for the previous entry from overwriting the
            // new thumbnail.
            if (imageRequest != null) {
                imageRequest.cancelRequest();
            }
            // The thumbnail address is the id returned by AppUtils.extractYoutubeId placed between
            // a fixed YouTube image host prefix and a fixed image file name.
            imageRequest = imageLoader.get("http://img.youtube.com/vi/" + AppUtils.extractYoutubeId(
                    videos.get(getAdapterPosition()).getTrainingSafetyUrl()) +
                            "/2.jpg",
                    imageListener);
        }

        private class VideoClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // Passes both the extracted id and the original URL, so the receiver can use
                // whichever it needs.
                listener.onVideoSelected(AppUtils.extractYoutubeId(videos.get(getAdapterPosition()).getTrainingSafetyUrl()), videos.get(getAdapterPosition()).getTrainingSafetyUrl());
            }
        }
    }

    /**
     * Volley's ImageLoader calls onResponse straight away with a null bitmap when the image is not
     * cached, so the default image shows and the spinner stays up until a second call delivers the
     * bitmap.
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

    public interface OnVideoClickListener {
        /**
         * Receives the id extracted from the entry's URL together with the unmodified URL.
         */
        void onVideoSelected(String videoId, String videoUrl);
    }
}
