/*
 * Keeps one shared instance that checks runtime permissions and asks the system to grant the
 * missing ones, and shows an explanatory PermissionDialog. Permissions arrive either as manifest
 * permission strings or as int codes, which getPermissionName turns into strings. The instance
 * holds a single dialog reference: showPermissionDialog sets it, the dismiss listener clears it,
 * and dismissDialog closes it. Answers to each request come back through the activity's
 * permission-result callback under the given requestCode.
 */
package app.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belriren.R;
import com.belriren.application.ApplicationController;

import java.util.ArrayList;

public class PermissionHelper {
    /**
     * Created eagerly when the class loads; getInstance builds a new one only if this field is
     * null, and nothing in this class ever sets it to null.
     */
    private static PermissionHelper instance = new PermissionHelper();
    /**
     * The dialog most recently shown, or null once it has been dismissed.
     */
    private PermissionDialog dialog;

    private PermissionHelper() {

    }

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /**
     * This method is used to request the particular permission if it is not granted yet
     */
    public void requestPermission(Activity activity, String permission, int requestCode) {
        // A permission that is already granted leads to no request at all. Both rationale branches
        // make the same request, so no dialog is shown from here; showRationale has to be called
        // separately for that.
        int permissionCheck = ContextCompat.checkSelfPermission(activity,
                permission);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    permission)) {
                ActivityCompat.requestPermissions(activity, new String[]{permission},
                        requestCode);

            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permission},
                        requestCode);
            }
        }
    }

    /**
     * Used to show instruction dialog for the permission
     */
    private void showPermissionDialog(final Activity activity, DialogConfig config, String[] permissions) {
        // A message is built only when the config has none, and it is stored back into the config,
        // so reusing the same config later keeps this text even for other permissions. Within one
        // permission, the first matching substring wins. Example: android.permission.CALL_PHONE
        // matches "PHONE" before "CALL" is tested, so it gets phone_permission. A permission that
        // matches none still adds the entity prefix and the line break.
        if (config.getMessage() == null || config.getMessage().length() == 0) {
            String message = "";
            for (int i = 0; i < permissions.length; i++) {
                message += "&#8226;";
                if (permissions[i].contains("CALENDAR")) {
                    message += activity.getResources().getString(R.string.calender_permission);
                } else if (permissions[i].contains("LOCATION")) {
                    message += activity.getResources().getString(R.string.location_permission);
                } else if (permissions[i].contains("CONTACT")) {
                    message += activity.getResources().getString(R.string.contacts_permission);
                } else if (permissions[i].contains("PHONE")) {
                    message += activity.getResources().getString(R.string.phone_permission);
                } else if (permissions[i].contains("CAMERA")) {
                    message += activity.getResources().getString(R.string.camera_permission);
                } else if (permissions[i].contains("STORAGE")) {
                    message += activity.getResources().getString(R.string.storage_permission);
                } else if (permissions[i].contains("SENSOR")) {
                    message += activity.getResources().getString(R.string.sensor_permission);
                } else if (permissions[i].contains("CALL")) {
                    message += activity.getResources().getString(R.string.call_permission);
                } else if (permissions[i].contains("NETWORK")) {
                    message += activity.getResources().getString(R.string.network_permission);
                } else if (permissions[i].contains("WIFI")) {
                    message += activity.getResources().getString(R.string.wifi_permission);
                } else if (permissions[i].contains("BATTERY")) {
                    message += activity.getResources().getString(R.string.battery_permission);
                }

                // The break is rendered as a new line by the dialog's HTML parsing, giving one
                // line per permission.
                message += "<br/>";

            }
            config.setMessage(message);
        }
        // The new dialog replaces the stored reference without dismissing any earlier one. The
        // listener compares identity, so when an older dialog is dismissed late it cannot clear
        // the reference to a newer one.
        final PermissionDialog shown = new PermissionDialog(activity, config);
        dialog = shown;
        shown.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog == shown) {
                    dialog = null;
                }
            }
        });
        // show() triggers onCreate and therefore setupViews, which is why the config has to be
        // complete before this point; cancelability is set only after showing.
        dialog.show();
        dialog.setCancelable(config.isCancelable());
    }

    /**
     * To dismiss current dialog if its being shown
     */
    public void dismissDialog() {
        // The reference is cleared even when the dialog is not showing. dismiss() also fires the
        // dismiss listener, which clears the same field.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Returns the string for permission code, or an empty string for an unknown code
     */
    public String getPermissionName(int permission) {
        // Example: 102 gives CAMERA and 109 gives WRITE_EXTERNAL_STORAGE, while a code that is not
        // listed, such as 104, returns the empty string unchanged.
        String permissionStr = "";
        switch (permission) {
            case 111:
                permissionStr = android.Manifest.permission.ACCESS_CHECKIN_PROPERTIES;
                break;
            case 114:
                permissionStr = android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS;
                break;
            case 115:
                permissionStr = android.Manifest.permission.ACCESS_NETWORK_STATE;
                break;
            case 116:
                permissionStr = android.Manifest.permission.ACCESS_NOTIFICATION_POLICY;
                break;
            case 117:
                permissionStr = android.Manifest.permission.ACCESS_WIFI_STATE;
                break;
            case 118:
                permissionStr = android.Manifest.permission.ACCOUNT_MANAGER;
                break;
            case 119:
                permissionStr = android.Manifest.permission.ADD_VOICEMAIL;
                break;
            case 120:
                permissionStr = android.Manifest.permission.BATTERY_STATS;
                break;
            case 121:
                permissionStr = android.Manifest.permission.BIND_ACCESSIBILITY_SERVICE;
                break;
            case 122:
                permissionStr = android.Manifest.permission.BIND_APPWIDGET;
                break;
            case 101:
                permissionStr = android.Manifest.permission.WRITE_CALENDAR;
                break;
            case 103:
                permissionStr = android.Manifest.permission.WRITE_CONTACTS;
                break;
            case 123:
                permissionStr = android.Manifest.permission.READ_CONTACTS;
                break;
            case 106:
                permissionStr = android.Manifest.permission.READ_PHONE_STATE;
                break;
            case 107:
                permissionStr = android.Manifest.permission.BODY_SENSORS;
                break;
            case 108:
                permissionStr = android.Manifest.permission.CALL_PHONE;
                break;
            case 102:
                permissionStr = android.Manifest.permission.CAMERA;
                break;
            case 109:
                permissionStr = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
        }
        return permissionStr;
    }

    /**
     * Method to check the permissions given as codes and request the missing ones
     *
     * @return true if any permission had to be requested
     */
    public boolean requestPermissionCodes(Activity activity, int[] permissions, int requestCode) {
        // Each code is converted and checked against the application context, and only denied
        // permissions are collected. Example: codes {102, 115} with the camera granted and the
        // network state denied lead to one request for ACCESS_NETWORK_STATE, and the method
        // returns true. An empty array, or one whose permissions are all granted, makes no request
        // and returns false.
        ArrayList<String> missingPermissions = new ArrayList<>();
        boolean isReq = false;
        for (int i = 0; i < permissions.length; i++) {
            String permissionStr = getPermissionName(permissions[i]);
            int permissionCheck = ContextCompat.checkSelfPermission(ApplicationController.getAppContext(),
                    permissionStr);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permissionStr);
                isReq = true;
            }
        }
        // All missing permissions go out in one batched request under a single requestCode, so the
        // result callback receives them together.
        if (!missingPermissions.isEmpty()) {
            String permissionArray[] = new String[missingPermissions.size()];
            missingPermissions.toArray(permissionArray);
            missingPermissions.clear();
            ActivityCompat.requestPermissions(activity, permissionArray,
                    requestCode);
        }
        return isReq;
    }

    /**
     * Method to check the permissions and request the missing ones
     *
     * @return true if any permission had to be requested
     */
    public boolean requestMissingPermissions(Activity activity, String[] permissions, int requestCode) {
        // Does the same work as requestPermissionCodes but takes manifest strings directly. A
        // permission listed twice and denied appears twice in the request array.
        ArrayList<String> missingPermissions = new ArrayList<>();
        boolean isReq = false;
        for (int i = 0; i < permissions.length; i++) {
            String permissionStr = permissions[i];
            int permissionCheck = ContextCompat.checkSelfPermission(ApplicationController.getAppContext(),
                    permissionStr);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permissionStr);
                isReq = true;
            }
        }
        if (!missingPermissions.isEmpty()) {
            String permissionArray[] = new String[missingPermissions.size()];
            missingPermissions.toArray(permissionArray);
            missingPermissions.clear();
            ActivityCompat.requestPermissions(activity, permissionArray,
                    requestCode);
        }
        return isReq;
    }

    /**
     * To show the rationale of the reason when to use the permission
     */
    public void showRationale(Activity activity, DialogConfig config, String[] permissions) {
        // Delegates to showPermissionDialog, which may write a generated message into the given
        // config.
        showPermissionDialog(activity, config, permissions);
    }
}
