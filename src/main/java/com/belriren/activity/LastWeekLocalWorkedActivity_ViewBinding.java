/*
 * Binds the list and no-data views of LastWeekLocalWorkedActivity and releases them again.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

public class LastWeekLocalWorkedActivity_ViewBinding implements Unbinder {

    private LastWeekLocalWorkedActivity target;

    /**
     * Binding fails at once if either id is missing from the layout or names a view of another
     * type.
     */
    public LastWeekLocalWorkedActivity_ViewBinding(LastWeekLocalWorkedActivity activity, View view) {
        super();
        this.target = activity;
        activity.rvLastWeekLocal = Utils.findRequiredViewAsType(view, R.id.rv_last_week_local, "field 'rvLastWeekLocal'", RecyclerView.class);
        activity.tvNoData = Utils.findRequiredViewAsType(view, R.id.txt_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields, so later calls return early.
        LastWeekLocalWorkedActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.rvLastWeekLocal = null;
        target.tvNoData = null;
    }
}
