/*
 * Finds the six TextViews of one timesheet row by id (ticket id, hours, pay, local, company and
 * vessel name) and assigns them to the middle adapter's holder. If a view is missing or of another
 * type, it fails with an exception naming the field.
 */
package com.belriren.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

public class DailyTimesheetMiddleAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  public DailyTimesheetMiddleAdapter$NotificationViewHolder_ViewBinding(final DailyTimesheetMiddleAdapter.NotificationViewHolder target, View source) {
    target.txtTimesheetID = Utils.findRequiredViewAsType(source, R.id.txt_timesheet_id, "field 'txtTimesheetID'", TextView.class);
    target.txtTimesheetHours = Utils.findRequiredViewAsType(source, R.id.txt_timesheet_hours, "field 'txtTimesheetHours'", TextView.class);
    target.txtTimesheetPay = Utils.findRequiredViewAsType(source, R.id.txt_timesheet_pay, "field 'txtTimesheetPay'", TextView.class);
    target.txtLocal = Utils.findRequiredViewAsType(source, R.id.txt_timesheet_local, "field 'txtLocal'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_timesheet_company, "field 'txtCompany'", TextView.class);
    target.txtVessalName = Utils.findRequiredViewAsType(source, R.id.txt_timesheet_vessal, "field 'txtVessalName'", TextView.class);
  }

  /**
   * The body is empty, so the holder's view fields are not cleared.
   */
  @Override
  public void unbind() {
  }
}
