/*
 * Holds app-wide static values: a photo folder path under external storage, locale and time zone
 * settings, lookup key strings, a phone-validity flag, and paired help question titles and
 * answers. Every field except PHOTOS_PATH is a non-final static, so any class can reassign it and
 * the new value is seen across the whole process. PhoneNumberFormatter writes phoneNumberValid as
 * the user types, so that flag reflects the latest formatting pass.
 */
package app.common;

import android.os.Environment;

import com.belriren.utils.AppUtils;

public class AppConstants {
    static {
        new StringBuilder().append(Environment.getExternalStorageDirectory().toString())
                .append("//Android//data//com.belriren//ila/pdfs/");
    }

    /**
     * Built once when the class loads, from the external storage root. A later change in storage
     * is not reflected. The doubled slashes stay in the resulting path exactly as written.
     */
    public static final String PHOTOS_PATH = Environment.getExternalStorageDirectory().toString() + "//Android//data//com.belriren//" + "ila/photos/";
    /**
     * Default language code; it is not final, so it can be replaced at runtime.
     */
    public static String language = "en";
    /**
     * Evaluated once when the class is first loaded, so a locale change made afterwards is not
     * seen unless the field is reassigned.
     */
    public static String deviceInfo = AppUtils.getSystemLocale();
    /**
     * Starts as UTC; being non-final, it can be replaced by other code.
     */
    public static String timeZoneId = "UTC";

    /**
     * The key strings below are fixed names for looking up entries; changing a value renames the
     * key for any code that reads or writes under it.
     */
    public static String messageKey = "message";
    public static String notificationTypeKey = "notification_type";
    public static String notificationIdKey = "notification_id";

    public static String officersKey = "OFFICERS";
    public static String executiveKey = "EXECUTIVE";
    public static String committeesKey = "COMMITTEES";
    public static String onlineFormKey = "ONLINE_FORM";
    public static String upcomingWorkIdKey = "UPCOMING_WORK_ID";
    public static String pdfPathKey = "PDF_PATH";
    public static String pdfNameKey = "PDF_NAME";

    /**
     * PhoneNumberFormatter sets this true only when the field holds exactly ten plain digits. It
     * resets it to false when it inserts the dash. It starts false.
     */
    public static boolean phoneNumberValid = false;

    /**
     * Help entries come as title and answer pairs that share a prefix, such as forgotPasswordTitle
     * with forgotPasswordSteps; keep each pair together when editing.
     */
    public static String forgotPasswordTitle = "I forgot my password";
    /**
     * The parts are joined with newline characters so each numbered step displays on its own line;
     * the curly quotes are literal characters in the text.
     */
    public static String forgotPasswordSteps = "Reset your password using the following steps:\n" +
            "1) Tap “Forgot password?” on the login screen\n" +
            "2) Enter your phone number and tap “Get OTP”\n" +
            "3) Enter the 6-digit OTP code you receive via text message into the Member App\n" +
            "4) Enter a new password (Please note password must be at least 6 characters and alphanumeric)";

    public static String newPhoneNumberTitle = "I have a new phone number";
    public static String newPhoneNumberAnswer = "Please contact Member App Support at 555-555-0100 to update your phone number.";

    public static String workerIdRegisteredTitle = "My Worker ID/Work Number is already registered";
    public static String workerIdRegisteredAnswer = "This means you have an existing account. Please try logging in before attempting to create another account. If you have not made an account, please contact Member App Support at 555-555-0100.";

    public static String otpIncorrectTitle = "I created an account, but I entered my phone number incorrectly and did not receive the OTP code to complete registration";
    public static String otpIncorrectAnswer = "Please contact Member App Support at 555-555-0100.";

    public static String localInfoTitle = "My Local information and/or the Officials and Committees section for my local is incorrect. How can I update it?";
    public static String localInfoAnswer = "Your Local Leadership must contact Member App Support at 555-555-0100 to update the Local’s information.";

    public static String multipleLocalsTitle = "I work out of multiple locals, why can I only see my Home/Primary Local?";
    public static String multipleLocalsAnswer = "Currently, you can only view and receive notifications from your Home/Primary Local.";

    public static String governanceDocsTitle = "Why can’t I download any of the Governance Documents?";
    public static String governanceDocsAnswer = "These documents are for informational purposes only. Please contact your local leadership if you have any questions on these documents.";

    public static String formOnPhoneTitle = "Can I fill out a form on my phone?";
    public static String formOnPhoneAnswer = "No. You will have to download the form, fill it out and then e-mail it back to the appropriate entity.";

    public static String turnOffNotificationsTitle = "Can I turn my notifications off?";
    public static String turnOffNotificationsAnswer = "Yes, but it is not advised so that you can stay connected and informed with up-to-date information from your Local.";

    public static String notificationFrequencyTitle = "How often are notifications sent out?";
    public static String notificationFrequencyAnswer = "Notifications can be sent out at any time by your Local Leadership.";

    public static String pushSenderTitle = "Can anyone send out Push Notifications/SMS Text Messages?";
    public static String pushSenderAnswer = "No. Only Local Leadership can send out push notifications and/or SMS Text Messages.";

    public static String timesheetTitle = "Why don’t I see my Timesheet & Payroll Information?";
    /**
     * This text holds the entity "&amp;", which reads as "&" only where it is rendered as HTML.
     * Elsewhere the raw entity shows.
     */
    public static String timesheetAnswer = "Only locals in Texas, Louisiana and a few locals in Mississippi, Florida and North Carolina have access to their Timesheet &amp; Payroll Information. We are currently in discussions with your local’s partners that handle your payroll and benefits. Our goal is to provide this information to all workers in the future. For more information, call Member App Support at 555-555-0100.";
}
