package com.belriren.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.belriren.R;

import binding.ViewBinder;

/**
 * Binds the views of ContractYearFragment.
 */
public class ContractYearFragment_ViewBinding implements Unbinder {

    public ContractYearFragment_ViewBinding(ContractYearFragment target, View source) {
        target.recyclerView = ViewBinder.findViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.txtYear = ViewBinder.findViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
        target.imgLeftArrow = ViewBinder.findViewAsType(source, R.id.img_left_arrow, "field 'imgLeftArrow'", ImageView.class);
        target.imgRightArrow = ViewBinder.findViewAsType(source, R.id.img_right_arrow, "field 'imgRightArrow'", ImageView.class);
        target.txtMonthLabel = ViewBinder.findViewAsType(source, R.id.txt_month_label, "field 'txtMonthLabel'", TextView.class);
        target.txtTotalLabel = ViewBinder.findViewAsType(source, R.id.txtinput_total_hours_label, "field 'txtTotalLabel'", TextView.class);
        target.txtPay = ViewBinder.findViewAsType(source, R.id.txtinput_total_gross_pay_label, "field 'txtPay'", TextView.class);
        target.txtTotal = ViewBinder.findViewAsType(source, R.id.txt_total_label, "field 'txtTotal'", TextView.class);
        target.txtTotalHours = ViewBinder.findViewAsType(source, R.id.txtinput_total_hours, "field 'txtTotalHours'", TextView.class);
        target.txtTotalGrossPay = ViewBinder.findViewAsType(source, R.id.txtinput_total_gross_pay, "field 'txtTotalGrossPay'", TextView.class);
        target.txtNoList = ViewBinder.findViewAsType(source, R.id.txt_no_list_msg, "field 'txtNoList'", TextView.class);
    }

    /**
     * Empty, so every field keeps its view reference after unbind.
     */
    public void unbind() {

    }
}
