package com.belriren.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewBinder;

import com.belriren.R;

public class WorkLogFragment_ViewBinding implements Unbinder {

    public WorkLogFragment_ViewBinding (WorkLogFragment target, View source) {
        target.txtYear = ViewBinder.findViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
        target.txtHoursLabel = ViewBinder.findViewAsType(source, R.id.txt_hours_label, "field 'txtHoursLabel'", TextView.class);
        target.txtHoursText = ViewBinder.findViewAsType(source, R.id.txt_hours_text, "field 'txtHoursText'", TextView.class);
        target.txtGrossPayLabel = ViewBinder.findViewAsType(source, R.id.txt_gross_pay_label, "field 'txtGrossPayLabel'", TextView.class);
        target.txtGrossPayValue = ViewBinder.findViewAsType(source, R.id.txt_gross_pay_value, "field 'txtGrossPayValue'", TextView.class);
        target.imgMenu = ViewBinder.findViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
        target.txtNoList = ViewBinder.findViewAsType(source, R.id.txt_no_list_msg, "field 'txtNoList'", TextView.class);
        target.recyclerView = ViewBinder.findViewAsType(source, R.id.rv_worklog, "field 'recyclerView'", RecyclerView.class);
        target.imgNotification = ViewBinder.findViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
        target.imgExportWorklog = ViewBinder.findViewAsType(source, R.id.img_export_worklog, "field 'imgExportWorklog'", ImageView.class);
        target.imgFab = ViewBinder.findViewAsType(source, R.id.fab, "field 'imgFab'", ImageView.class);
        target.imgLeftArrow = ViewBinder.findViewAsType(source, R.id.img_left_arrow, "field 'imgLeftArrow'", ImageView.class);
        target.imgRightArrow = ViewBinder.findViewAsType(source, R.id.img_right_arrow, "field 'imgRightArrow'", ImageView.class);
    }

    /**
     * Does nothing; the bound fields keep their references.
     */
    @Override
    public void a () {

    }
}
