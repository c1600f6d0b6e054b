/*
 * Binds the timesheet details screen's views to fields of DailyTimesheetDetailsListActivity and
 * releases them again. The constructor looks up eleven views by id under the given root view and
 * stores each in the matching activity field. unbind() later sets those same fields to null, so it
 * has nothing to clear until the constructor has run.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

public class DailyTimesheetDetailsListActivity_ViewBinding implements Unbinder {

  /**
   * Set only by the constructor; unbind() sets it to null, which marks the binding as already
   * released.
   */
  private DailyTimesheetDetailsListActivity target;

  public DailyTimesheetDetailsListActivity_ViewBinding(DailyTimesheetDetailsListActivity activity,
      View view) {
    this.target = activity;
    // Each lookup throws if the id is missing under view or the view is not of the requested
    // class; the quoted field name goes into that error message, so after a layout change it shows
    // which field broke.
    activity.txtHeader = Utils.findRequiredViewAsType(view, R.id.txt_header_title,
        "field 'txtHeader'", TextView.class);

    activity.txtTimesheetNoLabel = Utils.findRequiredViewAsType(view, R.id.txt_timesheet_no_label,
        "field 'txtTimesheetNoLabel'", TextView.class);

    activity.txtHoursLabel = Utils.findRequiredViewAsType(view, R.id.txt_hours_label,
        "field 'txtHoursLabel'", TextView.class);

    activity.txtDollarPayLabel = Utils.findRequiredViewAsType(view, R.id.txt_dollar_pay_label,
        "field 'txtDollarPayLabel'", TextView.class);

    activity.txtLocalLabel = Utils.findRequiredViewAsType(view, R.id.txt_local_label,
        "field 'txtLocalLabel'", TextView.class);

    activity.txtCompanyLabel = Utils.findRequiredViewAsType(view, R.id.txt_company_label,
        "field 'txtCompanyLabel'", TextView.class);

    activity.txtVessalLabel = Utils.findRequiredViewAsType(view, R.id.txt_vessal_label,
        "field 'txtVessalLabel'", TextView.class);

    activity.txtAllLocalsLabel = Utils.findRequiredViewAsType(view, R.id.txt_all_locals_label,
        "field 'txtAllLocalsLabel'", TextView.class);

    activity.linearLayoutAllLocals = Utils.findRequiredViewAsType(view, R.id.ll_all_locals,
        "field 'linearLayoutAllLocals'", LinearLayout.class);

    activity.imgBack = Utils.findRequiredViewAsType(view, R.id.img_back,
        "field 'imgBack'", ImageView.class);

    activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view,
        "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DailyTimesheetDetailsListActivity target = this.target;
    // A second unbind() finds target null and returns at once, so releasing twice does nothing.
    if (target == null) {
      return;
    }
    this.target = null;
    // Nulling every bound field drops the activity's references to the old views, so they are not
    // kept alive after the layout is discarded.
    target.txtHeader = null;
    target.txtTimesheetNoLabel = null;
    target.txtHoursLabel = null;
    target.txtDollarPayLabel = null;
    target.txtLocalLabel = null;
    target.txtCompanyLabel = null;
    target.txtVessalLabel = null;
    target.txtAllLocalsLabel = null;
    target.linearLayoutAllLocals = null;
    target.imgBack = null;
    target.recyclerView = null;
  }
}
