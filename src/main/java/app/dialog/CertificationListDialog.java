/*
 * Shows a list of certification models in a dialog with a transparent window background that
 * closes when the user touches outside it. The constructor only stores the activity and list and
 * sets the window animation. The layout is inflated and the adapter attached in onCreate, which
 * runs when the dialog is first shown.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import com.belriren.R;
import com.belriren.adapter.CertificationsAdapter;
import com.belriren.models.CertificationsModel;

import java.util.ArrayList;

public class CertificationListDialog extends Dialog {

  private Activity activity;
  private ArrayList<CertificationsModel> certifications;

  public CertificationListDialog(Activity context, ArrayList<CertificationsModel> certificates) {
    super(context);
    this.getWindow().getAttributes().windowAnimations = R.style.dialog;
    this.activity = context;
    this.certifications = certificates;
  }

  /**
   * Must run after setContentView, because the list view is looked up in the inflated layout.
   */
  private void setupList() {
    ListView listView = (ListView) findViewById(R.id.custom_list);

    CertificationsAdapter adapter = new CertificationsAdapter(activity, certifications);
    listView.setAdapter(adapter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_my_certification_list);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setCanceledOnTouchOutside(true);
    setupList();
  }
}
