/*
 * Binds the four views of ALlLocalsListActivity from the given root into the activity's fields by
 * id, and clears them on unbind. findRequiredViewAsType throws when an id is absent or the view
 * has another type. unbind drops its target reference first, so a second call returns at once.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

public class ALlLocalsListActivity_ViewBinding implements Unbinder {
  private ALlLocalsListActivity target;

  public ALlLocalsListActivity_ViewBinding(ALlLocalsListActivity target, View source) {
    this.target = target;
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
    target.txtApply = Utils.findRequiredViewAsType(source, R.id.txt_Apply, "field 'txtApply'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ALlLocalsListActivity target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;
    target.txtCancel = null;
    target.txtHeader = null;
    target.txtApply = null;
    target.listView = null;
  }
}
