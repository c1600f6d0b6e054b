/*
 * Shows a list of FAQ questions that expand to their answers, built from a FAQResponseModel passed
 * as the "faqResponseModel" intent extra. onCreate binds the views with ButterKnife, sets the
 * header and the back listener, then loadFaqFromIntent turns the model into a question list and a
 * question-to-answers map for FaqListAdapter. When the extra is missing or its list is empty, a
 * coming-soon text is shown instead. Leaving by either back path plays a slide-out transition.
 */
package com.belriren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriren.R;
import com.belriren.adapter.FaqListAdapter;
import com.belriren.models.FAQResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WgmaFaqActivity extends Activity {

    /**
     * The bound fields are package-visible rather than private because WgmaFaqActivity_ViewBinding
     * assigns them directly.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.txt_header_title)
    TextView txtHeader;

    @BindView(R.id.el_faq)
    ExpandableListView expandableListView;

    @BindView(R.id.txt_coming_soon)
    TextView txtComingSoon;

    private Activity activity;
    private FAQResponseModel faqResponse;
    private List<String> questions;
    /**
     * Maps each question's text to a one-element list holding its answer. buildFaqData fills it.
     */
    private HashMap<String, List<String>> answersByQuestion;
    private FaqListAdapter adapter;

    private void loadFaqFromIntent() {

        // getSerializableExtra returns null when the extra is absent, which sends the flow to the
        // else branch.
        faqResponse = (FAQResponseModel) getIntent().getSerializableExtra("faqResponseModel");

        // An empty FAQ list also falls through to the coming-soon text, and no adapter is set.
        if (faqResponse != null && faqResponse.getFaqList().size() > 0) {
            buildFaqData(faqResponse);
            if (questions.size() == 0) {
                txtComingSoon.setVisibility(View.VISIBLE);
            }
            adapter = new FaqListAdapter(activity, questions, answersByQuestion);
            expandableListView.setAdapter(adapter);
        } else {
            txtComingSoon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both collections are rebuilt from scratch on each call. Questions are the map keys, so a
     * repeated question keeps only its later answer while the question list still holds both.
     * Example: entries (Q1, A1) and (Q1, A2) give questions [Q1, Q1] and the map {Q1: [A2]}.
     */
    private void buildFaqData(FAQResponseModel faqResponse) {
        questions = new ArrayList<>();
        answersByQuestion = new HashMap<>();

        if (faqResponse != null) {
            for (int i = 0; i < faqResponse.getFaqList().size(); i++) {
                questions.add(faqResponse.getFaqList().get(i).getQuestion());
                List<String> ans = new ArrayList<>();
                ans.clear();
                ans.add(faqResponse.getFaqList().get(i).getAnswer());
                // questions.get(i) is the question added just above, because the list starts empty
                // and gains exactly one item per index.
                answersByQuestion.put(questions.get(i), ans);
            }
        }
    }

    private void setBackListener() {
        imgBack.setOnClickListener(new WgmaFaqBackListener());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The transition is set right after finish so that it applies to this exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // bind must come after setContentView because it looks views up in the inflated layout.
        // The header and listener setup below use the fields it assigns.
        ButterKnife.bind(this);
        activity = this;

        txtHeader.setText(getString(R.string.wgma_faq));
        setBackListener();
        loadFaqFromIntent();
    }

    /**
     * Handles the back image and exits the same way the back key does, with the same slide
     * transition.
     */
    private class WgmaFaqBackListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }
}
