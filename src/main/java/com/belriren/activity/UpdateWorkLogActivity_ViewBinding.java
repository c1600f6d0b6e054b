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
import binding.ViewBinder;

/**
 * Binds each view field of UpdateWorkLogActivity to its layout id and expected widget class; the
 * quoted string names the target field.
 */
public class UpdateWorkLogActivity_ViewBinding implements Unbinder {
    /**
     * Every field is assigned here, so source must be the root that holds all ids below, and the
     * fields are usable only after this runs.
     */
    public UpdateWorkLogActivity_ViewBinding(UpdateWorkLogActivity target, View source) {
        target.txtCancel = ViewBinder.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
        target.txtHeader = ViewBinder.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
        target.txtAdd = ViewBinder.findRequiredViewAsType(source, R.id.txt_add, "field 'txtAdd'", TextView.class);
        // The field names differ from the ids: txtTextInputLayoutDob uses txtinput_dob and txtDOB
        // uses txt_date. Follow the id when changing the layout.
        target.txtTextInputLayoutDob = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_dob, "field 'txtTextInputLayoutDob'", TextInputLayout.class);
        target.txtDOB = ViewBinder.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDOB'", TextView.class);
        target.spinnerLocals = ViewBinder.findRequiredViewAsType(source, R.id.spin_local, "field 'spinnerLocals'", CustomSpinner.class);
        // spinnerJobTYpe keeps its spelling because it must match the field declared in the
        // activity.
        target.spinnerJobTYpe = ViewBinder.findRequiredViewAsType(source, R.id.spinner_job_type, "field 'spinnerJobTYpe'", CustomSpinner.class);
        target.etTimerOn = ViewBinder.findRequiredViewAsType(source, R.id.tp_time_on, "field 'etTimerOn'", EditText.class);
        target.etTimerOff = ViewBinder.findRequiredViewAsType(source, R.id.tp_time_off, "field 'etTimerOff'", EditText.class);
        target.etTotalHours = ViewBinder.findRequiredViewAsType(source, R.id.et_total_hours, "field 'etTotalHours'", EditText.class);
        target.etTotalGrossPay = ViewBinder.findRequiredViewAsType(source, R.id.et_total_gross_pay, "field 'etTotalGrossPay'", EditText.class);
        target.etCompany = ViewBinder.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
        target.etVessalName = ViewBinder.findRequiredViewAsType(source, R.id.et_vessal_name, "field 'etVessalName'", EditText.class);
        target.etTimesheet = ViewBinder.findRequiredViewAsType(source, R.id.et_timesheet, "field 'etTimesheet'", EditText.class);
        target.etTerminal = ViewBinder.findRequiredViewAsType(source, R.id.et_terminal, "field 'etTerminal'", EditText.class);
        target.etDock = ViewBinder.findRequiredViewAsType(source, R.id.et_dock, "field 'etDock'", EditText.class);
        // etDockWithoutHatch binds to et_jdock_without_hatch. The id is spelled differently from
        // the field.
        target.etDockWithoutHatch = ViewBinder.findRequiredViewAsType(source, R.id.et_jdock_without_hatch, "field 'etDockWithoutHatch'", EditText.class);
        target.etHatch = ViewBinder.findRequiredViewAsType(source, R.id.et_hatch, "field 'etHatch'", EditText.class);
        target.etJobTitle = ViewBinder.findRequiredViewAsType(source, R.id.et_job_title, "field 'etJobTitle'", EditText.class);
        target.etForeman = ViewBinder.findRequiredViewAsType(source, R.id.et_foreman, "field 'etForeman'", EditText.class);
        // Each lookup is typed, so changing a widget's class in the layout must be mirrored in the
        // class argument here.
        target.btnAdd = ViewBinder.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
        target.imgArrow = ViewBinder.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
        target.txtShowAll = ViewBinder.findRequiredViewAsType(source, R.id.txt_show_all, "field 'txtShowAll'", TextView.class);
        // txtDOBLabel binds to txt_date_of_birth_label, not to an id named after the field.
        target.txtDOBLabel = ViewBinder.findRequiredViewAsType(source, R.id.txt_date_of_birth_label, "field 'txtDOBLabel'", TextView.class);
        target.llViews = ViewBinder.findRequiredViewAsType(source, R.id.ll_views, "field 'llViews'", LinearLayout.class);
        target.llAllFields = ViewBinder.findRequiredViewAsType(source, R.id.ll_all_fields, "field 'llAllFields'", LinearLayout.class);
        // llDockTypeWithHatch binds to ll_dock_type, and txtInputDockTypeWithoutHatch binds to
        // txtinput_dock_without_hatch.
        target.llDockTypeWithHatch = ViewBinder.findRequiredViewAsType(source, R.id.ll_dock_type, "field 'llDockTypeWithHatch'", LinearLayout.class);
        target.txtInputDockTypeWithoutHatch = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_dock_without_hatch, "field 'txtInputDockTypeWithoutHatch'", TextInputLayout.class);
        target.txtInputLayoutTimerOn = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_time_on, "field 'txtInputLayoutTimerOn'", TextInputLayout.class);
        target.txtInputLayoutTimerOff = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_time_off, "field 'txtInputLayoutTimerOff'", TextInputLayout.class);
        target.txtInputLayoutTotalHours = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_total_hours, "field 'txtInputLayoutTotalHours'", TextInputLayout.class);
        target.txtInputLayoutTotalGrossPay = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_total_gross_pay, "field 'txtInputLayoutTotalGrossPay'", TextInputLayout.class);
        target.txtInputLayoutCompany = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_company, "field 'txtInputLayoutCompany'", TextInputLayout.class);
        target.txtInputLayoutJobType = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_job_type, "field 'txtInputLayoutJobType'", TextInputLayout.class);
        target.txtInputLayoutVessalName = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_vessal_name, "field 'txtInputLayoutVessalName'", TextInputLayout.class);
        target.txtInputLayoutTimesheet = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_timesheet, "field 'txtInputLayoutTimesheet'", TextInputLayout.class);
        target.txtInputLayoutTerminal = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_terminal, "field 'txtInputLayoutTerminal'", TextInputLayout.class);
        target.txtInputLayoutDock = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_dock, "field 'txtInputLayoutDock'", TextInputLayout.class);
        target.txtInputLayoutHatch = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_hatch, "field 'txtInputLayoutHatch'", TextInputLayout.class);
        target.txtInputLayoutJobTitle = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_job_title, "field 'txtInputLayoutJobTitle'", TextInputLayout.class);
        target.txtInputLayoutForeman = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_foreman, "field 'txtInputLayoutForeman'", TextInputLayout.class);
        target.txtNotesLabel = ViewBinder.findRequiredViewAsType(source, R.id.txt_notes_label, "field 'txtNotesLabel'", TextView.class);
        target.etNotes = ViewBinder.findRequiredViewAsType(source, R.id.et_notes, "field 'etNotes'", EditText.class);
    }
}
