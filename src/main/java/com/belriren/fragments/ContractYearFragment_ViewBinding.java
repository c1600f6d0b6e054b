/*
 * Assigns the ContractYearFragment's bound view fields from an inflated layout, looking each one
 * up by resource id. ButterKnife.bind locates this class by its name, and the shared package lets
 * it write the fragment's package-private fields directly.
 */
package com.belriren.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.belriren.R;

import butterknife.internal.Utils;

/**
 * Binds the views of ContractYearFragment.
 */
public class ContractYearFragment_ViewBinding implements Unbinder {

    public ContractYearFragment_ViewBinding(ContractYearFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
        target.imgLeftArrow = Utils.findRequiredViewAsType(source, R.id.img_left_arrow, "field 'imgLeftArrow'", ImageView.class);
        target.imgRightArrow = Utils.findRequiredViewAsType(source, R.id.img_right_arrow, "field 'imgRightArrow'", ImageView.class);
        target.txtMonthLabel = Utils.findRequiredViewAsType(source, R.id.txt_month_label, "field 'txtMonthLabel'", TextView.class);
        target.txtTotalLabel = Utils.findRequiredViewAsType(source, R.id.txtinput_total_hours_label, "field 'txtTotalLabel'", TextView.class);
        target.txtPay = Utils.findRequiredViewAsType(source, R.id.txtinput_total_gross_pay_label, "field 'txtPay'", TextView.class);
        target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total_label, "field 'txtTotal'", TextView.class);
        target.txtTotalHours = Utils.findRequiredViewAsType(source, R.id.txtinput_total_hours, "field 'txtTotalHours'", TextView.class);
        target.txtTotalGrossPay = Utils.findRequiredViewAsType(source, R.id.txtinput_total_gross_pay, "field 'txtTotalGrossPay'", TextView.class);
        target.txtNoList = Utils.findRequiredViewAsType(source, R.id.txt_no_list_msg, "field 'txtNoList'", TextView.class);
    }

    /**
     * Leaves the fragment's fields set; nothing is cleared or released.
     */
    public void unbind() {

    }
}
