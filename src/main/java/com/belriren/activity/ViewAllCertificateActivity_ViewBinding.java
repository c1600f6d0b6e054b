package com.belriren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.belriren.R;
import binding.ViewBinder;

/**
 * Binds the three views of ViewAllCertificateActivity. recyclerView uses recycler_view and
 * txtHeader uses txt_header_title.
 */
public class ViewAllCertificateActivity_ViewBinding implements Unbinder {

    public ViewAllCertificateActivity_ViewBinding(ViewAllCertificateActivity target, View source) {
        target.txtHeader = ViewBinder.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
        target.imgBack = ViewBinder.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.recyclerView = ViewBinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

}
