/*
 * Wires AddNewWorkLogActivity's view fields to the views of its layout and later releases them.
 * The constructor looks up every field by id under the given root view and casts it to the field's
 * type. unbind clears the same fields and the stored target. Every lookup is required, so each id
 * listed here must exist with a matching widget type in the layout the activity inflates,
 * including inputs that may be hidden, such as the with-hatch and without-hatch dock views. Adding
 * or renaming a bound field means changing both the constructor and unbind.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.belriren.R;
import com.belriren.customwidget.CustomSpinner;

import butterknife.internal.Utils;

public class AddNewWorkLogActivity_ViewBinding implements Unbinder
{
  /**
   * Kept for unbind, which clears it so that repeated calls do nothing.
   */
  private AddNewWorkLogActivity target;

  public AddNewWorkLogActivity_ViewBinding(AddNewWorkLogActivity activity,
                                           View view)
  {
    this.target = activity;
    activity.txtCancel = Utils.findRequiredViewAsType(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    // txtHeader uses txt_header_title, the same id the certificate screen looks up for its title.
    activity.txtHeader = Utils.findRequiredViewAsType(view, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
    activity.txtAdd = Utils.findRequiredViewAsType(view, R.id.txt_add, "field 'txtAdd'", TextView.class);
    // Some field names differ from their ids: txtTextInputLayoutDob maps to txtinput_dob and
    // txtDOB to txt_date. When changing the layout, search by id rather than by field name.
    activity.txtTextInputLayoutDob = Utils.findRequiredViewAsType(view, R.id.txtinput_dob, "field 'txtTextInputLayoutDob'", TextInputLayout.class);
    activity.txtDOB = Utils.findRequiredViewAsType(view, R.id.txt_date, "field 'txtDOB'", TextView.class);
    // Both selectors are cast to CustomSpinner, so the layout must use that class for these ids or
    // the cast fails.
    activity.spinnerLocals = Utils.findRequiredViewAsType(view, R.id.spin_local, "field 'spinnerLocals'", CustomSpinner.class);
    activity.spinnerJobTYpe = Utils.findRequiredViewAsType(view, R.id.spinner_job_type, "field 'spinnerJobTYpe'", CustomSpinner.class);
    // The time and total inputs are EditText fields, each with a matching TextInputLayout bound
    // further down.
    activity.etTimerOn = Utils.findRequiredViewAsType(view, R.id.tp_time_on, "field 'etTimerOn'", EditText.class);
    activity.etTimerOff = Utils.findRequiredViewAsType(view, R.id.tp_time_off, "field 'etTimerOff'", EditText.class);
    activity.etTotalHours = Utils.findRequiredViewAsType(view, R.id.et_total_hours, "field 'etTotalHours'", EditText.class);
    activity.etTotalGrossPay = Utils.findRequiredViewAsType(view, R.id.et_total_gross_pay, "field 'etTotalGrossPay'", EditText.class);
    // Free-text job details. Each one pairs with a txtinput_ layout that has the same id suffix,
    // for example et_company with txtinput_company.
    activity.etCompany = Utils.findRequiredViewAsType(view, R.id.et_company, "field 'etCompany'", EditText.class);
    activity.etVessalName = Utils.findRequiredViewAsType(view, R.id.et_vessal_name, "field 'etVessalName'", EditText.class);
    activity.etTimesheet = Utils.findRequiredViewAsType(view, R.id.et_timesheet, "field 'etTimesheet'", EditText.class);
    activity.etTerminal = Utils.findRequiredViewAsType(view, R.id.et_terminal, "field 'etTerminal'", EditText.class);
    activity.etDock = Utils.findRequiredViewAsType(view, R.id.et_dock, "field 'etDock'", EditText.class);
    activity.etHatch = Utils.findRequiredViewAsType(view, R.id.et_hatch, "field 'etHatch'", EditText.class);
    activity.etJobTitle = Utils.findRequiredViewAsType(view, R.id.et_job_title, "field 'etJobTitle'", EditText.class);
    activity.etForeman = Utils.findRequiredViewAsType(view, R.id.et_foreman, "field 'etForeman'", EditText.class);
    // btnAdd is a separate view from the header's txtAdd, and both ids must be present.
    activity.btnAdd = Utils.findRequiredViewAsType(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    activity.imgArrow = Utils.findRequiredViewAsType(view, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    activity.txtShowAll = Utils.findRequiredViewAsType(view, R.id.txt_show_all, "field 'txtShowAll'", TextView.class);
    // The labels and the notes input have no TextInputLayout wrappers in this binding.
    activity.txtDOBLabel = Utils.findRequiredViewAsType(view, R.id.txt_date_of_birth_label, "field 'txtDOBLabel'", TextView.class);
    activity.txtNotesLabel = Utils.findRequiredViewAsType(view, R.id.txt_notes_label, "field 'txtNotesLabel'", TextView.class);
    activity.etNotes = Utils.findRequiredViewAsType(view, R.id.et_notes, "field 'etNotes'", EditText.class);
    // These containers are cast to LinearLayout. llDockTypeWithHatch is bound to the id
    // ll_dock_type.
    activity.llViews = Utils.findRequiredViewAsType(view, R.id.ll_views, "field 'llViews'", LinearLayout.class);
    activity.llAllFields = Utils.findRequiredViewAsType(view, R.id.ll_all_fields, "field 'llAllFields'", LinearLayout.class);
    activity.llDockTypeWithHatch = Utils.findRequiredViewAsType(view, R.id.ll_dock_type, "field 'llDockTypeWithHatch'", LinearLayout.class);
    // The without-hatch dock wrapper is separate from txtinput_dock. Its EditText,
    // etDockWithoutHatch, is bound last under et_jdock_without_hatch.
    activity.txtInputDockTypeWithoutHatch = Utils.findRequiredViewAsType(view, R.id.txtinput_dock_without_hatch, "field 'txtInputDockTypeWithoutHatch'", TextInputLayout.class);
    // One TextInputLayout per input above, paired with its EditText by id suffix.
    activity.txtInputLayoutTimerOn = Utils.findRequiredViewAsType(view, R.id.txtinput_time_on, "field 'txtInputLayoutTimerOn'", TextInputLayout.class);
    activity.txtInputLayoutTimerOff = Utils.findRequiredViewAsType(view, R.id.txtinput_time_off, "field 'txtInputLayoutTimerOff'", TextInputLayout.class);
    activity.txtInputLayoutTotalHours = Utils.findRequiredViewAsType(view, R.id.txtinput_total_hours, "field 'txtInputLayoutTotalHours'", TextInputLayout.class);
    activity.txtInputLayoutTotalGrossPay = Utils.findRequiredViewAsType(view, R.id.txtinput_total_gross_pay, "field 'txtInputLayoutTotalGrossPay'", TextInputLayout.class);
    activity.txtInputLayoutCompany = Utils.findRequiredViewAsType(view, R.id.txtinput_company, "field 'txtInputLayoutCompany'", TextInputLayout.class);
    activity.txtInputLayoutJobType = Utils.findRequiredViewAsType(view, R.id.txtinput_job_type, "field 'txtInputLayoutJobType'", TextInputLayout.class);
    activity.txtInputLayoutVessalName = Utils.findRequiredViewAsType(view, R.id.txtinput_vessal_name, "field 'txtInputLayoutVessalName'", TextInputLayout.class);
    activity.txtInputLayoutTimesheet = Utils.findRequiredViewAsType(view, R.id.txtinput_timesheet, "field 'txtInputLayoutTimesheet'", TextInputLayout.class);
    activity.txtInputLayoutTerminal = Utils.findRequiredViewAsType(view, R.id.txtinput_terminal, "field 'txtInputLayoutTerminal'", TextInputLayout.class);
    activity.txtInputLayoutDock = Utils.findRequiredViewAsType(view, R.id.txtinput_dock, "field 'txtInputLayoutDock'", TextInputLayout.class);
    activity.txtInputLayoutHatch = Utils.findRequiredViewAsType(view, R.id.txtinput_hatch, "field 'txtInputLayoutHatch'", TextInputLayout.class);
    activity.txtInputLayoutJobTitle = Utils.findRequiredViewAsType(view, R.id.txtinput_job_title, "field 'txtInputLayoutJobTitle'", TextInputLayout.class);
    activity.txtInputLayoutForeman = Utils.findRequiredViewAsType(view, R.id.txtinput_foreman, "field 'txtInputLayoutForeman'", TextInputLayout.class);
    activity.etDockWithoutHatch = Utils.findRequiredViewAsType(view, R.id.et_jdock_without_hatch, "field 'etDockWithoutHatch'", EditText.class);
  }

  /**
   * Releases every bound field, so the activity no longer refers to its views after this runs.
   */
  @Override
  public void unbind() {
    AddNewWorkLogActivity target = this.target;
    if (target == null) {
      return;
    }
    // Clearing target first makes any second call stop at the null check above.
    this.target = null;
    target.txtCancel = null;
    target.txtHeader = null;
    target.txtAdd = null;
    target.txtTextInputLayoutDob = null;
    target.txtDOB = null;
    target.spinnerLocals = null;
    target.spinnerJobTYpe = null;
    target.etTimerOn = null;
    target.etTimerOff = null;
    target.etTotalHours = null;
    target.etTotalGrossPay = null;
    target.etCompany = null;
    target.etVessalName = null;
    target.etTimesheet = null;
    target.etTerminal = null;
    target.etDock = null;
    target.etHatch = null;
    target.etJobTitle = null;
    target.etForeman = null;
    target.btnAdd = null;
    target.imgArrow = null;
    target.txtShowAll = null;
    target.txtDOBLabel = null;
    target.txtNotesLabel = null;
    target.etNotes = null;
    target.llViews = null;
    target.llAllFields = null;
    target.llDockTypeWithHatch = null;
    target.txtInputDockTypeWithoutHatch = null;
    target.txtInputLayoutTimerOn = null;
    target.txtInputLayoutTimerOff = null;
    target.txtInputLayoutTotalHours = null;
    target.txtInputLayoutTotalGrossPay = null;
    target.txtInputLayoutCompany = null;
    target.txtInputLayoutJobType = null;
    target.txtInputLayoutVessalName = null;
    target.txtInputLayoutTimesheet = null;
    target.txtInputLayoutTerminal = null;
    target.txtInputLayoutDock = null;
    target.txtInputLayoutHatch = null;
    target.txtInputLayoutJobTitle = null;
    target.txtInputLayoutForeman = null;
    // This list must mirror the constructor: a field bound there but not cleared here keeps its
    // view referenced.
    target.etDockWithoutHatch = null;
  }
}
