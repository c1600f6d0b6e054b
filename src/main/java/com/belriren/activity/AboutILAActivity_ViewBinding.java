package com.belriren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

/**
 * Fills the activity's fields by view id. Every lookup is required, so binding fails if the layout
 * lacks any of these ids.
 */
public class AboutILAActivity_ViewBinding implements Unbinder {
  public AboutILAActivity_ViewBinding(AboutILAActivity target, View source) {
    target.txtMissionStatement = Utils.findRequiredViewAs(source, R.id.txt_mission_statement, "field 'txtMissionStatement'", TextView.class);
    target.txtVersion = Utils.findRequiredViewAs(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAs(source, R.id.txt_header_title, "field 'txtTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAs(source, R.id.img_back, "field 'imgBack'", ImageView.class);
  }
}
