/*
 * Runs the home screen: it greets the logged-in user by first name, wires nine tiles that each
 * open their own activity with a slide animation, and cycles background images in an
 * ImageSwitcher. The image URLs come from metadata held in SessionManager. When none is stored, a
 * GET request fetches it, the response listener saves it, and the image load runs again. Each URL
 * is served from ApplicationController's bitmap cache or downloaded with Volley, and the resulting
 * bitmaps collect in arrayImages, which a repeating CountDownTimer reads in a loop. onPause and
 * onResume cancel that timer, and onResume refills the list, so startSlideshow can build a new
 * timer each time the screen returns.
 */
package com.belriren.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.common.Logger;
import app.common.SessionManager;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageRequest;
import com.belriren.R;
import com.belriren.activity.CoolGearActivity;
import com.belriren.activity.EventsActivity;
import com.belriren.activity.HarborWatchActivity;
import com.belriren.activity.HomeActivity;
import com.belriren.activity.MediaActivity;
import com.belriren.activity.MyInfoActivity;
import com.belriren.activity.NewsActivity;
import com.belriren.activity.OurHistoryActivity;
import com.belriren.activity.ResourcesActivity;
import com.belriren.activity.SafetyTrainingActivity;
import com.belriren.activity.SplashActivity;
import com.belriren.application.ApplicationController;
import com.belriren.models.HomeBgImagesModel;
import com.belriren.models.MetaDataResponseModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Acts as the ViewFactory for its own ImageSwitcher, so makeView supplies the two image views the
 * switcher alternates between.
 */
public class HomeFragment extends BaseFragment implements ViewSwitcher.ViewFactory {

    /**
     * Each setImageDrawable call puts the drawable on the hidden child and shows it, fading from
     * the visible child when animations are set.
     */
    private ImageSwitcher IMG_SWITCH;
    private TextView txt_user_Name;

    /**
     * Position in arrayImages of the image on screen; onFinish advances it and wraps it to the
     * list size.
     */
    private int current_img_index = 0;
    public static final String TAG = HomeFragment.class.getSimpleName();
    private HomeActivity homeActivity;
    /**
     * Overwritten by the copy in SessionManager each time loadBackgroundImages runs, so the
     * session holds the metadata that counts.
     */
    private MetaDataResponseModel metaData;
    /**
     * Non-null while a slideshow loop is set up; startSlideshow treats null as the signal to build
     * a new loop, and onPause and onResume cancel it and set it back to null.
     */
    private CountDownTimer slideTimer;
    private View rootView;

    /**
     * Bitmaps in the order they were found in the cache or finished downloading, which need not
     * match the metadata order; the timer cycles through whatever is here at each swap.
     */
    private ArrayList<Bitmap> arrayImages = new ArrayList<>();
    /**
     * Becomes true once a cached bitmap is found or the first download callback arrives;
     * onImageDownloaded starts the slideshow only while it is still false, and nothing here sets
     * it back.
     */
    private boolean imagesList = false;

    public HomeFragment() {
        // the timer is created but never kept
        new Timer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means this fragment must be hosted by HomeActivity, or a ClassCastException is
        // thrown here.
        homeActivity = (HomeActivity) getActivity();
    }

    // Initial screen load
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        // With a null parent, the layout's root layout_ attributes are not applied at inflation;
        // the container sets layout params when it adds the view.
        rootView = inflater.inflate(R.layout.fragment_home_old, null);

        homeActivity = (HomeActivity) getActivity();

        if(homeActivity.slidingMenu != null){
            homeActivity.slidingMenu.setSlidingEnabled(true);
        }

        // initViews also sends the metadata request, so the network call starts as soon as the
        // view is built, before onResume runs.
        initViews();
        setupClickListeners();

        //While the splash flag is set, show the first fragment again after a delay, up to three times
        if (SplashActivity.splashStarted) {

            // The handler uses the calling thread's looper, which is the main thread during
            // onCreateView, so the check runs on the UI thread after 2000 ms.
            final Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(() -> {
                // If showFragment(0) builds this fragment again, its onCreateView schedules the
                // next check. Starting from step 0, that gives three re-shows (0 to 1, 1 to 2, 2
                // to 3) before a check finds 3 and clears splashStarted.
                if (SplashActivity.startupStep != 3) {
                    try {
                        homeActivity.showFragment(0);
                        // The step advances only after showFragment returns; if it throws, the
                        // catch prints the trace and the step stays the same.
                        SplashActivity.startupStep += 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    SplashActivity.splashStarted = false;
                }
            }, 2000);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancelling first lets startSlideshow, reached through loadBackgroundImages, find a null
        // timer and set up a new loop.
        if (slideTimer != null) {
            slideTimer.cancel();
            slideTimer = null;
        }

        // Emptied before reloading, so cached bitmaps are not appended a second time on each
        // resume.
        arrayImages.clear();
        Logger.logDebug("<----on resume");
        loadBackgroundImages();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The slideshow stops while the screen is away; onResume starts it again.
        if (slideTimer != null) {
            slideTimer.cancel();
            slideTimer = null;
        }
    }

    /*
     *   VIEWS INITIALIZATIONS
     * */
    private void initViews() {

        IMG_SWITCH = (ImageSwitcher) rootView.findViewById(R.id.img_switcher);
        txt_user_Name = (TextView) rootView.findViewById(R.id.txt_user_name);

        // Only the first name is shown; getUserDetails() is dereferenced without a check, so a
        // login response must carry user details.
        if(homeActivity.getLoginResponse()!=null){
            txt_user_Name.setText(homeActivity.getLoginResponse().getUserDetails().getFirstName());
        }

        // Starts from an empty model; the response listener and loadBackgroundImages replace it
        // later.
        metaData = new MetaDataResponseModel();
        requestMetadata();
    }

    /*
     * CLICK LISTENERS INITIALIZATION
     *
     * */

    private void setupClickListeners() {
        // Each tile gets its own listener class, and each listener opens one activity with the
        // same slide animation.
        RelativeLayout saftey_training = (RelativeLayout) rootView.findViewById(R.id.rlt_layout_saftey);
        RelativeLayout news = (RelativeLayout) rootView.findViewById(R.id.rlt_layout_news);
        RelativeLayout events = (RelativeLayout) rootView.findViewById(R.id.rlt_layout_events);
        RelativeLayout media = (RelativeLayout) rootView.findViewById(R.id.rlt_layout_media);
        RelativeLayout ourHistory = (RelativeLayout) rootView.findViewById(R.id.rlt_layout_history);
        RelativeLayout harborWatch = (RelativeLayout) rootView.findViewById(R.id.rlt_layout_harbor);
        RelativeLayout CoolGear = (RelativeLayout) rootView.findViewById(R.id.rlt_layout_cool_gear);
        RelativeLayout Resources = (RelativeLayout) rootView.findViewById(R.id.rlt_layout_resources);
        RelativeLayout MyInfo = (RelativeLayout) rootView.findViewById(R.id.rlt_layout_myinfo);

        saftey_training.setOnClickListener(new SafetyTrainingClickListener());
        news.setOnClickListener(new NewsClickListener());
        events.setOnClickListener(new EventsClickListener());
        media.setOnClickListener(new MediaClickListener());
        ourHistory.setOnClickListener(new OurHistoryClickListener());
        harborWatch.setOnClickListener(new HarborWatchClickListener());
        CoolGear.setOnClickListener(new CoolGearClickListener());
        Resources.setOnClickListener(new ResourcesClickListener());
        MyInfo.setOnClickListener(new MyInfoClickListener());
    }

    /**
     * Uses the reply only when the body is non-null and the status is HTTP 200; any other reply is
     * ignored and the previously stored metadata remains.
     */
    private class MetadataResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int STATUS_CODE) {
            if (response != null) {
                if (STATUS_CODE == HttpURLConnection.HTTP_OK) {
                    // The raw JSON is saved to the session first, because loadBackgroundImages
                    // reads metadata from there and not from this field.
                    SessionManager.getInstance().setMetaData(response);
                    metaData = ResponseParser.getMetaData(homeActivity, response, STATUS_CODE);
                    loadBackgroundImages();
                }
            }
        }
    }


    private void requestMetadata() {

        // Cancelling by tag before adding the new request means that, of several quick calls from
        // initViews and loadBackgroundImages, only the latest delivers a response.
        VolleyRequest.getInstance().getRequestQueue().cancelAll("refreshImageUrls");

        Request stringRequest =
                StringRequest.getInstance(Request.Method.GET, "https://app.portal.example/api/metadata.json", new MetadataResponseListener());
        stringRequest.setTag("refreshImageUrls");
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Reads metadata from the session and requests it if there is none. For each image URL it uses
     * a stored bitmap or starts a download. It starts the slideshow itself when it found a stored
     * image; downloads join the running slideshow.
     */
    private void loadBackgroundImages() {

        try {
            if (homeActivity == null) {
                return;
            }

            // The session copy is read on every call; the field's earlier value, including one
            // parsed by the response listener, is replaced.
            metaData = SessionManager.getInstance().getMetaData();
            if (metaData != null) {
                // A missing level of the metadata or an empty image list ends the load here, with
                // no change to the slideshow.
                if (metaData.getMetadata() == null) {
                    return;
                }
                if (metaData.getMetadata().getBackgroundImages() == null) {
                    return;
                }

                try {
                    ArrayList<HomeBgImagesModel> images = metaData.getMetadata().getBackgroundImages();
                    if (images == null) {
                        return;
                    }
                    if (images.size() < 1) {
                        return;
                    }

                    //Check if image already stored, load it. else download

                    for (int i = 0; i < images.size(); i++) {
                        // The image URL is the cache key, both here and in cacheBitmap inside
                        // onImageDownloaded, so a downloaded image is found in the cache on the
                        // next load.
                        Bitmap stored_img = ApplicationController.getCachedBitmap(images.get(i).getImageUrl());

                        if (stored_img != null) {
                            Logger.logDebug("image pos" + images.get(i).getImageUrl());
                            arrayImages.add(stored_img);
                            imagesList = true;
                        } else {
                            Logger.logDebug("image download startt");
                            downloadImage(images.get(i).getImageUrl());
                        }
                    }
                    // Example: with three URLs of which two are cached, two bitmaps are appended,
                    // one download starts, and the slideshow starts now; the third bitmap joins
                    // the list when it arrives.
                    if (arrayImages.size() > 0) {
                        startSlideshow();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With no metadata stored, it is fetched; on success the listener calls this
                // method again.
                requestMetadata();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the image at current_img_index at once, then swaps to the next image every 5 s with
     * 1.5 s fades until the timer is cancelled. A call made while a timer exists does nothing.
     */
    private void startSlideshow() {

        // Setup runs only while no slideshow timer runs: at the first start, and again after
        // onPause or onResume has cancelled it.
        if (slideTimer == null)//For setting default image
        {
            // The factory must be set before setImageDrawable, because the switcher needs its
            // child views from makeView. It is set once: the switcher keeps those two views.
            if (IMG_SWITCH.getChildCount() == 0) {
                IMG_SWITCH.setFactory(this);
            }

            Logger.logDebug(TAG + ": null anim Images");
            try {
                // An index outside the list throws here; the catch prints the trace and setup goes
                // on to start the timer.
                Drawable d = new BitmapDrawable(homeActivity.getResources(), arrayImages.get(current_img_index));
                IMG_SWITCH.setImageDrawable(d);
            } catch (Exception exp) {
                exp.printStackTrace();
            }

            int timeInterval = 5000;//timer interval
            // The tick interval, not a start delay: CountDownTimer calls onFinish 5000 ms after
            // start and onTick every 1000 ms until then. onTick is empty, so only the 5 s period
            // matters.
            int timerStart = 1000;

            slideTimer = new CountDownTimer(timeInterval, timerStart) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {

                    Logger.logDebug(TAG + ": timer finish Images");
                    if (arrayImages.size() > 0) {
                        // The fades are rebuilt and set on every swap; at 1500 ms each, they run
                        // inside the 5000 ms period, so each image stays fully shown for the rest
                        // of it.
                        Animation fadein = AnimationUtils.loadAnimation(homeActivity, android.R.anim.fade_in);
                        fadein.setDuration(1500);
                        Animation fadeOut = AnimationUtils.loadAnimation(homeActivity, android.R.anim.fade_out);
                        fadeOut.setDuration(1500);

                        IMG_SWITCH.setOutAnimation(fadeOut);
                        IMG_SWITCH.setInAnimation(fadein);
                        // Wraps around: with three images at index 2, 2 + 1 = 3 and 3 % 3 = 0, so
                        // the first image follows the last. The size is read at each swap, so
                        // downloaded images join the cycle as they arrive.
                        current_img_index += 1;
                        current_img_index = current_img_index % arrayImages.size();

                        Drawable d = new BitmapDrawable(homeActivity.getResources(), arrayImages.get(current_img_index));

                        IMG_SWITCH.setImageDrawable(d);
                    }
                    // Restarts even when there are no images, so the loop runs until onPause or
                    // onResume cancels the timer.
                    start();
                }
            };
            slideTimer.start();
        }
    }

    private void downloadImage(final String url) {

        Logger.logDebug(TAG + ": Download Images");

        // Downloads only when the host has a login response with a non-empty background image
        // list; otherwise it returns without a request, and that URL gets no bitmap on this load.
        if(homeActivity.getLoginResponse()==null){
            return;
        }

        if(homeActivity.getLoginResponse().getBackgroundImages() == null || homeActivity.getLoginResponse().getBackgroundImages().size() == 0){
            return;
        }

        // The metadata value is appended as the id parameter; the unchanged value stays the cache
        // key in onImageDownloaded.
        String imgUrl = "https://app.portal.example/api/file/download.json?id=" + url;

        // Volley decodes the response scaled down to fit within 800 by 1024 pixels. No error
        // listener is passed, so only a successful download calls onImageDownloaded.
        final ImageRequest imgRequest = new ImageRequest(imgUrl,
                bitmap -> onImageDownloaded(url, bitmap),
                800,
                1024,
                ImageView.ScaleType.CENTER_INSIDE,
                null, null);

        VolleyRequest.getInstance().addToRequestQueue(imgRequest);
    }

    /**
     * Caches and appends a non-null bitmap. While imagesList is false, meaning no cached bitmap
     * was found and no download has called back yet, this call also starts the slideshow; after
     * that it only appends, and the running timer picks the new bitmaps up.
     */
    private void onImageDownloaded(String url, Bitmap bitmap) {
        if (bitmap != null) {
            ApplicationController.cacheBitmap(bitmap, url);
            arrayImages.add(bitmap);
        }

        if (!imagesList) {
            imagesList = true;
            startSlideshow();
        }
    }

    /**
     * Called through setFactory to build the switcher's children. Each child fills the switcher,
     * stretches its image to its bounds with FIT_XY, and shows black behind transparent pixels or
     * before an image is set.
     */
    @Override
    public View makeView() {
        ImageView iv = new ImageView(homeActivity);
        iv.setBackgroundColor(Color.BLACK);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setLayoutParams(new ImageSwitcher.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        return iv;
    }

    //Fragment Showing Listeners
    private class SafetyTrainingClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), SafetyTrainingActivity.class);
            startActivity(intent);
            // overridePendingTransition must come right after startActivity to apply to that
            // transition: the new screen slides in from the right and this one slides out to the
            // left. requireActivity throws IllegalStateException if the fragment is not attached.
            requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    private class EventsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), EventsActivity.class);
            startActivity(intent);
            requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }
    }

    private class MediaClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), MediaActivity.class);
            startActivity(intent);
            requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    private class OurHistoryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), OurHistoryActivity.class);
            startActivity(intent);
            requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }
    }

    private class HarborWatchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), HarborWatchActivity.class);
            startActivity(intent);
            requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }
    }

    private class CoolGearClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), CoolGearActivity.class);
            startActivity(intent);
            requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    private class ResourcesClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), ResourcesActivity.class);
            startActivity(intent);
            requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    private class MyInfoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), MyInfoActivity.class);
            startActivity(intent);
            requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    private class NewsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), NewsActivity.class);
            startActivity(intent);
            requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
