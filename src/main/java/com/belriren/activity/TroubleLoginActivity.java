/*
 * Shows a fixed help list for login problems as an expandable list. Four questions from
 * AppConstants become the groups in the order they are added. Each question maps by its title to a
 * one-item answer list, which the adapter shows as that group's child. The back image and the
 * system back both close the screen with a left-to-right slide.
 */
package com.belriren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.AppConstants;

import com.belriren.R;
import com.belriren.adapter.FaqListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TroubleLoginActivity extends AppCompatActivity {


    private Activity activity;
    List<String> faqTitles;
    ExpandableListView faqListView;
    HashMap<String, List<String>> faqAnswers;
    private ImageView backButton;

    FaqListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        activity = this;

        initViews();


    }

    /**
     * The FAQ data must be built before the adapter, because the adapter is given both
     * collections.
     */
    private void initViews() {
        faqListView = (ExpandableListView) findViewById(R.id.el_faq);
        TextView titleTextView = (TextView) findViewById(R.id.txt_header_title);
        backButton = (ImageView) findViewById(R.id.img_back);
        titleTextView.setText(activity.getString(R.string.trouble_login_));

        setupBackButton();
        initFaqData();

        adapter = new FaqListAdapter(activity, faqTitles, faqAnswers);
        faqListView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupBackButton() {
        backButton.setOnClickListener(new BackClickListener());
    }

    /**
     * Titles are the map keys, so if two titles were equal, the later answer would replace the
     * earlier one.
     */
    private void initFaqData() {
        faqTitles = new ArrayList<>();
        faqAnswers = new HashMap<>();

        faqTitles.add(AppConstants.forgotPasswordTitle);
        List<String> forgotPwdAnswer = new ArrayList<>();
        forgotPwdAnswer.add(AppConstants.forgotPasswordSteps);
        faqAnswers.put(AppConstants.forgotPasswordTitle, forgotPwdAnswer);

        faqTitles.add(AppConstants.newPhoneNumberTitle);
        List<String> registeredPhoneAnswer = new ArrayList<>();
        registeredPhoneAnswer.add(AppConstants.newPhoneNumberAnswer);
        faqAnswers.put(AppConstants.newPhoneNumberTitle, registeredPhoneAnswer);

        faqTitles.add(AppConstants.workerIdRegisteredTitle);
        List<String> workerIdAnswer = new ArrayList<>();
        workerIdAnswer.add(AppConstants.workerIdRegisteredAnswer);
        faqAnswers.put(AppConstants.workerIdRegisteredTitle, workerIdAnswer);

        faqTitles.add(AppConstants.otpIncorrectTitle);
        List<String> otpIssueAnswer = new ArrayList<>();
        otpIssueAnswer.add(AppConstants.otpIncorrectAnswer);
        faqAnswers.put(AppConstants.otpIncorrectTitle, otpIssueAnswer);
    }


    private class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onBackPressed() {
        // Calls finish and uses the same slide as the back image, so both ways out of the screen
        // look the same.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
