/*
 * Shows a paged list of news items fetched from a web service ten at a time, and pops up alert
 * dialogs for notification broadcasts while the screen is open. onCreate forwards any notification
 * id from the launching intent as a broadcast, then sets up views and sends the first page
 * request. It then registers two receivers, which onDestroy unregisters. Scrolling near the end of
 * the list moves the offset to the current item count and asks for the next page.
 * ListResponseListener appends each page to newsItems and rebuilds the adapter at the saved
 * position. The scroll listener and the response listener share isMoreAvailable, off_set_to_pass
 * and selection_index_to_set to keep paging in order.
 */
package com.belriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import base.BaseActivity;
import com.android.volley.Request;
import app.common.AppConstants;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import com.belriren.R;
import com.belriren.adapter.NewsListAdapter;
import com.belriren.models.News;
import com.belriren.models.NewsDetailsModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;

public class NewsActivity extends BaseActivity {
    private TextView emptyMessageView;
    private ImageView backButton;
    private Activity activity;
    private TextView headerTitle;
    /**
     * Turns broadcasts on the notification dialog action into alert dialogs. It is registered in
     * onCreate and unregistered in onDestroy.
     */
    private AlertReceiver dialogReceiver = new AlertReceiver();
    /**
     * Grows by one page for each answer. Its size becomes the offset of the next request.
     */
    ArrayList<NewsDetailsModel> newsItems = new ArrayList<>();
    public ListView newsListView;
    /**
     * Offset sent with the next request. It is 0 for the first page, then the scroll listener sets
     * it to newsItems.size().
     */
    private int off_set_to_pass = 0;
    /**
     * List position restored after each adapter rebuild, so the list does not jump back to the top
     * when a page arrives.
     */
    private int selection_index_to_set = 0;
    /**
     * Items requested per call. The scroll listener's check that more than 9 items arrived since
     * the last offset matches this size of 10.
     */
    private int page_size = 10;
    /**
     * The scroll listener clears this right after asking for a page, and a non-empty answer sets
     * it again. This keeps scrolling to one outstanding page request.
     */
    private boolean isMoreAvailable = true;
    private NewsListAdapter newsAdapter;
    /**
     * Created on the first request and reused for every later page.
     */
    private ProgressBarDialog progressDialog;
    private FcmMessageReceiver receiver = new FcmMessageReceiver();

    /**
     * Sends the offset and limit as query parameters and the session key in the x-api-key header.
     * The answer arrives in ListResponseListener.
     */
    private void retrieveNews() {
        try {
            String url = "https://app.news-service.example/portal/api/secure/news.json?offset=" + off_set_to_pass + "&limit=" + page_size;
            if(progressDialog==null){
                progressDialog = new ProgressBarDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            // The dialog is not shown once the activity is finishing, since showing a dialog on a
            // finishing activity can fail.
            if(!progressDialog.isShowing() && !activity.isFinishing()) {
                progressDialog.show();
            }
            StringRequest strReq = StringRequest.getInstance(Request.Method.GET, url, new ListResponseListener());
            strReq.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
            VolleyRequest.getInstance().addToRequestQueue(strReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the launching intent carries a non-empty notification id. It sends that id in
     * an explicit broadcast addressed to FcmMessageReceiver.
     */
    private void getIntentNotificationContent(){
        if(getIntent()!=null && getIntent().getExtras()!=null && !TextUtils.isEmpty(getIntent().getExtras().getString(AppConstants.notificationIdKey))) {
            Intent notificationIntent = new Intent(NewsActivity.this, FcmMessageReceiver.class);
            notificationIntent.putExtra(AppConstants.notificationIdKey, getIntent().getExtras().getString(AppConstants.notificationIdKey));
            sendBroadcast(notificationIntent);
        }
    }

    /**
     * true shows the no-news text and hides the list; false does the reverse.
     */
    private void changeDisplayText(boolean toShow) {
        if (toShow) {
            emptyMessageView.setVisibility(View.VISIBLE);
            emptyMessageView.setText(activity.getResources().getString(R.string.no_news_availiable));
            newsListView.setVisibility(View.GONE);
        } else {
            emptyMessageView.setVisibility(View.GONE);
            newsListView.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        // Must be set here before retrieveNews runs, because retrieveNews calls
        // activity.isFinishing().
        activity = NewsActivity.this;
        headerTitle = (TextView) findViewById(R.id.txt_header_title);
        headerTitle.setText(activity.getString(R.string.news));
        backButton = (ImageView) findViewById(R.id.img_back);
        newsListView = (ListView) findViewById(R.id.lv_news);
        emptyMessageView = (TextView) findViewById(R.id.txt_no_new_msg);
        setListeners();
        // First request, with off_set_to_pass still 0.
        retrieveNews();
    }

    /**
     * Builds a new adapter over the whole newsItems list each time a page arrives. setSelection
     * then returns to the position saved by the scroll listener; for example, with first visible
     * item 7 the list reopens at position 8.
     */
    private void getListData() {
        newsAdapter = new NewsListAdapter(activity, newsItems);
        // With no items, the adapter is built but not attached, so the list keeps whatever it
        // showed before.
        if (newsItems != null && !newsItems.isEmpty()) {
            newsListView.setAdapter(newsAdapter);
            newsListView.setSelection(selection_index_to_set);
        }
    }

    private void setListeners() {
        backButton.setOnClickListener(new BakButtonListener());
        newsListView.setOnScrollListener(new InfiniteScrollListener());
    }

    @Override
    public void onBackPressed() {
        // Same exit as the header back button: finish, then slide out to the right.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_news);
        getIntentNotificationContent();
        initViews();
        // Both receivers stay registered until onDestroy, and each unregisterReceiver call there
        // matches one of these registrations.
        registerReceiver(dialogReceiver, new IntentFilter("com.eatsy.eatsy.NotificationDialogBroadcastReceiver"));
        registerReceiver(receiver, new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"));
    }

    private class AlertReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Once any dialog button has set the session flag, later broadcasts show nothing.
            if(SessionManager.getInstance().isNotificationShown())return ;
            // Besides choosing the buttons, the type is passed to AppUtils.openNotificationTarget
            // when Ok is pressed on a non-PN dialog.
            String notificationType = intent.getExtras().getString(AppConstants.notificationTypeKey);
            AlertDialog.Builder builder = new AlertDialog.Builder(NewsActivity.this);
            builder.setTitle(NewsActivity.this.getResources().getString(R.string.alert));
            builder.setMessage(intent.getExtras().getString(AppConstants.messageKey));
            builder.setCancelable(true);
            // "PN" notifications only get an Ok button; others can open their target
            if (notificationType.equalsIgnoreCase("PN")) {
                builder.setPositiveButton("Ok", (dialog, which) -> {
                    SessionManager.getInstance().setNotificationShown(true);
                    dialog.cancel();
                });
            } else {
                // Ok sets the flag and then opens the notification's target, while Cancel only
                // sets the flag.
                builder = builder.setPositiveButton("Ok", (dialog, which) -> {
                    SessionManager.getInstance().setNotificationShown(true);
                    AppUtils.openNotificationTarget(notificationType, NewsActivity.this);
                    dialog.cancel();
                }).setNegativeButton("Cancel", (dialog, which) -> {
                    SessionManager.getInstance().setNotificationShown(true);
                    dialog.cancel();
                });
            }

            builder.create().show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(dialogReceiver);
        unregisterReceiver(receiver);
    }

    private class BakButtonListener implements View.OnClickListener {
        public void onClick(View view) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private class InfiniteScrollListener implements AbsListView.OnScrollListener {
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // thre_hold is one past the first visible position. The load starts once visible count
            // plus thre_hold exceeds the total: for example, 10 items with 7 visible from position
            // 3 gives 7 + 4 = 11 > 10, and 10 - 0 > 9 confirms a full page.
            int thre_hold = firstVisibleItem + 1;
            // Load the next page near the end of the list while the last page was full
            if (visibleItemCount + thre_hold > totalItemCount && newsItems != null && isMoreAvailable && newsItems.size() - off_set_to_pass > 9) {
                // Saved so that getListData can return the list to this position after rebuilding
                // the adapter.
                selection_index_to_set = thre_hold;
                // The next offset is the number of items already loaded, for example 10 after the
                // first page and 20 after the second.
                off_set_to_pass = newsItems.size();
                retrieveNews();
                // Cleared right after the request so the scroll events that follow do not send
                // duplicate requests; the page's answer sets it again.
                isMoreAvailable = false;
            }
        }

        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
    }

    private class ListResponseListener implements StringRequest.StringRequestResponse {
        public void onResponse(String response, int responseCode) {
            try {
                // The progress dialog is closed first, whether or not the answer parses.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                // ResponseParser builds a News object from the body and status code. A null or
                // empty result changes nothing, so isMoreAvailable keeps its value and no further
                // page is asked for.
                News news = ResponseParser.getNewsList(NewsActivity.this, response, responseCode);
                if (news != null && news.getNews().size() > 0) {
                    ArrayList<NewsDetailsModel> pageItems = news.getNews();
                    if (pageItems == null) {
                        isMoreAvailable = false;
                        return;
                    }
                    if (pageItems.size() == 0 && off_set_to_pass == 0) {
                        changeDisplayText(true);
                    } else {
                        changeDisplayText(false);
                    }
                    // Pages are appended in arrival order, which matches the offsets requested.
                    newsItems.addAll(pageItems);
                    // Turns paging back on. The scroll listener still waits until a full page of
                    // ten has arrived since the last offset before it asks again.
                    isMoreAvailable = true;
                    getListData();
                }
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
    }
}
