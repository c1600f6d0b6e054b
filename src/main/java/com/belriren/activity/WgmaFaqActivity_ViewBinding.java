package com.belriren.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belriren.R;
import binding.ViewBinder;

/**
 * Assigns each bound field in target from the view with its id under source. The quoted field name
 * labels the failure when a view is absent or of another type.
 */
public class WgmaFaqActivity_ViewBinding implements Unbinder {
    public WgmaFaqActivity_ViewBinding(WgmaFaqActivity target, View source) {
        target.imgBack= ViewBinder.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.txtHeader= ViewBinder.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
        target.txtComingSoon= ViewBinder.findRequiredViewAsType(source, R.id.txt_coming_soon, "field 'txtComingSoon'", TextView.class);
        target.expandableListView= ViewBinder.findRequiredViewAsType(source, R.id.el_faq, "field 'expandableListView'", ExpandableListView.class);
    }
}
