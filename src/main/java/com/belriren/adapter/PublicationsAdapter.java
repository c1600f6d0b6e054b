/*
 * Binds safety publications into a RecyclerView with an image, title and description per row,
 * loading each image through the shared Volley ImageLoader. Each holder remembers its pending
 * image request and cancels it when rebound. A row tap passes that publication's URL and title to
 * the PublicationClickListener.
 */
package com.belriren.adapter;

import android.app.Activity;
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
import com.belriren.activity.SafetyTrainingActivity;
import com.belriren.models.SafetyPublicationModel;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;

public class PublicationsAdapter extends RecyclerView.Adapter<PublicationsAdapter.PublicationViewHolder> {

    private ArrayList<SafetyPublicationModel> publications;
    private Activity activity;
    private LayoutInflater inflater;
    private PublicationClickListener listener;
    private ImageLoader imageLoader;

    public interface PublicationClickListener{
        void onPublicationClick(String url, String title);
    }

    public PublicationsAdapter(SafetyTrainingActivity activity, ArrayList<SafetyPublicationModel> publications, PublicationClickListener listener) {
        this.activity = activity;
        this.publications = publications;
        this.inflater = LayoutInflater.from(activity);
        this.listener = listener;
        imageLoader = VolleyRequest.getInstance().getImageLoader();
    }

    /**
     * Falls back to the transparent app icon. The spinner is hidden only once a bitmap arrives or
     * the load fails, so Volley's immediate null-bitmap callback for an uncached image shows the
     * icon while the spinner stays visible.
     */
    public static ImageLoader.ImageListener createImageListener(final ImageView imageView, final ProgressBar progressBar){

        return new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                if(progressBar != null)
                    progressBar.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.ila_app_transparent_icon);

            }
            @Override
            public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {

                if(imageContainer.getBitmap() != null) {
                    if(progressBar != null)
                        progressBar.setVisibility(View.GONE);

                    imageView.setImageBitmap(imageContainer.getBitmap());


                }
                else
                    imageView.setImageResource(R.drawable.ila_app_transparent_icon);
            }
        };
    }

    @Override
    public void onBindViewHolder(PublicationViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public PublicationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PublicationViewHolder(inflater.inflate(R.layout.item_publications_new, null,false));
    }

    @Override
    public int getItemCount() {
        return publications.size();
    }

    public class PublicationViewHolder extends RecyclerView.ViewHolder{

        private ImageView image;
        private TextView title, description;
        private ProgressBar progress;
        /**
         * Handle to this holder's latest image load, kept so the next bind can cancel it.
         */
        private ImageLoader.ImageContainer imageRequest;

        public PublicationViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.img_publications);
            title = (TextView)itemView.findViewById(R.id.txt_publications_title);
            description = (TextView)itemView.findViewById(R.id.txt_publications_description);
            progress = (ProgressBar)itemView.findViewById(R.id.pb_indeterminate);

            // The tap listener is set once per holder and reads the adapter position at click
            // time, so it follows the row the holder currently shows.
            itemView.setOnClickListener(new ItemTapListener());
        }

        public void bind(int position){


            // Cancelling the previous load stops a late response for an earlier row from putting
            // its bitmap into this recycled ImageView.
            if(imageRequest != null)
                imageRequest.cancelRequest();
            // The publication's image id is appended to the download endpoint; the listener
            // updates this holder's image and spinner.
            imageRequest = imageLoader.get("https://app.members.example/portal/api/file/download.json?id="+publications.get(position).getImageUrl(), PublicationsAdapter.createImageListener(image, progress));

            // A null title or description clears the view's text.
            if(publications.get(position).getTrainingSafetyTitle()!=null)
                title.setText(publications.get(position).getTrainingSafetyTitle());
            else
                title.setText(null);

            if(publications.get(position).getTrainingSafetyDescription() != null)
                description.setText(publications.get(position).getTrainingSafetyDescription());
            else
                description.setText(null);
        }

        private class ItemTapListener implements View.OnClickListener{

            @Override
            public void onClick(View view) {

                // Both lookups use the adapter position read at click time, so the URL and title
                // come from the same publication.
                listener.onPublicationClick(publications.get(PublicationViewHolder.this.getAdapterPosition()).getTrainingSafetyUrl(), publications.get(getAdapterPosition()).getTrainingSafetyTitle());
            }
        }
    }
}
