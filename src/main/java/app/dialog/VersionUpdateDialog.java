/*
 * Version-update prompt with a title, message, OK button and optional cancel button, created only
 * through two static factories. Each factory builds and shows the dialog unless the activity is
 * finishing, in which case it returns null. Showing the dialog triggers onCreate, which inflates
 * the layout and then finds the views, fills the texts and attaches the listeners, in that fixed
 * order.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belriren.R;
import com.belriren.activity.SplashActivity;

import java.util.Objects;

public class VersionUpdateDialog extends Dialog {

  private TextView titleTV, messageTV;
  private Button okButton, cancelButton;

  private final String title, messageText, okText, cancelText;
  private final View.OnClickListener okListener;
  private final int cancelVisibility;
  private View.OnClickListener cancelListener;

  /**
   * Leaves cancelListener null, so the cancel button, if shown, gets no click action.
   */
  private VersionUpdateDialog(SplashActivity activity, String title, String messageText, String okText, String cancelText, View.OnClickListener okListener, int cancelVisibility) {
    super(activity);
    this.title = title;
    this.messageText = messageText;
    this.okText = okText;
    this.cancelText = cancelText;
    this.okListener = okListener;
    this.cancelVisibility = cancelVisibility;
  }

  private VersionUpdateDialog(SplashActivity activity, String title, String messageText, String okText, String cancelText, View.OnClickListener okListener, View.OnClickListener cancelListener, int visibility) {
    super(activity);
    this.title = title;
    this.messageText = messageText;
    this.okText = okText;
    this.cancelText = cancelText;
    this.okListener = okListener;
    this.cancelListener = cancelListener;
    this.cancelVisibility = visibility;
  }

  /**
   * Hiding the cancel button with GONE also turns off back-key cancellation, leaving the OK button
   * as the way out. Other visibility values keep the default cancelable state.
   */
  private void bindViews() {
    titleTV = (TextView) findViewById(R.id.txt_title_dialog);
    messageTV = (TextView) findViewById(R.id.txt_message);
    okButton = (Button) findViewById(R.id.btn_update_ok);
    cancelButton = (Button) findViewById(R.id.btn_update_cancel);


    if (cancelButton != null) {
      cancelButton.setVisibility(cancelVisibility);

      if (cancelVisibility == View.GONE) {
        this.setCancelable(false);
      }
    }
  }

  /**
   * Relies on bindViews having run first; the factory's texts replace the layout's own.
   */
  private void setTexts() {
    titleTV.setText(title);
    messageTV.setText(messageText);
    okButton.setText(okText);
    cancelButton.setText(cancelText);
  }

  private void bindListeners() {
    okButton.setOnClickListener(okListener);
    cancelButton.setOnClickListener(cancelListener);
  }

  /**
   * Returns null when the activity is finishing, so callers must check the result before using it.
   */
  public static VersionUpdateDialog showDialog(SplashActivity activity, String title, String messageText, String okText, String cancelText, View.OnClickListener okListener, int cancelVisibility) {
    VersionUpdateDialog dialog = null;
    if (!activity.isFinishing()) {
      dialog = new VersionUpdateDialog(activity, title, messageText, okText, cancelText, okListener, cancelVisibility);
      dialog.show();
    }
    return dialog;
  }

  /**
   * Same as showDialog, but also wires a handler for the cancel button.
   */
  public static VersionUpdateDialog showDialogWithCancel(SplashActivity activity, String title, String messageText, String okText, String cancelText, View.OnClickListener okListener, View.OnClickListener cancelListener, int visibility) {
    VersionUpdateDialog dialog = null;
    if (!activity.isFinishing()) {
      dialog = new VersionUpdateDialog(activity, title, messageText, okText, cancelText, okListener, cancelListener, visibility);
      dialog.show();
    }
    return dialog;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_versioning);
    // Outside touches never close the prompt; the back key still can, unless the cancel button is
    // GONE.
    setCanceledOnTouchOutside(false);
    Window window = getWindow();
    // Fails fast with a NullPointerException if the dialog has no window.
    Objects.requireNonNull(window);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    this.bindViews();
    this.setTexts();
    this.bindListeners();
  }
}
