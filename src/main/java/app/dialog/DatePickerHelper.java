/*
 * Wraps the platform date picker. Constructing the helper immediately shows a picker opened at
 * today's date in the default time zone, and the helper itself receives the chosen date and
 * forwards it to the caller's listener.
 */
package app.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import app.common.DateUtils2;

import java.util.Calendar;
import java.util.TimeZone;

public class DatePickerHelper implements DatePickerDialog.OnDateSetListener {

  public interface DateSelectionListener {
    void onDateSelected(int year, int month, int day);
    void onDateFormatted(String dateString);
  }

  private DateSelectionListener listener;

  public DatePickerHelper(Context context, DateSelectionListener listener, boolean isDOB) {
    this.listener = listener;

    Calendar newCalendar = Calendar.getInstance(TimeZone.getDefault());

    DatePickerDialog datePickerDialog = new DatePickerDialog(context, this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    // When isDOB is false, days after the current moment cannot be picked.
    if (!isDOB) {
      datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }
    datePickerDialog.setCanceledOnTouchOutside(false);
    datePickerDialog.show();
  }

  @Override
  public void onDateSet(DatePicker view, int year, int month, int day) {
    // The formatted string is delivered before the raw year, month and day parts.
    String formattedDate = DateUtils2.formatDateFromParts(year, month, day);
    listener.onDateFormatted(formattedDate);
    listener.onDateSelected(year, month, day);
  }
}
