/*
 * Connects the views of the district-and-local step's layout to fields of
 * MembersRegisterationTwoFragment when that fragment calls ButterKnife.bind on its inflated root.
 * Each id is looked up once in the root and cast to the field's widget type. An absent id leaves
 * its field null, and a type mismatch raises an error that names the field.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.belriren.R;
import com.belriren.customwidget.CustomSpinner;
import com.belriren.customwidget.ExpandableHeightGridView;

import butterknife.internal.Utils;

/**
 * This is the view binder class for MembersRegisterationTwoFragment UI
 */
public class MembersRegisterationTwoFragment_ViewBinding implements Unbinder {

    /**
     * Runs every lookup in source order; a failed cast stops here and leaves the later fields
     * unassigned.
     */
    public MembersRegisterationTwoFragment_ViewBinding(MembersRegisterationTwoFragment target, View view) {

        // The fragment calls setTypeface, setHint and setAdapter on spinnerDistrict right after
        // binding, so spinner_district must exist in the layout.
        target.spinnerDistrict = Utils.findOptionalViewAsType(view, R.id.spinner_district, "field 'spinnerDistrict'", CustomSpinner.class);
        target.gridView = Utils.findOptionalViewAsType(view, R.id.gridView, "field 'gridView'", ExpandableHeightGridView.class);
        target.lnAddMoreLocal = Utils.findOptionalViewAsType(view, R.id.ll_add_more_local, "field 'lnAddMoreLocal'", LinearLayout.class);
        target.imgAddmore = Utils.findOptionalViewAsType(view, R.id.img_plus, "field 'imgAddmore'", ImageView.class);
        target.btnSignup = Utils.findOptionalViewAsType(view, R.id.btn_sign_up, "field 'btnSignup'", Button.class);
        target.txtSelectLocal = Utils.findOptionalViewAsType(view, R.id.txt_select_local, "field 'txtSelectLocal'", TextView.class);
        target.txtSagcdVLabel = Utils.findOptionalViewAsType(view, R.id.txt_sagcd_label, "field 'txtSagcdVLabel'", TextView.class);
        target.txtSagcdValue = Utils.findOptionalViewAsType(view, R.id.txt_sagcd_value, "field 'txtSagcdValue'", TextView.class);
        target.txtacdLabel = Utils.findOptionalViewAsType(view, R.id.txt_acd_label, "field 'txtacdLabel'", TextView.class);
        target.txtacdValue = Utils.findOptionalViewAsType(view, R.id.txt_acd_value, "field 'txtacdValue'", TextView.class);
        target.txtAddMoreLabel = Utils.findOptionalViewAsType(view, R.id.txt_add_more_local_label, "field 'txtAddMoreLabel'", TextView.class);
        target.textInputLayoutSpinnerDistrict = Utils.findOptionalViewAsType(view, R.id.spinner_textinput, "field 'textInputLayoutSpinnerDistrict'", TextInputLayout.class);
        target.txtSpinnerError = Utils.findOptionalViewAsType(view, R.id.txt_spinner_error, "field 'txtSpinnerError'", TextView.class);
        target.linearLayout = Utils.findOptionalViewAsType(view, R.id.ll_one, "field 'linearLayout'", LinearLayout.class);
        // rcv_locals1 is the list the fragment gives its grid manager and locals adapter once
        // metadata arrives.
        target.recyclerView = Utils.findOptionalViewAsType(view, R.id.rcv_locals1, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * unbind leaves every field on target as assigned, so the fragment keeps its view references.
     */
    @Override
    public void unbind() {

    }
}
