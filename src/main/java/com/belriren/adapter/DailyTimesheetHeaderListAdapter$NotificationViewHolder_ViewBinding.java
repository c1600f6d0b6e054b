/*
 * Connects a day-header row's views to the header adapter's NotificationViewHolder. These are the
 * two date labels and their values, the total pay and hours texts, the nested RecyclerView for
 * that day's timesheets, and the RelativeLayout whose visibility the adapter switches with the
 * totals. Each view is found by id in the inflated row and cast to its field's type.
 */
package com.belriren.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

public class DailyTimesheetHeaderListAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  public DailyTimesheetHeaderListAdapter$NotificationViewHolder_ViewBinding(final DailyTimesheetHeaderListAdapter.NotificationViewHolder target, View source) {
    target.txtTransactionDate = Utils.findRequiredViewAsType(source, R.id.txt_transaction_date, "field 'txtTransactionDate'", TextView.class);
    target.txtTransactionDateValue = Utils.findRequiredViewAsType(source, R.id.txt_date_value, "field 'txtTransactionDateValue'", TextView.class);
    target.txtCheckDate = Utils.findRequiredViewAsType(source, R.id.txt_check_date, "field 'txtCheckDate'", TextView.class);
    target.txtCheckDateValue = Utils.findRequiredViewAsType(source, R.id.txt_check_date_value, "field 'txtCheckDateValue'", TextView.class);
    target.txtTotalpay = Utils.findRequiredViewAsType(source, R.id.txt_timesheet_total_pay, "field 'txtTotalpay'", TextView.class);
    target.txttotalhours = Utils.findRequiredViewAsType(source, R.id.txt_timesheet_total_hours, "field 'txttotalhours'", TextView.class);
    // The nested list is found like any other view; the adapter gives it a layout manager and an
    // adapter when it binds the row.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_notification_list, "field 'recyclerView'", RecyclerView.class);
    target.layoutview = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'layoutview'", RelativeLayout.class);
  }

  /**
   * The body is empty, so no field is cleared.
   */
  @Override
  public void unbind() {
  }
}
