/*
 * Connects MembersProfileActivity's view fields to the views of an inflated layout and releases
 * them later. The constructor looks up each view by id under source and stores it, cast to the
 * field's type, in the matching field of target. unbind then nulls every one of those fields and
 * drops the activity. The constructor and unbind cover the same forty-one fields, so adding a
 * field means updating both.
 */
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
import butterknife.internal.Utils;

/**
 * Binds the views of MembersProfileActivity to its fields.
 */
public class MembersProfileActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; it is set to null on the first unbind.
   */
  private MembersProfileActivity target;

  /**
   * findRequiredViewAsType throws an IllegalStateException if an id is absent under source or its
   * view has a different class, and the quoted field description goes into the message. So every
   * one of these views must exist in the layout before the activity is bound.
   */
  public MembersProfileActivity_ViewBinding(MembersProfileActivity target, View source) {
    this.target = target;
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etMidleName = Utils.findRequiredViewAsType(source, R.id.et_middle_initial, "field 'etMidleName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    // CustomSpinner is a project widget, so the view at spinner_suffix must be that class or a
    // subclass, not a plain Spinner.
    target.spinnerSuffix = Utils.findRequiredViewAsType(source, R.id.spinner_suffix, "field 'spinnerSuffix'", CustomSpinner.class);
    target.txtDOB = Utils.findRequiredViewAsType(source, R.id.txt_date_of_birth, "field 'txtDOB'", TextView.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFeMale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFeMale'", RadioButton.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etAddress2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'etAddress2'", EditText.class);
    // This field is typed AutoCompleteTextView, so the layout view at et_zip must be one or a
    // subclass of it.
    target.etZip = Utils.findRequiredViewAsType(source, R.id.et_zip, "field 'etZip'", AutoCompleteTextView.class);
    target.txtAddressval = Utils.findRequiredViewAsType(source, R.id.txt_address_value, "field 'txtAddressval'", TextView.class);
    target.etWid = Utils.findRequiredViewAsType(source, R.id.et_wid, "field 'etWid'", EditText.class);
    target.etSsn = Utils.findRequiredViewAsType(source, R.id.et_ssn, "field 'etSsn'", EditText.class);
    target.txtEditProfilePic = Utils.findRequiredViewAsType(source, R.id.txt_upload_photo, "field 'txtEditProfilePic'", TextView.class);
    target.txtDOBLabel = Utils.findRequiredViewAsType(source, R.id.txt_date_of_birth_label, "field 'txtDOBLabel'", TextView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
    target.btnSaveProfile = Utils.findRequiredViewAsType(source, R.id.btn_save_profile, "field 'btnSaveProfile'", Button.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", RoundedImageView.class);
    target.txtInputFirstName = Utils.findRequiredViewAsType(source, R.id.txtinput_first_name, "field 'txtInputFirstName'", TextInputLayout.class);
    target.txtInputLasttName = Utils.findRequiredViewAsType(source, R.id.txtinput_last_name, "field 'txtInputLasttName'", TextInputLayout.class);
    target.txtInputMiddletName = Utils.findRequiredViewAsType(source, R.id.txtinput_middle_name, "field 'txtInputMiddletName'", TextInputLayout.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.btn_info_wid, "field 'imgInfo'", ImageButton.class);
    target.txtInputEmail = Utils.findRequiredViewAsType(source, R.id.txtinput_email, "field 'txtInputEmail'", TextInputLayout.class);
    target.txtInputAddress = Utils.findRequiredViewAsType(source, R.id.txtinput_address, "field 'txtInputAddress'", TextInputLayout.class);
    target.txtInputAddress2 = Utils.findRequiredViewAsType(source, R.id.txtinput_address2, "field 'txtInputAddress2'", TextInputLayout.class);
    target.textInputLayoutZip = Utils.findRequiredViewAsType(source, R.id.txtinput_zip, "field 'textInputLayoutZip'", TextInputLayout.class);
    // Although its id reads like the TextInputLayout ids around it, txtinput_dob is bound as a
    // RelativeLayout, and the field and the layout must agree on that type.
    target.txtTextInputLayoutDob = Utils.findRequiredViewAsType(source, R.id.txtinput_dob, "field 'txtTextInputLayoutDob'", RelativeLayout.class);
    target.txtTextInputLayoutSpinner = Utils.findRequiredViewAsType(source, R.id.txtinput_suffix, "field 'txtTextInputLayoutSpinner'", TextInputLayout.class);
    target.txtTextInputLayoutWid = Utils.findRequiredViewAsType(source, R.id.txtinput_wid, "field 'txtTextInputLayoutWid'", TextInputLayout.class);
    target.txtTextInputLayoutSSN = Utils.findRequiredViewAsType(source, R.id.txtinput_ssn, "field 'txtTextInputLayoutSSN'", TextInputLayout.class);
    target.txtSpinnerError = Utils.findRequiredViewAsType(source, R.id.txt_spinner_error, "field 'txtSpinnerError'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.spinnerDistrict = Utils.findRequiredViewAsType(source, R.id.spinner_district, "field 'spinnerDistrict'", CustomSpinner.class);
    // Written with its full package name although ExpandableHeightGridView is also imported; both
    // refer to the same class.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", com.belriren.customwidget.ExpandableHeightGridView.class);
    target.lnAddMoreLocal = Utils.findRequiredViewAsType(source, R.id.ll_add_more_local, "field 'lnAddMoreLocal'", LinearLayout.class);
    target.imgAddmore = Utils.findRequiredViewAsType(source, R.id.img_plus, "field 'imgAddmore'", ImageView.class);
    target.txtTextInputLayoutNumber = Utils.findRequiredViewAsType(source, R.id.txtinput_number, "field 'txtTextInputLayoutNumber'", TextInputLayout.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    // The field rcvLocals reads the id rcv_locals1, so renaming that id in the layout breaks this
    // lookup.
    target.rcvLocals = Utils.findRequiredViewAsType(source, R.id.rcv_locals1, "field 'rcvLocals'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'linearLayout'", LinearLayout.class);
  }

  /**
   * Copies target into a local before clearing the field, so the nulling below still reaches the
   * activity.
   */
  @Override
  public void unbind() {
    MembersProfileActivity target = this.target;
    // A second call finds target already null and returns, so repeated unbind calls have no
    // further effect.
    if (target == null) {
      return;
    }
    this.target = null;
    // Clearing each view reference lets the views be collected even while the activity object is
    // still reachable.
    target.etFirstName = null;
    target.etMidleName = null;
    target.etLastName = null;
    target.spinnerSuffix = null;
    target.txtDOB = null;
    target.rbMale = null;
    target.rbFeMale = null;
    target.etEmail = null;
    target.etAddress = null;
    target.etAddress2 = null;
    target.etZip = null;
    target.txtAddressval = null;
    target.etWid = null;
    target.etSsn = null;
    target.txtEditProfilePic = null;
    target.txtDOBLabel = null;
    target.txtHeader = null;
    target.btnSaveProfile = null;
    target.imgProfile = null;
    target.txtInputFirstName = null;
    target.txtInputLasttName = null;
    target.txtInputMiddletName = null;
    target.imgInfo = null;
    target.txtInputEmail = null;
    target.txtInputAddress = null;
    target.txtInputAddress2 = null;
    target.textInputLayoutZip = null;
    target.txtTextInputLayoutDob = null;
    target.txtTextInputLayoutSpinner = null;
    target.txtTextInputLayoutWid = null;
    target.txtTextInputLayoutSSN = null;
    target.txtSpinnerError = null;
    target.imgBack = null;
    target.spinnerDistrict = null;
    target.gridView = null;
    target.lnAddMoreLocal = null;
    target.imgAddmore = null;
    target.txtTextInputLayoutNumber = null;
    target.etNumber = null;
    target.rcvLocals = null;
    target.linearLayout = null;
  }
}
