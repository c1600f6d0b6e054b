/*
 * Looks up four views by id inside a source view and assigns them to a WgmaFaqActivity's fields.
 * unbind clears those fields and drops the reference to the activity.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belriren.R;
import butterknife.internal.Utils;

public class WgmaFaqActivity_ViewBinding implements Unbinder {
    private WgmaFaqActivity target;

    /**
     * findRequiredViewAsType throws if a view is missing or has the wrong type. The quoted string
     * names the field in that error.
     */
    public WgmaFaqActivity_ViewBinding(WgmaFaqActivity target, View source) {
        this.target = target;
        target.imgBack= Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.txtHeader= Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
        target.txtComingSoon= Utils.findRequiredViewAsType(source, R.id.txt_coming_soon, "field 'txtComingSoon'", TextView.class);
        target.expandableListView= Utils.findRequiredViewAsType(source, R.id.el_faq, "field 'expandableListView'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        WgmaFaqActivity target = this.target;
        // After the first unbind the target is null, so a second call returns early and does
        // nothing.
        if (target == null) {
            return;
        }
        this.target = null;
        target.imgBack = null;
        target.txtHeader = null;
        target.txtComingSoon = null;
        target.expandableListView = null;
    }
}
