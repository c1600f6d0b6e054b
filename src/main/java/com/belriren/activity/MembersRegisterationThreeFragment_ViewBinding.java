/*
 * Wires the views of the third registration step's layout into fields of
 * MembersRegisterationThreeFragment. ButterKnife builds it when that fragment binds, passing the
 * fragment and its inflated root view. The constructor then looks up each id in that root and
 * stores the result in the matching field on the fragment. Every lookup is optional, so a layout
 * without an id leaves that field null, while a view of the wrong type stops binding with an error
 * that names the field. The fields are assigned directly, so they cannot be private on the
 * fragment.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.belriren.R;
import com.belriren.customwidget.CustomSpinner;

import butterknife.internal.Utils;

/**
 * This is the view binder class for MembersRegisterationThreeFragment UI
 */
public class MembersRegisterationThreeFragment_ViewBinding implements Unbinder {

    /**
     * All lookups run once, in source order, against the given root, so each field holds whatever
     * the layout contained at binding time. A failed cast stops the constructor, leaving the
     * fields after it unassigned.
     */
    public MembersRegisterationThreeFragment_ViewBinding(MembersRegisterationThreeFragment target, View view) {

        // findOptionalViewAsType returns null when the id is absent and otherwise casts to the
        // given class. The quoted text appears only in the error raised when that cast fails.
        target.etFirstName = Utils.findOptionalViewAsType(view, R.id.et_first_name, "field 'etFirstName'", EditText.class);
        target.etMidleName = Utils.findOptionalViewAsType(view, R.id.et_middle_initial, "field 'etMidleName'", EditText.class);
        target.etLastName = Utils.findOptionalViewAsType(view, R.id.et_last_name, "field 'etLastName'", EditText.class);
        // The suffix picker is cast to the project's CustomSpinner, so the layout must declare
        // that widget or a subclass of it at spinner_suffix.
        target.spinnerSuffix = Utils.findOptionalViewAsType(view, R.id.spinner_suffix, "field 'spinnerSuffix'", CustomSpinner.class);
        target.txtDOB = Utils.findOptionalViewAsType(view, R.id.txt_date_of_birth, "field 'txtDOB'", TextView.class);
        target.rbMale = Utils.findOptionalViewAsType(view, R.id.rb_male, "field 'rbMale'", RadioButton.class);
        target.rbFeMale = Utils.findOptionalViewAsType(view, R.id.rb_female, "field 'rbFeMale'", RadioButton.class);
        target.etEmail = Utils.findOptionalViewAsType(view, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etAddress = Utils.findOptionalViewAsType(view, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etAddress2 = Utils.findOptionalViewAsType(view, R.id.et_address2, "field 'etAddress2'", EditText.class);
        // Zip is cast to AutoCompleteTextView rather than EditText. A plain EditText at et_zip in
        // the layout would make this cast fail.
        target.etZip = Utils.findOptionalViewAsType(view, R.id.et_zip, "field 'etZip'", AutoCompleteTextView.class);
        target.txtAddressval = Utils.findOptionalViewAsType(view, R.id.txt_address_value, "field 'txtAddressval'", TextView.class);
        target.txtLoginInfo = Utils.findOptionalViewAsType(view, R.id.txt_login_info, "field 'txtLoginInfo'", TextView.class);
        target.etPhoneNUmber = Utils.findOptionalViewAsType(view, R.id.et_phone_number, "field 'etPhoneNUmber'", EditText.class);
        // Password and confirmation are separate ids and are looked up independently, so either
        // one can be null on its own.
        target.etPassword = Utils.findOptionalViewAsType(view, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etConfirmPassword = Utils.findOptionalViewAsType(view, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
        target.btnSignUp = Utils.findOptionalViewAsType(view, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
        target.txtConnectingLabel = Utils.findOptionalViewAsType(view, R.id.txt_by_connecting_label, "field 'txtConnectingLabel'", TextView.class);
        target.txtIlaLabel = Utils.findOptionalViewAsType(view, R.id.txt_ila_label, "field 'txtIlaLabel'", TextView.class);
        target.txtAgreeLabel = Utils.findOptionalViewAsType(view, R.id.txt_you_agree_label, "field 'txtAgreeLabel'", TextView.class);
        target.txtPrivacyLabel = Utils.findOptionalViewAsType(view, R.id.txt_privacy_label, "field 'txtPrivacyLabel'", TextView.class);
        target.txtAndLabel = Utils.findOptionalViewAsType(view, R.id.txt_and_label, "field 'txtAndLabel'", TextView.class);
        target.txtTermsLabel = Utils.findOptionalViewAsType(view, R.id.txt_terms_label, "field 'txtTermsLabel'", TextView.class);
        // The zip wrapper is bound here, apart from the other TextInputLayout lookups further
        // down. Order does not matter because each lookup is independent.
        target.textInputLayoutZip = Utils.findOptionalViewAsType(view, R.id.txtinput_zip, "field 'textInputLayoutZip'", TextInputLayout.class);
        target.txtMembers = Utils.findOptionalViewAsType(view, R.id.txt_members, "field 'txtMembers'", TextView.class);
        target.txtAffiliates = Utils.findOptionalViewAsType(view, R.id.txt_affiliates, "field 'txtAffiliates'", TextView.class);
        target.txtIndicate = Utils.findOptionalViewAsType(view, R.id.txt_indicate, "field 'txtIndicate'", TextView.class);
        // view1 and view2 are plain Views, so they are looked up as View.
        target.view1 = Utils.findOptionalViewAsType(view, R.id.view1, "field 'view1'", View.class);
        target.view2 = Utils.findOptionalViewAsType(view, R.id.view2, "field 'view2'", View.class);
        target.txtUserInfo = Utils.findOptionalViewAsType(view, R.id.txt_user_info, "field 'txtUserInfo'", TextView.class);
        // These TextInputLayout lookups need each id to be that Material class or a subclass of
        // it. A plain layout at any of these ids fails the cast.
        target.txtInputFirstName = Utils.findOptionalViewAsType(view, R.id.txtinput_first_name, "field 'txtInputFirstName'", TextInputLayout.class);
        target.txtInputLasttName = Utils.findOptionalViewAsType(view, R.id.txtinput_last_name, "field 'txtInputLasttName'", TextInputLayout.class);
        target.txtInputMiddletName = Utils.findOptionalViewAsType(view, R.id.txtinput_middle_name, "field 'txtInputMiddletName'", TextInputLayout.class);
        target.txtInputEmail = Utils.findOptionalViewAsType(view, R.id.txtinput_email, "field 'txtInputEmail'", TextInputLayout.class);
        target.txtInputAddress = Utils.findOptionalViewAsType(view, R.id.txtinput_address, "field 'txtInputAddress'", TextInputLayout.class);
        target.txtInputAddress2 = Utils.findOptionalViewAsType(view, R.id.txtinput_address2, "field 'txtInputAddress2'", TextInputLayout.class);
        target.txtInputPhone = Utils.findOptionalViewAsType(view, R.id.txtinput_phone, "field 'txtInputPhone'", TextInputLayout.class);
        target.txtInputPassword = Utils.findOptionalViewAsType(view, R.id.txtinput_password, "field 'txtInputPassword'", TextInputLayout.class);
        target.txtInputconfirmPassword = Utils.findOptionalViewAsType(view, R.id.txtinput_confirm, "field 'txtInputconfirmPassword'", TextInputLayout.class);
        // Unlike its neighbours, txtinput_dob is cast to RelativeLayout. The field must therefore
        // be declared as RelativeLayout or a supertype, and the layout must place a RelativeLayout
        // there.
        target.txtTextInputLayoutDob = Utils.findOptionalViewAsType(view, R.id.txtinput_dob, "field 'txtTextInputLayoutDob'", RelativeLayout.class);
        target.txtTextInputLayoutSpinner = Utils.findOptionalViewAsType(view, R.id.txtinput_suffix, "field 'txtTextInputLayoutSpinner'", TextInputLayout.class);
        target.txtDOBLabel = Utils.findOptionalViewAsType(view, R.id.txt_date_of_birth_label, "field 'txtDOBLabel'", TextView.class);
    }

    /**
     * unbind leaves every field on target as it was assigned, so the fragment keeps its view
     * references after this call.
     */
    @Override
    public void unbind() {

    }
}
