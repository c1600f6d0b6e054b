/*
 * Copies the sign-up step's views out of its inflated layout into the fragment's fields, one
 * layout id per field. Each lookup is required and typed, so a missing id or a view of another
 * class throws during construction instead of leaving a field null.
 */
package com.belriren.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.belriren.R;

public class MembersFragment_ViewBinding implements Unbinder {
  public MembersFragment_ViewBinding(MembersFragment target, View source) {
    target.txtCircleOne = Utils.findRequiredViewAsType(source, R.id.txt_circle_one, "field 'txtCircleOne'", TextView.class);
    target.txtCircleTwo = Utils.findRequiredViewAsType(source, R.id.txt_circle_two, "field 'txtCircleTwo'", TextView.class);
    target.txtCircleThree = Utils.findRequiredViewAsType(source, R.id.txt_circle_three, "field 'txtCircleThree'", TextView.class);
    // Text input layouts are requested as the Material TextInputLayout class, so the layout must
    // use that class for these ids.
    target.textInputLayoutWID = Utils.findRequiredViewAsType(source, R.id.txtinput_workerid, "field 'textInputLayoutWID'", TextInputLayout.class);
    target.textInputLayoutSSN = Utils.findRequiredViewAsType(source, R.id.txtinput_ssn, "field 'textInputLayoutSSN'", TextInputLayout.class);
    target.etWID = Utils.findRequiredViewAsType(source, R.id.et_wid, "field 'etWID'", EditText.class);
    target.etSSN = Utils.findRequiredViewAsType(source, R.id.et_ssn, "field 'etSSN'", EditText.class);
    target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
