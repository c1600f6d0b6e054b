/*
 * Binds the four views of AboutILAActivity from the given root into the activity's fields by id,
 * and clears them on unbind. findRequiredViewAsType throws when an id is missing from the layout
 * or the view has another type. unbind drops its target reference first, so a repeated call finds
 * null and returns without touching the activity.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

public class AboutILAActivity_ViewBinding implements Unbinder {
  private AboutILAActivity target;

  public AboutILAActivity_ViewBinding(AboutILAActivity target, View source) {
    this.target = target;
    target.txtMissionStatement = Utils.findRequiredViewAsType(source, R.id.txt_mission_statement, "field 'txtMissionStatement'", TextView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    AboutILAActivity target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;
    target.txtMissionStatement = null;
    target.txtVersion = null;
    target.txtTitle = null;
    target.imgBack = null;
  }
}
