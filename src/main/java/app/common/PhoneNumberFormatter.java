/*
 * Formats a phone field as the user types, inserting "(", ") " and "-" at fixed lengths.
 * afterTextChanged runs the formatting behind a reentry guard. Each pass may write the shared
 * AppConstants.phoneNumberValid flag, clears any error on the surrounding layout, and moves the
 * cursor to the end.
 */
package app.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;

public class PhoneNumberFormatter implements TextWatcher {
    private boolean mFormatting;
    private String previousString;
    private int previousStart;
    private EditText editText;
    private TextInputLayout inputLayout;

    public PhoneNumberFormatter(WeakReference<EditText> weakEditText, EditText editText, TextInputLayout inputLayout) {
        this.editText = editText;
        this.inputLayout = inputLayout;
    }

    private void formatPhoneNumber(Editable s) {
        String phone = s.toString();
        int length = s.length();
        // Each rule fires at one exact length. Typing 1 gives "(1". At "(1234" the second rule
        // makes "(123) 4". At "(123) 4567" the third makes "(123) 456-7".
        if (length == 1 && !phone.contains("(")) {
            editText.setText("(" + phone);
        }
        else if (length == 5 && !phone.contains(")")) {
            editText.setText(phone.substring(0, 4) + ") " + phone.substring(4));
        }
        else if (length == 10) {
            if (phone.contains("(") && phone.contains(")") && !phone.contains("-")) {
                editText.setText(phone.substring(0, 9) + "-" + phone.substring(9));
                AppConstants.phoneNumberValid = false;
            }
            else {
                editText.setText(phone);
                // Only ten plain digits set the shared flag true; other ten-character text, such
                // as a partial number that already has a dash, sets it false.
                AppConstants.phoneNumberValid = phone.matches("\\d{10}");
            }
        }

        if(inputLayout != null) {
            inputLayout.setError(null);
        }

        // setText resets the cursor, so it is moved back to the end after every pass.
        editText.setSelection(editText.getText().toString().length());
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (after == 0 && s.toString().equals("1 ")) {
        }
        previousStart = start;
        previousString = s.toString();
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText inside formatPhoneNumber fires this watcher again synchronously; the flag makes
        // that nested call skip formatting.
        if (!mFormatting) {
            mFormatting = true;
            formatPhoneNumber(s);
            mFormatting = false;
        }
    }
}
