/*
 * Two-button confirmation dialog whose message and click handlers come from the caller. The
 * constructor stores them. onCreate then inflates the layout, runs initViews to fill the views and
 * bindListeners to attach the handlers, in that order, since both steps need the views found after
 * inflation.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belriren.R;

public class ConfirmDialog extends Dialog {

  private TextView messageTV;
  private Button okButton, cancelButton;

  private Activity activity;

  private String message;

  private View.OnClickListener okListener, cancelListener;

  public ConfirmDialog(Activity context, String message, View.OnClickListener okListener, View.OnClickListener cancelListener) {
    super(context);
    this.activity = context;
    this.message = message;
    this.okListener = okListener;
    this.cancelListener = cancelListener;
  }

  private void initViews() {
    messageTV = (TextView) findViewById(R.id.txt_common_msg);
    okButton = (Button) findViewById(R.id.btn_okay);
    cancelButton = (Button) findViewById(R.id.btn_cancel);

    okButton.setText(activity.getResources().getString(R.string.txt_allow));
    cancelButton.setText(activity.getResources().getString(R.string.cancel));

    messageTV.setText(message);
  }

  /**
   * The buttons do not dismiss the dialog by themselves; any dismissal has to come from the
   * supplied listeners.
   */
  private void bindListeners() {
    okButton.setOnClickListener(okListener);
    cancelButton.setOnClickListener(cancelListener);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The no-title feature has to be requested before setContentView, or the platform throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setCanceledOnTouchOutside(false);

    this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    setContentView(R.layout.dialog_common);
    initViews();
    bindListeners();
  }
}
