package com.belriren.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.belriren.R;
import com.belriren.activity.MediaActivity;
import com.belriren.adapter.PhotosPagerAdapter;
import com.belriren.customwidget.ZoomableImageView;
import com.belriren.models.MediaPhotosModel;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.VolleyRequest;

/**
 * MediaPhotosFragment
 *
 * <p>This {@link BaseFragment} subclass is responsible for displaying photos
 * from the {@link MediaActivity}'s media photo list using a {@link ViewPager}.
 * It handles loading photos with {@link ImageLoader}, showing captions,
 * navigating between photos, and synchronizing the <code>ViewPager</code>
 * with the <code>ZoomableImageView</code>.</p>
 *
 * <p>Inner classes:</p>
 * <ul>
 *   <li>{@link PhotoItemClickListener} - Handles item clicks from the pager adapter.</li>
 *   <li>{@link PageChangeListener} - Syncs view pager swipes with main display.</li>
 * </ul>
 *
 * <p>The fragment is hosted by {@link MediaActivity} and uses:</p>
 * <ul>
 *   <li>{@link MediaPhotosModel} list from the activity</li>
 *   <li>{@link com.belriren.adapter.PhotosPagerAdapter} for pager data binding</li>
 *   <li>{@link VolleyRequest} for image loading</li>
 * </ul>
 */
public class MediaPhotosFragment extends BaseFragment {

    // Root view for this fragment
    private View rootView;

    // Volley image loader
    private ImageLoader imageLoader;

    // ViewPager for scrolling through photos
    private ViewPager viewPager;

    // ImageView for full-size image display
    private ZoomableImageView imageView;

    // TextView for caption or description of current photo
    private TextView descriptionText;

    // ProgressBar shown while loading
    private ProgressBar progressBar;

    // Fallback image when actual photo cannot load
    private Bitmap defaultBitmap;

    // Reference to host activity
    private MediaActivity activity;

    /**
     * Inflates the layout, initializes views, sets default bitmap,
     * and loads photo list from {@link MediaActivity}.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_media_photos, null);
        // The host must be a MediaActivity; any other host throws ClassCastException here.
        activity = (MediaActivity) getActivity();
        // Built once per view and shared by every image listener as the fallback image.
        defaultBitmap = AppUtils.toBitmap(activity.getResources().getDrawable(R.drawable.default_image));
        // Must run after rootView and activity are assigned, because loadPhotos reads both.
        loadPhotos();
        return rootView;
    }

    /**
     * Loads image list from the activity into the ViewPager.
     * Sets up the description and first image,
     * and attaches page listener.
     */
    private void loadPhotos() {
        imageLoader = VolleyRequest.getInstance().getImageLoader();
        descriptionText = (TextView) rootView.findViewById(R.id.txt_image_details);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_indeterminate);
        imageView = (ZoomableImageView) rootView.findViewById(R.id.img_preview);
        // Pages may draw into the pager's padding area instead of being clipped at it.
        viewPager.setClipToPadding(false);

        // With null or empty photos, no adapter is set and no image is requested. The page
        // listener below is still attached.
        if (activity.mediaPhotos != null) {
            if (activity.mediaPhotos.getPhotos() != null && activity.mediaPhotos.getPhotos().size() > 0) {
                PhotosPagerAdapter mAdapter = new PhotosPagerAdapter(activity, activity.mediaPhotos.getPhotos(), new PhotoItemClickListener());
                viewPager.setAdapter(mAdapter);

                // Both branches show photo 0. With more than one photo, page 0 is also selected
                // explicitly.
                if (activity.mediaPhotos.getPhotos().size() > 1) {
                    viewPager.setCurrentItem(0, true);
                    descriptionText.setText(activity.mediaPhotos.getPhotos().get(0).getPhotoDescription());
                    // The photo's getPhotoUrl value is sent as the id query parameter. It is not
                    // used as an address by itself.
                    imageLoader.get("https://app.portal.example/api/file/download.json" + "?id=" + activity.mediaPhotos.getPhotos().get(0).getPhotoUrl(),
                            createImageListener(imageView, progressBar, defaultBitmap));
                } else {
                    descriptionText.setText(activity.mediaPhotos.getPhotos().get(0).getPhotoDescription());
                    imageLoader.get("https://app.portal.example/api/file/download.json" + "?id=" + activity.mediaPhotos.getPhotos().get(0).getPhotoUrl(),
                            createImageListener(imageView, progressBar, defaultBitmap));
                }
            }
        }
        // Attached whether or not an adapter was set.
        setPageListener();
    }

    /**
     * Adds a {@link PageChangeListener} to sync pager scrolls.
     */
    private void setPageListener() {
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Returns an {@link ImageLoader.ImageListener} that manages displaying
     * a bitmap into an {@link ImageView}, updating a progress bar,
     * and falling back to a default bitmap if loading fails.
     *
     * @param imageView   the target {@link ImageView}
     * @param progressBar optional {@link ProgressBar}
     * @param bitmap      default bitmap for fallback
     */
    public static ImageLoader.ImageListener createImageListener(final ImageView imageView, final ProgressBar progressBar, final Bitmap bitmap) {
        // progressBar and bitmap may be null and are checked before use. imageView must not be
        // null.
        return new ImageLoader.ImageListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the spinner is hidden. The fallback replaces the image only when one
                // was given; otherwise the previous image stays.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }//if (bitmap != null)
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley's ImageLoader first calls onResponse with a null bitmap when the image is
                // not cached, then calls it again with the loaded bitmap. The null case therefore
                // shows the spinner and placeholder.
                if (response.getBitmap() != null) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    imageView.setImageBitmap(response.getBitmap());
                } else {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    }//if (bitmap != null)
                }//if (response.getBitmap() != null)
            }

        };
    }

    /**
     * Listener for item clicks within the pager adapter and updates the current image.
     */
    private class PhotoItemClickListener implements PhotosPagerAdapter.PhotoClickListener {

        /**
         * position indexes the same photo list the adapter received, so it must be within that
         * list's bounds.
         */
        @Override
        public void onPhotoClick(int position) {
            viewPager.setCurrentItem(position, true);
            // Caption and image are updated here as well, not only the pager position.
            descriptionText.setText(activity.mediaPhotos.getPhotos().get(position).getPhotoDescription());
            imageLoader.get("https://app.portal.example/api/file/download.json" + "?id=" + activity.mediaPhotos.getPhotos().get(position).getPhotoUrl(),
                    createImageListener(imageView, progressBar, defaultBitmap));
        }
    }

    /**
     * Listener for swiping ViewPager and updates the displayed image.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Scroll offsets are ignored; only the whole-page change below updates the display.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Shows the photo and description of the given page
        @Override
        public void onPageSelected(int position) {
            // Uses position as an index into the photo list, then shows that photo's caption and
            // starts a new image request.
            viewPager.setCurrentItem(position, true);
            descriptionText.setText(activity.mediaPhotos.getPhotos().get(position).getPhotoDescription());
            imageLoader.get("https://app.portal.example/api/file/download.json" + "?id=" + activity.mediaPhotos.getPhotos().get(position).getPhotoUrl(),
                    createImageListener(imageView, progressBar, defaultBitmap));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

}
