package com.belriren;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.belriren.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.robolectric.Shadows.shadowOf;

/** What a user does on the app's screens and reads from them, shared by the test classes. */
public final class Ui {
    private Ui() {
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The row a list shows at this position, laid out in a 480x800 window (scrolled to if it is not in it). */
    public static View row(RecyclerView list, int position) {
        layOut(list);
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            layOut(list);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Clicks the view and returns the intent of the screen it starts (checked to be this one, unless null). */
    public static Intent clickOpens(View view, Class<?> screen) {
        view.performClick();
        return BackendRule.nextStarted(screen);
    }

    /** Opens the login screen, taps one of its links and opens the screen it starts. */
    public static <T extends Activity> T fromLogin(int link) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        return BackendRule.openNext();
    }

    /** Taps an item of the main screen's bottom bar. */
    public static void tab(Activity main, int item) {
        main.findViewById(item).performClick();
        BackendRule.settle();
    }

    /** Taps the More tab, then one of its rows. */
    public static void tapMoreRow(Activity main, int row) {
        tab(main, R.id.action_more);
        main.findViewById(row).performClick();
    }

    /** Taps the More tab, then one of its rows, and opens the screen it starts. */
    public static <T extends Activity> T fromMore(Activity main, int row) {
        tapMoreRow(main, row);
        return BackendRule.openNext();
    }

    /** Taps the My Info tab, then its row with this label. */
    public static void tapMyInfoRow(Activity main, String label) {
        tab(main, R.id.action_my_info);
        BackendRule.waitFor(() -> {
            ListView list = main.findViewById(R.id.list_payroll_provider);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        ListView list = main.findViewById(R.id.list_payroll_provider);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(row(list, i), i, i);
            }
        }
    }

    /** Taps the My Info tab, then its row with this label, and opens the screen it starts. */
    public static <T extends Activity> T fromMyInfo(Activity main, String label) {
        tapMyInfoRow(main, label);
        return BackendRule.openNext();
    }

    /** Taps a date field and sets the day in the date picker it opens. */
    public static void pickDate(View field, LocalDate day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a time field and sets the time in the time picker dialog it opens. */
    public static void pickTime(View field, int hour, int minute) {
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.time_picker);
        picker.setHour(hour);
        picker.setMinute(minute);
        dialog.findViewById(R.id.date_time_set).performClick();
    }

    /** Waits until the latest toast shows this text. */
    public static void awaitToast(String text) {
        BackendRule.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the loading dialog a request shows (the latest dialog, if any) has closed. */
    public static void awaitAnswer() {
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
