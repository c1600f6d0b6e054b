/*
 * Shows a dialog with a custom layout that holds an HTML message and two buttons, all styled from
 * a DialogConfig. The constructor takes the message and button texts from the config, while colors
 * and listeners are read from the config later, when setupViews runs from onCreate on the first
 * show. Each unset value falls back to an app resource: black text, a red cancel button, a
 * bar_color okay button and localized button labels.
 */
package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belriren.R;

public class PermissionDialog extends AlertDialog {
    private Activity activity;
    private String message;
    private String okText;
    private String cancelText;
    private TextView messageView;
    private Button okButton;
    private Button cancelButton;
    private DialogConfig config;

    /**
     * The message and both labels are read into fields now, so changing them on the config after
     * construction has no effect; colors and listeners are still read from the config in
     * setupViews.
     */
    public PermissionDialog(Activity activity, DialogConfig config) {
        super(activity);
        this.activity = activity;
        this.message = config.getMessage();
        this.okText = config.getOkText();
        this.cancelText = config.getCancelText();
        this.config = config;
    }

    /**
     * Must run after setContentView, because every findViewById here looks up views in the
     * inflated dialog_common layout.
     */
    private void setupViews() {
        messageView = findViewById(R.id.txt_common_msg);
        // Example: messageColor 0 gives the black resource color, while any other value is used as
        // given.
        if (config.getMessageColor() == 0) {
            messageView.setTextColor(ContextCompat.getColor(activity, R.color.black));
        } else {
            messageView.setTextColor(config.getMessageColor());
        }
        cancelButton = findViewById(R.id.btn_cancel);
        okButton = findViewById(R.id.btn_okay);
        // When cancelColor is 0, all four checks below pick the defaults: a red cancel background,
        // a bar_color okay background and black text on both buttons. Any nonzero cancelColor
        // switches all four to the config values, so okColor and buttonTextColor need to be set
        // along with it.
        if (config.getCancelColor() == 0) {
            cancelButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
        } else {
            cancelButton.setBackgroundColor(config.getCancelColor());
        }
        if (config.getCancelColor() == 0) {
            okButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.bar_color));
        } else {
            okButton.setBackgroundColor(config.getOkColor());
        }
        if (config.getCancelColor() == 0) {
            cancelButton.setTextColor(ContextCompat.getColor(activity, R.color.black));
        } else {
            cancelButton.setTextColor(config.getButtonTextColor());
        }
        if (config.getCancelColor() == 0) {
            okButton.setTextColor(ContextCompat.getColor(activity, R.color.black));
        } else {
            okButton.setTextColor(config.getButtonTextColor());
        }

        okButton.setOnClickListener(config.getOkListener());
        cancelButton.setOnClickListener(config.getCancelListener());
        // HTML parsing is what turns the line breaks that PermissionHelper inserts into real line
        // breaks.
        messageView.setText(Html.fromHtml(message));

        // The fallback is written back into the field, so the label passed to setText below is
        // never empty.
        if (okText == null || okText.length() == 0) {
            okText = activity.getResources().getString(R.string.str_okay);
        }
        if (cancelText == null || cancelText.length() == 0) {
            cancelText = activity.getResources().getString(R.string.cancel);
        }

        okButton.setText(okText);
        cancelButton.setText(cancelText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // A transparent window background lets the layout draw its own background in place of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setupViews();
    }
}
