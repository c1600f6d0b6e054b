/*
 * Drives the app under Robolectric starting from SplashActivity and prints what each screen shows.
 * run builds the splash screen, then follow idles the main looper until the app asks to start
 * another activity, builds that activity from the captured Intent and lets it settle. print walks
 * the visible view tree and writes each TextView's text, or its hint in brackets, to stdout. When
 * the start.phone property is set, run fills the sign-in fields, clicks the button and prints the
 * screen that follows. If no new screen starts within 15 seconds, an AssertionError fails the run.
 */
package com.belriren.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.belriren.R;
import com.belriren.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user would, for StartApp (not a test: Robolectric needs JUnit to run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * The shadow of this application records every Intent the app asks to start, which follow
     * polls.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity screen = follow();
        print(screen);
        String phone = System.getProperty("start.phone");
        // The screen follow returned must hold these three views, since each lookup is cast and
        // used straight away.
        if (phone != null) {
            ((EditText) screen.findViewById(R.id.et_phone_number)).setText(phone);
            ((EditText) screen.findViewById(R.id.et_password)).setText(System.getProperty("start.password"));
            screen.findViewById(R.id.btn_login).performClick();
            print(follow());
        }
    }

    /** Waits for the app to start its next screen, then starts that screen. */
    private Activity follow() throws InterruptedException {
        // A 15-second deadline with a 20 ms sleep per pass gives at most about 750 polling passes.
        long end = System.currentTimeMillis() + 15000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            // Idling runs the main-thread tasks now due, so the app's callbacks can start the next
            // activity; the sleep gives background threads time to post results.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        if (next == null) {
            throw new AssertionError("the app started no screen");
        }
        // Building from the captured Intent hands its extras to the new activity, and setup takes
        // it through to resumed and visible.
        Activity activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
        // 50 passes of 20 ms, about one second, let the new screen load its data before it is
        // printed.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== Screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            // An empty field with a hint prints the hint in brackets, and a view with neither
            // prints nothing.
            if (text.isEmpty() && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            if (!text.isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
            }
        }
        // The recursion is depth-first, so texts come out in view-tree order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
