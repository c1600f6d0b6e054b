/*
 * Assigns each SignUpNewActivity field marked with @BindView by looking up its id in the source
 * view, casting typed fields to TextView or ImageView. The required-view helpers throw when an id
 * is missing, and the quoted field name appears in that error.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.belriren.R;

public class SignUpNewActivity_ViewBinding implements Unbinder {

    public SignUpNewActivity_ViewBinding(SignUpNewActivity target, View source) {
        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
        target.txtMembers = Utils.findRequiredViewAsType(source, R.id.txt_members, "field 'txtMembers'", TextView.class);
        target.txtAffiliates = Utils.findRequiredViewAsType(source, R.id.txt_affiliates, "field 'txtAffiliates'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        // view1 and view2 are declared as plain View, so they are looked up without a type cast.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    }

    // Nothing is held here that needs releasing
    @Override
    public void unbind() {

    }
}
