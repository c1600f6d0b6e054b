/*
 * Builds a fixed list of eight question-and-answer entries from text constants and shows them in a
 * vertical list with a back button. onCreate sets the layout and stores the activity reference,
 * then calls initViews. initViews wires the back button and hands the list from createFaqItems to
 * a FaqAdapter. The activity reference must be set before initViews, because both the layout
 * manager and the back handler use it.
 */
package com.belriren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import app.common.AppConstants;
import com.belriren.R;
import com.belriren.adapter.FaqAdapter;
import com.belriren.models.FAQQAModel;

import java.util.ArrayList;

public class MyLocalFaqActivity extends BaseActivity {

    /**
     * Found by id in initViews and null until onCreate has run it.
     */
    RecyclerView recyclerView;

    /**
     * Same object as this, assigned in onCreate before initViews so that the layout manager and
     * onBackClick never see null.
     */
    private Activity activity;

    /**
     * Creates a new list on each call. Entries show in the order they are added here, from the
     * local-info question down to the timesheet question, eight in all.
     */
    private ArrayList<FAQQAModel> createFaqItems(){
        ArrayList<FAQQAModel> faqModelArrayList = new ArrayList<>();
        FAQQAModel faqqaModel = new FAQQAModel();
        faqqaModel.setQuestion(AppConstants.localInfoTitle);
        faqqaModel.setAnswer(AppConstants.localInfoAnswer);
        faqModelArrayList.add(faqqaModel);

        FAQQAModel faqqaModel1 = new FAQQAModel();
        faqqaModel1.setQuestion(AppConstants.multipleLocalsTitle);
        faqqaModel1.setAnswer(AppConstants.multipleLocalsAnswer);
        faqModelArrayList.add(faqqaModel1);


        FAQQAModel faqqaModel2 = new FAQQAModel();
        faqqaModel2.setQuestion(AppConstants.governanceDocsTitle);
        faqqaModel2.setAnswer(AppConstants.governanceDocsAnswer);
        faqModelArrayList.add(faqqaModel2);

        FAQQAModel faqqaModel3 = new FAQQAModel();
        faqqaModel3.setQuestion(AppConstants.formOnPhoneTitle);
        faqqaModel3.setAnswer(AppConstants.formOnPhoneAnswer);
        faqModelArrayList.add(faqqaModel3);

        FAQQAModel faqqaModel4 = new FAQQAModel();
        faqqaModel4.setQuestion(AppConstants.turnOffNotificationsTitle);
        faqqaModel4.setAnswer(AppConstants.turnOffNotificationsAnswer);
        faqModelArrayList.add(faqqaModel4);

        FAQQAModel faqqaModel5 = new FAQQAModel();
        faqqaModel5.setQuestion(AppConstants.notificationFrequencyTitle);
        faqqaModel5.setAnswer(AppConstants.notificationFrequencyAnswer);
        faqModelArrayList.add(faqqaModel5);

        FAQQAModel faqqaModel6 = new FAQQAModel();
        faqqaModel6.setQuestion(AppConstants.pushSenderTitle);
        faqqaModel6.setAnswer(AppConstants.pushSenderAnswer);
        faqModelArrayList.add(faqqaModel6);

        FAQQAModel faqqaModel7 = new FAQQAModel();
        faqqaModel7.setQuestion(AppConstants.timesheetTitle);
        faqqaModel7.setAnswer(AppConstants.timesheetAnswer);
        faqModelArrayList.add(faqqaModel7);

        return faqModelArrayList;
    }

    private void initViews() {
        // The cast expects img_back in activity_my_local_faq to be an ImageView. If the id is
        // missing, findViewById returns null and the setOnClickListener call below throws.
        ImageView backButton = (ImageView) findViewById(R.id.img_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick(view);
            }
        });

        recyclerView = (RecyclerView)findViewById(R.id.rv_work);

        // With nested scrolling turned off, this list does not pass its scroll events on to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Vertical and not reversed, so the first FAQ entry sits at the top.
        LinearLayoutManager verticalLayout  = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(verticalLayout);

        // The adapter receives the list once, and nothing here changes it afterwards.
        FaqAdapter faqAdapter = new FaqAdapter(createFaqItems());
        recyclerView.setAdapter(faqAdapter);
    }

    private void onBackClick(View view){
        // Leaves through the normal back handling, then sets the slide pair so the screen exits to
        // the right.
        activity.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_local_faq);
        activity = this;
        // initViews looks views up by id, so it must run after setContentView.
        initViews();
    }
}
