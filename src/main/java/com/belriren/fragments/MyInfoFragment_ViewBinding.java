package com.belriren.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belriren.R;

import binding.ViewBinder;

/**
 * Assigns each view field of MyInfoFragment from the inflated view by its resource id. The text
 * argument names the target field.
 */
public class MyInfoFragment_ViewBinding implements Unbinder
{
	public MyInfoFragment_ViewBinding(MyInfoFragment target, View source)
	{
		target.txtPayrollProvider = ViewBinder.findRequiredViewAsType(source, R.id.txt_payroll_provider, "field 'txtPayrollProvider'", TextView.class);
		target.listViewPayrollProvider = ViewBinder.findRequiredViewAsType(source, R.id.list_payroll_provider, "field 'listViewPayrollProvider'", ListView.class);
		target.imgMenu = ViewBinder.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
		target.imgNotification = ViewBinder.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
		target.linearLayout = ViewBinder.findRequiredViewAsType(source, R.id.ll_one, "field 'linearLayout'", LinearLayout.class);
		target.linearLayoutViews = ViewBinder.findRequiredViewAsType(source, R.id.ll_views, "field 'linearLayoutViews'", LinearLayout.class);
	}


	@Override
	public void unbind()
	{

	}
}
