/*
 * Keeps the user's session state as named keys in PreferenceStore. The user and metadata objects
 * are stored as JSON text and turned back into model objects through Gson on every read. init must
 * run before getInstance, which otherwise returns null, and each init call replaces the instance.
 * The badge count is held only in memory, so it starts at 0 in a new process and is untouched by
 * clear().
 */
package app.common;

import android.content.Context;

import com.belriren.models.LoginResponseModel;
import com.belriren.models.MetaDataResponseModel;

import com.google.gson.Gson;

public class SessionManager {
    private static SessionManager instance;
    private PreferenceStore prefStore;
    private String notificationStatusKey = "notificationStatus";
    private String notificationShownKey = "IS_NOTIFICATION_SHOWN";
    private String profileCompletedKey = "IS_PROFILE_COMPLETED";
    private String otpPendingKey = "IS_OTP_COMPLETED";
    private String notificationCountUpdateKey = "NOTIFICATION_COUNT_UPDATE";
    /**
     * One Gson shared by the two JSON getters.
     */
    private Gson jsonHelper = new Gson();

    private int badgeCount;
    private SessionManager(Context context) {
        this.prefStore = PreferenceStore.getInstance(context);
    }

    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * The value comes from a primitive boolean read with a false default, so it is never null.
     */
    public Boolean getNotificationCountUpdate() {
        return this.prefStore.getBoolean(this.notificationCountUpdateKey, false);
    }

    public static void init(Context context) {
        instance = new SessionManager(context);
    }

    /**
     * True for any non-empty stored text, even text that would not parse into
     * MetaDataResponseModel.
     */
    public boolean hasMetaData() {
        String strMetaData = this.prefStore.getString("META_DATA", "");
        return !strMetaData.isEmpty();
    }

    public void clear() {
        this.prefStore.clear();
    }

    public String getMobileNumberOtp() {
        return this.prefStore.getString("MOBILE_NUMBER_OTP", "");
    }
    /**
     * Reads the JSON saved by setUserData. When nothing is stored, Gson returns null for the empty
     * default, so callers get null.
     */
    public LoginResponseModel getUserData() {
        String strUserData = this.prefStore.getString("USER_DATA", "");
        return jsonHelper.fromJson(strUserData, LoginResponseModel.class);
    }

    /**
     * Defaults to null rather than empty, unlike the session key and the OTP number.
     */
    public String getPrimaryLocal() {
        return this.prefStore.getString("PRIMARY_LOCAL", null);
    }

    public String getSessionKey() {
        return this.prefStore.getString("SESSION_KEY", "");
    }

    /**
     * Same null-on-empty result as getUserData.
     */
    public MetaDataResponseModel getMetaData() {
        String strMetaData = this.prefStore.getString("META_DATA", "");
        return jsonHelper.fromJson(strMetaData, MetaDataResponseModel.class);
    }

    public String getUserType() {
        return this.prefStore.getString("USER_TYPE", null);
    }

    public boolean isNotificationShown() {
        return this.prefStore.getBoolean(this.notificationShownKey, false);
    }

    public boolean isNotificationStatusOn() {
        return this.prefStore.getBoolean(this.notificationStatusKey, false);
    }

    public boolean isOtpPending() {
        return this.prefStore.getBoolean(this.otpPendingKey, false);
    }

    public boolean isOtpRequested() {
        return this.prefStore.getBoolean("IS_REQUESTED_OTP_KEY", false);
    }

    /**
     * Not persisted: the value lives only in this object.
     */
    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setDistrict(String value) {
        this.prefStore.putString("DISTRICT", value);
    }

    public void setFcmDeviceToken(String value) {
        this.prefStore.putString("FCM_DEVICE_TOKEN", value);
    }

    public void setNotificationCountUpdate(Boolean value) {
         this.prefStore.putBoolean(this.notificationCountUpdateKey, value);
    }

    public void setOtpRequested(boolean value) {
        this.prefStore.putBoolean("IS_REQUESTED_OTP_KEY", value);
    }

    /**
     * Expects raw JSON text; getMetaData and hasMetaData read it back.
     */
    public void setMetaData(String value) {
        this.prefStore.putString("META_DATA", value);
    }

    public void setMobileNumberOtp(String value) {
        this.prefStore.putString("MOBILE_NUMBER_OTP", value);
    }

    public void setNotificationShown(boolean value) {
        this.prefStore.putBoolean(this.notificationShownKey, value);
    }

    public void setNotificationStatusOn(boolean value) {
        this.prefStore.putBoolean(this.notificationStatusKey, value);
    }

    public void setOtpPending(boolean value) {
        this.prefStore.putBoolean(this.otpPendingKey, value);
    }

    public void setPrimaryLocal(String primaryLocal) {
        this.prefStore.putString("PRIMARY_LOCAL", primaryLocal);
    }

    public void setProfileCompleted(boolean value) {
        this.prefStore.putBoolean(this.profileCompletedKey, value);
    }

    public void setSessionKey(String value) {
        this.prefStore.putString("SESSION_KEY", value);
    }

    /**
     * Stores the JSON string as given; getUserData parses it on each call.
     */
    public void setUserData(String userData) {
        this.prefStore.putString("USER_DATA", userData);
    }

    public void setUserType(String userType) {
        this.prefStore.putString("USER_TYPE", userType);
    }
}
