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

import app.binding.ViewBinder;

/**
 * Binds every view field of AddNewWorkLogActivity from the given root. Each lookup is required: a
 * missing id or a different widget type breaks binding. Renaming an id or changing a widget in the
 * layout therefore needs the matching change here. The quoted name identifies the field in the
 * error.
 */
public class AddNewWorkLogActivity_ViewBinding implements Unbinder
{
  public AddNewWorkLogActivity_ViewBinding(AddNewWorkLogActivity activity,
                                           View view)
  {
    activity.txtCancel = ViewBinder.findRequiredViewAsType(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    activity.txtHeader = ViewBinder.findRequiredViewAsType(view, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
    activity.txtAdd = ViewBinder.findRequiredViewAsType(view, R.id.txt_add, "field 'txtAdd'", TextView.class);
    // The work date is bound through ids and fields named dob and DOB. Keep these names in step
    // with the layout.
    activity.txtTextInputLayoutDob = ViewBinder.findRequiredViewAsType(view, R.id.txtinput_dob, "field 'txtTextInputLayoutDob'", TextInputLayout.class);
    activity.txtDOB = ViewBinder.findRequiredViewAsType(view, R.id.txt_date, "field 'txtDOB'", TextView.class);
    // Both spinners are bound as CustomSpinner, so the layout must declare that class and not a
    // plain Spinner.
    activity.spinnerLocals = ViewBinder.findRequiredViewAsType(view, R.id.spin_local, "field 'spinnerLocals'", CustomSpinner.class);
    activity.spinnerJobTYpe = ViewBinder.findRequiredViewAsType(view, R.id.spinner_job_type, "field 'spinnerJobTYpe'", CustomSpinner.class);
    // Time on and off are bound as EditText even though their ids start with tp.
    activity.etTimerOn = ViewBinder.findRequiredViewAsType(view, R.id.tp_time_on, "field 'etTimerOn'", EditText.class);
    activity.etTimerOff = ViewBinder.findRequiredViewAsType(view, R.id.tp_time_off, "field 'etTimerOff'", EditText.class);
    activity.etTotalHours = ViewBinder.findRequiredViewAsType(view, R.id.et_total_hours, "field 'etTotalHours'", EditText.class);
    activity.etTotalGrossPay = ViewBinder.findRequiredViewAsType(view, R.id.et_total_gross_pay, "field 'etTotalGrossPay'", EditText.class);
    activity.etCompany = ViewBinder.findRequiredViewAsType(view, R.id.et_company, "field 'etCompany'", EditText.class);
    activity.etVessalName = ViewBinder.findRequiredViewAsType(view, R.id.et_vessal_name, "field 'etVessalName'", EditText.class);
    activity.etTimesheet = ViewBinder.findRequiredViewAsType(view, R.id.et_timesheet, "field 'etTimesheet'", EditText.class);
    activity.etTerminal = ViewBinder.findRequiredViewAsType(view, R.id.et_terminal, "field 'etTerminal'", EditText.class);
    activity.etDock = ViewBinder.findRequiredViewAsType(view, R.id.et_dock, "field 'etDock'", EditText.class);
    activity.etHatch = ViewBinder.findRequiredViewAsType(view, R.id.et_hatch, "field 'etHatch'", EditText.class);
    activity.etJobTitle = ViewBinder.findRequiredViewAsType(view, R.id.et_job_title, "field 'etJobTitle'", EditText.class);
    activity.etForeman = ViewBinder.findRequiredViewAsType(view, R.id.et_foreman, "field 'etForeman'", EditText.class);
    activity.btnAdd = ViewBinder.findRequiredViewAsType(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    activity.imgArrow = ViewBinder.findRequiredViewAsType(view, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    activity.txtShowAll = ViewBinder.findRequiredViewAsType(view, R.id.txt_show_all, "field 'txtShowAll'", TextView.class);
    activity.txtDOBLabel = ViewBinder.findRequiredViewAsType(view, R.id.txt_date_of_birth_label, "field 'txtDOBLabel'", TextView.class);
    activity.txtNotesLabel = ViewBinder.findRequiredViewAsType(view, R.id.txt_notes_label, "field 'txtNotesLabel'", TextView.class);
    activity.etNotes = ViewBinder.findRequiredViewAsType(view, R.id.et_notes, "field 'etNotes'", EditText.class);
    activity.llViews = ViewBinder.findRequiredViewAsType(view, R.id.ll_views, "field 'llViews'", LinearLayout.class);
    activity.llAllFields = ViewBinder.findRequiredViewAsType(view, R.id.ll_all_fields, "field 'llAllFields'", LinearLayout.class);
    // The dock appears twice: a container for the hatch case, and a separate input layout plus
    // field for the case without a hatch. All of these ids must exist in the layout.
    activity.llDockTypeWithHatch = ViewBinder.findRequiredViewAsType(view, R.id.ll_dock_type, "field 'llDockTypeWithHatch'", LinearLayout.class);
    activity.txtInputDockTypeWithoutHatch = ViewBinder.findRequiredViewAsType(view, R.id.txtinput_dock_without_hatch, "field 'txtInputDockTypeWithoutHatch'", TextInputLayout.class);
    // Each text field has its own TextInputLayout bound apart from its EditText. Job type has one
    // too.
    activity.txtInputLayoutTimerOn = ViewBinder.findRequiredViewAsType(view, R.id.txtinput_time_on, "field 'txtInputLayoutTimerOn'", TextInputLayout.class);
    activity.txtInputLayoutTimerOff = ViewBinder.findRequiredViewAsType(view, R.id.txtinput_time_off, "field 'txtInputLayoutTimerOff'", TextInputLayout.class);
    activity.txtInputLayoutTotalHours = ViewBinder.findRequiredViewAsType(view, R.id.txtinput_total_hours, "field 'txtInputLayoutTotalHours'", TextInputLayout.class);
    activity.txtInputLayoutTotalGrossPay = ViewBinder.findRequiredViewAsType(view, R.id.txtinput_total_gross_pay, "field 'txtInputLayoutTotalGrossPay'", TextInputLayout.class);
    activity.txtInputLayoutCompany = ViewBinder.findRequiredViewAsType(view, R.id.txtinput_company, "field 'txtInputLayoutCompany'", TextInputLayout.class);
    activity.txtInputLayoutJobType = ViewBinder.findRequiredViewAsType(view, R.id.txtinput_job_type, "field 'txtInputLayoutJobType'", TextInputLayout.class);
    activity.txtInputLayoutVessalName = ViewBinder.findRequiredViewAsType(view, R.id.txtinput_vessal_name, "field 'txtInputLayoutVessalName'", TextInputLayout.class);
    activity.txtInputLayoutTimesheet = ViewBinder.findRequiredViewAsType(view, R.id.txtinput_timesheet, "field 'txtInputLayoutTimesheet'", TextInputLayout.class);
    activity.txtInputLayoutTerminal = ViewBinder.findRequiredViewAsType(view, R.id.txtinput_terminal, "field 'txtInputLayoutTerminal'", TextInputLayout.class);
    activity.txtInputLayoutDock = ViewBinder.findRequiredViewAsType(view, R.id.txtinput_dock, "field 'txtInputLayoutDock'", TextInputLayout.class);
    activity.txtInputLayoutHatch = ViewBinder.findRequiredViewAsType(view, R.id.txtinput_hatch, "field 'txtInputLayoutHatch'", TextInputLayout.class);
    activity.txtInputLayoutJobTitle = ViewBinder.findRequiredViewAsType(view, R.id.txtinput_job_title, "field 'txtInputLayoutJobTitle'", TextInputLayout.class);
    activity.txtInputLayoutForeman = ViewBinder.findRequiredViewAsType(view, R.id.txtinput_foreman, "field 'txtInputLayoutForeman'", TextInputLayout.class);
    // The id et_jdock_without_hatch must match the layout exactly as spelled.
    activity.etDockWithoutHatch = ViewBinder.findRequiredViewAsType(view, R.id.et_jdock_without_hatch, "field 'etDockWithoutHatch'", EditText.class);
  }
}
