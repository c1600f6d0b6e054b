package com.belriren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belriren.R;

public class MyHoursYTDActivity_ViewBinding implements Unbinder {
  public MyHoursYTDActivity_ViewBinding(MyHoursYTDActivity target, View source) {
    target.imgBack = d1.a_2.c(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgYTD = d1.a_2.c(source, R.id.img_ytd_info, "field 'imgYTD'", ImageView.class);
    target.imgTotalhours = d1.a_2.c(source, R.id.img_ytd_info1, "field 'imgTotalhours'", ImageView.class);
    target.mProgressBar = d1.a_2.c(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.txtYtdConractHours = d1.a_2.c(source, R.id.txt_ytd_contract_hours_value, "field 'txtYtdConractHours'", TextView.class);
    target.textYTDGrossIncomePay = d1.a_2.c(source, R.id.txt_gross_pay_value, "field 'textYTDGrossIncomePay'", TextView.class);
    target.txt_progressvalue = d1.a_2.c(source, R.id.txt_progressvalue, "field 'txt_progressvalue'", TextView.class);
    target.txtHeader = d1.a_2.c(source, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
    target.txtLocalLabel = d1.a_2.c(source, R.id.txt_local_label, "field 'txtLocalLabel'", TextView.class);
    target.txtHoursPerLabel = d1.a_2.c(source, R.id.txt_hours_per_local, "field 'txtHoursPerLabel'", TextView.class);
    target.txtContractHoursLabel = d1.a_2.c(source, R.id.txt_ytd_contract_hours_label, "field 'txtContractHoursLabel'", TextView.class);
    target.txtGrossPayLabel = d1.a_2.c(source, R.id.txt_gross_pay_label, "field 'txtGrossPayLabel'", TextView.class);
    target.txtMilaHours = d1.a_2.c(source, R.id.txt_mila, "field 'txtMilaHours'", TextView.class);
    target.llCore = d1.a_2.c(source, R.id.linear_core, "field 'llCore'", LinearLayout.class);
    target.llBasic = d1.a_2.c(source, R.id.linear_basic, "field 'llBasic'", LinearLayout.class);
    target.llPremier = d1.a_2.c(source, R.id.ll_Premier, "field 'llPremier'", LinearLayout.class);
    target.listView = d1.a_2.c(source, R.id.rv_mila_hours_local, "field 'listView'", ListView.class);
  }
}
