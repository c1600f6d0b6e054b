/*
 * Sets the name field of ViewAllCertificationAdapter.ViewHolder from the txt_local view when
 * ButterKnife.bind runs in the holder's constructor; unbind releases nothing.
 */
package com.belriren.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

public class ViewAllCertificationAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ViewAllCertificationAdapter$ViewHolder_ViewBinding(ViewAllCertificationAdapter.ViewHolder target, View source) {
        target.txtActiveCertificateName = Utils.findRequiredViewAsType(source, R.id.txt_local, "field 'txtActiveCertificateName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
