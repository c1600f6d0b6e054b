/*
 * Lists the host SafetyTrainingActivity's publications in a vertical RecyclerView and opens a
 * tapped one in PDFViewerActivity. onCreateView inflates the layout and stores the host, then
 * calls initViews. initViews finds the list and empty-text views, sets a linear layout manager and
 * an item animator, then calls loadPublications. Only a non-null, non-empty publication list hides
 * the empty text, shows the list and binds an adapter whose click listener forwards the URL and
 * file name.
 */
package com.belriren.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppConstants;

import com.belriren.R;
import com.belriren.activity.PDFViewerActivity;
import com.belriren.activity.SafetyTrainingActivity;
import com.belriren.adapter.PublicationsAdapter;

public class SafetyPublicationsFragment extends BaseFragment {
    private View rootView;
    private RecyclerView recyclerView;
    private TextView emptyText;
    private SafetyTrainingActivity activity;

    private void initViews(){
        recyclerView = rootView.findViewById(R.id.rv_publicatios);
        emptyText = rootView.findViewById(R.id.txt_no_publications);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Items added to the list animate over 2000 ms instead of the animator's default add
        // duration.
        itemAnimator.setAddDuration(2000);
        recyclerView.setItemAnimator(itemAnimator);
        loadPublications();
    }

    private void loadPublications(){
        // With a null or empty list nothing changes here, so the list and empty text keep the
        // visibility set in the layout.
        if(activity.getPublications()!=null && activity.getPublications().getPublications() !=null && activity.getPublications().getPublications().size()>0){
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            PublicationsAdapter adapter = new PublicationsAdapter(activity,activity.getPublications().getPublications(), new PublicationItemClickListener());
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_safety_publications, null);
        // The host must be stored before initViews, because loadPublications reads the
        // publications through this field. The cast throws if another activity hosts the fragment.
        activity = (SafetyTrainingActivity) getActivity();
        initViews();
        return rootView;
    }

    private class PublicationItemClickListener implements PublicationsAdapter.PublicationClickListener{

        @Override
        public void onPublicationClick(String url, String filename) {
            // The viewer receives the file name under the name key and the URL under the path key.
            Intent publicationIntent = new Intent(requireContext(), PDFViewerActivity.class);
            publicationIntent.putExtra(AppConstants.pdfNameKey,filename);
            publicationIntent.putExtra(AppConstants.pdfPathKey, url);
            startActivity(publicationIntent);
        }
    }
}
