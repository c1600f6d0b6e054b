package com.belriren.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belriren.R;
import com.belriren.activity.MediaActivity;
import com.belriren.adapter.VideosAdapter;
import com.belriren.models.MediaVideosModel;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.VolleyRequest;

/**
 * MediaVideosFragment
 *
 * <p>This {@link BaseFragment} subclass displays a list of video links
 * from the {@link MediaActivity}'s available media in a {@link ListView}.
 * When a user selects a video, it extracts the YouTube ID and
 * attempts to open the video URL.</p>
 *
 * <p>Inner classes:</p>
 * <ul>
 *   <li>{@link VideoItemClickListener} - Handles clicks on video items.</li>
 * </ul>
 *
 * <p>It uses:</p>
 * <ul>
 *   <li>{@link MediaVideosModel} list from the activity</li>
 *   <li>{@link VideosAdapter} for data binding</li>
 *   <li>{@link VolleyRequest} for the image loader</li>
 * </ul>
 */
public class MediaVideosFragment extends BaseFragment {

    // Root view of this fragment
    private View rootView;
    // Hosting activity
    private MediaActivity activity;
    // Adapter for videos list
    private VideosAdapter adapter;
    // "Full screen" label, hidden in this fragment
    private TextView fullScreenText;
    // List view showing video items
    private ListView listView;
    // Currently selected video YouTube ID
    private String selectedUrl;

    /**
     * Inflates the layout, initializes views, and loads videos.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_media_videos, null);
        // The host must be a MediaActivity, or this cast throws ClassCastException.
        activity = (MediaActivity) getActivity();
        initViews();
        return rootView;
    }

    /**
     * Initializes UI components and triggers loading of videos.
     */
    private void initViews() {
        VolleyRequest.getInstance().getImageLoader();
        listView = (ListView) rootView.findViewById(R.id.lv_videos);
        fullScreenText = (TextView) rootView.findViewById(R.id.txt_full_screen);
        // Always hidden in this fragment.
        fullScreenText.setVisibility(View.GONE);
        loadVideos();
    }

    /**
     * Loads the video list into the {@link ListView} and sets a click listener.
     */
    private void loadVideos() {
        // With null or empty videos, no adapter or click listener is set, so the list stays empty
        // and inert.
        if (activity.mediaVideos != null) {
            if (activity.mediaVideos.getVideos() != null && activity.mediaVideos.getVideos().size() > 0) {
                adapter = new VideosAdapter(activity, activity.mediaVideos.getVideos());
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new VideoItemClickListener());
                // Marks row 0 as checked. This has no visible effect if the list's choice mode is
                // none.
                listView.setItemChecked(0, true);
            }//if (activity.mediaVideos.getVideos() != null &&
        }//if (activity.mediaVideos != null)
    }

    /**
     * Listener that handles clicks on a video item.
     * Extracts the YouTube ID and tries launching the video.
     */
    private class VideoItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // selectedUrl holds the extracted id, not a URL. A null result means no id was found,
            // and the click is ignored.
            selectedUrl = AppUtils.extractYoutubeId(activity.mediaVideos.getVideos().get(position).getVideoUrl());
            if (selectedUrl == null)
                return;

            // The video's original URL is opened, not the extracted id.
            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.mediaVideos.getVideos().get(position).getVideoUrl()));
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.mediaVideos.getVideos().get(position).getVideoUrl()));
            // If no activity handles the first start, the second is tried. If that also fails, the
            // click is ignored.
            try {
                startActivity(appIntent);
            } catch (ActivityNotFoundException ex) {
                try {
                    startActivity(webIntent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
            return;
        }
    }

}
