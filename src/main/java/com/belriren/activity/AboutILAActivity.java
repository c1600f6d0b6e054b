/*
 * Shows the About ILA screen with a header title, the mission statement fetched from the server
 * and the app's version name. onCreate binds the views and calls setupViews, which reads the
 * version from the package manager. It then calls fetchAboutUs to queue the request, so
 * versionName is set before the response listener writes it out. The progress dialog that the
 * fetch opens is closed when the response arrives.
 */
package com.belriren.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.dialog.ProgressBarDialog;
import app.common.SessionManager;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.models.AboutILAModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import base.BaseActivity;

/**
 * Activity class to display the content of About ILA.
 */
public class AboutILAActivity extends BaseActivity {
	@BindView(R.id.img_back)
	ImageView imgBack;
	@BindView(R.id.txt_header_title)
	TextView txtTitle;
	@BindView(R.id.txt_mission_statement)
	TextView txtMissionStatement;
	@BindView(R.id.txt_version)
	TextView txtVersion;
	private Activity activity;
	private String versionName;
	private ProgressBarDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view is set before ButterKnife binds the fields, because binding looks the
		// views up in it.
		DataBindingUtil.setContentView(this, R.layout.activity_about_ila);
		ButterKnife.bind(this);
		activity = this;
		setupViews();
		fetchAboutUs();
	}


	/**
	 * To fetch mission statement from the server.
	 */
	private void fetchAboutUs() {
		// The dialog is created once and reused; the showing check keeps it from being shown
		// twice.
		if (progressDialog == null) {
			progressDialog = new ProgressBarDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
		}

		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}

		StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET, "https://app.backend.example/app/api/aboutUs.json",
				new AboutResponseListener());
		stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
		VolleyRequest.getInstance().addToRequestQueue(stringRequest);
	}

	/**
	 * To intialize the widgets and set listeners.
	 */
	private void setupViews() {
		txtTitle.setText(activity.getString(R.string.about_ila));
		imgBack.setOnClickListener(new BackClickListener());
		try {
			// Flag 0 asks for no extra package data; only versionName is read.
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}


	/**
	 * To implement on click listener on back image.
	 */
	private class BackClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			finish();
		}
	}


	/**
	 * To handle the about ILA response.
	 */
	private class AboutResponseListener implements StringRequest.StringRequestResponse {

		@Override
		public void onResponse(String response, int statusCode) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}

			AboutILAModel aboutILAModel = ResponseParser.getAboutIla(AboutILAActivity.this, response, statusCode);
			// A null model leaves the mission text as laid out. The version line below is still
			// filled, as the version_name string, a space and versionName.
			if (aboutILAModel != null) {
				txtMissionStatement.setText(aboutILAModel.getAboutUs());
			}

			txtVersion.setText(getResources().getString(R.string.version_name) + " " + versionName);
		}
	}
}
