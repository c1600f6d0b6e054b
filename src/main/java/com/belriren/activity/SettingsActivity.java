/*
 * Presents a settings screen whose rows open the about and change-password screens, toggle push
 * notifications, log out, or delete the account. Logout, account deletion and the notification
 * toggle each reuse one progress dialog, queue a Volley request carrying the session key in the
 * x-api-key header, and get the reply in a private response class that first dismisses the dialog.
 * A successful logout or deletion clears the session and restarts at the login screen in a fresh
 * task. The notification reply either stores the requested flag or resets the button from the
 * stored one. initViews must run after setContentView so that every lookup finds its view in the
 * inflated layout.
 */
package com.belriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import com.android.volley.Request;
import com.belriren.R;
import com.belriren.models.SuccessModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.net.HttpURLConnection;

public class SettingsActivity extends Activity {

	private TextView aboutText;
	private TextView changePasswordText;
	private TextView logoutText;
	private ImageButton notificationButton;
	private ImageView backImage;
	/**
	 * Holds this activity once onCreate has run; the dialogs, intents and inner listener and
	 * response classes use it as their Context.
	 */
	private Activity activity;
	/**
	 * Created lazily by whichever of deleteAccount, updateNotificationStatus or logout runs first,
	 * then reused, so one spinner serves all three requests; response handlers null-check it
	 * before cancelling.
	 */
	private ProgressBarDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		activity = this;
		initViews();
	}

	@Override
	public void onBackPressed() {
		// The super call already finishes the activity; the slide transition set afterwards makes
		// hardware back animate the same way as the back arrow.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	private void initViews() {
		changePasswordText = (TextView) findViewById(R.id.txt_change_password);
		aboutText = (TextView) findViewById(R.id.txt_about_ila);
		TextView txtHeader = (TextView) findViewById(R.id.txt_header_title);
		logoutText = (TextView) findViewById(R.id.txt_logout);
		backImage = (ImageView) findViewById(R.id.img_back);
		notificationButton = findViewById(R.id.ibtn_notification);
		// The toggle starts from the last flag stored in the session, so it shows the state the
		// server last accepted rather than a default.
		notificationButton.setSelected(SessionManager.getInstance().isNotificationStatusOn());
		txtHeader.setText(activity.getString(R.string.settings));
		bindClickListeners();
	}

	private void bindClickListeners() {
		logoutText.setOnClickListener(new LogoutClickListener());
		changePasswordText.setOnClickListener(new ChangePasswordClickListener());
	    notificationButton.setOnClickListener(new NotificationToggleListener());
		aboutText.setOnClickListener(new AboutClickListener());
		backImage.setOnClickListener(new BackClickListener());
        // The delete button is only needed here, so it is looked up inline and not kept in a
        // field.
        findViewById(R.id.btn_delete).setOnClickListener(v -> showDeleteAccountDialog());
	}

	/* ----------------------------- Delete account -------------------------------------*/
    private void showDeleteAccountDialog() {
        // Here the destructive choice sits on the negative button and Cancel on the positive one;
        // choosing delete closes the dialog before starting the request.
        AlertDialog deleteDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.txt_delete_your_account)
                .setMessage(R.string.txt_delete_account_note)
                .setNegativeButton(R.string.txt_delete_account, (dialog, which) -> {
                    dialog.cancel();
                    deleteAccount();
                })
                .setPositiveButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                .create();

        // getButton only returns the button once show() has built the dialog, so the red text
        // colour has to be applied after this call.
        deleteDialog.show();
        Button negativeButton = deleteDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(ContextCompat.getColor(this, R.color.red));
    }
    private void deleteAccount() {
        // Tapping outside cannot dismiss the spinner while the request is in flight.
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // The isShowing check stops a second show() when the dialog is already up.
        if (!progressDialog.isShowing()) progressDialog.show();

        StringRequest request = StringRequest.getInstance(
                Request.Method.DELETE,
                "https://app.members.example/app/api/user.json",
                new DeleteAccountResponse());
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

	/* ----------------------------- Notification status -------------------------------------*/
	private void updateNotificationStatus(boolean notificationOn) {
		if (progressDialog == null) {
			progressDialog = new ProgressBarDialog(activity);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		if (!progressDialog.isShowing())
			progressDialog.show();

		// The boolean is concatenated into the query string, so turning notifications on sends
		// sendNotificationFlag=true. The same value goes to the response handler so it can be
		// stored once the server accepts it.
		StringRequest request = StringRequest.getInstance(Request.Method.PUT, "https://app.members.example/app/api/"
				+ "secure/notifications/update-notification-status.json"
				+ "?sendNotificationFlag=" + notificationOn, new NotificationStatusResponse(notificationOn));
		request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
		VolleyRequest.getInstance().addToRequestQueue(request);
	}
	/* ----------------------------- Logout -------------------------------------*/
	private void logout() {
		if (progressDialog == null) {
			progressDialog = new ProgressBarDialog(activity);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		if (!progressDialog.isShowing())
			progressDialog.show();

		StringRequest request = StringRequest.getInstance(Request.Method.DELETE,
				"https://app.members.example/app/api/user/logout.json",
				new LogoutResponse());
		request.addHeader("x-api-key",SessionManager.getInstance().getSessionKey());
		VolleyRequest.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * Only HTTP 200 with a parsed success model logs out locally; any other result just dismisses
	 * the spinner and leaves the user signed in on this screen.
	 */
	private class LogoutResponse implements StringRequest.StringRequestResponse {
		@Override
		public void onResponse(String response,int statusCode) {
			if (null != progressDialog && progressDialog.isShowing()) {
				progressDialog.cancel();
			}

			// The model can come back null, so both the status and the model are checked before
			// its message is read.
			SuccessModel successModel = ResponseParser.getSuccessResponseModel(activity,response,statusCode);
			if (statusCode == HttpURLConnection.HTTP_OK && successModel != null) {

				Toast.makeText(activity, successModel.getMessage(), Toast.LENGTH_SHORT).show();
				SessionManager.getInstance().clear();
				Intent intent = new Intent(activity, LoginActivity.class);
				// NEW_TASK together with CLEAR_TASK empties the task, so pressing back on the
				// login screen cannot return into the signed-in screens.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				activity.finish();
				activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}
	}


	/**
	 * Remembers the flag that was requested, so the session value only changes after the server
	 * accepts it.
	 */
	private class NotificationStatusResponse implements StringRequest.StringRequestResponse {

		private boolean notifyEnabled = false;

		public NotificationStatusResponse(boolean notifyEnabled) {
			this.notifyEnabled = notifyEnabled;
		}

		@Override
		public void onResponse(String response,int statusCode) {

			if (null != progressDialog && progressDialog.isShowing()) {
				progressDialog.cancel();
			}

			if(response != null) {
				ResponseParser.getSuccessResponseModel(activity, response, statusCode);
			}

			// On failure the optimistic toggle is undone by reading the stored flag back. For
			// example, with the stored flag true, the user taps off and the server returns 500, so
			// the button is selected again.
			if(statusCode == HttpURLConnection.HTTP_OK){
				SessionManager.getInstance().setNotificationStatusOn(notifyEnabled);
			} else {
				notificationButton.setSelected(SessionManager.getInstance().isNotificationStatusOn());
			}
		}
	}

	private class LogoutClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			showLogoutDialog();
		}
	}
	
	private class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}
	
	private class AboutClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity, AboutILAActivity.class);
			startActivity(intent);
		}
	}
	
	private class ChangePasswordClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity,ChangePasswordActivity.class);
			startActivity(intent);
		}
	}


	private class NotificationToggleListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The selection flips before the request is sent so the button reacts at once;
			// NotificationStatusResponse restores it if the server rejects the change.
			notificationButton.setSelected(!notificationButton.isSelected());
			updateNotificationStatus(notificationButton.isSelected());
		}
	}

    /* ----------------------------- Logout dialog -------------------------------------*/
	private void showLogoutDialog() {
		// Logout only starts after the user confirms with Yes; No just closes the dialog.
		new AlertDialog.Builder(activity).setMessage(R.string.msg_logout)
				.setPositiveButton(R.string.yes, (dialog, which) -> logout())
				.setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel())
				.create().show();
	}

    // Delete account
    private class DeleteAccountResponse implements StringRequest.StringRequestResponse {
        /**
         * Follows the same steps as LogoutResponse, except that finishing is done with
         * finishAffinity.
         */
        @Override
        public void onResponse(String response,int statusCode) {

            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.cancel();
            }

            SuccessModel successModel = ResponseParser.getSuccessResponseModel(activity,response,statusCode);
            if (statusCode == HttpURLConnection.HTTP_OK && successModel != null) {

                Toast.makeText(activity, successModel.getMessage(), Toast.LENGTH_SHORT).show();
                SessionManager.getInstance().clear();
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // finishAffinity closes this activity and every activity below it in the same
                // task, not just this screen.
                activity.finishAffinity();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
    }
}
