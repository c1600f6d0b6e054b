/*
 * Connects each view field of MyHoursYTDActivity to the view with the matching id under a root
 * view, and clears those fields again in unbind. Every lookup goes through
 * Utils.findRequiredViewAsType, which throws if the id is missing or the view has another type.
 * The layout must therefore contain all seventeen views, each of the declared type. After unbind,
 * the activity no longer holds any of these views through its fields.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

public class MyHoursYTDActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound; set to null by unbind.
   */
  private MyHoursYTDActivity target;

  public MyHoursYTDActivity_ViewBinding(MyHoursYTDActivity target, View source) {
    this.target = target;
    // The string argument names the field in the error message when the lookup fails.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgYTD = Utils.findRequiredViewAsType(source, R.id.img_ytd_info, "field 'imgYTD'", ImageView.class);
    target.imgTotalhours = Utils.findRequiredViewAsType(source, R.id.img_ytd_info1, "field 'imgTotalhours'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.txtYtdConractHours = Utils.findRequiredViewAsType(source, R.id.txt_ytd_contract_hours_value, "field 'txtYtdConractHours'", TextView.class);
    target.textYTDGrossIncomePay = Utils.findRequiredViewAsType(source, R.id.txt_gross_pay_value, "field 'textYTDGrossIncomePay'", TextView.class);
    target.txt_progressvalue = Utils.findRequiredViewAsType(source, R.id.txt_progressvalue, "field 'txt_progressvalue'", TextView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
    target.txtLocalLabel = Utils.findRequiredViewAsType(source, R.id.txt_local_label, "field 'txtLocalLabel'", TextView.class);
    target.txtHoursPerLabel = Utils.findRequiredViewAsType(source, R.id.txt_hours_per_local, "field 'txtHoursPerLabel'", TextView.class);
    target.txtContractHoursLabel = Utils.findRequiredViewAsType(source, R.id.txt_ytd_contract_hours_label, "field 'txtContractHoursLabel'", TextView.class);
    target.txtGrossPayLabel = Utils.findRequiredViewAsType(source, R.id.txt_gross_pay_label, "field 'txtGrossPayLabel'", TextView.class);
    target.txtMilaHours = Utils.findRequiredViewAsType(source, R.id.txt_mila, "field 'txtMilaHours'", TextView.class);
    target.llCore = Utils.findRequiredViewAsType(source, R.id.linear_core, "field 'llCore'", LinearLayout.class);
    target.llBasic = Utils.findRequiredViewAsType(source, R.id.linear_basic, "field 'llBasic'", LinearLayout.class);
    target.llPremier = Utils.findRequiredViewAsType(source, R.id.ll_Premier, "field 'llPremier'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.rv_mila_hours_local, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    // Copying the target and nulling this.target first means a second unbind stops at the null
    // check, so the fields are cleared only once.
    MyHoursYTDActivity target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;
    // Setting each field to null drops the activity's references to the bound views.
    target.imgBack = null;
    target.imgYTD = null;
    target.imgTotalhours = null;
    target.mProgressBar = null;
    target.txtYtdConractHours = null;
    target.textYTDGrossIncomePay = null;
    target.txt_progressvalue = null;
    target.txtHeader = null;
    target.txtLocalLabel = null;
    target.txtHoursPerLabel = null;
    target.txtContractHoursLabel = null;
    target.txtGrossPayLabel = null;
    target.txtMilaHours = null;
    target.llCore = null;
    target.llBasic = null;
    target.llPremier = null;
    target.listView = null;
  }
}
