/*
 * Fills the three text fields of a CompensationHoursViewHolder by finding each view by id inside
 * the inflated row and casting it to TextView, failing with an exception naming the field if one
 * is missing.
 */
package com.belriren.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

public class CompensationHoursAdapter$CompensationHoursViewHolder_ViewBinding implements Unbinder {
  public CompensationHoursAdapter$CompensationHoursViewHolder_ViewBinding(final CompensationHoursAdapter.CompensationHoursViewHolder target, View source) {
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_no, "field 'txtNumber'", TextView.class);
    target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.txt_start_date, "field 'txtStartDate'", TextView.class);
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txt_end_date, "field 'txtEndDate'", TextView.class);
  }

  /**
   * The body is empty, so the holder keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
