/*
 * Hosts the sign-up screen with a members tab and an affiliates tab, each shown as a fragment in
 * the frame layout. Tab clicks call selectTab, which gets a new fragment from createTabFragment,
 * restyles the tab labels and underline views, and replaces the container's content. onCreate
 * binds the views with ButterKnife before anything reads them and opens the members tab first. The
 * back arrow pops the fragment back stack when it has entries and otherwise finishes the activity.
 */
package com.belriren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import base.BaseActivity;

import com.belriren.R;
import com.belriren.fragments.AffiliateSignupFragment;
import com.belriren.fragments.BaseFragment;
import com.belriren.fragments.MembersFragment;

public class SignUpNewActivity extends BaseActivity {

	@BindView(R.id.txt_header_title)
	TextView txtHeader;

	@BindView(R.id.txt_members)
	TextView txtMembers;

	@BindView(R.id.txt_affiliates)
	TextView txtAffiliates;

	@BindView(R.id.img_back)
	ImageView imgBack;

	@BindView(R.id.view1)
	View view1;

	@BindView(R.id.view2)
	View view2;

	private FragmentManager fragmentManager;
	private Activity activity;

	private class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			FragmentManager fm = getSupportFragmentManager();
			// selectTab does not add its transactions to the back stack, so switching tabs alone
			// leaves the count at zero and the arrow finishes the screen.
			if(fm.getBackStackEntryCount() == 0){
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			} else {
				fm.popBackStack();
			}
		}
	}

	private class MembersClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			selectTab(0);
		}
	}

	private class AffiliatesClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			selectTab(1);
		}
	}

	private void initClickListeners(){
		imgBack.setOnClickListener(new BackClickListener());
		txtAffiliates.setOnClickListener(new AffiliatesClickListener());
		txtMembers.setOnClickListener(new MembersClickListener());
	}

	/**
	 * Builds a new fragment on each call, so the previous tab's fragment and its state are
	 * dropped. It also highlights the chosen tab, with underline view1 for members and view2 for
	 * affiliates. Any other position returns null and changes nothing.
	 */
	public BaseFragment createTabFragment(int position) {
		BaseFragment item = null;
		switch (position) {
			case 0:
				item = new MembersFragment();
				view2.setVisibility(View.INVISIBLE);
				view1.setVisibility(View.VISIBLE);
				txtMembers.setTextColor(ContextCompat.getColor(this, R.color.tab_selected_color));
				txtAffiliates.setTextColor(ContextCompat.getColor(this, R.color.darker_grey));
				break;
			case 1:
				item = new AffiliateSignupFragment();
				view1.setVisibility(View.INVISIBLE);
				view2.setVisibility(View.VISIBLE);
				txtMembers.setTextColor(ContextCompat.getColor(this, R.color.darker_grey));
				txtAffiliates.setTextColor(ContextCompat.getColor(this, R.color.tab_selected_color));
				break;

		}
		return item;
	}

	public void selectTab(int position){

		// Limits the position to 0 or 1, so replace never receives the null fragment that
		// createTabFragment returns for other values.
		if(position > 1 ||  position < 0){
			return;
		}

		BaseFragment fragment = createTabFragment(position);
		// Needs fragmentManager, which onCreate assigns before its first selectTab call.
		fragmentManager.beginTransaction()
				.replace(R.id.framelayout, fragment).commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup_screen_one);
		activity = this;
		// The @BindView fields stay null until this bind call, which has to follow setContentView
		// so the ids are present.
		ButterKnife.bind(this);
		fragmentManager = getSupportFragmentManager();
		txtHeader.setText(activity.getString(R.string.sign_up_header));
		initClickListeners();
		selectTab(0);
	}


}
