/*
 * Runs the app's launch sequence. On every resume it clears the app's notifications and asks the
 * server about this app version, then moves on through network callbacks until it starts the next
 * screen. The steps are: version check, an update dialog when one applies, a metadata fetch, then
 * either the login screen or a profile-status request whose answer picks login, OTP entry or the
 * main screen. Each step starts the next one only from its response listener, so a step that shows
 * a dialog waits for a button press. A local broadcast receiver is live between onResume and
 * onPause and shows push messages as toasts.
 */
package com.belriren.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import app.common.Logger;
import app.common.PreferenceStore;
import app.common.SessionManager;
import app.dialog.VersionUpdateDialog;
import app.permission.DialogConfig;
import app.permission.PermissionHelper;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.application.ApplicationController;
import com.belriren.models.CurrentStatusResponceModel;
import com.belriren.models.LoginResponseModel;
import com.belriren.models.VersionModel;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SplashActivity extends Activity {
    public static int startupStep = 1;
    private Activity activity;
   
    public VersionUpdateDialog updateDialog;
    /**
     * In-memory time of the last optional-update prompt. It is also the fallback when the stored
     * time is read, so before anything is stored it is 0 and the first optional release is
     * prompted.
     */
    private long lastUpdateNotifyTime;
    private PermissionHelper permissionHelper;
    /**
     * Permissions from the last denied batch, kept so the dialogs and the retry request all work
     * on the same set.
     */
    private String[] pendingPermissions;
    private final Gson jsonParser = new Gson();
    /**
     * Created in onCreate and registered only while the activity is resumed.
     */
    private BroadcastReceiver pushReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_splash);

        this.activity = this;
        SessionManager.getInstance().setNotificationCountUpdate(false);

        // Registered for two actions in onResume, but it reacts only to pushNotification, by
        // toasting that intent's message extra.
        pushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("pushNotification")) {
                    String message = intent.getStringExtra("message");
                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();
                }
            }
        };

        // Public static, so once any splash instance is created it stays true for the rest of the
        // process.
        splashStarted = true;
    }

    @Override
    protected void onPause() {
        // Pairs with the two registrations in onResume; one unregister call removes the receiver
        // from both filters.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        super.onPause();
    }

    /**
     * Splits the permissions denied under request 130 into two groups: those the system will still
     * explain (rationale true) and those it won't (rationale false, as after "don't ask again").
     * The first group wins: if it has any entries, a dialog offers to ask again. Otherwise the
     * second group gets a dialog that points to the app settings. With no denials at all, the
     * version check starts. Example: camera denied with a rationale and location denied without
     * one gives the retry dialog for camera only.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        if (requestCode == 130) {
            List<String> deniedList = new ArrayList<>();
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    // Below API 23 nothing is added to either list, so the result falls through to
                    // the version check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean showRationale = shouldShowRequestPermissionRationale(permissions[i]);
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            if (!showRationale) {
                                denied.add(permissions[i]);
                            } else {
                                deniedList.add(permissions[i]);
                            }
                        }
                    }
                }
                if (!deniedList.isEmpty()) {
                    String[] deniedPermissions = new String[deniedList.size()];
                    deniedList.toArray(deniedPermissions);
                    deniedList.clear();
                    // Stored so RetryPermissionListener asks again for exactly this set.
                    this.pendingPermissions = deniedPermissions;

                    DialogConfig config = new DialogConfig();
                    config.setButtonTextColor(ContextCompat.getColor(activity, R.color.color_white));
                    config.setCancelable(false);
                    config.setCancelColor(ContextCompat.getColor(activity, R.color.bar_color));
                    config.setOkColor(ContextCompat.getColor(activity, R.color.bar_color));
                    config.setCancelText("Exit");
                    config.setOkText("Ok");
                    config.setMessageColor(ContextCompat.getColor(activity, R.color.black));
                    // Ok asks for the permissions again; Exit leaves the splash screen through the
                    // back action.
                    config.setOkListener(new RetryPermissionListener());
                    config.setCancelListener(new ExitClickListener());
                    permissionHelper.showRationale(activity, config, pendingPermissions);

                } else if (!denied.isEmpty()) {
                    String[] deniedPermissions = new String[denied.size()];
                    denied.toArray(deniedPermissions);
                    deniedList.clear();
                    this.pendingPermissions = deniedPermissions;

                    DialogConfig config = new DialogConfig();
                    config.setButtonTextColor(ContextCompat.getColor(activity, R.color.color_white));
                    config.setCancelable(false);
                    config.setCancelColor(ContextCompat.getColor(activity, R.color.bar_color));
                    config.setOkColor(ContextCompat.getColor(activity, R.color.bar_color));
                    config.setCancelText("Exit");
                    config.setOkText("App Settings");
                    config.setMessageColor(ContextCompat.getColor(activity, R.color.black));
                    // For these permissions a new request would not show a system prompt, so Ok
                    // opens the app's settings page instead.
                    config.setOkListener(new OpenAppSettingsListener());
                    config.setCancelListener(new ExitClickListener());
                    permissionHelper.showRationale(activity, config, pendingPermissions);

                } else {
                    checkVersion();  // permissions handled; proceed with version check
                }
            } else {
                // An empty result array means the permission request was interrupted, and the
                // splash screen simply closes.
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));
        cancelNotifications(getApplicationContext());

        // Runs on every resume, including the first, so each return to this screen restarts the
        // version-check chain.
        checkVersion();
    }

    private class RetryPermissionListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Uses the same request code 130 so the answer lands in onRequestPermissionsResult
            // again.
            permissionHelper.requestMissingPermissions(getHostActivity(),pendingPermissions,130);
            permissionHelper.dismissDialog();
        }
    }

    private class OpenAppSettingsListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            openAppSettings();
        }
    }

    /**
     * Opens this app's system details page in a new task that is kept out of history and recents.
     * It then dismisses the permission dialog and leaves the splash screen through the back
     * action.
     */
    private void openAppSettings() {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setData(Uri.parse("package:" + getHostActivity().getPackageName()));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(i);

        permissionHelper.dismissDialog();
        onBackPressed();
    }

    private class ExitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            permissionHelper.dismissDialog();
            onBackPressed();
        }
    }

    private Activity getHostActivity() {
        return activity;
    }

    public static boolean splashStarted = false;

    /**
     * An empty session key means nobody is logged in, so the login screen opens directly.
     * Otherwise the stored key is sent as the x-api-key header of a profile-status request, and
     * StatusResponseListener picks the screen.
     */
    private void routeToNextScreen() {
        boolean userLoggedIn = !SessionManager.getInstance().getSessionKey().equals("");

        if (!userLoggedIn) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            StringRequest statusReq = StringRequest.getInstance(Request.Method.GET, "https://app.memberportal.example/svc/api/user/profile/status.json", new StatusResponseListener());
            statusReq.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
            VolleyRequest.getInstance().addToRequestQueue(statusReq);
        }
    }

    /**
     * Runs after the version check. Its response listener goes on to routing whether or not this
     * fetch succeeds.
     */
    private void fetchMetadata() {
        // metadata fetch
        VolleyRequest.getInstance().addToRequestQueue(StringRequest.getInstance(Request.Method.GET, "https://app.memberportal.example/svc/api/metadata.json", new MetadataResponseListener()));
    }

    private class MetadataResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int responseCode) {
            // Only a non-null 200 body is stored as metadata. Any other answer leaves the
            // session's metadata untouched and still routes on.
            if (response != null && responseCode == HttpURLConnection.HTTP_OK) {
                SessionManager.getInstance().setMetaData(response);
                Logger.logDebug("<---meta data" + response);
            }
            routeToNextScreen();
        }
    }

    private class StatusResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int responseCode) {
            Intent nextActivity = null;
            // A null model from the parser means the status could not be read, so the choice rests
            // only on the stored session data.
            CurrentStatusResponceModel statusModel = ResponseParser.getCurrentStatus(SplashActivity.this, response, responseCode);
            if (statusModel == null) {
                LoginResponseModel loginModel = SessionManager.getInstance().getUserData();
                // No stored user data, an empty key, or a record status of T sends the user to the
                // login screen.
                if (loginModel == null || SessionManager.getInstance().getSessionKey().isEmpty() || loginModel.getUserDetails().getRecordStatus().equals("T")) {
                    nextActivity = new Intent(SplashActivity.this, LoginActivity.class);
                } else {
                    nextActivity = new Intent(SplashActivity.this, MainActivity.class);
                }
            } else if (statusModel.getUserStatus().equals("I")) {
                SessionManager.getInstance().clear();
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return;
            } else if (SessionManager.getInstance().isOtpPending()) {
                nextActivity = new Intent(SplashActivity.this, RegistrationOtpActivity.class);
                nextActivity.putExtra("MOBILE_NUMBER", SessionManager.getInstance().getMobileNumberOtp());
            } else {
                LoginResponseModel loginModel = SessionManager.getInstance().getUserData();
                // An empty key, missing user data or a record status of T leads to login; anything
                // else leads to the main screen.
                if (SessionManager.getInstance().getSessionKey() != null && SessionManager.getInstance().getSessionKey().isEmpty() ||
                        (loginModel == null || loginModel.getUserDetails().getRecordStatus().equals("T"))) {
                    nextActivity = new Intent(SplashActivity.this, LoginActivity.class);
                } else {
                    nextActivity = new Intent(SplashActivity.this, MainActivity.class);
                }
            }
            startActivity(nextActivity);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * The installed version name goes into the URL path, so the server answers for this exact
     * build. For example, version 2.3.1 requests .../version/android/2.3.1.json.
     */
    private void fetchVersionInfo() {
        String appVersion = AppUtils.getAppVersionName(this);
        String versionUrl = "https://app.memberportal.example/svc/api/version/android/" + appVersion + ".json";
        StringRequest versionReq = StringRequest.getInstance(Request.Method.GET, versionUrl, new VersionResponseListener());
        VolleyRequest.getInstance().addToRequestQueue(versionReq);
        Logger.logDebug(versionUrl);
    }

    /**
     * Picks the dialog from the result code in the version details. MANDATORY_RELEASE shows a
     * non-cancelable dialog wired only to UpdateClickListener, so nothing here goes on to the
     * metadata fetch. OPTIONAL_RELEASE_AVAILABLE shows a skippable dialog at most once per 24
     * hours. Any other code, or missing details, goes straight to the metadata fetch.
     */
    private void showUpdateDialog(VersionModel version) {
        // A null model returns at once. A dialog that is already showing is left as it is, and
        // nothing else is started.
        if(version==null){
            return;
        }
        else if (updateDialog != null && updateDialog.isShowing()){

        }
        else {
            String positiveText = getString(R.string.update);
            String negativeText = getString(R.string.cancel);

        if (version.getVersionDetails() != null && version.getVersionDetails().getResultCode().equalsIgnoreCase("MANDATORY_RELEASE")) {
            updateDialog = VersionUpdateDialog.showDialog(this, getString(R.string.alert), version.getVersionDetails().getMessage(), positiveText, negativeText, new UpdateClickListener(), View.GONE);
            if (updateDialog != null) {
                updateDialog.setCancelable(false);
            }
        } else {
            if (version.getVersionDetails() != null && version.getVersionDetails().getResultCode().equalsIgnoreCase("OPTIONAL_RELEASE_AVAILABLE")) {
                // Check last notified time--> if the difference is less than 24 hrs, do not show the notification.
                long currentTime = new Date().getTime();
                PreferenceStore p = PreferenceStore.getInstance(this);
                // Falls back to the in-memory field when no time has been stored yet.
                long notifyTime = p.getLong("NOTIFIED_UPDATE_TIME", lastUpdateNotifyTime);
                long diff = currentTime - notifyTime;

                // 24 hours is 86,400,000 ms. Example: a prompt 10 hours ago gives a difference of
                // 36,000,000 ms, so the prompt is skipped and the metadata fetch runs.
                if (diff > 1000 * 60 * 60 * 24) //24 hrs
                {
                    // The new time is saved before the dialog shows, so a new 24-hour window
                    // starts now even if the user skips.
                    lastUpdateNotifyTime = new Date().getTime();
                    p.putLong("NOTIFIED_UPDATE_TIME", lastUpdateNotifyTime);

                    // Update exits and launches the update; Skip dismisses the dialog and
                    // continues with the metadata fetch.
                    updateDialog = VersionUpdateDialog.showDialogWithCancel(this, getString(R.string.alert), version.getVersionDetails().getMessage(), positiveText, negativeText, new UpdateClickListener(), new SkipUpdateListener(), View.VISIBLE);
                } else {
                    fetchMetadata();
                }
            } else {
                fetchMetadata();
            }
        }
        }
    }

    private class ExitAppListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Dismisses only while the activity is not finishing, then exits the app in every
            // case.
            if (updateDialog != null && updateDialog.isShowing() && !SplashActivity.this.getHostActivity().isFinishing()) {
                updateDialog.dismiss();
            }
            ApplicationController.exitApp();
        }
    }


    private class UpdateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
            // The app is exited first, and then the update is launched with this activity as the
            // context.
            ApplicationController.exitApp();
            AppUtils.getInstance().launchUpdate(SplashActivity.this);
        }
    }

    private class SkipUpdateListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
            fetchMetadata();
        }
    }

    private class VersionResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String response, int responseCode) {
            // A 200 body is parsed with Gson into VersionModel and passed to showUpdateDialog.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                VersionModel version = jsonParser.fromJson(response,VersionModel.class);
                Logger.logDebug(response);
                showUpdateDialog(version);
            } else {
                // Only the exact network-unavailable text (case ignored) stops the chain, with a
                // non-cancelable dialog whose button exits the app. Any other failure still moves
                // on to the metadata fetch.
                if (response.equalsIgnoreCase("Network not available. Please try again.")) {
                    try {
                        updateDialog = VersionUpdateDialog.showDialog(SplashActivity.this, getString(R.string.alert), response, "Ok", "", new ExitAppListener(), View.GONE);

                        if (updateDialog != null) {
                            updateDialog.setCancelable(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.logDebug(e.getMessage());
                    }
                } else {
                    fetchMetadata();
                }
            }
        }
    }

    /**
     * Entry point of the chain, used by onResume and by the permission handler once nothing is
     * denied.
     */
    private void checkVersion() {
        fetchVersionInfo();
    }

    /**
     * Cancels every notification this app has posted, so opening the app removes them from the
     * status bar.
     */
    private void cancelNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
