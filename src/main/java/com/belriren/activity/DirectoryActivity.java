/*
 * Shows a fixed menu of directory sections and opens the screen picked by its position. onCreate
 * sets the layout, binds lvMore, reads the menu labels from a string array resource and then wires
 * the header and list. A tap on row 0 to 6 starts one of seven activities with a slide-left
 * animation. The back arrow and the system back key both finish the screen with the opposite
 * slide.
 */
package com.belriren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriren.R;
import com.belriren.adapter.PayrollProviderAdapter;

public class DirectoryActivity extends Activity implements AdapterView.OnItemClickListener {

  @BindView(R.id.list_more)
  ListView lvMore;
  private Activity activity;
  private TextView txtTitle;
  private ImageView imgBack;
  /**
   * Row labels in resource order; their order must match the position cases in onItemClick, or a
   * row opens the wrong screen.
   */
  private String[] directoryItems;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_directory);
    activity = this;
    // Binding must follow setContentView, since it searches the current content view for
    // list_more.
    ButterKnife.bind(this);

    // Read before setupList(), which hands this array straight to the adapter.
    directoryItems = activity.getResources().getStringArray(R.array.directory_array);
    initViews();
    setupList();
  }

  private void initViews() {
    txtTitle = (TextView) findViewById(R.id.txt_header_title);
    imgBack = (ImageView) findViewById(R.id.img_back);
    txtTitle.setText(activity.getString(R.string.directory));
    setupListeners();
  }

  private void setupList() {
    PayrollProviderAdapter adapter = new PayrollProviderAdapter(activity, directoryItems);
    lvMore.setAdapter(adapter);
    // This activity is the click listener, so every row tap arrives in onItemClick with the row's
    // position.
    lvMore.setOnItemClickListener(this);
  }

  private void setupListeners() {
    imgBack.setOnClickListener(new BackClickListener());
  }

  @Override
  public void onBackPressed() {
    finish();
    // Pairs with the forward transition in onItemClick, so leaving slides the other way.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent;

    // Selection is by position only: reordering directory_array without reordering these cases
    // sends taps to the wrong screen.
    switch (position) {
      case 0:
        intent = new Intent(activity, InternationalActivity.class);
        break;
      case 1:
        intent = new Intent(activity, AcdActivity.class);
        break;
      case 2:
        intent = new Intent(activity, SagcdActivity.class);
        break;
      case 3:
        intent = new Intent(activity, PortsActivity.class);
        break;
      case 4:
        intent = new Intent(activity, AssociationsActivity.class);
        break;
      case 5:
        intent = new Intent(activity, AffiliatesActivity.class);
        break;
      case 6:
        intent = new Intent(activity, UsefulLinkActivity.class);
        break;
      // A position with no case, such as 7 when the array has more than seven labels, starts
      // nothing and plays no animation.
      default:
        return;
    }

    startActivity(intent);
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  private class BackClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      finish();
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }
  }

}
