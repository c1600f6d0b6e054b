/*
 * Binds a MyInfoActivity's view fields to the views found under a given root and clears them again
 * on unbind. The constructor looks up twenty IDs through Butter Knife's
 * Utils.findRequiredViewAsType, assigning each to a package-visible field of the activity. unbind
 * nulls the same twenty fields and forgets the activity, so the fields are usable only between
 * construction and the first unbind call.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;
import com.belriren.customwidget.RoundedImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the same activity's fields; it is null once unbind has run.
   */
  private MyInfoActivity target;

  /**
   * The root view is searched for each ID. The quoted description only feeds the exception Butter
   * Knife throws when a required view is missing or has another type, so binding fails at once
   * instead of leaving a null field.
   */
  public MyInfoActivity_ViewBinding(MyInfoActivity activity, View view) {
    this.target = activity;
    activity.txtHeader = Utils.findRequiredViewAsType(view, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
    activity.txtWorkerID = Utils.findRequiredViewAsType(view, R.id.txt_worker_id, "field 'txtWorkerID'", TextView.class);
    activity.txtFirtName = Utils.findRequiredViewAsType(view, R.id.txt_first_name, "field 'txtFirtName'", TextView.class);
    activity.txtLastName = Utils.findRequiredViewAsType(view, R.id.txt_last_name, "field 'txtLastName'", TextView.class);
    activity.txtPrimaryLocal = Utils.findRequiredViewAsType(view, R.id.txt_primary_local, "field 'txtPrimaryLocal'", TextView.class);
    activity.txtSSN = Utils.findRequiredViewAsType(view, R.id.txt_ssn, "field 'txtSSN'", TextView.class);
    activity.txtMobile = Utils.findRequiredViewAsType(view, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
    activity.txtEmail = Utils.findRequiredViewAsType(view, R.id.txt_email, "field 'txtEmail'", TextView.class);
    activity.txtHoursTitleOne = Utils.findRequiredViewAsType(view, R.id.txt_hours_title_1, "field 'txtHoursTitleOne'", TextView.class);
    activity.txtHoursTitletwo = Utils.findRequiredViewAsType(view, R.id.txt_hours_title_2, "field 'txtHoursTitletwo'", TextView.class);
    activity.txtCertficateTitleOne = Utils.findRequiredViewAsType(view, R.id.txt_certificate_title_1, "field 'txtCertficateTitleOne'", TextView.class);
    activity.txtCertficateTitleTwo = Utils.findRequiredViewAsType(view, R.id.txt_certificate_title_2, "field 'txtCertficateTitleTwo'", TextView.class);
    activity.txtCertficateTitleThree = Utils.findRequiredViewAsType(view, R.id.txt_certificate_title_3, "field 'txtCertficateTitleThree'", TextView.class);
    activity.txtCertficateTitleFour = Utils.findRequiredViewAsType(view, R.id.txt_certificate_title_4, "field 'txtCertficateTitleFour'", TextView.class);
    activity.txtProviderName = Utils.findRequiredViewAsType(view, R.id.txt_provider_name, "field 'txtProviderName'", TextView.class);
    activity.imgBack = Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The layout must declare the RoundedImageView custom widget at this ID, or the typed lookup
    // throws.
    activity.imgProfile = Utils.findRequiredViewAsType(view, R.id.img_profile_pic, "field 'imgProfile'", RoundedImageView.class);
    activity.linearMyHours = Utils.findRequiredViewAsType(view, R.id.linear_myhours, "field 'linearMyHours'", LinearLayout.class);
    activity.linearMyCertificates = Utils.findRequiredViewAsType(view, R.id.linear_my_certificates, "field 'linearMyCertificates'", LinearLayout.class);
    activity.mLinearNote = Utils.findRequiredViewAsType(view, R.id.linear_note, "field 'mLinearNote'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind call stop at the null
    // check instead of touching the activity again.
    MyInfoActivity target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;
    // Every field bound in the constructor is cleared here, so the activity holds no references to
    // the views once the binding is released.
    target.txtHeader = null;
    target.txtWorkerID = null;
    target.txtFirtName = null;
    target.txtLastName = null;
    target.txtPrimaryLocal = null;
    target.txtSSN = null;
    target.txtMobile = null;
    target.txtEmail = null;
    target.txtHoursTitleOne = null;
    target.txtHoursTitletwo = null;
    target.txtCertficateTitleOne = null;
    target.txtCertficateTitleTwo = null;
    target.txtCertficateTitleThree = null;
    target.txtCertficateTitleFour = null;
    target.txtProviderName = null;
    target.imgBack = null;
    target.imgProfile = null;
    target.linearMyHours = null;
    target.linearMyCertificates = null;
    target.mLinearNote = null;
  }
}
