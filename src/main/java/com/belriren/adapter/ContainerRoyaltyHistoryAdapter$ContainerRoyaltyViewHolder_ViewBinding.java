/*
 * Binds one container-royalty history row by finding its four TextViews and its RelativeLayout by
 * id inside the inflated row and storing them in the holder's fields. The adapter can then set
 * text and background on each bind without further lookups.
 */
package com.belriren.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

public class ContainerRoyaltyHistoryAdapter$ContainerRoyaltyViewHolder_ViewBinding implements Unbinder {
  public ContainerRoyaltyHistoryAdapter$ContainerRoyaltyViewHolder_ViewBinding(final ContainerRoyaltyHistoryAdapter.ContainerRoyaltyViewHolder target, View source) {
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
    target.txtTotalHours = Utils.findRequiredViewAsType(source, R.id.txt_total_hours, "field 'txtTotalHours'", TextView.class);
    target.txtBIS = Utils.findRequiredViewAsType(source, R.id.txt_break_in_service, "field 'txtBIS'", TextView.class);
    target.txtConsecutive = Utils.findRequiredViewAsType(source, R.id.txt_consecutive, "field 'txtConsecutive'", TextView.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
  }

  /**
   * Nothing is released here; the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
