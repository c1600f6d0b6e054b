/*
 * Runs the home screen after login. onCreate reads the stored login data, wires the header icons,
 * fetches an FCM token and PUTs it to the server, and registers two non-exported receivers. It
 * then opens the target named by a notification intent or shows the home fragment. Each onResume
 * refetches the badge count and warns when notifications are disabled. The notification receiver
 * also refreshes the badge, and shows an alert only until any alert button sets SessionManager's
 * shown flag. currentFragment, set only by createFragment, gates both the exit dialog and the
 * badge display.
 */
package com.belriren.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import base.BaseActivity;
import app.common.AppConstants;
import app.common.Logger;
import app.common.SessionManager;
import init.AppInitializer;
import com.google.gson.Gson;
import notification.NotificationHelper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.android.volley.Request;
import com.belriren.R;
import com.belriren.fragments.BaseFragment;
import com.belriren.fragments.HomeFragment;
import com.belriren.models.LoginResponseModel;
import com.belriren.models.NewDeviceTokenModel;
import com.belriren.models.NotifocationModel;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class HomeActivity extends BaseActivity {

  private NotificationHelper notificationHelper;
  /**
   * Both receivers are created once per activity instance; onCreate registers them and onDestroy
   * unregisters them.
   */
  private NotificationReceiver notificationReceiver = new NotificationReceiver();
  private CertificateReceiver certificateReceiver = new CertificateReceiver();
  /**
   * The action string has to match the one used by whatever broadcasts a new certification.
   */
  IntentFilter certificateFilter = new IntentFilter("addCertification");

  /**
   * Static, so it is shared by every instance and outlives this activity. Opening the notification
   * screen from the icon, or accepting a linked notification, sets it to true.
   */
  public static boolean notificationOpened = false;

  /**
   * Holds the last parsed badge response and is overwritten on every reply.
   */
  private NotifocationModel notification;
  private MyCertificationActivity certificationActivity;
  private HomeFragment currentFragment;
  private LoginResponseModel loginResponse;
  private TextView badgeCountView;

  public SlidingMenu slidingMenu;
  private FragmentManager fragmentManager;
  private ImageView menuImage, backImage, notificationImage;

  /**
   * Asynchronous GET authenticated with the session key; BadgeCountListener handles the reply.
   * Runs on every onResume and on every notification broadcast.
   */
  private void requestBadgeCount() {
    StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET,
      "https://server.example/portal/api/secure/notifications/badge-count.json",
      new BadgeCountListener());

    stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
    VolleyRequest.getInstance().addToRequestQueue(stringRequest);
  }

  /**
   * Must run after setContentView, because findViewById returns null before the layout is
   * inflated. It ends by wiring the icons and starting the token fetch.
   */
  private void initViews() {

    menuImage = findViewById(R.id.img_menu);
    backImage = findViewById(R.id.img_back);
    notificationImage = findViewById(R.id.img_notification);
    badgeCountView = findViewById(R.id.txt_notification_count);
    slidingMenu = new SlidingMenu(HomeActivity.this);
    setClickListeners();
    registerFcmToken();
  }


  /**
   * On failure the error is only logged, so no token reaches the server until registerFcmToken
   * runs again.
   */
  private void handleFcmTokenTask(Task<String> task) {

    // Get new FCM registration token

    if (!task.isSuccessful()) {
      Logger.logError("Fetching FCM registration token failed");
      return;
    }

    sendDeviceToken(task.getResult());
  }

  /**
   * Used as the No button of the exit dialog; it only closes the dialog.
   */
  private static void cancelExitDialog(DialogInterface dialogInterface, int i) {
    dialogInterface.cancel();
  }

  private static void cancelChannelDialog(DialogInterface dialogInterface, int i) {
    dialogInterface.cancel();
  }

  /**
   * A new helper replaces the field on each resume, so showChannelWarning uses the latest one. The
   * warning therefore reappears on every resume while notifications stay disabled.
   */
  private void checkNotificationPermission() {
    notificationHelper = new NotificationHelper(getApplicationContext());
    if (notificationHelper.isNotificationDisabled()) {
      // The channel id must equal the case label in showChannelWarning, or Yes does nothing beyond
      // closing the dialog.
      showChannelWarning(getResources().getString(R.string.msg_warn_notification_disabled), "Default Channel Id");
    }
  }

  /**
   * Gson serializes the model into the JSON body of a PUT. The response is only logged, so a
   * failed upload is not retried. Type, OS and version are fixed strings and are not read from the
   * device.
   */
  private void sendDeviceToken(String fcmDeviceToken) {
    Gson converter = new Gson();
    NewDeviceTokenModel model = new NewDeviceTokenModel();
    model.setDeviceToken(fcmDeviceToken);
    model.setDeviceType("Android");
    model.setOperatingSystem("Android");
    model.setOsVersion("1.11");
    StringRequest stringRequest =
      StringRequest.getInstance(Request.Method.PUT,
        "https://server.example/portal//api/secure/device-token.json",
        new LoggingResponseListener(),
        converter.toJson(model));
    stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
    VolleyRequest.getInstance().addToRequestQueue(stringRequest);
    Logger.logDebug("fcmDeviceToken --" + fcmDeviceToken);
  }

  private void setClickListeners() {
    backImage.setOnClickListener(new BackClickListener());
    // The menu icon gets a listener that does nothing, so tapping it has no effect.
    menuImage.setOnClickListener(new EmptyClickListener());
    notificationImage.setOnClickListener(new NotificationClickListener());
  }

  private void showExitDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(R.string.msg_do_you_want_to_exit)
      .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
          // Yes finishes the activity; No goes through cancelExitDialog and keeps it open.
          finish();
        }
      })
      .setNegativeButton(R.string.no, (dialogInterface, i) -> cancelExitDialog(dialogInterface, i));
    AlertDialog dialog = builder.create();
    dialog.show();
  }

  private void showChannelWarning(String message, String channelId) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(message)
      .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
          // Only "Default Channel Id" opens channel settings, and only when notificationHelper
          // exists.
          switch (channelId) {
            case "Default Channel Id":
              if (notificationHelper != null) {
                dialog.cancel();
                notificationHelper.openChannelSettings();
              }
              break;
          }
        }
      })
      .setNegativeButton(R.string.no, (dialogInterface, i) -> cancelChannelDialog(dialogInterface, i));
    AlertDialog dialog = builder.create();
    dialog.show();
  }

  /**
   * The token arrives asynchronously; handleFcmTokenTask runs when the task completes.
   */
  public void registerFcmToken() {

    FirebaseMessaging.getInstance().getToken()
      .addOnCompleteListener(task -> handleFcmTokenTask(task));
  }

  /**
   * position is ignored. Every call builds a fresh HomeFragment and stores it, so currentFragment
   * is always the most recently created one.
   */
  public BaseFragment createFragment(int position) {
    currentFragment = new HomeFragment();
    return currentFragment;
  }

  public LoginResponseModel getLoginResponse() {
    return loginResponse;
  }

  /**
   * super is never called, so Back does not close the screen by itself. It does nothing when no
   * fragment is set, and shows the exit dialog only when currentFragment.isVisible() returns true.
   */
  @Override
  public void onBackPressed() {

    if (currentFragment == null) return;

    if (currentFragment.isVisible()) {
      showExitDialog();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    DataBindingUtil.setContentView(this, R.layout.activity_home);

    fragmentManager = getSupportFragmentManager();

    // Read once here; getLoginResponse returns this copy for the lifetime of the activity.
    loginResponse = SessionManager.getInstance().getUserData();

    initViews();

    // RECEIVER_NOT_EXPORTED limits both receivers to broadcasts sent from within this app.
    registerReceiver(certificateReceiver, certificateFilter,
      Context.RECEIVER_NOT_EXPORTED);
    registerReceiver(notificationReceiver,
      new IntentFilter("com.eatsy.eatsy.NotificationDialogBroadcastReceiver"),
      Context.RECEIVER_NOT_EXPORTED);

    // When launched from a notification, showFragment is skipped and currentFragment stays null.
    // Back then does nothing and the badge is not shown until a fragment is shown.
    if (getIntent().getBooleanExtra("IS_FROM_NOTIFICATION_KEY", false)) {
      AppUtils.openNotificationTarget(getIntent().getStringExtra("NOTIFICATION_TYPES_KEY"), HomeActivity.this);
    } else {
      showFragment(0);
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(notificationReceiver);
    unregisterReceiver(certificateReceiver);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to the screen, so the badge tracks notifications read elsewhere.
    requestBadgeCount();
    checkNotificationPermission();
  }

  public void showFragment(int position) {

    // Accepts 0 through 17 inclusive. For example, 18 or -1 returns without a transaction.
    if (position > 17 || position < 0) return;
    // replace removes whatever fragment is currently in framelayout. The commit takes effect
    // asynchronously.
    fragmentManager.beginTransaction()
      .replace(R.id.framelayout,
        createFragment(position))
      .commit();
  }

  /**
   * A null response or a null count leaves the badge as it is, and "0" hides it. A non-zero count
   * is shown only while currentFragment.isVisible() is true.
   */
  private class BadgeCountListener implements StringRequest.StringRequestResponse {
    @Override
    public void onResponse(String result, int responseCode) {
      Logger.logDebug("BadgeCount" + result);
      notification = ResponseParser.getBadgeCount(HomeActivity.this, result, responseCode);
      if (notification != null && notification.getBadgeCount() != null) {
        // For example, "12" sets the text to 12 and passes 12 to the launcher badge, but only
        // while the home fragment is visible.
        if (!notification.getBadgeCount().equalsIgnoreCase("0")) {
          if (currentFragment != null && currentFragment.isVisible()) {
            badgeCountView.setVisibility(View.VISIBLE);
            badgeCountView.setText(notification.getBadgeCount());
            AppInitializer.updateBadgeCount(HomeActivity.this, Integer.valueOf(notification.getBadgeCount()));
          }
        } else {
          // Zero hides the badge whether or not the fragment is visible.
          badgeCountView.setVisibility(View.GONE);
        }
      }
    }
  }

  private class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
  }

  private class BackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
      // Back always rebuilds the home fragment, replacing whatever is currently displayed.
      showFragment(0);
    }
  }

  private class LoggingResponseListener implements StringRequest.StringRequestResponse {
    @Override
    public void onResponse(String result, int responseCode) {
      Logger.logDebug(result);
    }
  }

  private class NotificationClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
      // The flag is set before leaving. finish() removes this screen, so Back from the
      // notification screen does not return here.
      notificationOpened = true;
      Intent intent = new Intent(HomeActivity.this,
        NotificationActivity.class);
      startActivity(intent);
      finish();
    }
  }

  private class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // Refreshes the badge on every broadcast, even when no dialog is shown.
      requestBadgeCount();

      // Once any alert button has set the flag, later broadcasts show no dialog.
      if (SessionManager.getInstance().isNotificationShown()) {
        return;
      }

      // Both extras are read from the broadcast. Type "PN" gets a single OK that only marks the
      // alert shown; any other type gets OK, which opens its target, and Cancel.
      String notificationType = intent.getExtras().getString(AppConstants.notificationTypeKey);
      AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
      builder.setTitle(getResources().getString(R.string.alert));

      final String msg = intent.getExtras().getString(AppConstants.messageKey);

      builder.setMessage(msg);

      // Dismissing with Back or an outside tap skips the button handlers, so the flag stays unset
      // and the next broadcast shows an alert again.
      builder.setCancelable(true);

      if (notificationType.equalsIgnoreCase("PN")) {
        builder.setPositiveButton("Ok", (dialogInterface, i) -> acceptPushNotification(dialogInterface, i));
      } else {
        builder.setPositiveButton("Ok", (dialogInterface, i) -> acceptNotificationLink(notificationType, dialogInterface, i));

        builder.setNegativeButton("Cancel", (dialogInterface, i) -> declineNotification(dialogInterface, i));
      }

      AlertDialog dialog = builder.create();
      dialog.show();

    }

    /**
     * Sets both flags before opening the target, so the alert is not shown again after navigation.
     */
    private void acceptNotificationLink(String notificationType, DialogInterface dialogInterface, int i) {
      notificationOpened = true;
      SessionManager.getInstance().setNotificationShown(true);
      AppUtils.openNotificationTarget(notificationType, HomeActivity.this);
      dialogInterface.cancel();
    }

    private static void acceptPushNotification(DialogInterface dialogInterface, int i) {
      SessionManager.getInstance().setNotificationShown(true);
      dialogInterface.cancel();
    }

    /**
     * Has the same effect as acceptPushNotification: the flag is set and the dialog closes.
     */
    private static void declineNotification(DialogInterface dialogInterface, int i) {
      SessionManager.getInstance().setNotificationShown(true);
      dialogInterface.cancel();
    }

  }

  /**
   * Marks the certification screen for reload when "addCertification" arrives (needsRefresh is
   * static, so the unassigned certificationActivity field is not dereferenced).
   */
  public class CertificateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      certificationActivity.needsRefresh = true;
    }
  }
}
