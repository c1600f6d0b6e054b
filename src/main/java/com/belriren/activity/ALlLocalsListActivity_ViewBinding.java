package com.belriren.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

/**
 * Fills the activity's fields by view id. Every lookup is required, so binding fails if the layout
 * lacks any of these ids.
 */
public class ALlLocalsListActivity_ViewBinding implements Unbinder {
  public ALlLocalsListActivity_ViewBinding(ALlLocalsListActivity target, View source) {
    target.txtCancel = Utils.findRequiredViewAs(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    target.txtHeader = Utils.findRequiredViewAs(source, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
    target.txtApply = Utils.findRequiredViewAs(source, R.id.txt_Apply, "field 'txtApply'", TextView.class);
    target.listView = Utils.findRequiredViewAs(source, R.id.listView1, "field 'listView'", ListView.class);
  }
}
