/*
 * Binds the work log screen's views into WorkLogFragment: the constructor finds each of the 13
 * views by id inside source and assigns it to the matching package-private field with its declared
 * type. ButterKnife's findRequiredViewAsType throws an exception naming the field when a view is
 * absent or of another type, so the layout must hold all these ids.
 */
package com.belriren.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

public class WorkLogFragment_ViewBinding implements Unbinder {

    /**
     * Runs with the inflated root as source, and the fragment's setup code reads every field it
     * sets, such as txtYear and the arrows in updateMonthLabel.
     */
    public WorkLogFragment_ViewBinding (WorkLogFragment target, View source) {
        target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
        target.txtHoursLabel = Utils.findRequiredViewAsType(source, R.id.txt_hours_label, "field 'txtHoursLabel'", TextView.class);
        target.txtHoursText = Utils.findRequiredViewAsType(source, R.id.txt_hours_text, "field 'txtHoursText'", TextView.class);
        target.txtGrossPayLabel = Utils.findRequiredViewAsType(source, R.id.txt_gross_pay_label, "field 'txtGrossPayLabel'", TextView.class);
        target.txtGrossPayValue = Utils.findRequiredViewAsType(source, R.id.txt_gross_pay_value, "field 'txtGrossPayValue'", TextView.class);
        target.imgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
        target.txtNoList = Utils.findRequiredViewAsType(source, R.id.txt_no_list_msg, "field 'txtNoList'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_worklog, "field 'recyclerView'", RecyclerView.class);
        target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
        target.imgExportWorklog = Utils.findRequiredViewAsType(source, R.id.img_export_worklog, "field 'imgExportWorklog'", ImageView.class);
        target.imgFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'imgFab'", ImageView.class);
        target.imgLeftArrow = Utils.findRequiredViewAsType(source, R.id.img_left_arrow, "field 'imgLeftArrow'", ImageView.class);
        target.imgRightArrow = Utils.findRequiredViewAsType(source, R.id.img_right_arrow, "field 'imgRightArrow'", ImageView.class);
    }

    @Override
    public void unbind () {

    }
}
