/*
 * Binds the profile screen's views to the fields of an AffiliatesProfileActivity: the constructor
 * looks up each view by resource id inside the given source view and casts it to the type the
 * field expects. All binding happens in that one constructor, so the source view must already
 * contain the inflated layout when it runs. If a view is missing or has a different type,
 * ButterKnife's Utils throws and the whole binding fails. The string passed with each lookup names
 * the target field and is used only in that error message.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.belriren.R;
import com.belriren.customwidget.CustomSpinner;
import com.belriren.customwidget.RoundedImageView;

public class AffiliatesProfileActivity_ViewBinding implements Unbinder {
  /**
   * Each line assigns one field of the target directly, so every field must be reachable from this
   * package (not private), and each id must exist in the layout behind source.
   */
  public AffiliatesProfileActivity_ViewBinding(AffiliatesProfileActivity target, View source) {
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    // The field etMidleName is filled from the et_middle_initial view, so the id and the field
    // name differ here.
    target.etMidleName = Utils.findRequiredViewAsType(source, R.id.et_middle_initial, "field 'etMidleName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    // Both spinners are CustomSpinner, not a plain Spinner, so the layout must declare that widget
    // class for this cast to succeed.
    target.spinnerSuffix = Utils.findRequiredViewAsType(source, R.id.spinner_suffix, "field 'spinnerSuffix'", CustomSpinner.class);
    target.txtDOB = Utils.findRequiredViewAsType(source, R.id.txt_date_of_birth, "field 'txtDOB'", TextView.class);
    // The calendar icon is bound separately from the date text, so it can carry its own click
    // handling apart from txtDOB.
    target.imgDob = Utils.findRequiredViewAsType(source, R.id.img_icon_cal, "field 'imgDob'", ImageView.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFeMale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFeMale'", RadioButton.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etAddress2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'etAddress2'", EditText.class);
    // The zip field is bound as an AutoCompleteTextView, not an EditText, so the layout must
    // declare it with that class or a subclass.
    target.etZip = Utils.findRequiredViewAsType(source, R.id.et_zip, "field 'etZip'", AutoCompleteTextView.class);
    target.txtAddressval = Utils.findRequiredViewAsType(source, R.id.txt_address_value, "field 'txtAddressval'", TextView.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.txtEditProfilePic = Utils.findRequiredViewAsType(source, R.id.txt_upload_photo, "field 'txtEditProfilePic'", TextView.class);
    target.txtDOBLabel = Utils.findRequiredViewAsType(source, R.id.txt_date_of_birth_label, "field 'txtDOBLabel'", TextView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
    target.btnSaveProfile = Utils.findRequiredViewAsType(source, R.id.btn_save_profile, "field 'btnSaveProfile'", Button.class);
    // The profile image must be a RoundedImageView in the layout; a plain ImageView under this id
    // would fail the type check.
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", RoundedImageView.class);
    target.txtInputFirstName = Utils.findRequiredViewAsType(source, R.id.txtinput_first_name, "field 'txtInputFirstName'", TextInputLayout.class);
    target.txtInputLasttName = Utils.findRequiredViewAsType(source, R.id.txtinput_last_name, "field 'txtInputLasttName'", TextInputLayout.class);
    target.txtInputMiddletName = Utils.findRequiredViewAsType(source, R.id.txtinput_middle_name, "field 'txtInputMiddletName'", TextInputLayout.class);
    target.txtInputEmail = Utils.findRequiredViewAsType(source, R.id.txtinput_email, "field 'txtInputEmail'", TextInputLayout.class);
    target.txtInputAddress = Utils.findRequiredViewAsType(source, R.id.txtinput_address, "field 'txtInputAddress'", TextInputLayout.class);
    target.txtInputAddress2 = Utils.findRequiredViewAsType(source, R.id.txtinput_address2, "field 'txtInputAddress2'", TextInputLayout.class);
    target.textInputLayoutZip = Utils.findRequiredViewAsType(source, R.id.txtinput_zip, "field 'textInputLayoutZip'", TextInputLayout.class);
    // Unlike the other txtinput_* wrappers, txtinput_dob is bound as a RelativeLayout, so the
    // date-of-birth row has no TextInputLayout error API.
    target.txtTextInputLayoutDob = Utils.findRequiredViewAsType(source, R.id.txtinput_dob, "field 'txtTextInputLayoutDob'", RelativeLayout.class);
    target.txtTextInputLayoutSpinner = Utils.findRequiredViewAsType(source, R.id.txtinput_suffix, "field 'txtTextInputLayoutSpinner'", TextInputLayout.class);
    target.txtTextInputLayoutNumber = Utils.findRequiredViewAsType(source, R.id.txtinput_number, "field 'txtTextInputLayoutNumber'", TextInputLayout.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTextInputLayoutIndustry = Utils.findRequiredViewAsType(source, R.id.txtinput_industry, "field 'txtTextInputLayoutIndustry'", TextInputLayout.class);
    target.spinnerIndustry = Utils.findRequiredViewAsType(source, R.id.spinner_industry, "field 'spinnerIndustry'", CustomSpinner.class);
    // The suffix and industry spinners have no TextInputLayout error text of their own, so
    // txtSpinnerError is the separate view that can carry a spinner's error message.
    target.txtSpinnerError = Utils.findRequiredViewAsType(source, R.id.txt_spinner_error, "field 'txtSpinnerError'", TextView.class);
  }


  @Override
  public void unbind() {
  }
}
