/*
 * Assigns ViewAllCertificateActivity's three annotated view fields from the given source view,
 * failing if any ID is missing or has the wrong type. unbind clears the target reference first and
 * then nulls those fields, so calls after the first return early and the activity keeps no view
 * references.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.belriren.R;
import butterknife.internal.Utils;

public class ViewAllCertificateActivity_ViewBinding implements Unbinder {

    private ViewAllCertificateActivity target;

    public ViewAllCertificateActivity_ViewBinding(ViewAllCertificateActivity target, View source) {
        this.target = target;
        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ViewAllCertificateActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.txtHeader = null;
        target.imgBack = null;
        target.recyclerView = null;
    }

}
