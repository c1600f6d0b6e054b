/*
 * Displays a safety tip with a single dismiss control that cancels the dialog; outside touches do
 * not close it. The message is stored at construction and written into the layout in onCreate.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belriren.R;

public class SafetyTipDialog extends Dialog {

  private String message;

  public SafetyTipDialog(Context context, String message) {
    super(context);
    // Set before the dialog is shown so the custom enter and exit animation applies from the first
    // display.
    this.getWindow().getAttributes().windowAnimations = R.style.dialog;
    this.message = message;
  }

  private void bindViews() {
    TextView txtContent = (TextView) findViewById(R.id.txt_content);
    TextView txtDismiss = (TextView) findViewById(R.id.txt_dismiss);

    // A null message leaves whatever text the layout itself supplies.
    if (message != null) {
      txtContent.setText(message);
    }
    txtDismiss.setOnClickListener(new DismissClickListener());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_safety_tip);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setCanceledOnTouchOutside(false);
    bindViews();
  }

  private class DismissClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      SafetyTipDialog.this.cancel();
    }
  }
}
