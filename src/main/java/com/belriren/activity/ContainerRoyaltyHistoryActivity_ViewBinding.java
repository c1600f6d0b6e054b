/*
 * Connects ContainerRoyaltyHistoryActivity's @BindView fields to views. ButterKnife.bind(activity)
 * finds this class by its name and calls the constructor with the activity's window decor view as
 * the source. Each field is then set from the view with the matching id.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.belriren.R;

public class ContainerRoyaltyHistoryActivity_ViewBinding implements Unbinder {
  public ContainerRoyaltyHistoryActivity_ViewBinding(ContainerRoyaltyHistoryActivity target,
      View source) {
    // findOptionalViewAsType casts the found view to the given type. When the id is absent from
    // the source hierarchy, it leaves the field null instead of throwing.
    target.ivBack = Utils.findOptionalViewAsType(source, R.id.img_back, "field 'ivBack'", ImageView.class);
    target.txtTitle = Utils.findOptionalViewAsType(source, R.id.txt_header_title, "field 'txtTitle'", TextView.class);
    target.txtYearLabel = Utils.findOptionalViewAsType(source, R.id.txt_year_label, "field 'txtYearLabel'", TextView.class);
    target.txthoursLabel = Utils.findOptionalViewAsType(source, R.id.txt_total_hours_label, "field 'txthoursLabel'", TextView.class);
    target.txtBis = Utils.findOptionalViewAsType(source, R.id.txt_break_in_service_label, "field 'txtBis'", TextView.class);
    target.txtConsecutiveLabel = Utils.findOptionalViewAsType(source, R.id.txt_consecutive_label, "field 'txtConsecutiveLabel'", TextView.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.rv_container_royalty_history, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Nothing is released here, so the bound fields keep their view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
