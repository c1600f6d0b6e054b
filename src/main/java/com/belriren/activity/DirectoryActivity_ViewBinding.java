package com.belriren.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.belriren.R;

public class DirectoryActivity_ViewBinding implements Unbinder {

  /**
   * Assigns lvMore, which DirectoryActivity uses only after ButterKnife.bind.
   */
  public DirectoryActivity_ViewBinding(DirectoryActivity activity, View view) {
    activity.lvMore = d1.a_2.c(view, R.id.list_more,
        "field 'lvMore'", ListView.class);
  }
}
