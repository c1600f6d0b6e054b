/*
 * Looks up each view used by MyInfoFragment by its id, checks it has the expected type, and stores
 * it in the matching package-private field. ButterKnife's findRequiredViewAsType throws when a
 * view is missing or has a different type.
 */
package com.belriren.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belriren.R;

import butterknife.internal.Utils;

public class MyInfoFragment_ViewBinding implements Unbinder
{
	public MyInfoFragment_ViewBinding(MyInfoFragment target, View source)
	{
		target.txtPayrollProvider = Utils.findRequiredViewAsType(source, R.id.txt_payroll_provider, "field 'txtPayrollProvider'", TextView.class);
		target.listViewPayrollProvider = Utils.findRequiredViewAsType(source, R.id.list_payroll_provider, "field 'listViewPayrollProvider'", ListView.class);
		target.imgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
		target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
		target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'linearLayout'", LinearLayout.class);
		target.linearLayoutViews = Utils.findRequiredViewAsType(source, R.id.ll_views, "field 'linearLayoutViews'", LinearLayout.class);
	}


	/**
	 * The body is empty, so the fragment's view fields keep their references after unbinding.
	 */
	@Override
	public void unbind()
	{

	}
}
