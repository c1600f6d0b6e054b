package com.belriren.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belriren.R;
import com.belriren.models.MyLocalDocumentModel;
import com.belriren.vollysupport.VolleyRequest;

import java.util.List;

/**
 * Adapter for the document list. Each row shows a title and subtitle, and a tap reports that
 * document's PDF id and title to the listener.
 */
public class DocumentListAdapter extends RecyclerView.Adapter<DocumentListAdapter.DocumentViewHolder> {


    /*-------------------------------------------- Declarations -----------------------------------------------*/

    private final DocumentSelectListener listener;
    List<MyLocalDocumentModel.DocumentModel> documents;
    /*------------------------------------------ Functional Methods -------------------------------------------*/

    /**
     * Method : getText
     * Check string is null or empty
     * <p>
     * Parameter:
     * String msg   : string message
     * Return:
     * Return message if it is not empty or null else it returns an empty string
     */
    private String getText(String msg) {
        // Treats null, whitespace-only text and the literal text "null" as missing and returns ""
        // instead. For example "  " gives "", "null" gives "", and "Report" is returned unchanged.
        // The "null" check is case-sensitive, so "NULL" is kept.
        return msg != null && !TextUtils.isEmpty(msg.trim()) && !msg.equals("null") ? msg : "";
    }

    /**
     * Method : onItemClicked
     * To handle the item click of list
     * <p>
     * Parameter:
     * int position   : adapter item position
     * View v   : clicked view
     * Return:
     */
    private void onItemClicked(int position, View v) {
        //handle item click and pass it to activity from here
        listener.onPdfSelected(getText(documents.get(position).getPdfID()), getText(documents.get(position).getTitle()));
    }

    /*------------------------------------------- Adapter Methods --------------------------------------------*/

    /**
     * Constructor to create instance of DocumentListAdapter
     * <p>
     * Parameters :
     * Context context   : activity context
     * Boolean isFromHome    : is from home activity
     * Return:
     * instance of DocumentListAdapter
     */
    public DocumentListAdapter(@NonNull Context context, Boolean isFromHome, @NonNull DocumentSelectListener listener, @NonNull List<MyLocalDocumentModel.DocumentModel> documents) {
        VolleyRequest mVolleyRequest = VolleyRequest.getInstance();
        mVolleyRequest.getImageLoader();
        this.listener = listener;
        // Keeps the caller's list itself rather than a copy, so the caller must notify the adapter
        // after changing it.
        this.documents = documents;
    }

    @NonNull
    @Override
    public DocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_governance_online_form_row, parent, false);
        return new DocumentViewHolder(v);
    }

    /**
     * The click handler captures the position at bind time, so rows must be rebound after items
     * are inserted, removed or moved.
     */
    @Override
    public void onBindViewHolder(@NonNull final DocumentViewHolder holder, int position) {

        //handle item click of documents list
        holder.itemView.setOnClickListener(v -> onItemClicked(position, v));

        //bind data to views
        holder.titleView.setText(getText(documents.get(position).getTitle()));
        holder.descriptionView.setText(getText(documents.get(position).getSubTitle()));
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    //declare a listener to notify activity about the actions done in the view row
    public interface DocumentSelectListener {
        /**
         * Both values have passed through getText, so they are never null, but they may be empty.
         */
        void onPdfSelected(String pdfId, String title);
    }

    public class DocumentViewHolder extends RecyclerView.ViewHolder {
        //Declare UI Widget to load UI
        private final AppCompatTextView titleView;
        /**
         * Only the title and description views are kept and bound.
         */
        private final AppCompatTextView descriptionView;


        public DocumentViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.txt_publications_title);
            descriptionView = v.findViewById(R.id.txt_publications_description);
        }
    }
}
