/*
 * Fills the "My Info" screen and routes taps on it to other screens. onCreateView binds the views,
 * then starts a vendor request and a profile request through the shared Volley queue. When the
 * profile arrives, configureProviders uses the session user type and the association type to show
 * either an image pager with dot indicators or a list of labels. List taps are dispatched by
 * matching the label text, so a label and its switch case must match exactly. The profile and FAQ
 * requests share one progress dialog, and later taps read the profile, URL and list fields that
 * the responses set.
 */
package com.belriren.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;

import app.common.Logger;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import com.belriren.R;
import com.belriren.activity.AffiliatesProfileActivity;
import com.belriren.activity.ContainerRoyaltyActivity;
import com.belriren.activity.JacksonVillaYTDHoursActivity;
import com.belriren.activity.MembersProfileActivity;
import com.belriren.activity.MyCertificatesActivity;
import com.belriren.activity.MyHoursYTDActivity;
import com.belriren.activity.MyLocalDetailsActivity;
import com.belriren.activity.NotificationActivity;
import com.belriren.activity.TimesheetActivity;
import com.belriren.activity.WgmaFaqActivity;
import com.belriren.adapter.ImagePagerAdapter;
import com.belriren.adapter.ProviderListAdapter;
import com.belriren.models.FAQResponseModel;
import com.belriren.models.GetProfileDetailResponseModel;
import com.belriren.models.ResourcesListResponseModel;
import com.belriren.vollysupport.ApiConstants;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fragment is itself the list item listener used by setupProviderListDefault and the page
 * change listener that setupViewPager adds to the pager.
 */
public class MyInfoFragment extends Fragment implements AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener
{
	@BindView(R.id.txt_payroll_provider)
	TextView txtPayrollProvider;
	@BindView(R.id.list_payroll_provider)
	ListView listViewPayrollProvider;
	private View rootView;

	private Activity activity;

	/**
	 * Holds the labels shown in the list, which are also the keys the click handlers switch on. It
	 * starts as an empty ArrayList, but configureProviders may replace it with a fixed-size list
	 * from Arrays.asList.
	 */
	private List<String> providerItems = new ArrayList<>();
	@BindView(R.id.img_menu)
	ImageView imgMenu;
	@BindView(R.id.img_notification)
	ImageView imgNotification;

	/**
	 * A blank placeholder until the profile response replaces it with the parsed result, which may
	 * be null.
	 */
	private GetProfileDetailResponseModel profileDetails;
	private FAQResponseModel faqResponse;
	/**
	 * Created lazily by whichever of loadProfile or loadFaq runs first, then reused by both.
	 */
	private ProgressBarDialog loadingDialog;
	@BindView(R.id.ll_one)
	LinearLayout linearLayout;
	@BindView(R.id.ll_views)
	LinearLayout linearLayoutViews;

	ViewPager viewPager;
	private ImagePagerAdapter providerPagerAdapter;
	/**
	 * Taken from the pager adapter's count in setupPageIndicator; onPageSelected loops over this
	 * many dots.
	 */
	private int indicatorCount;
	private ImageView[] indicatorDots;
	private LinearLayout dotsContainer;
	/**
	 * Six pager images, so the pager and its indicator row each have six entries.
	 */
	int[] providerImages = {R.drawable.my_info_one, R.drawable.my_info_two, R.drawable.my_info_three,
			R.drawable.my_info_four, R.drawable.my_info_five, R.drawable.my_info_six};
	/**
	 * Both URLs stay null until the vendor response sets them, and a list tap before then ends in
	 * the catch in onItemClick.
	 */
	private String hazmatTrainingUrl;
	private String calendarTrainingUrl;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_myinfo, container, false);

		activity = getActivity();
		// Binding must come before any of the @BindView fields are used below.
		ButterKnife.bind(this, rootView);
		imgNotification.setVisibility(View.GONE);
		profileDetails = new GetProfileDetailResponseModel();

		// Both requests are asynchronous, so this method returns before the list or pager exists.
		loadVendors();
		loadProfile();

		imgMenu.setOnClickListener(new ProfileClickListener());
		imgNotification.setOnClickListener(new NotificationClickListener());

		return rootView;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		Logger.logDebug("###onPageSelected, pos " + position);

		// Only pages 1 and 2 have their own caption. Pages 0, 3, 4 and 5 all fall to default, so
		// selecting page 4 shows "MILA Screen".
		switch (position)
		{
			default:
			{
				txtPayrollProvider.setText("MILA Screen");
				break;
			}
			case 1:
			{
				txtPayrollProvider.setText("Weekly Timesheet Screen");
				break;
			}
			case 2:
			{
				txtPayrollProvider.setText("Timesheet Details Screen");
				break;
			}
		}

		// Every dot is first reset to the unselected drawable so that only the dot at position is
		// marked, for example only dot 2 after a move to page 2.
		for (int i = 0; i < indicatorCount; i++)
		{

			indicatorDots[i].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.nonselecteditem_dot));

		}

		indicatorDots[position].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.selecteditem_dot));
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	/**
	 * Handles the FAQ request that loadFaq sends, and opens the FAQ screen with the parsed model
	 * once it arrives.
	 */
	private class FaqResponseListener implements StringRequest.StringRequestResponse
	{
		@Override
		public void onResponse(String response, int statusCode)
		{

			// The dialog is closed only while its host is still alive. A response that arrives
			// after the activity starts finishing leaves the dialog alone.
			if (loadingDialog != null && loadingDialog.isShowing() && !getHostActivity().isFinishing())
			{
				loadingDialog.cancel();
			}

			// The parsed result replaces any earlier FAQ model, and a null result means no screen
			// is opened.
			faqResponse = ResponseParser.getFAQList(getHostActivity(), response, statusCode);

			if (faqResponse != null)
			{
				if (MyInfoFragment.this.getFaqResponse() != null)
				{

					Intent intent = new Intent(getHostActivity(), WgmaFaqActivity.class);
					intent.putExtra("faqResponseModel", MyInfoFragment.this.getFaqResponse());
					MyInfoFragment.this.startActivity(intent);

				}

			}
		}
	}

	/**
	 * ********** Volley Response Listener Class *********************
	 */
	private class ProfileResponseListener implements StringRequest.StringRequestResponse
	{
		/**
		 * Saves the parsed profile and builds the list or pager from it. When parsing returns
		 * null, nothing is built, so the list click handlers only run once a non-null profile is
		 * stored.
		 */
		@Override
		public void onResponse(String response, int statusCode)
		{

			if (loadingDialog != null && loadingDialog.isShowing() && !getHostActivity().isFinishing())
			{
				loadingDialog.cancel();
			}

			profileDetails = ResponseParser.getProfileDetails(getHostActivity(), response, statusCode);

			if (profileDetails != null)
			{
				if (MyInfoFragment.this.getProfileDetails() != null)
				{
					applyProfileDetails(MyInfoFragment.this.getProfileDetails());

				}

			}
		}
	}

	/**
	 * This response is only logged and stored; it shows no dialog and changes no views.
	 */
	private class VendorResponseListener implements StringRequest.StringRequestResponse
	{
		@Override
		public void onResponse(String response, int statusCode)
		{

			Logger.logDebug(response);

			ResourcesListResponseModel resourcesResponse = ResponseParser.getResourcesDetails(getHostActivity(), response, statusCode);

			if (resourcesResponse != null)
			{

				hazmatTrainingUrl = resourcesResponse.getWgmaHazmatTrainingUrl();
				calendarTrainingUrl = resourcesResponse.getWgmaCalenderTrainingUrl();

			}
		}
	}

	/**
	 * Single entry point from the profile response into the view setup.
	 */
	private void applyProfileDetails(GetProfileDetailResponseModel profileDetails)
	{
		configureProviders(profileDetails);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The label at the tapped row selects the action, so a label without a matching case is
		// ignored.
		String providerName = providerItems.get(position);

		switch (providerName)
		{

			case "My Local":
			{
				openLocalDetailsScreen();
				break;
			}

			case "WGMA Monthly Training Calendar":
			{
				try
				{
					// If the vendor response hasn't arrived, calendarTrainingUrl is null and
					// Uri.parse throws NullPointerException. That exception, and a device with no
					// app for the URL, both land in the catch.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(calendarTrainingUrl));
					startActivity(intent);
				}
				catch (ActivityNotFoundException | NullPointerException e)
				{
					Logger.logDebug("error");
				}
				break;
			}

			case "WGMA Online Hazmat Training Course and Examination":
			{
				try
				{
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(hazmatTrainingUrl));
					startActivity(intent);
				}
				catch (ActivityNotFoundException | NullPointerException e)
				{
					Logger.logDebug("error");
				}
				break;
			}

			case "Certifications":
			{
				Intent intent = new Intent(activity, MyCertificatesActivity.class);
				// Reads the worker id from the stored profile, which is non-null whenever this
				// list is shown.
				intent.putExtra("worker_id", getProfileDetails().getWorkerId());
				startActivity(intent);
				getHostActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			}

			case "Container Royalty":
			{
				Intent intent = new Intent(activity, ContainerRoyaltyActivity.class);
				startActivity(intent);
				getHostActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

			}
			break;

			case "My Hours, Wages and MILA Totals":
			{
				openHoursScreen();
				break;
			}

			case "Timesheet":
			{
				Intent intent = new Intent(activity, TimesheetActivity.class);
				intent.putExtra("worker_id", getProfileDetails().getWorkerId());
				startActivity(intent);
				getHostActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

				break;
			}

			case "FAQ":
			{
				loadFaq();

				break;
			}
		}
	}

	/**
	 * ***********Inner Class Implementation*****************
	 */
	private class ProfileClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			Intent intent;

			// The user type "A" picks the affiliates profile, while any other value, including
			// null, picks the members profile.
			if (SessionManager.getInstance().getUserType() != null && SessionManager.getInstance().getUserType().equals("A"))
			{
				intent = new Intent(getHostActivity(), AffiliatesProfileActivity.class);

			}

			else
			{
				intent = new Intent(getHostActivity(), MembersProfileActivity.class);
			}

			startActivity(intent);
		}
	}

	private class NotificationClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			// The notification icon is set GONE in onCreateView, so this listener only fires if
			// the icon is shown again.
			Intent intent = new Intent(getHostActivity(), NotificationActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * ************* Configure Activity Methods *******************
	 **/

	private boolean onIndicatorTouch(final int position, View v, MotionEvent event)
	{
		// Returning true consumes every touch event, so each down, move or up on a dot jumps the
		// pager to that dot's page.
		viewPager.setCurrentItem(position);
		return true;
	}

	private void addPayrollProviderView()
	{
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View providerHeaderView = inflater.inflate(R.layout.layout_payroll_provider, null);
		// Inserts the header just before the last child. With three children it goes in at index
		// 2, and with none the index is -1, which LinearLayout treats as append.
		linearLayout.addView(providerHeaderView, linearLayout.getChildCount() - 1);

		// The pager and dots row come from the inflated header, so setupViewPager must run only
		// after both lookups.
		viewPager = (ViewPager) providerHeaderView.findViewById(R.id.viewpager);

		dotsContainer = (LinearLayout) providerHeaderView.findViewById(R.id.viewPagerCountDots);
		linearLayoutViews.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_white));
		setupViewPager();
	}

	/**
	 * Decides from the session user type and the profile's association type which view and which
	 * labels appear, then attaches one of the two click handlers. Any exception in this setup is
	 * logged and leaves the screen partly built.
	 */
	private void configureProviders(GetProfileDetailResponseModel myInfoResponse)
	{
		// A null primary local matches none of them. This check runs before the try block below.
		boolean isLocalReq =
				("BATR".equals(myInfoResponse.getPrimaryLocal())
						|| "NOTR".equals(myInfoResponse.getPrimaryLocal())
						|| "PAMR".equals(myInfoResponse.getPrimaryLocal())
						|| "WENO".equals(myInfoResponse.getPrimaryLocal()));

		try
		{
			// Any user type other than "M", including null, gets the image pager instead of a
			// provider list.
			if (SessionManager.getInstance().getUserType() == null || !SessionManager.getInstance().getUserType().equals("M"))
			{
				addPayrollProviderView();
			}

			else
			{
				if (myInfoResponse.getAssociationType() == ApiConstants.ASSOCIATION_TYPE_WGMA || myInfoResponse.getAssociationType() == ApiConstants.ASSOCIATION_TYPE_WGMA)
				{
					txtPayrollProvider.setText("West Gulf Maritime Association (WGMA)");

					// When isLocalReq is false, the labels come from a resource array. When it is
					// true, seven labels are added in code to the existing mutable list.
					if (!isLocalReq)
						providerItems = Arrays.asList(getResources().getStringArray(R.array.wgma_payroll_provider));
					else
					{
						providerItems.add(getString(R.string.timesheet));
						providerItems.add(getString(R.string.my_hour));
						providerItems.add(getString(R.string.certifications));
						providerItems.add(getString(R.string.wgma_monthly_training_calendar));
						providerItems.add(getString(R.string.wgma_online_hzmat));
						providerItems.add(getString(R.string.container_royalty));
						providerItems.add(getString(R.string.wgma_faq));

					}

					// This branch uses the fragment's own onItemClick, which handles every label
					// added above.
					setupProviderListDefault();

				}
				else if (myInfoResponse.getAssociationType() == ApiConstants.ASSOCIATION_TYPE_JACKSONVILLA || myInfoResponse.getAssociationType() == ApiConstants.ASSOCIATION_TYPE_JACKSONVILLA)
				{
					txtPayrollProvider.setText(getString(R.string.jacksonville_provider));

					// When isLocalReq is true, only the hours label is shown.
					if (!isLocalReq)
						providerItems = Arrays.asList(getResources().getStringArray(R.array.jma_payroll_provider));
					else
						providerItems.add(getString(R.string.my_hour));

					// This handler reacts only to "My Local" and the hours label, so other labels
					// from the resource array do nothing when tapped.
					setupProviderListWithClick();
				}

				else if (myInfoResponse.getAssociationType() == 0)
				{

					// An association type of zero hides the heading. When isLocalReq is true, the
					// list is also left empty.
					txtPayrollProvider.setVisibility(View.GONE);
					if (isLocalReq)
					{
						providerItems = new ArrayList<>();
					}
					else
					{
						providerItems = Arrays.asList(getResources().getStringArray(R.array.affiliate_provider));
					}
					setupProviderListWithClick();

				}

			}

		}
		catch (Exception e)
		{
			Logger.logError(e.getMessage());
		}
	}

	/**
	 * Builds the six-image pager and its dots. The caption is set but then hidden, so
	 * onPageSelected updates a view that stays GONE.
	 */
	private void setupViewPager()
	{

		providerPagerAdapter = new ImagePagerAdapter(activity, providerImages);

		viewPager.setAdapter(providerPagerAdapter);

		viewPager.setCurrentItem(0);
		txtPayrollProvider.setTextColor(ContextCompat.getColor(activity, R.color.altera_black));
		txtPayrollProvider.setAllCaps(false);
		txtPayrollProvider.setText("MILA Screen");


		// The listener is added after setCurrentItem(0), so that first selection triggers no
		// callback while indicatorDots is still unset.
		viewPager.addOnPageChangeListener(this);

		txtPayrollProvider.setVisibility(View.GONE);

		// This must come after setAdapter because it reads the adapter's count.
		setupPageIndicator();


	}

	private void setupPageIndicator()
	{
		Logger.logDebug("###setPageViewIndicator called");

		// With six images, this count is 6, which is also the length of indicatorDots.
		indicatorCount = providerPagerAdapter.getCount();

		indicatorDots = new ImageView[indicatorCount];

		for (int i = 0; i < indicatorCount; i++)
		{
			indicatorDots[i] = new ImageView(activity);
			indicatorDots[i].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.nonselecteditem_dot));

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			// The 4-pixel side margins space the dots; the values are raw pixels, not dp.
			params.setMargins(4, 0, 4, 0);

			// A final copy of the loop index is needed so that each lambda keeps its own page
			// number.
			final int position = i;
			indicatorDots[i].setOnTouchListener((view, motionEvent) -> onIndicatorTouch(position, view, motionEvent));

			dotsContainer.addView(indicatorDots[i], params);

		}

		// Marks page 0 as selected to match setCurrentItem(0) in setupViewPager.
		indicatorDots[0].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.selecteditem_dot));
	}

	/**
	 * The narrower click handler used for the other association branches, with the same
	 * label-matching rule as onItemClick.
	 */
	private void onProviderItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		String providerName = providerItems.get(position);

		switch (providerName)
		{

			case "My Local":
			{
				openLocalDetailsScreen();
				break;
			}

			case "My Hours, Wages and MILA Totals":
			{
				openHoursScreen();
				break;
			}
		}
	}

	/**
	 * Sends taps to onItemClick, the handler with all label cases.
	 */
	private void setupProviderListDefault()
	{
		ProviderListAdapter providerAdapter = new ProviderListAdapter(activity, providerItems);
		listViewPayrollProvider.setAdapter(providerAdapter);
		listViewPayrollProvider.setOnItemClickListener(this);

	}

	/**
	 * Sends taps to onProviderItemSelected, which handles only two labels.
	 */
	private void setupProviderListWithClick()
	{
		ProviderListAdapter providerAdapter = new ProviderListAdapter(activity, providerItems);
		listViewPayrollProvider.setAdapter(providerAdapter);
		listViewPayrollProvider.setOnItemClickListener(this::onProviderItemSelected);

	}

	private Activity getHostActivity()
	{
		return activity;
	}

	private FAQResponseModel getFaqResponse()
	{
		return faqResponse;
	}

	/**
	 * Shows the shared dialog unless it is already showing. The FAQ response closes it and opens
	 * the FAQ screen.
	 */
	private void loadFaq()
	{
		if (loadingDialog == null)
		{
			loadingDialog = new ProgressBarDialog(activity);
			loadingDialog.setCanceledOnTouchOutside(false);
		}

		if (!loadingDialog.isShowing() && !activity.isFinishing())
		{
			loadingDialog.show();
		}

		StringRequest faqRequest = StringRequest.getInstance(Request.Method.GET, "https://app.members.example/portal/api/faq/wgma.json", new FaqResponseListener());
		// The session key goes in the x-api-key header, as with the other two requests.
		faqRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
		VolleyRequest.getInstance().addToRequestQueue(faqRequest);

	}

	private GetProfileDetailResponseModel getProfileDetails()
	{
		return profileDetails;
	}

	/**
	 * Shows no progress dialog; the two training URLs it returns are only needed for later list
	 * taps.
	 */
	private void loadVendors()
	{

		StringRequest vendorRequest = StringRequest.getInstance(Request.Method.GET, "https://app.members.example/portal/api/vendor.json", new VendorResponseListener());
		vendorRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
		VolleyRequest.getInstance().addToRequestQueue(vendorRequest);

	}

	private void loadProfile()
	{
		if (loadingDialog == null)
		{
			loadingDialog = new ProgressBarDialog(activity);
			loadingDialog.setCanceledOnTouchOutside(false);
		}

		// The dialog is not shown a second time if it is already up, or when the activity is
		// finishing.
		if (!loadingDialog.isShowing() && !activity.isFinishing())
		{
			loadingDialog.show();
		}

		StringRequest loadProfileRequest = StringRequest.getInstance(Request.Method.GET, "https://app.members.example/portal/api/user/profile.json", new ProfileResponseListener());
		loadProfileRequest.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
		VolleyRequest.getInstance().addToRequestQueue(loadProfileRequest);

	}

	private void openHoursScreen()
	{
		// Only opens a screen when a profile is stored and its worker id isn't empty; otherwise
		// the tap does nothing.
		if (profileDetails != null && !profileDetails.getWorkerId().equalsIgnoreCase(""))
		{
			// An association type of WGMA or zero opens the YTD hours screen with only the worker
			// id. Every other type opens the Jacksonville screen with the full profile fields.
			if (this.getProfileDetails().getAssociationType() == ApiConstants.ASSOCIATION_TYPE_WGMA || this.getProfileDetails().getAssociationType() == 0)
			{
				Intent intent = new Intent(activity, MyHoursYTDActivity.class);
				intent.putExtra("worker_id", this.getProfileDetails().getWorkerId());
				startActivity(intent);
				getHostActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

			}
			else
			{
				Intent intent = new Intent(activity, JacksonVillaYTDHoursActivity.class);
				intent.putExtra("first_name", this.getProfileDetails().getFirstName());
				intent.putExtra("last_name", this.getProfileDetails().getLastName());
				intent.putExtra("mobile_number", this.getProfileDetails().getMobileNo());
				intent.putExtra("primary_local", this.getProfileDetails().getPrimaryLocal());
				intent.putExtra("ssn", this.getProfileDetails().getSsn());
				intent.putExtra("worker_id", this.getProfileDetails().getWorkerId());
				intent.putExtra("email", this.getProfileDetails().getEmail());
				intent.putExtra("profile_url", this.getProfileDetails().getProfileUrl());
				intent.putExtra("profile_thumb", this.getProfileDetails().getProfileUrlThumbnail());
				startActivity(intent);
				getHostActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

			}

		}
	}

	private void openLocalDetailsScreen()
	{
		Intent intent = new Intent(activity, MyLocalDetailsActivity.class);
		startActivity(intent);
		// requireActivity throws if the fragment is no longer attached, unlike the cached activity
		// field used elsewhere.
		requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
