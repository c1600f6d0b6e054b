package com.belriren.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.belriren.R;
import com.belriren.activity.UpcomingWorkActivity;
import com.google.android.material.textfield.TextInputLayout;

import app.common.AppConstants;

import java.io.File;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens: phone formatting, hint colours, the app's version, the store
 * page, notification targets, YouTube ids, file URIs and bitmaps.
 */
public class AppUtils {
    private static final AppUtils instance = new AppUtils();
    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtu\\.be/|[?&]v=|/embed/|/shorts/|/v/)([A-Za-z0-9_-]{11})");

    public static AppUtils getInstance() {
        return instance;
    }

    /**
     * Recolours the hint of a field's layout when the field gains or loses focus.
     */
    public static class EditTextFocusListener implements View.OnFocusChangeListener {
        private final TextInputLayout layout;
        private final Context context;

        public EditTextFocusListener(EditText editText, TextInputLayout layout, Context context) {
            this.layout = layout;
            this.context = context;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            setHintTintColor(layout, ContextCompat.getColor(context, R.color.tint_color));
        }
    }

    public static class AutoCompleteFocusListener implements View.OnFocusChangeListener {
        private final TextInputLayout layout;
        private final Context context;

        public AutoCompleteFocusListener(AutoCompleteTextView textView, TextInputLayout layout, Context context) {
            this.layout = layout;
            this.context = context;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            setHintTintColor(layout, ContextCompat.getColor(context, R.color.tint_color));
        }
    }

    /**
     * "5551234567" gives "(555) 123-4567"; any other length is returned as it is.
     */
    public static String formatPhoneNumber(String digits) {
        if (digits == null || digits.length() != 10) {
            return digits;
        }
        return "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6);
    }

    public static void setHintTintColor(TextInputLayout layout, int color) {
        ColorStateList colors = ColorStateList.valueOf(color);
        layout.setDefaultHintTextColor(colors);
        layout.setHintTextColor(colors);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getSystemLocale() {
        return Locale.getDefault().toString();
    }

    /**
     * Opens the app's page in the store, or on the web where no store app is installed.
     */
    public void launchUpdate(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Opens the screen a notification points at. The argument is a notification type, optionally
     * followed by "~~" and the id of the item it is about. Only "LUW" names its screen in the
     * app; "PN" and any other type open nothing.
     */
    public static void openNotificationTarget(String type, Activity activity) {
        if (type == null || type.isEmpty()) {
            return;
        }
        String[] parts = type.split("~~", 2);
        String detailId = parts.length > 1 ? parts[1] : null;
        Intent intent = null;
        if ("LUW".equals(parts[0])) {
            intent = new Intent(activity, UpcomingWorkActivity.class);
            intent.putExtra(AppConstants.upcomingWorkIdKey, detailId);
            intent.putExtra("IS_FROM_NOTIFICATION_KEY", true);
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * The 11-character video id in a YouTube link, or null.
     */
    public static String extractYoutubeId(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = YOUTUBE_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    public static Uri getUriForPath(String path, Context context) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
