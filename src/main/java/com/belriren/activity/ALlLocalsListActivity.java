/*
 * Shows a single-choice list of locals and returns the chosen one to the caller as the
 * "localValue" extra. onCreate adds an "All Locals" row, restores the last chosen row from
 * SessionManager and starts an asynchronous profile request. The adapter is built only when the
 * response arrives, with the primary local appended next and any additional locals after it. Each
 * row tap updates the adapter highlight, SessionManager and SharedPreferences, and Apply sends
 * back the last chosen value.
 */
package com.belriren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.adapter.AllLocalsAdapter;
import com.belriren.models.AdditionalLocal;
import com.belriren.models.GetProfileDetailResponseModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;

import listeners.SelectionListener;

public class ALlLocalsListActivity extends Activity implements
		SelectionListener {
	private Activity activity;
	@BindView(R.id.txt_cancel)
	TextView txtCancel;
	@BindView(R.id.txt_header_title)
	TextView txtHeader;
	@BindView(R.id.txt_Apply)
	TextView txtApply;
	@BindView(R.id.listView1)
	ListView listView;
	private String selectedLocal;
	private ProgressBarDialog progressDialog;
	private AllLocalsAdapter adapter;
	private GetProfileDetailResponseModel profileModel;
	private ArrayList<AdditionalLocal> localsList = new
			ArrayList<AdditionalLocal>();
	/**
	 * Rows in display order: index 0 is "All Locals", index 1 the primary local, then the
	 * profile's additional locals; selectedPosition indexes this list.
	 */
	private ArrayList<AdditionalLocal> allLocals = new
			ArrayList<AdditionalLocal>();
	private int selectedPosition;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_locals);
		ButterKnife.bind(this);
		activity = this;
		profileModel = new GetProfileDetailResponseModel();
		// Added before the request starts, so it stays at index 0 whatever the response holds.
		allLocals.add(new AdditionalLocal("All Locals"));
		fetchProfile();
		preferences = activity.getSharedPreferences("PROJECT_NAME",
				Context.MODE_PRIVATE);
		editor = preferences.edit();
		bindListeners();
		// -1 marks no stored choice and leaves selectedPosition at 0; a stored 2, for example,
		// re-selects the first additional local once the list is built.
		if (SessionManager.getInstance().getBadgeCount() != -1) {
			selectedPosition = SessionManager.getInstance().getBadgeCount();
		}
	}


	/**
	 * To fetch profile of the current user.
	 */
	private void fetchProfile() {
		// The dialog is created once and reused; the showing check keeps it from being shown
		// twice.
		if (progressDialog == null) {
			progressDialog = new ProgressBarDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
		}

		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}

		StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET,
				"https://app.backend.example/app/api/user/profile.json", new ProfileResponseListener());
		// The session key goes in the x-api-key header, and the reply comes back through
		// ProfileResponseListener.
		stringRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());

		VolleyRequest.getInstance().addToRequestQueue(stringRequest);
	}

	private void setupAdapter() {

		// A row kept from a longer list (another member's) falls back to row 0.
		if (selectedPosition >= allLocals.size()) {
			selectedPosition = 0;
		}
		adapter = new AllLocalsAdapter(activity, allLocals, this, selectedPosition);
		// The value comes from getLocalId here, so until a row is tapped Apply returns the id of
		// the restored row.
		selectedLocal = allLocals.get(selectedPosition).getLocalId();
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(adapter);
	}

	private void populateLocals(GetProfileDetailResponseModel profile) {
		// With no additional locals the list keeps only the two rows added earlier, and the
		// adapter is still built.
		if (profile != null && profile.getAdditionalLocals() != null && !profile.getAdditionalLocals().isEmpty()) {
			localsList = profile.getAdditionalLocals();
			allLocals.addAll(localsList);
		}
		setupAdapter();
	}

	/**
	 * To bind listeners with the widgets.
	 */
	private void bindListeners() {
		txtCancel.setOnClickListener(new CancelClickListener());
		txtApply.setOnClickListener(new ApplyClickListener());
		listView.setOnItemClickListener(new ItemClickListener());
	}


	/**
	 * To handle the profile response.
	 */
	private class ProfileResponseListener implements StringRequest.StringRequestResponse {

		@Override
		public void onResponse(String response, int statusCode) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}

			profileModel = ResponseParser.getProfileDetails(getApplicationContext(), response, statusCode);
			// When parsing yields null, neither the primary local nor the adapter is set up, so
			// the list stays empty.
			if (profileModel != null) {
				allLocals.add(new AdditionalLocal(profileModel.getPrimaryLocal()));
				populateLocals(profileModel);
			}
		}
	}


	/**
	 * To implement click listener on cancel button.
	 */
	private class CancelClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			finish();
		}
	}


	/**
	 * To implement click listener on Apply button.
	 */
	private class ApplyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// selectedLocal is still null if no response has set up the adapter and no row was
			// tapped.
			Intent intent = new Intent();
			intent.putExtra("localValue", selectedLocal);
			setResult(RESULT_OK, intent);
			finish();
		}
	}


	/**
	 * To implment item click listener for listview.
	 */
	private class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectedPosition = position;
			adapter.setSelectedPosition(selectedPosition);
			// Stored so that the next opening of this screen restores this row through the badge
			// count.
			SessionManager.getInstance().setBadgeCount(selectedPosition);
			adapter.notifyDataSetChanged();
			TextView textView = (TextView) view.findViewById(R.id.txt_local);
			// Taken from the row's displayed text rather than from the model, then written with
			// the position under "KEY" and "position"; commit writes synchronously.
			selectedLocal = textView.getText().toString();
			editor.putString("KEY", selectedLocal);
			editor.putInt("position", position);
			editor.commit();
		}
	}
}
