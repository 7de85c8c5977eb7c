/*
 * Shows the connected-services screen for the selected vehicle: an enrolled vehicle gets website
 * and unsubscribe links, any other vehicle gets an enroll button. onCreateActivity loads the
 * vehicle before bindViews, because bindViews chooses which controls are visible from it.
 * Unsubscribing shows a vehicle dialog and then a confirmation dialog; unsubscribe sends the
 * request. A successful unsubscribe and a successful enrollment both end in sendToVehicle, which
 * reloads the vehicle list so that VehiclesLoadedCallback can open vehicle selection and close
 * this screen.
 */
package com.talrevia.mymazda.activities.services;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.ContentsHelper;
import app.address.FeatureFlags;
import app.util.AnalyticsTracker;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.vehicle.VehicleDeleteDialog;
import com.talrevia.mymazda.constants.PropertyEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import lib.statusbar.StatusBarUtil;


public class SDMConnectedServicesActivity extends SDMBaseActivity {
	private TextView websiteText, unsubscribeText;
	private Button enrollButton;
	private VehicleDeleteDialog vehicleActionDialog;
	// data source
	SDMUserVehicleItem selectedVehicle;

	/**
	 * Package-visible for UnsubscribeCallback. It only reloads the user's vehicle data; nothing
	 * here talks to the car.
	 */
	final void sendToVehicle() {
		SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
		remoteViewModel.fetchVehicleData(new VehiclesLoadedCallback(this));
	}

	private void bindClickListeners() {
		bindClick(websiteText, this::onWebsiteClicked);
		bindClick(unsubscribeText, this::onUnsubscribeClicked);
		bindClick(enrollButton, this::onEnrollButtonClicked);
	}

	private void loadSelectedVehicle() {
		selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
	}

	private void setupToolbar() {
		setLeftIcon(R.mipmap.ic_arrow_left, true);
		setTitleText(getString(R.string.app_optional_services_lab_connected_services));
		setLeftClickListener(this::finish);
	}

	private void bindViews() {
		setupToolbar();
		websiteText = (TextView) findViewById(R.id.id_connected_service_website_text);
		unsubscribeText = (TextView) findViewById(R.id.id_connected_service_unsubscribe_text);
		enrollButton = (Button) findViewById(R.id.id_enroll_button);

		// setFlags replaces every paint flag, which is why anti-aliasing is switched back on right
		// after each call.
		websiteText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //Set UnderLine to website text
		websiteText.getPaint().setAntiAlias(true);
		unsubscribeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //Set UnderLine to unsubscribe text
		unsubscribeText.getPaint().setAntiAlias(true);

		// A missing vehicle is treated the same as one that is not enrolled.
		if (selectedVehicle != null && selectedVehicle.isEnrolled()) {
			// enrolled
			websiteText.setVisibility(View.VISIBLE);
			// When FeatureFlags.isMarketMJO is true, the unsubscribe link stays hidden even for an
			// enrolled vehicle.
			if (FeatureFlags.isMarketMJO()) {
				unsubscribeText.setVisibility(View.GONE);
			} else {
				unsubscribeText.setVisibility(View.VISIBLE);
			}
			enrollButton.setVisibility(View.GONE);
		} else {
			// not enrolled
			websiteText.setVisibility(View.GONE);
			unsubscribeText.setVisibility(View.GONE);
			enrollButton.setVisibility(View.VISIBLE);
		}

		bindClickListeners();
	}

	private void onWebsiteClicked(View view) {
		// The URL is looked up only when the link is clicked, and it opens only if validateLink
		// accepts it.
		runAfterDismiss(() -> {
			String url = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_SUBSCRIPTION_WEBSITE);
			if (validateLink(url, getString(R.string.app_quick_link_category_faq_item_subscription_website))) {
				openWebPage(getString(R.string.app_quick_link_category_faq_item_subscription_website), url, false, false, false);
			}
		});
	}

	private void onUnsubscribeClicked(View view) {
		showUnsubscribeDialog();
	}

	private void showUnsubscribeDialog() {
		if (selectedVehicle != null) {
			vehicleActionDialog = new VehicleDeleteDialog(SDMConnectedServicesActivity.this, false);
			vehicleActionDialog.setConfirmListener(v -> {
				// Analytics is logged when the first dialog is confirmed, before the user has
				// confirmed the second one.
				AnalyticsTracker.trackPoiAction(
						"companionapp",
						null,
						selectedVehicle.getVin(),
						selectedVehicle.getMdlYear() + selectedVehicle.getCarlineCode(),
						selectedVehicle.getCarlineDesc(),
						null,
						null,
						"unsubscribe_popup",
						"popup",
						"submit",
						"confirm");
				showConfirmDialog(
					getString(R.string.app_my_vehicle_btn_unsubscribe),
					getString(R.string.app_edit_vehicle_unsubscribe_reconfirm_dg_stil_will_lose),
					getString(R.string.app_edit_vehicle_unsubscribe_confirm_dg_ctn_detail),
					R.string.app_cancel,
					R.string.app_edit_vehicle_dg_btn_unsubscribe,
					new ConnectedServicesListener(this)
				);
			});
			vehicleActionDialog.showVehicleInfo(selectedVehicle.getModelName(), selectedVehicle.getVin());
		}
	}

	private void onEnrollButtonClicked(View view) {
		// 139 must match the case in onActivityResultHook, or a finished enrollment will not
		// reload the vehicles.
		startEnrollment(selectedVehicle, 139);
	}

	final void unsubscribe() {
		if (selectedVehicle != null) {
			// The progress indicator shown here is hidden by VehiclesLoadedCallback at the end of
			// the success chain.
			showProgress();
			SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
			remoteViewModel.unsubscribeVehicle(false, SDMAppDataUtil.getInstance().getInternalUserId(), selectedVehicle, new UnsubscribeCallback(this));
		}
	}

	@Override
	public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
		super.onActivityResultHook(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so the screen stays as it is.
		if (resultCode != RESULT_OK) return;
		switch (requestCode) {
			case 139:
				sendToVehicle();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		setContentView(R.layout.activity_connected_services);
		StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
		loadSelectedVehicle();
		bindViews();
	}

}
