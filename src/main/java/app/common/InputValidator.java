package app.common;

import android.util.Patterns;

/**
 * Checks of the e-mail and phone fields. A phone number is valid in the form the phone fields
 * format it to: "(555) 123-4567".
 */
public class InputValidator {
    private static final String PHONE_PATTERN = "\\(\\d{3}\\) \\d{3}-\\d{4}";

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && phone.matches(PHONE_PATTERN);
    }
}
