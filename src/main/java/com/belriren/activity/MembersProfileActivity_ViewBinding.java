package com.belriren.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.belriren.R;
import com.belriren.customwidget.CustomSpinner;
import com.belriren.customwidget.ExpandableHeightGridView;
import com.belriren.customwidget.RoundedImageView;
import binding.ViewBinder;

/**
 * Binds the views of MembersProfileActivity to its fields.
 */
public class MembersProfileActivity_ViewBinding implements Unbinder {
  /**
   * All lookups run once, at construction, against the already inflated source view. Every id must
   * exist in that layout, and each view's XML type must match the class given here, or the cast
   * fails.
   */
  public MembersProfileActivity_ViewBinding(MembersProfileActivity target, View source) {
    target.etFirstName = ViewBinder.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    // The middle-name field is bound to the et_middle_initial id, not an id named after the field.
    target.etMidleName = ViewBinder.findRequiredViewAsType(source, R.id.et_middle_initial, "field 'etMidleName'", EditText.class);
    target.etLastName = ViewBinder.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.spinnerSuffix = ViewBinder.findRequiredViewAsType(source, R.id.spinner_suffix, "field 'spinnerSuffix'", CustomSpinner.class);
    target.txtDOB = ViewBinder.findRequiredViewAsType(source, R.id.txt_date_of_birth, "field 'txtDOB'", TextView.class);
    target.rbMale = ViewBinder.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFeMale = ViewBinder.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFeMale'", RadioButton.class);
    target.etEmail = ViewBinder.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etAddress = ViewBinder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etAddress2 = ViewBinder.findRequiredViewAsType(source, R.id.et_address2, "field 'etAddress2'", EditText.class);
    // The zip field is an AutoCompleteTextView, so the layout must keep that type for et_zip.
    target.etZip = ViewBinder.findRequiredViewAsType(source, R.id.et_zip, "field 'etZip'", AutoCompleteTextView.class);
    target.txtAddressval = ViewBinder.findRequiredViewAsType(source, R.id.txt_address_value, "field 'txtAddressval'", TextView.class);
    target.etWid = ViewBinder.findRequiredViewAsType(source, R.id.et_wid, "field 'etWid'", EditText.class);
    target.etSsn = ViewBinder.findRequiredViewAsType(source, R.id.et_ssn, "field 'etSsn'", EditText.class);
    target.txtEditProfilePic = ViewBinder.findRequiredViewAsType(source, R.id.txt_upload_photo, "field 'txtEditProfilePic'", TextView.class);
    target.txtDOBLabel = ViewBinder.findRequiredViewAsType(source, R.id.txt_date_of_birth_label, "field 'txtDOBLabel'", TextView.class);
    target.txtHeader = ViewBinder.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
    target.btnSaveProfile = ViewBinder.findRequiredViewAsType(source, R.id.btn_save_profile, "field 'btnSaveProfile'", Button.class);
    target.imgProfile = ViewBinder.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", RoundedImageView.class);
    target.txtInputFirstName = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_first_name, "field 'txtInputFirstName'", TextInputLayout.class);
    target.txtInputLasttName = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_last_name, "field 'txtInputLasttName'", TextInputLayout.class);
    target.txtInputMiddletName = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_middle_name, "field 'txtInputMiddletName'", TextInputLayout.class);
    // imgInfo is bound as an ImageButton, so it exposes ImageButton behavior rather than that of a
    // plain ImageView.
    target.imgInfo = ViewBinder.findRequiredViewAsType(source, R.id.btn_info_wid, "field 'imgInfo'", ImageButton.class);
    target.txtInputEmail = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_email, "field 'txtInputEmail'", TextInputLayout.class);
    target.txtInputAddress = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_address, "field 'txtInputAddress'", TextInputLayout.class);
    target.txtInputAddress2 = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_address2, "field 'txtInputAddress2'", TextInputLayout.class);
    target.textInputLayoutZip = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_zip, "field 'textInputLayoutZip'", TextInputLayout.class);
    // Unlike the other txtinput ids, txtinput_dob is bound as a RelativeLayout, so the layout must
    // keep that type for it.
    target.txtTextInputLayoutDob = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_dob, "field 'txtTextInputLayoutDob'", RelativeLayout.class);
    target.txtTextInputLayoutSpinner = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_suffix, "field 'txtTextInputLayoutSpinner'", TextInputLayout.class);
    target.txtTextInputLayoutWid = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_wid, "field 'txtTextInputLayoutWid'", TextInputLayout.class);
    target.txtTextInputLayoutSSN = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_ssn, "field 'txtTextInputLayoutSSN'", TextInputLayout.class);
    target.txtSpinnerError = ViewBinder.findRequiredViewAsType(source, R.id.txt_spinner_error, "field 'txtSpinnerError'", TextView.class);
    target.imgBack = ViewBinder.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.spinnerDistrict = ViewBinder.findRequiredViewAsType(source, R.id.spinner_district, "field 'spinnerDistrict'", CustomSpinner.class);
    // The grid is bound to the custom ExpandableHeightGridView class, so a plain GridView in the
    // layout would fail the cast.
    target.gridView = ViewBinder.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", com.belriren.customwidget.ExpandableHeightGridView.class);
    target.lnAddMoreLocal = ViewBinder.findRequiredViewAsType(source, R.id.ll_add_more_local, "field 'lnAddMoreLocal'", LinearLayout.class);
    target.imgAddmore = ViewBinder.findRequiredViewAsType(source, R.id.img_plus, "field 'imgAddmore'", ImageView.class);
    target.txtTextInputLayoutNumber = ViewBinder.findRequiredViewAsType(source, R.id.txtinput_number, "field 'txtTextInputLayoutNumber'", TextInputLayout.class);
    target.etNumber = ViewBinder.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    // rcvLocals is bound to the rcv_locals1 id.
    target.rcvLocals = ViewBinder.findRequiredViewAsType(source, R.id.rcv_locals1, "field 'rcvLocals'", RecyclerView.class);
    target.linearLayout = ViewBinder.findRequiredViewAsType(source, R.id.ll_one, "field 'linearLayout'", LinearLayout.class);
  }
}
