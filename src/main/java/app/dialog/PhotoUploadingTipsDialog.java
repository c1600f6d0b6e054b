/*
 * Shows photo-upload tips with a single OK control; tapping it closes the dialog and then reports
 * acceptance to the supplied controller. Touching outside does not close it.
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

import listener.BottomMenuController;

public class PhotoUploadingTipsDialog extends Dialog {

  private BottomMenuController listener;

  public PhotoUploadingTipsDialog(Context context, BottomMenuController listener) {
    super(context);
    // The window animation is set on the window's attributes at construction, before the dialog is
    // shown.
    this.getWindow().getAttributes().windowAnimations = R.style.dialog;
    this.listener = listener;
  }

  private void bindViews() {
    TextView txtOkay = (TextView) findViewById(R.id.txt_okay);

    txtOkay.setOnClickListener(new OkClickListener());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_photo_uploading_tips);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setCanceledOnTouchOutside(false);
    bindViews();
  }

  private class OkClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      // Closing with the back key cancels without calling onTipsAccepted, so only this tap signals
      // acceptance.
      PhotoUploadingTipsDialog.this.cancel();
      listener.onTipsAccepted();
    }
  }
}
