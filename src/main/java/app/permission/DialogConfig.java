/*
 * Mutable settings bag that a caller fills in, hands to PermissionHelper.showRationale, and that
 * PermissionDialog reads when it builds its views; every field starts at Java's default of null, 0
 * or false until set.
 */
package app.permission;

import android.view.View;

public class DialogConfig {

    private String message;
    private String cancelText;
    private String okText;
    /**
     * A messageColor of 0 makes PermissionDialog fall back to its black color resource, so a color
     * int whose value is exactly 0 cannot be chosen for the message.
     */
    private int messageColor;
    /**
     * PermissionDialog tests only cancelColor when choosing between its resource defaults and the
     * ok, cancel and button-text colors, so a nonzero cancelColor makes all three of those fields
     * take effect together.
     */
    private int cancelColor;
    private int okColor;
    private int buttonTextColor;
    /**
     * Applied by PermissionHelper through setCancelable right after the dialog is shown.
     */
    private boolean cancelable;
    /**
     * Passed straight to the buttons' setOnClickListener with no other click handling added, so
     * closing the dialog is left to these listeners or to PermissionHelper.dismissDialog.
     */
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    public int getCancelColor() {
        return cancelColor;
    }

    public View.OnClickListener getCancelListener() {
        return cancelListener;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getMessage() {
        return message;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public int getOkColor() {
        return okColor;
    }

    public View.OnClickListener getOkListener() {
        return okListener;
    }

    public String getOkText() {
        return okText;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * A null or empty value makes PermissionDialog use its localized cancel string instead.
     */
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }


    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * The text is rendered as HTML; a null or empty value makes PermissionHelper build a message
     * from the permission names and store it here.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageColor(int messageColor) {
        this.messageColor = messageColor;
    }

    public void setOkColor(int okColor) {
        this.okColor = okColor;
    }

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    /**
     * A null or empty value makes PermissionDialog use its localized okay string instead.
     */
    public void setOkText(String okText) {
        this.okText = okText;
    }
}
