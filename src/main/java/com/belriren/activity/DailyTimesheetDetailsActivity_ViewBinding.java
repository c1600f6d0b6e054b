/*
 * Binds every @BindView field of DailyTimesheetDetailsActivity to its view by ID. The constructor
 * looks up each ID inside source and assigns the typed view straight into the target's
 * package-private field, which is why those fields cannot be private. Utils.findRequiredViewAsType
 * throws when an ID is missing from the layout or the view has another type, and the quoted field
 * description goes into that error message. unbind clears nothing here, so the target keeps its
 * view references after it is called.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.belriren.R;

import butterknife.internal.Utils;

/**
 * ButterKnife.bind(activity) finds this class by the _ViewBinding suffix on the target's name and
 * calls the constructor with the window's decor view as source.
 */
public class DailyTimesheetDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The lookups do not depend on each other, so their order does not matter, but the first failing
   * lookup throws and leaves the later fields unassigned.
   */
  public DailyTimesheetDetailsActivity_ViewBinding(DailyTimesheetDetailsActivity target,
      View source) {
    // Header title, which readIntentExtras sets to the ticket number.
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgFloat = Utils.findRequiredViewAsType(source, R.id.img_float, "field 'imgFloat'", ImageView.class);
    target.txtTimesheetDetails = Utils.findRequiredViewAsType(source, R.id.txt_timesheet_details, "field 'txtTimesheetDetails'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // txtDateValue is bound to the generic ID txt_value; setDates writes the formatted transaction
    // date into it.
    target.txtDateValue = Utils.findRequiredViewAsType(source, R.id.txt_value, "field 'txtDateValue'", TextView.class);
    target.txtHours = Utils.findRequiredViewAsType(source, R.id.txt_hours, "field 'txtHours'", TextView.class);
    // Shows the summed fund hours from populateViews.
    target.txtHoursPerValue = Utils.findRequiredViewAsType(source, R.id.txt_hours_per_value, "field 'txtHoursPerValue'", TextView.class);
    target.txtPayLabel = Utils.findRequiredViewAsType(source, R.id.txt_pay_label, "field 'txtPayLabel'", TextView.class);
    // Shows the summed total pay with a dollar sign in front.
    target.txtPayValue = Utils.findRequiredViewAsType(source, R.id.txt_pay_value, "field 'txtPayValue'", TextView.class);
    target.txtLocalLbel = Utils.findRequiredViewAsType(source, R.id.txt_local_label, "field 'txtLocalLbel'", TextView.class);
    target.txtLocal = Utils.findRequiredViewAsType(source, R.id.txt_local, "field 'txtLocal'", TextView.class);
    target.txtCompanyLabel = Utils.findRequiredViewAsType(source, R.id.txt_company_label, "field 'txtCompanyLabel'", TextView.class);
    target.txtCompanyValue = Utils.findRequiredViewAsType(source, R.id.txt_company_value, "field 'txtCompanyValue'", TextView.class);
    target.txtPOrtLabel = Utils.findRequiredViewAsType(source, R.id.txt_port_label, "field 'txtPOrtLabel'", TextView.class);
    target.txtPort = Utils.findRequiredViewAsType(source, R.id.txt_port, "field 'txtPort'", TextView.class);
    target.txtTerminalLabel = Utils.findRequiredViewAsType(source, R.id.txt_terminal_label, "field 'txtTerminalLabel'", TextView.class);
    // The field name's lowercase terminal must match the activity's declaration exactly, because
    // the assignment uses the field directly.
    target.txtterminalValue = Utils.findRequiredViewAsType(source, R.id.txt_terminal_value, "field 'txtterminalValue'", TextView.class);
    target.txtDockNumberLabel = Utils.findRequiredViewAsType(source, R.id.txt_dock_number_label, "field 'txtDockNumberLabel'", TextView.class);
    target.txtDockValue = Utils.findRequiredViewAsType(source, R.id.txt_dock_number_value, "field 'txtDockValue'", TextView.class);
    target.txtVessalLabel = Utils.findRequiredViewAsType(source, R.id.txt_vessal_label, "field 'txtVessalLabel'", TextView.class);
    // txtVessal uses the txtinput_vessal_name ID, unlike the txt_..._value pattern of the other
    // value fields.
    target.txtVessal = Utils.findRequiredViewAsType(source, R.id.txtinput_vessal_name, "field 'txtVessal'", TextView.class);
    target.txtVoyageLabel = Utils.findRequiredViewAsType(source, R.id.txt_voyage_label, "field 'txtVoyageLabel'", TextView.class);
    target.txtVoyage = Utils.findRequiredViewAsType(source, R.id.txt_voyage, "field 'txtVoyage'", TextView.class);
    target.txtOPreationCodeLabel = Utils.findRequiredViewAsType(source, R.id.txt_opreation_code_label, "field 'txtOPreationCodeLabel'", TextView.class);
    target.txtOpreationCode = Utils.findRequiredViewAsType(source, R.id.txt_opreation_code_value, "field 'txtOpreationCode'", TextView.class);
    target.txtFringeRateLabel = Utils.findRequiredViewAsType(source, R.id.txt_frindge_rate_label, "field 'txtFringeRateLabel'", TextView.class);
    // Receives the fringe rate formatted with two decimals.
    target.txtFringeRateValue = Utils.findRequiredViewAsType(source, R.id.txt_frindge_rate_value, "field 'txtFringeRateValue'", TextView.class);
    target.txtWageTierLabel = Utils.findRequiredViewAsType(source, R.id.txt_wage_tier_status_label, "field 'txtWageTierLabel'", TextView.class);
    // Receives the wage tier status string of the last entry.
    target.txtWegeValue = Utils.findRequiredViewAsType(source, R.id.txt_wage_tier_status_value, "field 'txtWegeValue'", TextView.class);
    target.txtGandForemanLabel = Utils.findRequiredViewAsType(source, R.id.txt_gang_foreman_label, "field 'txtGandForemanLabel'", TextView.class);
    target.txtGandForemanValue = Utils.findRequiredViewAsType(source, R.id.txt_gang_foreman_value, "field 'txtGandForemanValue'", TextView.class);
    target.txtTImePickerLabel = Utils.findRequiredViewAsType(source, R.id.txt_timekeeper_label, "field 'txtTImePickerLabel'", TextView.class);
    target.txtTimePickerValue = Utils.findRequiredViewAsType(source, R.id.txt_timekeeper_value, "field 'txtTimePickerValue'", TextView.class);
    target.txtJobCodeLabel = Utils.findRequiredViewAsType(source, R.id.txt_job_code_label, "field 'txtJobCodeLabel'", TextView.class);
    target.txtTimeron = Utils.findRequiredViewAsType(source, R.id.txt_time_on, "field 'txtTimeron'", TextView.class);
    target.txtTimeOff = Utils.findRequiredViewAsType(source, R.id.txt_time_off_label, "field 'txtTimeOff'", TextView.class);
    target.txtRateLabel = Utils.findRequiredViewAsType(source, R.id.txt_rate_label, "field 'txtRateLabel'", TextView.class);
    target.txtStLabel = Utils.findRequiredViewAsType(source, R.id.txt_st_label, "field 'txtStLabel'", TextView.class);
    target.txtOtLabel = Utils.findRequiredViewAsType(source, R.id.txt_ot_label, "field 'txtOtLabel'", TextView.class);
    target.txtDTLabel = Utils.findRequiredViewAsType(source, R.id.txt_dt_label, "field 'txtDTLabel'", TextView.class);
    target.txtHtLabel = Utils.findRequiredViewAsType(source, R.id.txt_ht_label, "field 'txtHtLabel'", TextView.class);
    target.txtMtLabel = Utils.findRequiredViewAsType(source, R.id.txt_mt_label, "field 'txtMtLabel'", TextView.class);
    target.txtGrossLabel = Utils.findRequiredViewAsType(source, R.id.txt_gross_label, "field 'txtGrossLabel'", TextView.class);
    target.txtFundLabel = Utils.findRequiredViewAsType(source, R.id.txt_fund_label, "field 'txtFundLabel'", TextView.class);
    // Receives the week-ending date in MM/dd/yyyy, or the dash placeholder.
    target.txtWeekending = Utils.findRequiredViewAsType(source, R.id.txt_week_ending, "field 'txtWeekending'", TextView.class);
    target.txtWeekEndingLabel = Utils.findRequiredViewAsType(source, R.id.txt_week_ending_label, "field 'txtWeekEndingLabel'", TextView.class);
    // Bound as a LinearLayout because FloatToggleListener switches its visibility as one block.
    target.llViews = Utils.findRequiredViewAsType(source, R.id.ll_views, "field 'llViews'", LinearLayout.class);
    target.txtTotalPay = Utils.findRequiredViewAsType(source, R.id.txt_total_pay_label, "field 'txtTotalPay'", TextView.class);
    target.txtOpreationCodeDiscriptionLabel = Utils.findRequiredViewAsType(source, R.id.txt_opreation_code_discription_label, "field 'txtOpreationCodeDiscriptionLabel'", TextView.class);
    // Value fields for the operation-code and fringe descriptions, filled from the last entry.
    target.txtOpreationCodeDiscriptionValue = Utils.findRequiredViewAsType(source, R.id.txt_opreation_code_discription_value, "field 'txtOpreationCodeDiscriptionValue'", TextView.class);
    target.txtFringeRateLabelDiscrLabel = Utils.findRequiredViewAsType(source, R.id.txt_frindge_rate_discription_label, "field 'txtFringeRateLabelDiscrLabel'", TextView.class);
    target.txtFringeRateLabelDiscrValue = Utils.findRequiredViewAsType(source, R.id.txt_frindge_rate_discription_value, "field 'txtFringeRateLabelDiscrValue'", TextView.class);
    // Typed as RecyclerView so setupJobCodeRecycler can set its layout manager and adapter without
    // a cast.
    target.recyclerViewJobCodes = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewJobCodes'", RecyclerView.class);
  }

  /**
   * Leaves every field set; nothing calls this in the shown activity.
   */
  @Override
  public void unbind() {
  }
}
