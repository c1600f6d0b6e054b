/*
 * Runs the home screen: when the view is created it binds views, then sends requests for metadata,
 * the profile, FCM token registration and the notification badge count, and it registers two
 * broadcast receivers. The profile response decides, from the session user type and the profile's
 * association type, which sections are visible and whether the timesheet, news and calendar events
 * are fetched. Each response listener closes the shared progress dialog, parses through
 * ResponseParser and fills views or the static newsList and calendarEvents lists that the adapters
 * read. Receivers registered in onCreateView are unregistered in onDestroy.
 */
package com.belriren.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import init.AppInitializer;
import app.common.AppConstants;
import app.common.Logger;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import listeners.EndlessScrollListener;
import notification.NotificationHelper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.belriren.R;
import com.belriren.activity.AffiliatesProfileActivity;
import com.belriren.activity.EventsActivity;
import com.belriren.activity.LastWeekLocalWorkedActivity;
import com.belriren.activity.MainActivity;
import com.belriren.activity.MarqueeViewActivity;
import com.belriren.activity.MembersProfileActivity;
import com.belriren.activity.MyCertificatesActivity;
import com.belriren.activity.MyLocalDetailsActivity;
import com.belriren.activity.NewsActivity;
import com.belriren.activity.NotificationActivity;
import com.belriren.adapter.HomeAdapter;
import com.belriren.adapter.HorizontalEventsAdapter;
import com.belriren.adapter.HorizontalEventsAdapter2;
import com.belriren.models.CalendarEventsModel;
import com.belriren.models.DailyModel;
import com.belriren.models.EventsModel;
import com.belriren.models.GetProfileDetailResponseModel;
import com.belriren.models.HomeDataModel;
import com.belriren.models.MetaDataResponseModel;
import com.belriren.models.NewDeviceTokenModel;
import com.belriren.models.News;
import com.belriren.models.NewsDetailsModel;
import com.belriren.models.NotifocationModel;
import com.belriren.models.WeeklyModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ApiConstants;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MainFragment extends Fragment {

    /**
     * Last parsed profile. ProfileResponseListener sets it, and it becomes null when
     * ResponseParser cannot parse the response.
     */
    private GetProfileDetailResponseModel profileDetail;
    /**
     * Timesheet home data, set by HomeDataResponseListener. LastWeekClickListener passes it as an
     * extra, so it is null there until a timesheet response has been parsed.
     */
    private HomeDataModel homeDataModel;

    /**
     * Starts true. NewsResponseListener clears it when a parsed response has a null news list, and
     * the endless scroll listener clears it when the last item is reached.
     */
    private boolean canLoadMoreNews = true;
    private LinearLayoutManager lastWeekLayoutManager, newsLayoutManager, eventsLayoutManager;
    /**
     * Static and shared by every instance. It is set true before NotificationActivity is opened
     * and before the notification dialog navigates, and nothing in this class resets it.
     */
    public static boolean isNotificationOpened;
    /**
     * Badge count from the latest notification-count response, or null when parsing failed.
     */
    private NotifocationModel notificationModel;

    /**
     * Weekly part of the home data. Its check date also selects which daily rows go into the
     * last-week list.
     */
    private WeeklyModel weeklyModel;

    /**
     * Static list shared with other screens through getNewsList. It is cleared at the start of
     * every news response and refilled from the parsed result.
     */
    public static ArrayList<NewsDetailsModel> newsList = new ArrayList<>();
    /**
     * Static list of events exposed by getCalendarEvents. Both requestCalendarEvents and
     * EventsResponseListener clear it before it is refilled.
     */
    public static ArrayList<CalendarEventsModel> calendarEvents = new ArrayList<>();

    /**
     * Both lists start empty in onCreateView. dailyList is replaced by the home data's daily rows,
     * and filterLastWeekData appends matching rows to lastWeekDailyList.
     */
    private List<DailyModel> dailyList, lastWeekDailyList;
    private HomeAdapter homeAdapter;

    /**
     * Wrapper lists handed to the news and events adapters. getNewsItems and getEventItems each
     * append the current shared list to them as a single element.
     */
    private ArrayList<Object> newsItems = new ArrayList<>();
    private ArrayList<Object> eventItems = new ArrayList<>();

    private View rootView;
    /**
     * Captured in onCreateView and used as the context for dialogs, intents, adapters and
     * ResponseParser.
     */
    private Activity hostActivity;
    /**
     * Created lazily by whichever request method runs first, then shared by all requests. Each
     * response listener cancels it when it is showing.
     */
    private ProgressBarDialog progressDialog;
    /**
     * Begins as an empty model. showBreakingNews replaces it with the copy held by SessionManager,
     * and BreakingNewsClickListener reads from it.
     */
    private MetaDataResponseModel metaData;
    /**
     * Created in checkNotificationPermission and used again when the user confirms the
     * disabled-notifications warning.
     */
    private NotificationHelper notificationChannelHelper;

    /**
     * Registered in onCreateView with the dialog broadcast action and unregistered in onDestroy.
     */
    private NotificationDialogReceiver notificationReceiver = new NotificationDialogReceiver();
    @BindView(R.id.txt_my_certificates)
    TextView txtMycertifications;
    @BindView(R.id.rl_certificate)
    RelativeLayout rlCertificate;

    @BindView(R.id.txt_check_date)
    TextView txtCheckDate;

    @BindView(R.id.txt_week_ending)
    TextView txtWeekEnding;

    @BindView(R.id.txt_hours)
    TextView txtHours;

    @BindView(R.id.txt_pay)
    TextView txtPay;

    @BindView(R.id.txt_expired)
    TextView txtExpired;

    @BindView(R.id.img_menu)
    ImageView imgMenu;

    @BindView(R.id.img_notification)
    ImageView imgNotification;


    @BindView(R.id.rv_last_week_local)
    RecyclerView rvLastWeekLocal;

    @BindView(R.id.txt_news_label)
    TextView txtNewsLabel;

    @BindView(R.id.txt_events_label)
    TextView txtEventsLabel;

    @BindView(R.id.txt_view_all_news)
    TextView txtViewAllNews;

    @BindView(R.id.txt_view_all_events)
    TextView txtViewAllEvents;

    @BindView(R.id.txt_no_events_message)
    TextView txtNoEventsMessage;

    @BindView(R.id.txt_no_news_message)
    TextView txtNoNewsMessage;

    @BindView(R.id.rv_events)
    RecyclerView rvEvents;

    @BindView(R.id.rv_news)
    RecyclerView rvNews;

    @BindView(R.id.txt_notification_count)
    TextView txtNotificationCount;

    @BindView(R.id.tv_view_all)
    TextView txtViewAll;

    @BindView(R.id.ll_marquee)
    LinearLayout llMarquee;

    @BindView(R.id.txt_marquee)
    TextView txtMarquee;
    @BindView(R.id.txt_last_week_local_worked_label)
    TextView txtLastWeekLocalWorkedLabel;

    @BindView(R.id.txt_last_week_earning_label)
    TextView txtLastWeekEarningLabel;

    @BindView(R.id.txt_hours_label)
    TextView txtHoursLabel;

    @BindView(R.id.txt_week_ending_label)
    TextView txtWeekEndingLabel;

    @BindView(R.id.txt_check_date_label)
    TextView txtCheckDateLabel;

    @BindView(R.id.txt_pay_label)
    TextView txtPayLabel;

    @BindView(R.id.rl_my_local)
    RelativeLayout rlMyLocal;
    @BindView(R.id.linearMyLocal)
    LinearLayout linearMyLocal;

    @BindView(R.id.Linear_lat_week)
    LinearLayout linearLatWeek;

    @BindView(R.id.Linear_my_certifiacte_expire)
    LinearLayout linearMyCertificateEXpire;

    @BindView(R.id.rl_last_week_local_work)
    RelativeLayout rlLastWeekLocalWork;

    @BindView(R.id.rl_events)
    RelativeLayout rlEvents;

    /**
     * Both adapters are rebuilt every time a news or events response is bound.
     */
    HorizontalEventsAdapter2 newsAdapter;
    HorizontalEventsAdapter eventsAdapter;

    @BindView(R.id.ivMyLocalInfo)
    AppCompatImageView ivMyLocalInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container. The fragment system
        // attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_h, container, false);
        hostActivity = getActivity();
        // The bind has to come before any use of the views below. txtMarquee.setSelected and
        // setupListeners both depend on the bound fields.
        ButterKnife.bind(this, rootView);
        handleNotificationIntent();
        metaData = new MetaDataResponseModel();
        // A TextView marquee only scrolls while the view is selected or focused, so selecting it
        // starts the breaking-news ticker.
        txtMarquee.setSelected(true);
        lastWeekDailyList = new ArrayList<>();
        dailyList = new ArrayList<>();
        // With nested scrolling off, these lists scroll with the enclosing layout instead of on
        // their own.
        rvEvents.setNestedScrollingEnabled(false);
        rvNews.setNestedScrollingEnabled(false);
        rvLastWeekLocal.setNestedScrollingEnabled(false);
        // The token fetch, the metadata request and the profile request are independent and
        // asynchronous. Their callbacks can run in any order.
        fetchFcmToken();
        requestMetaData();
        requestProfile();
        // With RECEIVER_NOT_EXPORTED, only broadcasts sent from within this app reach the two
        // receivers.
        requireActivity().registerReceiver(notificationReceiver, new IntentFilter("com.eatsy.eatsy.NotificationDialogBroadcastReceiver"), Context.RECEIVER_NOT_EXPORTED);
        requireActivity().registerReceiver(fcmReceiver, new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver"), Context.RECEIVER_NOT_EXPORTED);

        setupListeners();

        // The first badge-count request runs 100 ms later on the main looper.
        scheduleBadgeCountFetch();

        checkNotificationPermission();
        return rootView;
    }

    /**
     * When the host activity was launched with a non-empty notification id extra, it forwards that
     * id to FcmMessageReceiver in an explicit broadcast. A missing intent, missing extras or an
     * empty id sends nothing.
     */
    private void handleNotificationIntent() {

        if (hostActivity.getIntent() != null && hostActivity.getIntent().getExtras() != null) {
            String notificationId = hostActivity.getIntent().getExtras().getString(AppConstants.notificationIdKey);

            if (!TextUtils.isEmpty(notificationId)) {
                Intent intent = new Intent(hostActivity, FcmMessageReceiver.class);
                intent.putExtra(AppConstants.notificationIdKey, notificationId);
                hostActivity.sendBroadcast(intent);
            }
        }

    }

    /**
     * Chooses the profile screen from the session user type. "A" opens AffiliatesProfileActivity,
     * and any other value, null included, opens MembersProfileActivity.
     */
    private class ProfileClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent;
            if (SessionManager.getInstance().getUserType() != null && SessionManager.getInstance().getUserType().equals("A")) {
                 intent = new Intent(hostActivity, AffiliatesProfileActivity.class);
            } else {
                 intent = new Intent(hostActivity, MembersProfileActivity.class);
            }
            startActivity(intent);
        }
    }

    /**
     * Opens the local details screen. The slide transition is applied right after startActivity so
     * that it replaces the default animation for this launch.
     */
    private class MyLocalClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(hostActivity, MyLocalDetailsActivity.class);
            startActivity(intent);

            requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    private class NewsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(hostActivity, NewsActivity.class);
            startActivity(intent);
        }
    }

    private class EventsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(hostActivity, EventsActivity.class);
            startActivity(intent);

        }
    }

    private class CertificateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(hostActivity, MyCertificatesActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Hands the last loaded homeDataModel to the detail screen. The extra is null if no timesheet
     * response has been parsed yet.
     */
    private class LastWeekClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(hostActivity, LastWeekLocalWorkedActivity.class);
            intent.putExtra("homeDataModel", homeDataModel);
            startActivity(intent);
        }
    }

    /**
     * Sets the static isNotificationOpened flag before the notification list opens.
     */
    private class NotificationClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            isNotificationOpened = true;
            Intent intent = new Intent(hostActivity, NotificationActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Each received broadcast first schedules a badge refresh. It then shows an alert unless the
     * session says a notification dialog was already shown. Any button press records in the
     * session that a dialog was shown, which stops later dialogs.
     */
    private class NotificationDialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The refresh is scheduled before the shown-flag check, so the badge updates even when
            // no dialog appears.
            scheduleBadgeCountFetch();

            if (SessionManager.getInstance().isNotificationShown())
                return;

            // The broadcast must carry extras with a notification type. "PN" gets only an Ok that
            // dismisses. Every other type navigates through AppUtils.openNotificationTarget on Ok and also
            // offers Cancel.
            String type = intent.getExtras().getString(AppConstants.notificationTypeKey);
            AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
            builder.setTitle(getResources().getString(R.string.alert));
            builder.setMessage(intent.getExtras().getString(AppConstants.messageKey));
            // Dismissing with back or an outside tap skips every button handler. The session flag
            // then stays false, so the next broadcast shows the dialog again.
            builder.setCancelable(true);
            if (type.equalsIgnoreCase("PN")) {
                builder.setPositiveButton("Ok", (dialog, id) -> {
                    SessionManager.getInstance().setNotificationShown(true);
                    dialog.cancel();
                });
            } else {
                builder.setPositiveButton("Ok", (dialog, id) -> {
                    isNotificationOpened = true;
                    SessionManager.getInstance().setNotificationShown(true);
                    // The notification type from the broadcast is passed unchanged to
                    // AppUtils.openNotificationTarget, which decides where to navigate with
                    // hostActivity as the context.
                    AppUtils.openNotificationTarget(type, hostActivity);
                    dialog.cancel();
                });
                builder.setNegativeButton("Cancel", (dialog, id) -> {
                    SessionManager.getInstance().setNotificationShown(true);
                    dialog.cancel();
                });
            }

            builder.create().show();
        }
    }

    /**
     * Keeps the daily rows whose max check date equals the weekly check date, appends them to
     * lastWeekDailyList, then sorts and binds that list. It reads weeklyModel, which
     * HomeDataResponseListener sets before calling it.
     */
    private void filterLastWeekData() {

        for (DailyModel dailyModel : dailyList) {
            if (weeklyModel.getCheckDate().equals(dailyModel.getMaxCheckDate()))
                lastWeekDailyList.add(dailyModel);
        }
        sortDailyModels(lastWeekDailyList);
    }

    /**
     * Static accessor for the instance's metaData, used by BreakingNewsClickListener.
     */
    static MetaDataResponseModel getMetaData(MainFragment mainFragment) {
        return mainFragment.metaData;
    }

    /**
     * Only an HTTP 200 response with a body is stored in the session as raw JSON. showBreakingNews
     * runs either way, so after a failed request the banner reflects whatever metadata the session
     * already held.
     */
    private class MetaDataResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {
            if (response != null && statusCode == HttpURLConnection.HTTP_OK) {
                SessionManager.getInstance().setMetaData(response);
                Logger.logDebug("<---meta data" + response);
            }
            showBreakingNews();
        }
    }

    /**
     * Opens MarqueeViewActivity with the breaking-news URL and title from metaData, which
     * showBreakingNews has refreshed from the session.
     */
    private class BreakingNewsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(hostActivity, MarqueeViewActivity.class);
            intent.putExtra("urlToOpen", getMetaData(MainFragment.this).getMetadata().getBreakingNews().getUrl());
            intent.putExtra("Title", getMetaData(MainFragment.this).getMetadata().getBreakingNews().getTitle());
            hostActivity.startActivity(intent);
        }
    }

    /**
     * Static accessor for canLoadMoreNews, used by the endless scroll listener.
     */
    static boolean isCanLoadMoreNews(MainFragment mainFragment) {
        return mainFragment.canLoadMoreNews;
    }

    /**
     * Shows the shared progress dialog unless it is already showing or the activity is finishing.
     * It then queues an authenticated GET that NewsResponseListener handles. Any exception while
     * building or queuing the request is printed and dropped.
     */
    private void loadNews() {
        try {

            if (progressDialog == null) {
                progressDialog = new ProgressBarDialog(hostActivity);
                progressDialog.setCanceledOnTouchOutside(false);
            }

            if (!progressDialog.isShowing() && !hostActivity.isFinishing())
                progressDialog.show();
            StringRequest stringRequest = StringRequest.getInstance(com.android.volley.Request.Method.GET, "https://app.members.example/portal/api/secure/news.json?offset=", new NewsResponseListener());
            stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
            VolleyRequest.getInstance().addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads metaData from the session and shows the marquee with its title only when banner
     * visibility is true. A null session copy leaves the banner as it was.
     */
    private void showBreakingNews() {

        metaData = SessionManager.getInstance().getMetaData();
        if (metaData != null) {

            if (metaData.getMetadata().getBreakingNews().isBannerVisibility()) {
                llMarquee.setVisibility(View.VISIBLE);
                String breakingNews = metaData.getMetadata().getBreakingNews().getTitle();
                txtMarquee.setText(breakingNews);
            } else {
                llMarquee.setVisibility(View.GONE);
            }
        }
    }

    private class NewsResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {

            // The shared list is emptied before parsing. A failed response therefore leaves it
            // empty, while the previously bound views stay as they were.
            newsList.clear();
            try {
                if (progressDialog != null && progressDialog.isShowing() && !hostActivity.isFinishing()) {
                    progressDialog.cancel();
                }
                // ResponseParser returns null on a failed or unparsable response. In that case
                // nothing is rebound.
                News content = ResponseParser.getNewsList(hostActivity, response, statusCode);

                // A parsed result rebinds the news list and updates the no-news state.
                if (content != null) {

                    ArrayList<NewsDetailsModel> fetchedNews = content.getNews();
                    // A null news list stops further loading and returns before setupNewsList, so
                    // the views keep their old adapter.
                    if (fetchedNews == null) {
                        canLoadMoreNews = false;
                        return;
                    } else if (fetchedNews.size() == 0) {
                        setNoNewsState(true);
                    } else {
                        setNoNewsState(false);
                    }
                    newsList.addAll(fetchedNews);
                    setupNewsList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private class ProfileResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {
            if (progressDialog != null && progressDialog.isShowing() && !hostActivity.isFinishing()) {
                progressDialog.cancel();
            }
            Logger.logDebug(response);
            // The parser result is kept in profileDetail and is null when the response could not
            // be parsed.
            profileDetail = ResponseParser.getProfileDetails(hostActivity, response, statusCode);

            if (profileDetail != null) {
                // The user type is written to the session before applyProfileVisibility, which
                // reads it back from the session rather than from the model.
                if (profileDetail.getUserType() != null) {
                    SessionManager.getInstance().setUserType(profileDetail.getUserType());
                }
                // The primary local is saved under the same user-type condition, so a profile with
                // no user type saves neither value.
                if (profileDetail.getUserType() != null) {
                    SessionManager.getInstance().setPrimaryLocal(profileDetail.getPrimaryLocal());
                }
                applyProfileVisibility(profileDetail);
            }
        }
    }

    /**
     * Every branch requests news and calendar events. A session user type other than "M", or none,
     * hides the weekly, certificate and my-local sections. For "M", ASSOCIATION_TYPE_WGMA also
     * requests the timesheet and shows all sections. Association type 0 or
     * ASSOCIATION_TYPE_JACKSONVILLA shows only my-local. Any other association type hides all of
     * them.
     */
    private void applyProfileVisibility(GetProfileDetailResponseModel model) {
        if (SessionManager.getInstance().getUserType() == null || !SessionManager.getInstance().getUserType().equals("M")) {
            loadNews();
            requestCalendarEvents();
            // Hide in the case where not a member
            txtLastWeekEarningLabel.setVisibility(View.GONE);
            linearLatWeek.setVisibility(View.GONE);
            rlLastWeekLocalWork.setVisibility(View.GONE);
            rvLastWeekLocal.setVisibility(View.GONE);
            linearMyCertificateEXpire.setVisibility(View.GONE);
            linearMyLocal.setVisibility(View.GONE);
            ivMyLocalInfo.setVisibility(View.GONE);
        } else {
            // The association type is compared by value against the ApiConstants codes.
            if (model.getAssociationType() == ApiConstants.ASSOCIATION_TYPE_WGMA) {
                requestTimesheet();
                loadNews();
                requestCalendarEvents();
                txtLastWeekEarningLabel.setVisibility(View.VISIBLE);
                linearLatWeek.setVisibility(View.VISIBLE);
                rlLastWeekLocalWork.setVisibility(View.VISIBLE);
                rvLastWeekLocal.setVisibility(View.VISIBLE);
                linearMyCertificateEXpire.setVisibility(View.VISIBLE);
                linearMyLocal.setVisibility(View.VISIBLE);
                ivMyLocalInfo.setVisibility(View.VISIBLE);

            } else if (model.getAssociationType() == 0 || model.getAssociationType() == ApiConstants.ASSOCIATION_TYPE_JACKSONVILLA) {
                loadNews();
                requestCalendarEvents();
                linearMyLocal.setVisibility(View.VISIBLE);
                ivMyLocalInfo.setVisibility(View.VISIBLE);

                txtLastWeekEarningLabel.setVisibility(View.GONE);
                linearLatWeek.setVisibility(View.GONE);
                rlLastWeekLocalWork.setVisibility(View.GONE);
                rvLastWeekLocal.setVisibility(View.GONE);
                linearMyCertificateEXpire.setVisibility(View.GONE);
            } else {
                loadNews();
                requestCalendarEvents();
                txtLastWeekEarningLabel.setVisibility(View.GONE);
                linearLatWeek.setVisibility(View.GONE);
                rlLastWeekLocalWork.setVisibility(View.GONE);
                rvLastWeekLocal.setVisibility(View.GONE);
                linearMyCertificateEXpire.setVisibility(View.GONE);
                linearMyLocal.setVisibility(View.GONE);
                ivMyLocalInfo.setVisibility(View.GONE);
            }
        }

        // Runs after the branches above, so for these primary locals my-local stays hidden
        // whatever the association type. A null primary local matches none of them.
        if ("BATR".equals(model.getPrimaryLocal())
                || "NOTR".equals(model.getPrimaryLocal())
                || "PAMR".equals(model.getPrimaryLocal())
                || "WENO".equals(model.getPrimaryLocal())
        ) {
            linearMyLocal.setVisibility(View.GONE);
            ivMyLocalInfo.setVisibility(View.GONE);

        }

    }

    /**
     * Parses the timesheet home data, fills the expired-certificate count and the weekly figures,
     * then builds the last-week list from the daily rows. Any exception, including one from a
     * missing daily list, is printed and ends the handler.
     */
    private class HomeDataResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {

            try {
                if (progressDialog != null && progressDialog.isShowing() && !hostActivity.isFinishing()) {
                    progressDialog.cancel();
                }
                homeDataModel = ResponseParser.getHomeData(hostActivity, response, statusCode);
                Logger.logDebug(response);
                // A count of zero leaves txtExpired with its layout text. For example, a count of
                // 3 shows "3" followed by the expired string.
                if (homeDataModel != null && homeDataModel.getCertificates() != 0) {
                    txtExpired.setText(homeDataModel.getCertificates() + " " + hostActivity.getString(R.string.expired));
                }
                if (homeDataModel != null && homeDataModel.getWeekly() != null) {

                    weeklyModel = homeDataModel.getWeekly();

                    // An empty or missing check date hides the weekly and certificate sections,
                    // and no week is rendered.
                    if (weeklyModel.getCheckDate() == null || weeklyModel.getCheckDate().isEmpty()) {
                        txtLastWeekEarningLabel.setVisibility(View.GONE);
                        linearLatWeek.setVisibility(View.GONE);
                        rlLastWeekLocalWork.setVisibility(View.GONE);
                        rvLastWeekLocal.setVisibility(View.GONE);
                        linearMyCertificateEXpire.setVisibility(View.GONE);
                    } else {
                        renderWeeklyData(weeklyModel);
                    }
                }
                if (homeDataModel != null && homeDataModel.getDaily().size() > 0) {
                    List<DailyModel> dailyList = homeDataModel.getDaily();
                    if (dailyList == null) {
                        return;
                    }
                    // The local dailyList shadows the field, so the field is assigned explicitly
                    // before filterLastWeekData reads it.
                    MainFragment.this.dailyList = dailyList;
                    filterLastWeekData();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shows the badge only for a non-null count other than "0", and passes the same value as an
     * int to AppInitializer.setBadgeCount. A count of "0" or a failed parse leaves the badge view
     * as it was.
     */
    private class NotificationCountResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {
            if (progressDialog != null && progressDialog.isShowing() && !hostActivity.isFinishing()) {
                progressDialog.cancel();
            }
            Logger.logDebug(response);
            notificationModel = ResponseParser.getBadgeCount(hostActivity, response, statusCode);

            if (notificationModel != null && notificationModel.getBadgeCount() != null && !notificationModel.getBadgeCount().equalsIgnoreCase("0")) {
                txtNotificationCount.setVisibility(View.VISIBLE);
                txtNotificationCount.setText(notificationModel.getBadgeCount());
                AppInitializer.setBadgeCount(hostActivity, Integer.parseInt(notificationModel.getBadgeCount()));
            }

        }
    }


    /**
     * Shows the shared progress dialog and queues the profile GET with the session key header.
     * ProfileResponseListener then decides the rest of the loading.
     */
    private void requestProfile() {
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(hostActivity);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!progressDialog.isShowing() && !hostActivity.isFinishing())
            progressDialog.show();
        StringRequest stringRequest = StringRequest.getInstance(com.android.volley.Request.Method.GET, "https://app.members.example/portal/api/user/profile.json", new ProfileResponseListener());
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Queues the authenticated badge-count GET. It shows the shared progress dialog too, so every
     * broadcast-triggered refresh also brings up the dialog briefly.
     */
    private void requestNotificationCount() {
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(hostActivity);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!progressDialog.isShowing() && !hostActivity.isFinishing())
            progressDialog.show();
        StringRequest stringRequest = StringRequest.getInstance(com.android.volley.Request.Method.GET, "https://app.members.example/portal/api/secure/notifications/badge-count.json", new NotificationCountResponseListener());
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Builds a new vertical layout manager and HomeAdapter over the given list on every call. The
     * adapter is given the third argument 1.
     */
    private void setupLastWeekList(List<DailyModel> last) {
        lastWeekLayoutManager = new LinearLayoutManager(hostActivity);
        rvLastWeekLocal.setLayoutManager(lastWeekLayoutManager);
        homeAdapter = new HomeAdapter(hostActivity, last, 1);
        rvLastWeekLocal.setAdapter(homeAdapter);
    }

    /**
     * Sorts the list in place in ascending compareTo order of getMaxCheckDate, then binds it
     * through setupLastWeekList.
     */
    private void sortDailyModels(List<DailyModel> list) {

        Collections.sort(list, new Comparator<DailyModel>() {
            @Override
            public int compare(DailyModel o1, DailyModel o2) {
                // Use compareTo() to sort the list in ascending order
                return o1.getMaxCheckDate().compareTo(o2.getMaxCheckDate());
            }
        });

        setupLastWeekList(list);
    }

    private String fcmToken = "";

    /**
     * The token arrives asynchronously in onFcmTokenReceived.
     */
    public void fetchFcmToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(this::onFcmTokenReceived);
    }

    private void onFcmTokenReceived(Task<String> task) {

        // On failure it only logs, so no device-token registration is sent for this view creation.
        if (!task.isSuccessful()) {
            Logger.logError("Fetching FCM registration token failed");
            return;
        }

        // Get new FCM registration token
        fcmToken = task.getResult();
        registerDeviceToken(fcmToken);

    }


    /**
     * Serializes the token model with Gson and sends it as the body of an authenticated PUT.
     * Device type and operating system are both fixed to "Android", and the OS version is the
     * fixed string "1.11".
     */
    private void registerDeviceToken(String deviceToken) {
        Gson jsonConverter = new Gson();
        NewDeviceTokenModel newDeviceToken = new NewDeviceTokenModel();
        newDeviceToken.setDeviceToken(deviceToken);
        newDeviceToken.setDeviceType("Android");
        newDeviceToken.setOperatingSystem("Android");
        newDeviceToken.setOsVersion("1.11");


        StringRequest stringRequest = StringRequest.getInstance(com.android.volley.Request.Method.PUT, "https://app.members.example/portal//api/secure/device-token.json", new DeviceTokenResponseListener(), jsonConverter.toJson(newDeviceToken));
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
        Logger.logDebug("Device token registration requested");
    }

    /**
     * The registration response is only logged. A failure has no effect on the screen.
     */
    private class DeviceTokenResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {
            Logger.logDebug(response);
        }
    }

    /**
     * Rebinds the news list with a new vertical layout manager and adapter. The adapter receives
     * the newsItems wrapper, not newsList directly.
     */
    private void setupNewsList() {

        newsLayoutManager = new LinearLayoutManager(hostActivity);
        rvNews.setLayoutManager(newsLayoutManager);
        newsAdapter = new HorizontalEventsAdapter2(hostActivity, getNewsItems());

        rvNews.setAdapter(newsAdapter);
    }

    private void setupEventsList() {

        eventsLayoutManager = new LinearLayoutManager(hostActivity);
        rvEvents.setLayoutManager(eventsLayoutManager);
        eventsAdapter = new HorizontalEventsAdapter(hostActivity, getEventItems());

        rvEvents.setAdapter(eventsAdapter);
    }


    private void setupListeners() {

        // The scroll listener is constructed with the newsLayoutManager value at the time
        // setupListeners runs.
        rvNews.addOnScrollListener(new EndlessScrollListener(newsLayoutManager) {
            @Override
            public void onLoadMore() {

                Logger.logDebug("Last item reached");

                if (isCanLoadMoreNews(MainFragment.this) && newsList != null && isCanLoadMoreNews(MainFragment.this)) {
                    MainFragment.this.canLoadMoreNews = false;
                }
            }
        });

        txtViewAllNews.setOnClickListener(new NewsClickListener());
        txtViewAllEvents.setOnClickListener(new EventsClickListener());
        rlCertificate.setOnClickListener(new CertificateClickListener());
        rlMyLocal.setOnClickListener(new MyLocalClickListener());
        imgMenu.setOnClickListener(new ProfileClickListener());
        imgNotification.setOnClickListener(new NotificationClickListener());
        txtViewAll.setOnClickListener(new LastWeekClickListener());
        txtMarquee.setOnClickListener(new BreakingNewsClickListener());
        // The cast requires the host to be MainActivity. Any other host throws ClassCastException
        // on click.
        ivMyLocalInfo.setOnClickListener(this::onLocalInfoClicked);
    }

    /**
     * Registered in onCreateView for the FCM broadcast action and unregistered in onDestroy.
     */
    private FcmMessageReceiver fcmReceiver = new FcmMessageReceiver();

    private void onLocalInfoClicked(View v) {
        ((MainActivity) requireActivity()).showLocalModuleFragment();
    }

    /**
     * Reformats the yyyy-MM-dd check and period-end dates as MM/dd/yyyy, and shows hours and pay
     * to two decimals. For example, gross 1234.5 becomes "$1,234.50" through the US NumberFormat,
     * and fund hours 7.5 becomes "7.50" through String.format with the default locale.
     */
    private void renderWeeklyData(WeeklyModel weeklyModel) {

        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        DateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date checkDateInput = null;
        Date weekEndingDateInput = null;
        try {
            checkDateInput = inputDateFormat.parse(weeklyModel.getCheckDate());
            weekEndingDateInput = inputDateFormat.parse(weeklyModel.getPeriodEndDate());
            DateFormat outputDateFormat = new SimpleDateFormat("MM/dd/yyyy");
            String checkDateOutput = outputDateFormat.format(checkDateInput);
            String weekEndingDateOutput = outputDateFormat.format(weekEndingDateInput);

            // Both dates are set only after both parse. If either parse fails, the two date views
            // keep their previous text.
            txtCheckDate.setText(checkDateOutput);
            txtWeekEnding.setText(weekEndingDateOutput);

        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        // Hours and pay are written even when date parsing failed, because they sit outside the
        // try block.
        txtHours.setText(String.format("%.2f", weeklyModel.getFundHours()));
        txtPay.setText("$" + nf.format(weeklyModel.getGross()));

    }

    /**
     * Switches between the no-news message and the news list. Only one of them is visible at a
     * time.
     */
    private void setNoNewsState(boolean noNews) {
        if (noNews) {
            txtNoNewsMessage.setVisibility(View.VISIBLE);
            txtNoNewsMessage.setText(hostActivity.getResources().getString(R.string.no_news_availiable));
            rvNews.setVisibility(View.GONE);
        } else {
            txtNoNewsMessage.setVisibility(View.GONE);
            rvNews.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Appends the current newsList as one element and returns the wrapper, so the adapter receives
     * a list whose entries are lists.
     */
    private ArrayList<Object> getNewsItems() {
        newsItems.add(getNewsList());
        return newsItems;
    }

    public static ArrayList<NewsDetailsModel> getNewsList() {
        return newsList;
    }

    /**
     * Appends the shared calendarEvents list as one element of the wrapper handed to the events
     * adapter.
     */
    private ArrayList<Object> getEventItems() {
        eventItems.add(getCalendarEvents());
        return eventItems;
    }

    public static ArrayList<CalendarEventsModel> getCalendarEvents() {
        return calendarEvents;
    }

    /**
     * Page size sent as the limit parameter of the events request.
     */
    int eventsLimit = 600;

    /**
     * A parsed non-empty result shows the events section and binds a new adapter. An empty result
     * hides the section, list and message view. A null parse leaves the views untouched after the
     * shared list has been cleared.
     */
    private class EventsResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {
            calendarEvents.clear();
            if (progressDialog != null && progressDialog.isShowing() && !hostActivity.isFinishing()) {
                progressDialog.cancel();
            }

            EventsModel content = ResponseParser.getEventList(hostActivity, response, statusCode);
            if (content != null) {
                if (content.getCalenderEvents().size() > 0) {
                    rlEvents.setVisibility(View.VISIBLE);
                    rvEvents.setVisibility(View.VISIBLE);
                    txtNoEventsMessage.setVisibility(View.INVISIBLE);
                    calendarEvents.addAll(content.getCalenderEvents());
                    setupEventsList();

                } else {
                    rlEvents.setVisibility(View.GONE);
                    rvEvents.setVisibility(View.GONE);
                    txtNoEventsMessage.setVisibility(View.GONE);
                    txtNoEventsMessage.setText(content.getMessage());
                }
            }
        }
    }

    /**
     * Clearing first makes the offset parameter 0. Each call therefore asks for the first
     * eventsLimit events, which is 600.
     */
    private void requestCalendarEvents() {
        calendarEvents.clear();
        String eventsURL = "https://app.members.example/portal/api/secure/calender-events.json?offset=" + calendarEvents.size()+ "&limit=" + eventsLimit;

        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(hostActivity);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!progressDialog.isShowing() && !hostActivity.isFinishing())
            progressDialog.show();
        StringRequest stringRequest = StringRequest.getInstance(com.android.volley.Request.Method.GET, eventsURL, new EventsResponseListener());
        stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Queues the authenticated timesheet GET. Only the ASSOCIATION_TYPE_WGMA branch of
     * applyProfileVisibility calls it, and HomeDataResponseListener handles the response.
     */
    private void requestTimesheet() {

        try {

            if (progressDialog == null) {
                progressDialog = new ProgressBarDialog(hostActivity);
                progressDialog.setCanceledOnTouchOutside(false);
            }

            if (!progressDialog.isShowing() && !hostActivity.isFinishing())
                progressDialog.show();
            StringRequest stringRequest = StringRequest.getInstance(com.android.volley.Request.Method.GET, "https://app.members.example/portal/api/user/timesheet/home.json", new HomeDataResponseListener());
            stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
            VolleyRequest.getInstance().addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent without the session key header, unlike the other requests. MetaDataResponseListener
     * stores the result in the session.
     */
    private void requestMetaData() {

        StringRequest stringRequest = StringRequest.getInstance(com.android.volley.Request.Method.GET, "https://app.members.example/portal/api/metadata.json", new MetaDataResponseListener());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts runScheduledBadgeFetch to the main looper after 100 ms. The posted method reference
     * keeps this fragment reachable until it runs.
     */
    private void scheduleBadgeCountFetch() {
        new Handler(Looper.getMainLooper()).postDelayed(this::runScheduledBadgeFetch, 100);
    }

    private void runScheduledBadgeFetch() {
        requestNotificationCount();
    }

    /**
     * Builds the notification helper and, when it reports notifications disabled, shows a yes/no
     * warning. The channel id passed here is the one onChannelWarningConfirmed matches.
     */
    private void checkNotificationPermission() {
        notificationChannelHelper = new NotificationHelper(hostActivity);
        if (notificationChannelHelper.isNotificationDisabled())
            showNotificationWarning(getResources().getString(R.string.msg_warn_notification_disabled), "Default Channel Id");
    }

    private void showNotificationWarning(String message, String channelId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setMessage(message).setPositiveButton(R.string.yes,
                (dialog, which) -> onChannelWarningConfirmed(channelId, dialog, which)).
                setNegativeButton(R.string.no, (dialog, which) -> dismissDialog(dialog, which));
        builder.create().show();
    }

    /**
     * Only the "Default Channel Id" case acts. It cancels the dialog and opens the channel
     * settings through notificationChannelHelper, and only when the helper exists.
     */
    private void onChannelWarningConfirmed(String channelId, DialogInterface dialog, int which) {
        switch (channelId) {
            case "Default Channel Id":
                if (notificationChannelHelper != null) {
                    dialog.cancel();
                    notificationChannelHelper.openChannelSettings();
                }
                break;

        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Unregisters both receivers when the fragment is destroyed. Any exception is swallowed, such
     * as a receiver that is not registered or requireActivity throwing once the fragment is
     * detached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (notificationReceiver != null)
                requireActivity().unregisterReceiver(notificationReceiver);
            if (fcmReceiver != null)
                requireActivity().unregisterReceiver(fcmReceiver);
        } catch (Exception e) {
        }
        Logger.logDebug("onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.logDebug("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();

        Logger.logDebug("onStop");
    }


}
