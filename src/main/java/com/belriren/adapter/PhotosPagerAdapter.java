/*
 * Supplies ViewPager pages that each show a photo thumbnail loaded through the shared Volley
 * ImageLoader; tapping a page reports its position to a PhotoClickListener. instantiateItem gives
 * each page's overlay view the page position as its id and tags the page with that position.
 * setPrimaryItem finds overlays by those ids to hide the current page's overlay and show its
 * neighbours'. Page width is chosen from the screen density read once in the constructor.
 */
package com.belriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.belriren.R;
import com.belriren.models.PhotosListModel;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;

public class PhotosPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<PhotosListModel> photos;
    private LayoutInflater inflater;

    private PhotoClickListener listener;

    private ImageLoader imageLoader ;

    private float density ;

    public interface PhotoClickListener{
        void onPhotoClick(int position);
    }

    public PhotosPagerAdapter(Context context, ArrayList<PhotosListModel> photos, PhotoClickListener listener) {

        this.context = context;
        this.photos = photos;
        this.listener = listener;
        imageLoader = VolleyRequest.getInstance().getImageLoader();

        density = context.getResources().getDisplayMetrics().density;

    }


    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    // Hides the overlay of the current page and shows it on up to three pages on each side
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // A negative position matches no overlay id, so the method stops here.
        if(position < 0)
            return;

        // Finds the overlay whose id was set to this position in instantiateItem, so that page
        // must already be attached to the container.
        View view = container.findViewById(position);
        view.setVisibility(View.GONE);
        view.setAlpha((float) 0);

        View  previousView_one, previousView_two, previousView_three, nextView_one, nextView_two, nextView_three ;

        // With one photo there are no neighbours, so only the current overlay is hidden. Example:
        // at position 5 of 10 photos, overlays 2, 3, 4, 6, 7 and 8 are made visible; at position
        // 0, only 1, 2 and 3.
        if (photos.size()>1) {

            if(position - 1 > - 1 && position -1 < photos.size()) {
                previousView_one = container.findViewById(position - 1);
                // A neighbour that isn't found is skipped, and the other neighbours are still
                // updated.
                if(previousView_one != null)
                    previousView_one.setVisibility(View.VISIBLE);
            }

            if(position - 2 > -1 && position -2 < photos.size()) {
                previousView_two = container.findViewById(position - 2);
                if(previousView_two != null)
                    previousView_two.setVisibility(View.VISIBLE);
            }

            if(position - 3 > -1 && position -3 < photos.size()) {
                previousView_three = container.findViewById(position - 3);
                if(previousView_three != null)
                    previousView_three.setVisibility(View.VISIBLE);
            }

            if(position + 1 < photos.size()) {
                nextView_one = container.findViewById(position + 1);
                if(nextView_one != null)
                    nextView_one.setVisibility(View.VISIBLE);
            }

            if(position + 2 < photos.size()) {
                nextView_two = container.findViewById(position + 2);
                if(nextView_two != null)
                    nextView_two.setVisibility(View.VISIBLE);
            }

            if(position + 3 < photos.size()) {
                nextView_three = container.findViewById(position + 3);
                if(nextView_three != null)
                    nextView_three.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page root must be a RelativeLayout or this cast throws; instantiateItem returns the
        // inflated root as the page object.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    // Page width depends on the screen density
    @Override
    public float getPageWidth(int position) {

        // Example: density 1.0 or 1.25 gives 1.4 of the pager width per page, 1.5 gives 1.2, and
        // 2.0 or higher gives 0.3. Densities below 1.0 fall through to PagerAdapter's default of
        // 1.0.
        if(density >=1.0 && density < 1.5)
            return 1.4f;
        else if(density >= 1.5 && density < 2.0)
            return 1.2f;
        else if(density >= 2.0){
            return 0.3f;
        }
        return super.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflating with attachToRoot false leaves the attaching to the addView call below, so the
        // page is added once.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View    view = inflater.inflate(R.layout.item_view_pager_photos, container, false);
        // PhotoTapListener reads this tag back, so a tap reports the page position.
        view.setTag(position);

        // The overlay takes the page position as id so setPrimaryItem can find it
        View    overlayView ;
        overlayView = view.findViewById(R.id.view_overlay);
        overlayView.setId(position);
        overlayView.setVisibility(View.VISIBLE);

        ProgressBar progressBar = view.findViewById(R.id.pb_indeterminate);
        ImageView   imageView   = view.findViewById(R.id.img_viewpager);

        // Starts loading this photo's thumbnail; the result goes to the listener built by
        // createImageListener.
        imageLoader.get("https://app.members.example/portal/api/file/download.json?id="+photos.get(position).getPhotoUrlThumbnail(), PhotosPagerAdapter.createImageListener(imageView, progressBar));


        view.setOnClickListener(new PhotoTapListener());

        ((ViewPager) container).addView(view);
        return view;
    }

    private class PhotoTapListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {

            int position = (int) view.getTag();
            listener.onPhotoClick(position);

        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity because instantiateItem returns the page view itself as
        // its key.
        return view == object;
    }

    /**
     * On error it hides the spinner and shows the default image; on a response with a bitmap it
     * shows the bitmap and hides the spinner. Volley's ImageLoader also calls onResponse at once
     * with a null bitmap when the image isn't cached, and that case shows the default image while
     * the spinner keeps running.
     */
    public static ImageLoader.ImageListener createImageListener(final ImageView imageView, final ProgressBar progressBar){

        return new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                if(progressBar != null)
                    progressBar.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.default_image);

            }

            @Override
            public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {

                if(imageContainer.getBitmap() != null) {
                    imageView.setImageBitmap(imageContainer.getBitmap());

                    if(progressBar != null)
                        progressBar.setVisibility(View.GONE);
                }
                else
                    imageView.setImageResource(R.drawable.default_image);
            }
        };
    }
}
