/*
 * Shows association or affiliate rows, each with a description and an underlined URL, on
 * alternating grey and plain backgrounds. Binding reads the model at the holder's adapter position
 * and installs a click listener. It also asks the LoadMoreListener for another page when the last
 * row binds while more pages remain. A click opens YouTube URLs in an external app, falling back
 * to LinkViewActivity. In-app flagged URLs open in LinkViewActivity and the rest go through
 * ACTION_VIEW, with toasts for empty URLs or when no handler exists.
 */
package com.belriren.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.belriren.R;
import com.belriren.activity.AffiliatesActivity;
import com.belriren.activity.AssociationsActivity;
import com.belriren.activity.LinkViewActivity;
import com.belriren.models.AssociationDetailModel;

import java.util.ArrayList;

import listeners.LoadMoreListener;

/**
 * Adapter for affiliate/association rows and outbound links.
 */
public class AssociationsAdapter extends RecyclerView.Adapter<AssociationsAdapter.AssociationViewHolder> {
    private LayoutInflater inflater;
    private Activity activity;
    private ArrayList<AssociationDetailModel> associations;
    private String screenTitle;
    private boolean hasMorePages;
    private LoadMoreListener loadMoreListener;

    /**
     * Picked when the third argument is an AffiliatesActivity; it differs from the other
     * constructor only in using the affiliates string as the title passed to LinkViewActivity.
     */
    public AssociationsAdapter(Activity activity, ArrayList<AssociationDetailModel> associations, AffiliatesActivity activity2,
                               LoadMoreListener loadMoreListener, boolean hasMorePages) {
        this.associations = associations;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.loadMoreListener = loadMoreListener;
        this.hasMorePages = hasMorePages;
        screenTitle = this.activity.getResources().getString(R.string.affiliates);
    }

    /**
     * Associations variant: the title sent to LinkViewActivity comes from the associations string.
     */
    public AssociationsAdapter(Activity activity, ArrayList<AssociationDetailModel> associations, AssociationsActivity activity2,
                               LoadMoreListener loadMoreListener, boolean hasMorePages) {
        this.associations = associations;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.loadMoreListener = loadMoreListener;
        this.hasMorePages = hasMorePages;
        screenTitle = this.activity.getResources().getString(R.string.associations);
    }

    @Override
    public void onBindViewHolder(AssociationViewHolder holder, int position) {
        holder.bind();
        // Binding the last row calls onLoadMore whenever hasMorePages is true. The flag is set
        // by the constructors and setHasMorePages, so each rebind of the last row calls it again.
        if (position == associations.size() - 1 && hasMorePages) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * viewType equals the position, so even positions get the grey layout and odd ones the plain
     * one: rows 0, 2, 4 are grey, rows 1, 3 are not.
     */
    @Override
    public AssociationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType % 2 == 0) {
            return new AssociationViewHolder(inflater.inflate(R.layout.item_association_grey, null, false));
        } else {
            return new AssociationViewHolder(inflater.inflate(R.layout.item_association, null, false));
        }
    }

    /**
     * Callers set this false once the last page has arrived, so the last row stops triggering
     * onLoadMore.
     */
    public void setHasMorePages(boolean hasMorePages) {
        this.hasMorePages = hasMorePages;
    }

    @Override
    public int getItemCount() {
        return associations.size();
    }

    /**
     * Giving each position its own type keeps the background choice in onCreateViewHolder tied to
     * the row, because RecyclerView only reuses a holder for items of the same type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class AssociationViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView linkView;

        public AssociationViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txt_associations_title);
            linkView = view.findViewById(R.id.txt_associations_link);
            // Adds the underline flag to whatever paint flags the layout already set.
            linkView.setPaintFlags(linkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        /**
         * The listener captures the model object at bind time; the non-YouTube branch does not see
         * a later change to that slot.
         */
        private void setLinkClickListener() {
            linkView.setOnClickListener(new AssociationClickListener(associations.get(getAdapterPosition())));
        }

        /**
         * Reads the row from getAdapterPosition instead of a passed index, so bind must run while
         * the holder is bound to a valid position.
         */
        public void bind() {
            titleView.setText(associations.get(getAdapterPosition()).getAssociationAffiliationDescription());
            linkView.setText(associations.get(getAdapterPosition()).getUrl());
            setLinkClickListener();
        }

        private class AssociationClickListener implements View.OnClickListener {
            private AssociationDetailModel association;

            public AssociationClickListener(AssociationDetailModel association) {
                this.association = association;
            }

            @Override
            public void onClick(View view) {
                // The YouTube test is a case-sensitive substring check and reads the row at click
                // time, not the captured model.
                if (associations.get(getAdapterPosition()).getUrl().contains("youtube")) {
                    Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(associations.get(getAdapterPosition()).getUrl()));
                    Intent browse_intent = new Intent(activity, LinkViewActivity.class);
                    browse_intent.putExtra("urlToOpen", associations.get(getAdapterPosition()).getUrl());
                    browse_intent.putExtra("Title", screenTitle);
                    // Tries an external app first; if none is found, the same URL opens in
                    // LinkViewActivity with the screen title.
                    try {
                        activity.startActivity(youtubeIntent);
                    } catch (ActivityNotFoundException ex) {
                        activity.startActivity(browse_intent);
                    }
                } else {
                    Intent intent;
                    // The in-app flag is compared case-insensitively with the R.string.i text.
                    // A null getInAppFlag() does not match.
                    if (activity.getResources().getString(R.string.i).equalsIgnoreCase(association.getInAppFlag())) {
                        intent = new Intent(activity, LinkViewActivity.class);
                        intent.putExtra("urlToOpen", association.getUrl());
                        intent.putExtra("Title", screenTitle);
                    } else {
                        // An empty URL stops here with a toast, before any intent is built.
                        if (association.getUrl().equalsIgnoreCase("")) {
                            Toast.makeText(activity, "No url found", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(association.getUrl()));
                    }
                    // A URL no installed app can view ends in a toast instead of an exception.
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "No app found to open this link", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
