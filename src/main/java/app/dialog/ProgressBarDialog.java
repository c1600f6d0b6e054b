/*
 * Blocking progress overlay on a translucent no-title theme; neither outside touches nor the back
 * key can cancel it, so whoever shows it must dismiss it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.belriren.R;

public class ProgressBarDialog extends Dialog {

    public ProgressBarDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress_bar);
        setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }
}
