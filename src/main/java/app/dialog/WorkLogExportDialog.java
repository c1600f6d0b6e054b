/*
 * Lets the user pick a start date and an end date, then requests a work-log export for that range
 * through Volley. Each date field opens a DatePickerHelper. Its callback parses the chosen date
 * and stores it in the dialog's shared startMillis or endMillis field, which the export button
 * validates and sends. A non-cancelable progress dialog covers the request, and the response
 * closes it and passes any parsed success message to the DeleteCallback.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.common.DateUtils2;
import app.common.SessionManager;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.models.SuccessModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import app.listeners.DeleteCallback;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class WorkLogExportDialog extends Dialog {

  private EditText startDateField, endDateField;
  private Button exportButton;
  /**
   * Both start at zero and are set only by date picks. Start is midnight UTC of its day, and end
   * is the last second of its day.
   */
  private long startMillis, endMillis;
  private ProgressBarDialog progressDialog;
  private Activity activity;
  private DeleteCallback listener;
  private String userEmail;

  public WorkLogExportDialog(Activity context, DeleteCallback listener) {
    super(context);
    DateUtils2.getCurrentMonth();
    this.getWindow().getAttributes().windowAnimations = R.style.dialog;
    this.activity = context;
    this.listener = listener;
    // Read once at construction, so the session must already hold user details when the dialog is
    // created.
    this.userEmail = SessionManager.getInstance().getUserData().getUserDetails().getEmail();
  }

  private void requestWorkLogExport(long start, long end) {
    // The range is sent as epoch milliseconds, and the email is percent-encoded so characters such
    // as @ or + survive in the query.
    String url = "https://backend.example/app/api/user/work-log-export.json?startDate=" + start + "&endDate="
      + end + "&emailId=" + Uri.encode(userEmail);

    // Created once and reused across exports; the isShowing check avoids a second show while one
    // is already visible.
    if (progressDialog == null) {
      progressDialog = new ProgressBarDialog(activity);
      progressDialog.setCanceledOnTouchOutside(false);
    }
    if (!progressDialog.isShowing()) {
      progressDialog.show();
    }

    StringRequest request = StringRequest.getInstance(Request.Method.GET, url, new ExportResponseListener());
    request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
    VolleyRequest.getInstance().addToRequestQueue(request);
  }

  private class ExportResponseListener implements StringRequest.StringRequestResponse {
    @Override
    public void onResponse(String successResponse, int code) {
      // The progress dialog is closed first, whatever the response turns out to be.
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.cancel();
      }

        SuccessModel successModel = ResponseParser.getSuccessResponseModel(activity, successResponse, code);
      // Only a response that the parser turns into a SuccessModel reaches the callback.
      if (successModel != null) {
        listener.onMessageReceived(successModel.getMessage());
      }
    }
  }

  private void bindViews() {
    startDateField = (EditText) findViewById(R.id.et_start_date);
    endDateField = (EditText) findViewById(R.id.et_end_date);
    exportButton = (Button) findViewById(R.id.btn_export);
    bindClickListeners();
  }

  private void bindClickListeners() {
    startDateField.setOnClickListener(new DateFieldClickListener(startDateField, 1));
    endDateField.setOnClickListener(new DateFieldClickListener(endDateField, 0));
    exportButton.setOnClickListener(new ExportClickListener());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_export_work_log);
    setCanceledOnTouchOutside(true);
    bindViews();
  }

  private class DateFieldClickListener implements View.OnClickListener {

    EditText targetField;
    // 1 selects the start date, any other value the end date
    private int fieldKind;

    public DateFieldClickListener(EditText targetField, int fieldKind) {
      this.targetField = targetField;
      this.fieldKind = fieldKind;
    }

    @Override
    public void onClick(View v) {
      // Passing false caps the picker at the current time, so future dates cannot be chosen.
      new DatePickerHelper(activity, new DatePickedListener(targetField, fieldKind), false);
    }
  }

  private class DatePickedListener implements DatePickerHelper.DateSelectionListener {

    Date startDate, endDate;
    DateFormat dateFormat;
    EditText targetField;
    int fieldKind;

    public DatePickedListener(EditText targetField, int fieldKind) {
      // Parsing in UTC makes the stored milliseconds mark UTC midnight of the picked day, whatever
      // the device zone.
      dateFormat = new SimpleDateFormat("MM/dd/yyyy");
      this.targetField = targetField;
      this.fieldKind = fieldKind;
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void onDateSelected(int year, int month, int day) {

    }

    @Override
    public void onDateFormatted(String dateString) {
      if (dateString == null || dateString.equalsIgnoreCase("")) return;
      try {
        // On a ParseException the trace is printed and the millis field keeps its earlier value,
        // while the field text is still updated below.
        if (fieldKind == 1) {
          startDate = dateFormat.parse(dateString);
          startMillis = startDate.getTime();
        } else {
          endDate = dateFormat.parse(dateString);
          // the end date covers the whole selected day
          Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
          c.setTime(endDate);
          // Example: a parsed value at 00:00:00 UTC becomes 23:59:59 UTC of the same day, 86399000
          // ms later. The milliseconds stay zero from the parse.
          c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), 23, 59, 59);
          endMillis = c.getTimeInMillis();
        }
      } catch (ParseException e1) {
        e1.printStackTrace();
      }

      targetField.setText(dateString);
      View focus = getCurrentFocus();
      if (focus != null) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
      }
    }
  }

  private class ExportClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      // Checks run in this order: empty start, empty end, then end before start. The same day for
      // both passes, because end is 23:59:59 and start is 00:00:00.
      if (startDateField.getText().toString().equals("")) {
        Toast.makeText(activity, activity.getString(R.string.please_select_start_date), Toast.LENGTH_LONG).show();
      } else if (endDateField.getText().toString().equals("")) {
        Toast.makeText(activity, activity.getString(R.string.please_select_end_date), Toast.LENGTH_LONG).show();
      } else if (endMillis < startMillis) {
        Toast.makeText(activity, activity.getString(R.string.end_date_cannot_be_smaller_than_start_date), Toast.LENGTH_LONG).show();
      } else {
        requestWorkLogExport(startMillis, endMillis);
      }
    }
  }
}
