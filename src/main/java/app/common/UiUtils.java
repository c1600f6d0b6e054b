/*
 * Small helpers for converting dp to pixels, starting an activity with optional extras, and
 * toggling the soft keyboard.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

public class UiUtils {

    public static int dpToPx(Context context, int dp) {
        // Scales by the horizontal physical dpi over the 160 baseline. On a screen with xdpi 320,
        // 10 dp becomes 20 px.
        return Math.round(dp * (context.getApplicationContext().getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static void startActivityWithExtras(Activity activity, Class<? extends Activity> activityClass, @Nullable Bundle extras) {
        Intent intent = new Intent(activity, activityClass);
        // A null bundle starts the activity with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Shows the keyboard if it is hidden and hides it if it is shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
