/*
 * Shows promotional banner images, one per row, loaded with Glide while a per-row progress bar
 * spins, and opens the promo's URL when a row is tapped. Binding fetches the banner for that
 * position and hides the progress bar when the load either succeeds or fails. The click listener
 * is attached once per holder and looks up the promo by adapter position when tapped.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belriren.R;
import com.belriren.activity.ResourcesActivity;
import com.belriren.models.PromoResourcesResponseModel;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for promotional resource banner/card rows.
 */
public class PromoResourcesAdapter extends RecyclerView.Adapter<PromoResourcesAdapter.PromoResourceViewHolder> {

    /**
     * The empty default is replaced by the constructor's list, which is kept by reference.
     */
    private List<PromoResourcesResponseModel> promos = new ArrayList<>();
    /**
     * Overwritten on each bind and only meaningful during that bind.
     */
    private PromoResourcesResponseModel currentPromo;
    private Activity activity;

    public PromoResourcesAdapter(ResourcesActivity activity, List<PromoResourcesResponseModel> promos) {
        this.activity = activity;
        this.promos = promos;
        VolleyRequest.getInstance().getImageLoader();
    }

    @Override
    public PromoResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promo_image_resources, parent, false);
        return new PromoResourceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return promos.size();
    }

    @Override
    public void onBindViewHolder(final PromoResourceViewHolder holder, int position) {
        if (promos != null && promos.size() > 0) {
            currentPromo = promos.get(position);
            // The spinner stays visible until one of the two listener callbacks below runs.
            holder.progressBar.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> request = Glide.with(activity)
                    .load(currentPromo.getBannerImageUrl())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide go on and set the error or placeholder
                            // drawable on the target as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide put the loaded image into the ImageView
                            // itself.
                            return false;
                        }
                    })
                    .placeholder(R.drawable.img_placeholder_viewpager);
            // Disk caching keeps downloaded banners across sessions, while skipping the memory
            // cache makes each bind read from disk or network.
            request.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(holder.imageView);
        }
    }

    class PromoResourceViewHolder extends RecyclerView.ViewHolder {
        final ProgressBar progressBar;
        private ImageView imageView;

        PromoResourceViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_resources);
            progressBar = view.findViewById(R.id.pb_resources);
            // Set once when the holder is created; the listener reads getAdapterPosition at click
            // time, so a recycled holder opens the promo it now shows.
            view.setOnClickListener(new PromoResourceClickListener());
        }

        private class PromoResourceClickListener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                // Hands the promo URL to whichever app handles ACTION_VIEW for it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(promos.get(getAdapterPosition()).getUrl()));
                activity.startActivity(intent);
            }
        }
    }
}
