/*
 * Binds UpdateWorkLogActivity's view fields to views in its layout, then clears them again. The
 * constructor looks each view up by resource ID inside the given source view and assigns it to the
 * activity field with the expected type. unbind reverses this by nulling the same fields. Creating
 * the binding must come before any activity code reads these fields, and after unbind they are all
 * null. The target reference doubles as the "still bound" flag that unbind checks.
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

public class UpdateWorkLogActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind clears it first, so a second unbind call returns
     * immediately.
     */
    private UpdateWorkLogActivity target;

    /**
     * Each lookup uses Utils.findRequiredViewAsType, which fails with an error naming the quoted
     * field if the ID is missing from the source or the view has a different type. A layout
     * lacking any of these IDs therefore fails at bind time rather than later at first use.
     */
    public UpdateWorkLogActivity_ViewBinding(UpdateWorkLogActivity target, View source) {
        this.target = target;
        // The quoted string is only the field description used in that error message. It must be
        // kept in step with the field name if the field is renamed.
        target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
        target.txtAdd = Utils.findRequiredViewAsType(source, R.id.txt_add, "field 'txtAdd'", TextView.class);
        target.txtTextInputLayoutDob = Utils.findRequiredViewAsType(source, R.id.txtinput_dob, "field 'txtTextInputLayoutDob'", TextInputLayout.class);
        // The field names do not always mirror the IDs: txtDOB reads txt_date, etDockWithoutHatch
        // reads et_jdock_without_hatch, and llDockTypeWithHatch reads ll_dock_type. Changing a
        // layout ID means editing the matching R.id constant here.
        target.txtDOB = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDOB'", TextView.class);
        // Both spinners are looked up as CustomSpinner, so the layout must declare that class and
        // not a plain Spinner, or the type check fails.
        target.spinnerLocals = Utils.findRequiredViewAsType(source, R.id.spin_local, "field 'spinnerLocals'", CustomSpinner.class);
        target.spinnerJobTYpe = Utils.findRequiredViewAsType(source, R.id.spinner_job_type, "field 'spinnerJobTYpe'", CustomSpinner.class);
        // The time-on and time-off inputs are typed as EditText even though their IDs carry a tp_
        // prefix; the view in the layout must be an EditText or a subclass of it.
        target.etTimerOn = Utils.findRequiredViewAsType(source, R.id.tp_time_on, "field 'etTimerOn'", EditText.class);
        target.etTimerOff = Utils.findRequiredViewAsType(source, R.id.tp_time_off, "field 'etTimerOff'", EditText.class);
        target.etTotalHours = Utils.findRequiredViewAsType(source, R.id.et_total_hours, "field 'etTotalHours'", EditText.class);
        target.etTotalGrossPay = Utils.findRequiredViewAsType(source, R.id.et_total_gross_pay, "field 'etTotalGrossPay'", EditText.class);
        target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
        target.etVessalName = Utils.findRequiredViewAsType(source, R.id.et_vessal_name, "field 'etVessalName'", EditText.class);
        target.etTimesheet = Utils.findRequiredViewAsType(source, R.id.et_timesheet, "field 'etTimesheet'", EditText.class);
        target.etTerminal = Utils.findRequiredViewAsType(source, R.id.et_terminal, "field 'etTerminal'", EditText.class);
        target.etDock = Utils.findRequiredViewAsType(source, R.id.et_dock, "field 'etDock'", EditText.class);
        target.etDockWithoutHatch = Utils.findRequiredViewAsType(source, R.id.et_jdock_without_hatch, "field 'etDockWithoutHatch'", EditText.class);
        target.etHatch = Utils.findRequiredViewAsType(source, R.id.et_hatch, "field 'etHatch'", EditText.class);
        target.etJobTitle = Utils.findRequiredViewAsType(source, R.id.et_job_title, "field 'etJobTitle'", EditText.class);
        target.etForeman = Utils.findRequiredViewAsType(source, R.id.et_foreman, "field 'etForeman'", EditText.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
        target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
        target.txtShowAll = Utils.findRequiredViewAsType(source, R.id.txt_show_all, "field 'txtShowAll'", TextView.class);
        target.txtDOBLabel = Utils.findRequiredViewAsType(source, R.id.txt_date_of_birth_label, "field 'txtDOBLabel'", TextView.class);
        // The three LinearLayout containers are bound like any other view. Code that shows or
        // hides groups of fields through them relies on these IDs being present in the layout.
        target.llViews = Utils.findRequiredViewAsType(source, R.id.ll_views, "field 'llViews'", LinearLayout.class);
        target.llAllFields = Utils.findRequiredViewAsType(source, R.id.ll_all_fields, "field 'llAllFields'", LinearLayout.class);
        target.llDockTypeWithHatch = Utils.findRequiredViewAsType(source, R.id.ll_dock_type, "field 'llDockTypeWithHatch'", LinearLayout.class);
        // From here the TextInputLayout wrappers are bound as separate fields from the EditText
        // views they surround, so the activity can reach both the wrapper and the inner field.
        target.txtInputDockTypeWithoutHatch = Utils.findRequiredViewAsType(source, R.id.txtinput_dock_without_hatch, "field 'txtInputDockTypeWithoutHatch'", TextInputLayout.class);
        target.txtInputLayoutTimerOn = Utils.findRequiredViewAsType(source, R.id.txtinput_time_on, "field 'txtInputLayoutTimerOn'", TextInputLayout.class);
        target.txtInputLayoutTimerOff = Utils.findRequiredViewAsType(source, R.id.txtinput_time_off, "field 'txtInputLayoutTimerOff'", TextInputLayout.class);
        target.txtInputLayoutTotalHours = Utils.findRequiredViewAsType(source, R.id.txtinput_total_hours, "field 'txtInputLayoutTotalHours'", TextInputLayout.class);
        target.txtInputLayoutTotalGrossPay = Utils.findRequiredViewAsType(source, R.id.txtinput_total_gross_pay, "field 'txtInputLayoutTotalGrossPay'", TextInputLayout.class);
        target.txtInputLayoutCompany = Utils.findRequiredViewAsType(source, R.id.txtinput_company, "field 'txtInputLayoutCompany'", TextInputLayout.class);
        target.txtInputLayoutJobType = Utils.findRequiredViewAsType(source, R.id.txtinput_job_type, "field 'txtInputLayoutJobType'", TextInputLayout.class);
        target.txtInputLayoutVessalName = Utils.findRequiredViewAsType(source, R.id.txtinput_vessal_name, "field 'txtInputLayoutVessalName'", TextInputLayout.class);
        target.txtInputLayoutTimesheet = Utils.findRequiredViewAsType(source, R.id.txtinput_timesheet, "field 'txtInputLayoutTimesheet'", TextInputLayout.class);
        target.txtInputLayoutTerminal = Utils.findRequiredViewAsType(source, R.id.txtinput_terminal, "field 'txtInputLayoutTerminal'", TextInputLayout.class);
        target.txtInputLayoutDock = Utils.findRequiredViewAsType(source, R.id.txtinput_dock, "field 'txtInputLayoutDock'", TextInputLayout.class);
        target.txtInputLayoutHatch = Utils.findRequiredViewAsType(source, R.id.txtinput_hatch, "field 'txtInputLayoutHatch'", TextInputLayout.class);
        target.txtInputLayoutJobTitle = Utils.findRequiredViewAsType(source, R.id.txtinput_job_title, "field 'txtInputLayoutJobTitle'", TextInputLayout.class);
        target.txtInputLayoutForeman = Utils.findRequiredViewAsType(source, R.id.txtinput_foreman, "field 'txtInputLayoutForeman'", TextInputLayout.class);
        target.txtNotesLabel = Utils.findRequiredViewAsType(source, R.id.txt_notes_label, "field 'txtNotesLabel'", TextView.class);
        // etNotes is bound without a wrapper field; only txtNotesLabel accompanies it.
        target.etNotes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'etNotes'", EditText.class);
    }

    @Override
    public void unbind() {
        UpdateWorkLogActivity target = this.target;
        if (target == null) {
            return;
        }
        // The target is cleared before the fields are nulled, so the binding no longer marks
        // itself as bound even while clearing is in progress.
        this.target = null;
        // The same fields the constructor set are nulled here in the same order, so the activity
        // holds no view references after unbind. Any field added to the constructor needs a
        // matching line here.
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
        target.etDockWithoutHatch = null;
        target.etHatch = null;
        target.etJobTitle = null;
        target.etForeman = null;
        target.btnAdd = null;
        target.imgArrow = null;
        target.txtShowAll = null;
        target.txtDOBLabel = null;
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
        target.txtNotesLabel = null;
        target.etNotes = null;
    }
}
