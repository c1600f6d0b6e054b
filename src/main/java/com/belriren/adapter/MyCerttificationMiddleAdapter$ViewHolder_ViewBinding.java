package com.belriren.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

public class MyCerttificationMiddleAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MyCerttificationMiddleAdapter$ViewHolder_ViewBinding(MyCerttificationMiddleAdapter$ViewHolder target, View source) {
        // The lookup runs first, so a missing txt_active_certificate_date fails there before the
        // throw.
        TextView dateView = Utils.findRequiredViewAsType(source, R.id.txt_active_certificate_date, "field 'txtActiveCertificateDate'", TextView.class);
        // The holder has no field to take the view, so binding always fails here.
        throw null;
    }

    @Override
    public void unbind() {
    }
}
