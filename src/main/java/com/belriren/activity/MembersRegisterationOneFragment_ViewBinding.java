/*
 * Assigns each view field of MembersRegisterationOneFragment from the inflated layout.
 * ButterKnife.bind(this, rootView) in the fragment's onCreateView creates this binder with the
 * fragment and its root view, before any of those fields are used. The binder holds no state of
 * its own.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.belriren.R;
import com.belriren.customwidget.ExpandableHeightGridView;

public class MembersRegisterationOneFragment_ViewBinding implements Unbinder {
  /**
   * Every lookup uses findOptionalViewAsType, so an id missing from the layout leaves that field
   * null instead of failing the bind. The quoted field name is used in the error raised when a
   * view exists but is not of the requested class. The fields are assigned in declaration order,
   * and a failure partway through leaves the fields after it unassigned.
   */
  public MembersRegisterationOneFragment_ViewBinding(MembersRegisterationOneFragment target,
      View source) {
    target.txtDistrictValue = Utils.findOptionalViewAsType(source, R.id.txt_district_value, "field 'txtDistrictValue'", TextView.class);
    target.txtProviderLabel = Utils.findOptionalViewAsType(source, R.id.txt_provider_label, "field 'txtProviderLabel'", TextView.class);
    target.txtProviderValue = Utils.findOptionalViewAsType(source, R.id.txt_provider_value, "field 'txtProviderValue'", TextView.class);
    target.txtMyLocalLabel = Utils.findOptionalViewAsType(source, R.id.txt_my_locals_label, "field 'txtMyLocalLabel'", TextView.class);
    target.txtHomeLocalLabel = Utils.findOptionalViewAsType(source, R.id.txt_home_local_label, "field 'txtHomeLocalLabel'", TextView.class);
    target.txtHomeLocalValue = Utils.findOptionalViewAsType(source, R.id.txt_home_local_value, "field 'txtHomeLocalValue'", TextView.class);
    target.txtAdditionalLocalLabel = Utils.findOptionalViewAsType(source, R.id.txt_additional_local_label, "field 'txtAdditionalLocalLabel'", TextView.class);
    target.txtAdditionalLocalValue = Utils.findOptionalViewAsType(source, R.id.txt_additional_local_value, "field 'txtAdditionalLocalValue'", TextView.class);
    target.txtAdditionalLocalLabel1 = Utils.findOptionalViewAsType(source, R.id.txt_additional_local_label1, "field 'txtAdditionalLocalLabel1'", TextView.class);
    target.txtAdditionalLocalValue1 = Utils.findOptionalViewAsType(source, R.id.txt_additional_local_value1, "field 'txtAdditionalLocalValue1'", TextView.class);
    target.txtDistrictLabel = Utils.findOptionalViewAsType(source, R.id.txt_district_label, "field 'txtDistrictLabel'", TextView.class);
    target.txtAddmoreLabel = Utils.findOptionalViewAsType(source, R.id.txt_add_more_local_label, "field 'txtAddmoreLabel'", TextView.class);
    target.btnSignUp = Utils.findOptionalViewAsType(source, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
    target.lnAddMoreLocal = Utils.findOptionalViewAsType(source, R.id.ll_add_more_local, "field 'lnAddMoreLocal'", LinearLayout.class);
    target.recyclerVieW = Utils.findOptionalViewAsType(source, R.id.rcv_locals1, "field 'recyclerVieW'", RecyclerView.class);
    target.txtprimaryLocal = Utils.findOptionalViewAsType(source, R.id.txt_primary_local, "field 'txtprimaryLocal'", TextView.class);
    target.txtAdditionallocal = Utils.findOptionalViewAsType(source, R.id.txt_additional_local, "field 'txtAdditionallocal'", TextView.class);
    target.gridView = Utils.findOptionalViewAsType(source, R.id.gridView, "field 'gridView'", ExpandableHeightGridView.class);
    target.linearLayout = Utils.findOptionalViewAsType(source, R.id.ll_one, "field 'linearLayout'", LinearLayout.class);
  }

  /**
   * Does nothing, so the fragment's view fields keep their references after unbinding and are
   * replaced only when the fragment is bound again.
   */
  @Override
  public void unbind() {
  }
}
