/*
 * Lists the host SafetyTrainingActivity's videos in a vertical RecyclerView and opens a tapped
 * video's URL with an ACTION_VIEW intent. onCreateView stores the host before calling initViews.
 * initViews sets up the list with a linear layout manager and a 2000 ms add animation, finds the
 * empty text, and calls loadVideos. Only a non-null, non-empty video list hides the empty text,
 * shows the list and binds the adapter. Otherwise both views keep the visibility set in the
 * layout.
 */
package com.belriren.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belriren.R;
import com.belriren.activity.SafetyTrainingActivity;
import com.belriren.adapter.SafetyVideosAdapter;

public class SafetyVideosFragment extends BaseFragment {
    private View rootView;
    private SafetyTrainingActivity activity;
    private RecyclerView recyclerView;
    private TextView emptyText;

    private void initViews(){
        recyclerView = rootView.findViewById(R.id.rv_videos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(2000);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.getItemAnimator();

        emptyText = rootView.findViewById(R.id.txt_no_videos);
        loadVideos();
    }

    private void loadVideos(){
        if(activity.getVideos()!=null && activity.getVideos().getVideos()!=null && activity.getVideos().getVideos().size()>0){
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            SafetyVideosAdapter adapter = new SafetyVideosAdapter(activity,activity.getVideos().getVideos(), new VideoClickListener());
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_safety_videos, null);
        // The host must be stored before initViews, because loadVideos reads the video list
        // through this field. The cast throws if another activity hosts the fragment.
        activity = (SafetyTrainingActivity) getActivity();
        initViews();
        return rootView;
    }

    private class VideoClickListener implements SafetyVideosAdapter.OnVideoClickListener {

        @Override
        public void onVideoSelected(String title, String url) {
            // Both intents are built from the same parsed URL and action, so the second differs
            // only in being wrapped in a chooser.
            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // If no activity handles the first start, the second is offered through a chooser,
            // which tells the user when no app can open the link.
            try {
                startActivity(appIntent);
            } catch (ActivityNotFoundException ex) {
                startActivity(Intent.createChooser(webIntent, title));
            }
        }
    }
}
