/*
 * Shows frequently asked questions from the backend in an expandable list, with a back button and
 * a fallback message when no questions come back. Each time the screen resumes, requestFaqs shows
 * a progress dialog and queues a GET request that carries the session key header.
 * FaqResponseListener then closes the dialog and parses the body into faqResponse. buildFaqLists
 * turns that into a question list and a map from each question to a one-item answer list, and both
 * feed a new FaqListAdapter.
 */
package com.belriren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.adapter.FaqListAdapter;
import com.belriren.models.FAQResponseModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FAQActivity extends Activity {

    ExpandableListView faqListView;
    private TextView headerTitle;
    private ImageView backButton;
    private Activity activity;
    private ProgressBarDialog progressDialog;
    private TextView comingSoonText;
    /**
     * Group titles for the adapter, in response order; buildFaqLists recreates this list on every
     * response.
     */
    List<String> questionList;
    /**
     * Keyed by question text. If two items share a question, the map keeps one entry holding the
     * later answer, while questionList keeps both titles.
     */
    HashMap<String,List<String>> answerMap;
    FAQResponseModel faqResponse;
    FaqListAdapter faqAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        activity = this;
        initViews();
    }

    private void initViews() {
        faqListView = (ExpandableListView)findViewById(R.id.el_faq);
        comingSoonText = (TextView) findViewById(R.id.txt_coming_soon);
        headerTitle = (TextView)findViewById(R.id.txt_header_title);
        backButton = findViewById(R.id.img_back);
        headerTitle.setText(activity.getString(R.string.faq));
        setListeners();
    }

    /**
     * Replaces both collections with new ones, so a null faqResponse gives empty lists rather than
     * stale data. For each item i, question i is added to questionList and a single-item list with
     * answer i is stored under it. For example, three items give three titles and three map
     * entries with one child each.
     */
    private void buildFaqLists(){
        questionList = new ArrayList<String>();
        answerMap = new HashMap<String , List<String>>();
        if(faqResponse!=null){
            for(int i=0; i<faqResponse.getFaqList().size(); i++){
                questionList.add(faqResponse.getFaqList().get(i).getQuestion().toString());
                List<String> answerList = new ArrayList<String>();
                answerList.clear();
                answerList.add(faqResponse.getFaqList().get(i).getAnswer().toString());
                answerMap.put(questionList.get(i),answerList);
            }
        }
    }

    private void setListeners(){
        backButton.setOnClickListener(new BackClickListener());
    }

    /**
     * The fetch runs here rather than in onCreate, so the list is requested again each time the
     * screen comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestFaqs();
    }

    private void requestFaqs() {
        // The dialog is created once and reused; the isShowing check avoids a second show() while
        // a request is still pending.
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }
        StringRequest request = StringRequest.getInstance(Request.Method.GET, "https://app.backend.example/app/api/faq.json", new FaqResponseListener());
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    private class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private class FaqResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {
            if (progressDialog !=null && progressDialog.isShowing()){
                progressDialog.cancel();
            }
            // A null result from the parser leaves both lists empty, so the coming-soon text is
            // shown and the adapter gets no groups.
            faqResponse = ResponseParser.getFAQList(activity, response, statusCode);
            buildFaqLists();
            if(questionList.size()==0){
                comingSoonText.setVisibility(View.VISIBLE);
            } else {
                comingSoonText.setVisibility(View.GONE);
            }
            faqAdapter = new FaqListAdapter(activity, questionList, answerMap);
            faqListView.setAdapter(faqAdapter);
        }
    }
}
