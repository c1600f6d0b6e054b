/*
 * Connects the fields of `WorkLogListAdapter.DocumentViewHolder` to views inside a row layout.
 * Each field is assigned by finding its view by id under `source`. The lookup is checked against
 * the expected widget type, and the quoted field name is used to describe the failure if a
 * required view is absent or of the wrong type.
 */
package com.belriren.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

public class WorkLogListAdapter$DocumentViewHolder_ViewBinding implements Unbinder {
  public WorkLogListAdapter$DocumentViewHolder_ViewBinding(WorkLogListAdapter.DocumentViewHolder target,
      View source) {
    // ButterKnife's `findRequiredViewAsType` throws when the id is missing from `source`, so a
    // layout without any of these twelve views fails while the holder is being built, not later
    // when it is bound.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    // The ids must match those in the holder's `@BindView` annotations exactly, including
    // spellings such as `txt_dolloar`.
    target.txtDollar = Utils.findRequiredViewAsType(source, R.id.txt_dolloar, "field 'txtDollar'", TextView.class);
    target.txtClock = Utils.findRequiredViewAsType(source, R.id.txt_clock, "field 'txtClock'", TextView.class);
    target.txtLocal = Utils.findRequiredViewAsType(source, R.id.txt_local_value, "field 'txtLocal'", TextView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name1, "field 'txtCompanyName'", TextView.class);
    target.txtWorkName = Utils.findRequiredViewAsType(source, R.id.txt_work_name, "field 'txtWorkName'", TextView.class);
    target.txtLocalLabel = Utils.findRequiredViewAsType(source, R.id.txt_local_label, "field 'txtLocalLabel'", TextView.class);
    target.txtCompanyLabel = Utils.findRequiredViewAsType(source, R.id.txt_company_label, "field 'txtCompanyLabel'", TextView.class);
    target.txtWessalWork = Utils.findRequiredViewAsType(source, R.id.txt_job_type, "field 'txtWessalWork'", TextView.class);
    target.infoButton = Utils.findRequiredViewAsType(source, R.id.info_button, "field 'infoButton'", ImageButton.class);
    target.llWorklog = Utils.findRequiredViewAsType(source, R.id.ll_worklog, "field 'llWorklog'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
