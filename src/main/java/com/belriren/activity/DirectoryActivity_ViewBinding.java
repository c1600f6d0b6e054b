/*
 * Binds DirectoryActivity's lvMore to the list_more view and clears it again in unbind(); a second
 * unbind() call returns without doing anything.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

public class DirectoryActivity_ViewBinding implements Unbinder {

  private DirectoryActivity target;

  public DirectoryActivity_ViewBinding(DirectoryActivity activity, View view) {
    this.target = activity;
    activity.lvMore = Utils.findRequiredViewAsType(view, R.id.list_more,
        "field 'lvMore'", ListView.class);
  }

  @Override
  public void unbind() {
    DirectoryActivity target = this.target;
    if (target == null) {
      return;
    }
    // Clearing target first is what makes any later unbind() return early.
    this.target = null;
    target.lvMore = null;
  }
}
