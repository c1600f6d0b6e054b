/*
 * Assigns each view field of ContainerRoyaltyActivity from the inflated layout.
 * ButterKnife.bind(activity) finds this class by its name and calls the constructor with the
 * activity and its window's decor view as the source. The lookups therefore need setContentView to
 * have run first. Each line pairs one field with one layout id. The fields must match the
 * @BindView annotations on the activity, and each id and type must agree with the layout.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

public class ContainerRoyaltyActivity_ViewBinding implements Unbinder {
  /**
   * Each Utils.findRequiredViewAsType call finds the view by id under source and casts it to the
   * given class. If the view is absent or of another type, it throws with the quoted "field" text
   * in the message. A layout change that drops one of these ids therefore fails at bind time
   * rather than later with a null view.
   */
  public ContainerRoyaltyActivity_ViewBinding(ContainerRoyaltyActivity target, View source) {
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'ivBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtTitle'", TextView.class);
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
    target.imgLeftArrow = Utils.findRequiredViewAsType(source, R.id.img_left_arrow, "field 'imgLeftArrow'", ImageView.class);
    target.imgRightArrow = Utils.findRequiredViewAsType(source, R.id.img_right_arrow, "field 'imgRightArrow'", ImageView.class);
    target.txtContractHoursLabel = Utils.findRequiredViewAsType(source, R.id.txt_contract_hours_label, "field 'txtContractHoursLabel'", TextView.class);
    target.txtContractHours = Utils.findRequiredViewAsType(source, R.id.txt_contract_hours_value, "field 'txtContractHours'", TextView.class);
    target.txtAdditionalLocalHoursLabel = Utils.findRequiredViewAsType(source, R.id.txt_additional_hours_label, "field 'txtAdditionalLocalHoursLabel'", TextView.class);
    target.txtAdditionalLocalHours = Utils.findRequiredViewAsType(source, R.id.txt_additional_hours_value, "field 'txtAdditionalLocalHours'", TextView.class);
    target.txtConsecutiveLabel = Utils.findRequiredViewAsType(source, R.id.txt_consecutive_label, "field 'txtConsecutiveLabel'", TextView.class);
    target.txtConsecutive = Utils.findRequiredViewAsType(source, R.id.txt_concecutive_hours_value, "field 'txtConsecutive'", TextView.class);
    target.txtAverageHoursPerYearLabel = Utils.findRequiredViewAsType(source, R.id.txt_average_hours_per_year_label, "field 'txtAverageHoursPerYearLabel'", TextView.class);
    target.txtAverageHoursPerYear = Utils.findRequiredViewAsType(source, R.id.txt_average_hours_per_year_value, "field 'txtAverageHoursPerYear'", TextView.class);
    target.txtAverageHoursPerYearSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_average_hours_per_year_subtitle_label, "field 'txtAverageHoursPerYearSubTitle'", TextView.class);
    target.txtHoursNeededLabel = Utils.findRequiredViewAsType(source, R.id.txt_hours_needed_label, "field 'txtHoursNeededLabel'", TextView.class);
    target.txtHoursNeededValue = Utils.findRequiredViewAsType(source, R.id.txt_hours_needed_value, "field 'txtHoursNeededValue'", TextView.class);
    target.txtExceptionsLabel = Utils.findRequiredViewAsType(source, R.id.txt_exceptions_label, "field 'txtExceptionsLabel'", TextView.class);
    target.txtExceptionsValue = Utils.findRequiredViewAsType(source, R.id.txt_exceptions_value, "field 'txtExceptionsValue'", TextView.class);
    target.txtRoyaltyrulesLabel = Utils.findRequiredViewAsType(source, R.id.txt_royalty_rules_label, "field 'txtRoyaltyrulesLabel'", TextView.class);
    // The rows are looked up as LinearLayout, so changing one of them to another layout type in
    // XML makes binding throw.
    target.llAvergareHoursSubTitle = Utils.findRequiredViewAsType(source, R.id.ll_average_hours_per_year_subtitle, "field 'llAvergareHoursSubTitle'", LinearLayout.class);
    target.llAddHours = Utils.findRequiredViewAsType(source, R.id.ll_additionalhours, "field 'llAddHours'", LinearLayout.class);
    target.llRoyaltyrulesLabel = Utils.findRequiredViewAsType(source, R.id.ll_royalty_rules_label, "field 'llRoyaltyrulesLabel'", LinearLayout.class);
    target.llConsecutive = Utils.findRequiredViewAsType(source, R.id.ll_consecutive_label, "field 'llConsecutive'", LinearLayout.class);
    target.llException = Utils.findRequiredViewAsType(source, R.id.llException, "field 'llException'", LinearLayout.class);
    // imgAveragePerHour comes from img_view_one. In the activity, tapping this icon shows the
    // average-hours dialog.
    target.imgAveragePerHour = Utils.findRequiredViewAsType(source, R.id.img_view_one, "field 'imgAveragePerHour'", ImageView.class);
  }

  /**
   * Does nothing, so the activity's fields keep their views after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
