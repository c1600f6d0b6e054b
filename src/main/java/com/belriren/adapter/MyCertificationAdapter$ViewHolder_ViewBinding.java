/*
 * Fills the date text, name text and info icon fields of MyCertificationAdapter.ViewHolder from
 * one certificate row. ButterKnife.bind in the holder's constructor creates this class, a missing
 * ID throws while the holder is built, and unbind releases nothing.
 */
package com.belriren.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

public class MyCertificationAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MyCertificationAdapter$ViewHolder_ViewBinding(MyCertificationAdapter.ViewHolder target, View source) {
        target.txtActiveCertificateDate = Utils.findRequiredViewAsType(source, R.id.txt_active_certificate_date, "field 'txtActiveCertificateDate'", TextView.class);
        target.txtActiveCertificateName = Utils.findRequiredViewAsType(source, R.id.txt_active_certificate_name, "field 'txtActiveCertificateName'", TextView.class);
        target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
