/*
 * Runs the first sign-up step, where a member enters a worker id and the last four or more
 * characters of an SSN. Leaving the worker id field with text in it sends a lookup request, and
 * the asynchronous response stores the looked-up record in widResponse, or flags the id as already
 * registered. The sign-up button checks the fields against that shared state, then opens one of
 * two registration screens. A known worker moves on with the fetched record, and an unknown one
 * moves on with the raw input. The order matters: the lookup must have answered before the click
 * for the SSN comparison and the registered check to apply.
 */
package com.belriren.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.Logger;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.android.volley.Request;
import com.belriren.R;
import com.belriren.activity.MembersRegisterationOneFragment;
import com.belriren.activity.MembersRegisterationTwoFragment;
import com.belriren.activity.SignUpNewActivity;
import com.belriren.models.FieldErrorModel;
import com.belriren.models.WIDResponseModel;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import listener.BottomMenuController;

import java.net.HttpURLConnection;

/**
 * The fields below are filled by view binding after inflation; they stay null until bind runs in
 * onCreateView.
 */
public class MembersFragment extends BaseFragment implements BottomMenuController {
    @BindView(R.id.txt_circle_one)
    TextView txtCircleOne;
    @BindView(R.id.txt_circle_two)
    TextView txtCircleTwo;
    @BindView(R.id.txt_circle_three)
    TextView txtCircleThree;

    @BindView(R.id.txtinput_workerid)
    TextInputLayout textInputLayoutWID;
    @BindView(R.id.txtinput_ssn)
    TextInputLayout textInputLayoutSSN;

    @BindView(R.id.et_wid)
    EditText etWID;
    @BindView(R.id.et_ssn)
    EditText etSSN;

    @BindView(R.id.btn_sign_up)
    Button btnSignUp;

    private View rootView;
    private SignUpNewActivity activity;
    /**
     * Last lookup result; written only by the response listener and read by validation and the
     * click handler, so it reflects the most recent response, not necessarily the id now in the
     * field.
     */
    private WIDResponseModel widResponse;
    private ProgressBarDialog progressDialog;
    private Gson jsonParser = new Gson();
    /**
     * True only after a lookup answered with the already-registered field error; cleared when each
     * new lookup starts.
     */
    private boolean workerIdRegistered;
    /**
     * Guards the worker id watcher while the code itself writes into the field, so that write does
     * not wipe the SSN.
     */
    private boolean fillingWorkerId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_members_screen, null);
        // The cast throws if this fragment is hosted by any other activity.
        activity = (SignUpNewActivity) getActivity();
        // Binding must precede setupListeners, which attaches listeners to the bound fields.
        ButterKnife.bind(this, rootView);
        setupListeners();

        return rootView;
    }


    private void setupListeners() {
        setupFocusListeners();
        setupTextWatchers();
    }

    /**
     * Both fields are checked and both error labels updated before any result is returned, so the
     * user sees every field error at once.
     */
    private boolean validateFields() {
        boolean isWorkerIdValid = true;
        boolean isSSNValid = true;

        if (etWID.getText().toString().equalsIgnoreCase("")) {
            textInputLayoutWID.setErrorEnabled(true);
            textInputLayoutWID.setError(getString(R.string.err_msg_enter_wid1));
            isWorkerIdValid = false;
        } else {
            textInputLayoutWID.setError(null);
            textInputLayoutWID.setErrorEnabled(false);
        }
        if (etSSN.getText().toString().equalsIgnoreCase("")) {
            textInputLayoutSSN.setErrorEnabled(true);
            textInputLayoutSSN.setError(getString(R.string.err_msg_enter_ssn));
            isSSNValid = false;
        } else {
            // Only the length is checked: "123" is rejected and "1234" passes, and non-digit
            // characters are not rejected here.
            if (etSSN.getText().toString().length() < 4) {
                textInputLayoutSSN.setErrorEnabled(true);
                textInputLayoutSSN.setError(getString(R.string.err_msg_enter_valid_ssn));
                isSSNValid = false;
            } else {
                textInputLayoutSSN.setError(null);
                textInputLayoutSSN.setErrorEnabled(false);
            }


        }


        // These alert checks run even when the field checks above failed, so an empty SSN for a
        // known worker gets both the inline error and the mismatch alert, and the method still
        // returns false.
        if (workerIdRegistered) {
            showAlert(getContext(), getContext().getString(R.string.title_alert), "Worker Id is already registered.");
            return false;
        }
        // Known worker: the entered SSN must match the one on record; a missing SSN on record is rejected too
        if (widResponse != null && widResponse.getUserDetails() != null && (widResponse.getUserDetails().getSsn() == null
                || !etSSN.getText().toString().equals(widResponse.getUserDetails().getSsn()))) {
            showAlert(getContext(), getContext().getString(R.string.title_alert), getResources().getString(R.string.err_msg_incorrect_ssn));
            return false;
        }

        return isWorkerIdValid && isSSNValid;
    }

    private void setupTextWatchers() {
        // The SSN focus behaviour is handed to the shared helper, while the worker id focus
        // listener is set separately in setupFocusListeners.
        this.etSSN.setOnFocusChangeListener(new AppUtils.EditTextFocusListener(this.etSSN, this.textInputLayoutSSN, this.getActivity()));

        etWID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The error is cleared as soon as text exists but is not shown again when the
                // field is emptied; validateFields restores it on the next click.
                if (etWID.getText().length() > 0) {
                    textInputLayoutWID.setError(null);
                    textInputLayoutWID.setErrorEnabled(false);
                }
                // Any user edit to the worker id empties the SSN, so an SSN entered for one id is
                // not checked against another id's record; edits made by fillWorkerId are skipped.
                if (!fillingWorkerId) {
                    etSSN.setText("");
                }
            }
        });

        etSSN.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the worker id watcher: the error clears on input and returns only
                // through validateFields.
                if (etSSN.getText().length() > 0) {
                    textInputLayoutSSN.setError(null);
                    textInputLayoutSSN.setErrorEnabled(false);
                }
            }
        });

    }

    private void setupFocusListeners() {
        etWID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Every branch applies the same tint colour; only the non-empty blur branch has a
                // further effect.
                if (hasFocus) {
                    AppUtils.setHintTintColor(textInputLayoutWID, ContextCompat.getColor(activity, R.color.tint_color));
                    Logger.logDebug("e1 focused");
                } else {
                    // Emptiness is judged on the trimmed text, but the untrimmed text is sent, so
                    // surrounding spaces reach the request.
                    if (etWID.getText().toString().trim().length() > 0) {
                        AppUtils.setHintTintColor(textInputLayoutWID, ContextCompat.getColor(activity, R.color.tint_color));
                        // A request is sent on each focus loss with text, even if the id has not
                        // changed since the last lookup.
                        requestSignUpDetails(etWID.getText().toString());
                    } else {
                        AppUtils.setHintTintColor(textInputLayoutWID, ContextCompat.getColor(activity, R.color.tint_color));
                    }

                }
            }
        });
        // Attached here, so the button only responds once setupListeners has run.
        btnSignUp.setOnClickListener(new MembersFragment.SignUpClickListener());
    }

    private void requestSignUpDetails(String workerId) {
        // Reset before the request goes out, so a registered flag from an earlier id does not
        // block a new id while its answer is pending.
        workerIdRegistered = false;
        // The worker id is percent-encoded so characters such as spaces or ampersands cannot break
        // the query string.
        String workerIdUrl = "https://app.portal.example/members/api/signup-details.json?workerId=" + Uri.encode(workerId);
        // The dialog is created once and reused; the isShowing check keeps rapid focus changes
        // from stacking a second show.
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        StringRequest workerIdRequest = StringRequest.getInstance(Request.Method.GET, workerIdUrl,
                new WorkerIdResponseListener());

        // The session key goes in a request header, so the lookup depends on an active session.
        workerIdRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(workerIdRequest);
    }

    @Override
    public void onTipsAccepted() {

    }


    private class WorkerIdResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(String result, int statusCode) {
            try {
                // The dialog is closed before parsing, so it goes away even when parsing throws
                // below.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }

                // widResponse is overwritten by every response, including failures, so a failed
                // lookup drops any record fetched earlier.
                widResponse = ResponseParser.getWIDInfo(MembersFragment.this.getActivity(), result, statusCode);
                if (widResponse.getUserDetails() == null) {
                    ResponseParser.isWidError(MembersFragment.this.getActivity(), result, statusCode);
                    if (result != null) {
                        // Field errors are read only from a 200 response; other status codes leave
                        // workerIdRegistered false from the reset in requestSignUpDetails.
                        if (statusCode == HttpURLConnection.HTTP_OK) {
                            FieldErrorModel fieldErrorModel = jsonParser.fromJson(result, FieldErrorModel.class);
                            if (fieldErrorModel != null && fieldErrorModel.getFieldErrors() != null && fieldErrorModel.getFieldErrors().size() > 0) {
                                // Only the first field error counts, and it must equal this text
                                // apart from letter case for the id to be treated as registered.
                                if (fieldErrorModel.getFieldErrors().get(0).getMessage().equalsIgnoreCase("Worker Id is already registered.")) {
                                    workerIdRegistered = true;
                                } else {
                                    workerIdRegistered = false;
                                }
                            }
                        }
                    }
                } else {
                    // Writing the returned worker id back into the field triggers the text
                    // watcher, which fillWorkerId keeps from clearing the SSN.
                    fillWorkerId(widResponse);
                    workerIdRegistered = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logDebug(e.getMessage());
            }

        }
    }

    private void fillWorkerId(WIDResponseModel data) {
        if (data.getUserDetails() != null) {
            // setText calls the watcher synchronously, so the flag must be set before it and
            // cleared after; the finally block clears it even if setText throws.
            fillingWorkerId = true;
            try {
                etWID.setText(data.getUserDetails().getWorkerId());
            } finally {
                fillingWorkerId = false;
            }
        }
    }

    /**
     * Returns without showing anything when the fragment has no context, and swallows errors from
     * showing the dialog.
     */
    private static void showAlert(Context context, String title, String message) {
        if (context == null) {
            return;
        }
        try {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(context.getString(R.string.str_okay), null)
                    .create()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class SignUpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                // Navigation happens only when validation passes, which also requires the lookup
                // not to have reported the id as registered.
                if (validateFields()) {
                    Bundle bundle = new Bundle();
                    Fragment fragment;
                    if (widResponse != null && widResponse.getUserDetails() != null) {
                        // A known worker's whole response object goes to the next screen as a
                        // serializable under this key.
                        bundle.putSerializable("UserData", widResponse);
                        fragment = new MembersRegisterationOneFragment();
                        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment, "MembersRegisterationOneFragment").addToBackStack(null).commit();
                    } else {
                        // Without a looked-up record, only the raw SSN and worker id strings are
                        // passed on.
                        bundle.putString("ssn", etSSN.getText().toString());
                        bundle.putString("wid", etWID.getText().toString());
                        fragment = new MembersRegisterationTwoFragment();
                        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment, "MembersRegisterationTwoFragment").addToBackStack(null).commit();
                    }

                    // commit only schedules the transaction, so these arguments are attached
                    // before the new fragment is created and reads them.
                    fragment.setArguments(bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logDebug(e.getMessage());
            }
        }
    }

}
