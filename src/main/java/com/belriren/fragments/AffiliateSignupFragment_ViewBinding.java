/*
 * Binds the signup form's views into an AffiliateSignupFragment by assigning each looked-up view
 * straight into the fragment's fields. The constructor does all the work: it looks up every view
 * by resource id under the given root and casts it to the field's type. Because it writes the
 * fields directly, they must not be private, and the class must stay in the same package as the
 * fragment. The source view must already be inflated before construction, or the lookups fail.
 */
package com.belriren.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.belriren.R;
import com.belriren.customwidget.CustomSpinner;

/**
 * Implements Unbinder so it can be held as the handle returned from binding, but unbinding
 * releases nothing.
 */
public class AffiliateSignupFragment_ViewBinding implements Unbinder {

  /**
   * Each Utils.findRequiredViewAsType call throws if the id is missing from source or the view is
   * not of the requested class, and the quoted field text is what appears in that error message.
   * So a layout change that drops or retypes any of these ids fails here, at binding time, rather
   * than later as a null field.
   */
  public AffiliateSignupFragment_ViewBinding(final AffiliateSignupFragment target, View source) {
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etMidleName = Utils.findRequiredViewAsType(source, R.id.et_middle_initial, "field 'etMidleName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    // The suffix and industry pickers are bound as the project's CustomSpinner, so the layout must
    // declare those ids with that widget class, not a plain Spinner.
    target.spinnerSuffix = Utils.findRequiredViewAsType(source, R.id.spinner_suffix, "field 'spinnerSuffix'", CustomSpinner.class);
    target.spinnerIndustry = Utils.findRequiredViewAsType(source, R.id.spinner_industry, "field 'spinnerIndustry'", CustomSpinner.class);



    // Date of birth is bound as a TextView rather than an EditText, so the field's text is shown
    // and set by code, not typed.
    target.txtDOB = Utils.findRequiredViewAsType(source, R.id.txt_date_of_birth, "field 'txtDOB'", TextView.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFeMale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFeMale'", RadioButton.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etAddress2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'etAddress2'", EditText.class);
    // The zip field is an AutoCompleteTextView, so the layout must use that widget or a subclass
    // for this id, or the cast check fails.
    target.etZip = Utils.findRequiredViewAsType(source, R.id.et_zip, "field 'etZip'", AutoCompleteTextView.class);
    target.txtAddressval = Utils.findRequiredViewAsType(source, R.id.txt_address_value, "field 'txtAddressval'", TextView.class);
    target.txtLoginInfo = Utils.findRequiredViewAsType(source, R.id.txt_login_info, "field 'txtLoginInfo'", TextView.class);
    target.txtIndicate = Utils.findRequiredViewAsType(source, R.id.txt_indicate, "field 'txtIndicate'", TextView.class);
    target.etPhoneNUmber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNUmber'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);

    target.txtConnectingLabel = Utils.findRequiredViewAsType(source, R.id.txt_by_connecting_label, "field 'txtConnectingLabel'", TextView.class);
    target.txtIlaLabel = Utils.findRequiredViewAsType(source, R.id.txt_ila_label, "field 'txtIlaLabel'", TextView.class);
    target.txtAgreeLabel = Utils.findRequiredViewAsType(source, R.id.txt_you_agree_label, "field 'txtAgreeLabel'", TextView.class);
    target.txtPrivacyLabel = Utils.findRequiredViewAsType(source, R.id.txt_privacy_label, "field 'txtPrivacyLabel'", TextView.class);
    target.txtAndLabel = Utils.findRequiredViewAsType(source, R.id.txt_and_label, "field 'txtAndLabel'", TextView.class);
    target.txtTermsLabel = Utils.findRequiredViewAsType(source, R.id.txt_terms_label, "field 'txtTermsLabel'", TextView.class);
    target.txtUserInfo = Utils.findRequiredViewAsType(source, R.id.txt_user_info, "field 'txtUserInfo'", TextView.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.txtDOBLabel = Utils.findRequiredViewAsType(source, R.id.txt_date_of_birth_label, "field 'txtDOBLabel'", TextView.class);

    // These are the Material TextInputLayout wrappers around the edit fields above, kept as
    // separate fields so per-field hints and errors can be set on the wrapper rather than the
    // inner EditText.
    target.txtInputFirstName = Utils.findRequiredViewAsType(source, R.id.txtinput_first_name, "field 'txtInputFirstName'", TextInputLayout.class);
    target.txtInputLasttName = Utils.findRequiredViewAsType(source, R.id.txtinput_last_name, "field 'txtInputLasttName'", TextInputLayout.class);
    target.txtInputMiddletName = Utils.findRequiredViewAsType(source, R.id.txtinput_middle_name, "field 'txtInputMiddletName'", TextInputLayout.class);
    target.txtInputCompanyName = Utils.findRequiredViewAsType(source, R.id.txtinput_company, "field 'txtInputCompanyName'", TextInputLayout.class);
    target.txtInputEmail = Utils.findRequiredViewAsType(source, R.id.txtinput_email, "field 'txtInputEmail'", TextInputLayout.class);
    target.txtInputAddress = Utils.findRequiredViewAsType(source, R.id.txtinput_address, "field 'txtInputAddress'", TextInputLayout.class);
    target.txtInputAddress2 = Utils.findRequiredViewAsType(source, R.id.txtinput_address2, "field 'txtInputAddress2'", TextInputLayout.class);
    target.txtInputPhone = Utils.findRequiredViewAsType(source, R.id.txtinput_phone, "field 'txtInputPhone'", TextInputLayout.class);
    target.txtInputPassword = Utils.findRequiredViewAsType(source, R.id.txtinput_password, "field 'txtInputPassword'", TextInputLayout.class);
    target.txtInputconfirmPassword = Utils.findRequiredViewAsType(source, R.id.txtinput_confirm, "field 'txtInputconfirmPassword'", TextInputLayout.class);
    target.textInputLayoutZip = Utils.findRequiredViewAsType(source, R.id.txtinput_zip, "field 'textInputLayoutZip'", TextInputLayout.class);
    target.txtTextInputLayoutSpinner = Utils.findRequiredViewAsType(source, R.id.txtinput_suffix, "field 'txtTextInputLayoutSpinner'", TextInputLayout.class);
    target.txtTextInputLayoutIndustry = Utils.findRequiredViewAsType(source, R.id.txtinput_industry, "field 'txtTextInputLayoutIndustry'", TextInputLayout.class);
    // The spinners have no TextInputLayout error line of their own, so a separate TextView is
    // bound to carry their error text.
    target.txtSpinnerError = Utils.findRequiredViewAsType(source, R.id.txt_spinner_error, "field 'txtSpinnerError'", TextView.class);
    // The date-of-birth container is bound as a RelativeLayout, not a TextInputLayout, even though
    // its id follows the same txtinput naming as the wrappers above.
    target.txtTextInputLayoutDob = Utils.findRequiredViewAsType(source, R.id.txtinput_dob, "field 'txtTextInputLayoutDob'", RelativeLayout.class);
  }

  /**
   * Does nothing; the fragment's fields keep their view references after this is called.
   */
  @Override
  public void unbind() {
  }
}
