/*
 * Shows the roadside assistance status of the selected vehicle, with a call button and, when the
 * cached request flag is 1, a button that fetches and opens an online request form.
 * onCreateActivity first reads the selected vehicle, the request flag and any cached location,
 * then builds the views from them, then sets up a fused location request. The first location,
 * cached or live, goes to the geocoder. The resulting address is kept in currentAddress so the
 * call confirmation dialog can quote it. Location updates stop after the first result and when the
 * screen is paused, and are not requested again once currentLocation is set.
 */
package com.talrevia.mymazda.activities.rsa;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.LocaleUtils;
import app.address.LocationUtil;
import app.network.ApiCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.PermissionHelper;
import app.util.LogUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.dealer.SDMDealerGeoCodeResponse;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import lib.statusbar.StatusBarUtil;

public class SDMMMERoadSideActivity extends SDMBaseActivity {
    private TextView timeText;
    SDMUserVehicleItem selectedVehicle;
    private TextView statusText;
    private TextView statusNoteText;
    private TextView guestModeText;
    private Button roadsideCallButton;
    private Button requestButton;
    /**
     * Read in loadCachedState. Only the value 1 shows the request button and gives the call button
     * its drawable style.
     */
    private int requestRsaFlag;
    private View statusLayout;

    /**
     * Set from the cache or from the first live result. While it is non-null, onStartHook and
     * onResumeHook request no updates.
     */
    private Location currentLocation;
    /**
     * Stays null until a geocode reply with at least one address arrives. Until then
     * buildCallMessage uses an empty string for the location.
     */
    private String currentAddress;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;

    /**
     * With permission already held, updates are requested at once. Otherwise the permission is
     * asked for, and updates are requested only if it is granted. A denied prompt requests
     * nothing, so currentLocation stays null and the call message has no address.
     */
    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        if (PermissionHelper.hasLocationPermission(this)) {
            // everything is fine and the app can get the location
            AnalyticsTracker.trackAction("dealer", null, null,
                    "dealer_map", "locator",
                    "button", "allow");

            // Updates are delivered on the main looper, so locationCallback writes currentLocation
            // on the UI thread.
            fusedLocationClient.requestLocationUpdates(locationRequest,
                    locationCallback,
                    Looper.getMainLooper());
        } else {
            PermissionHelper.requestLocationPermission(this, isGranted -> {
                if (isGranted) {
                    AnalyticsTracker.trackAction("dealer", null, null,
                            "dealer_map", "locator",
                            "button", "allow");

                    fusedLocationClient.requestLocationUpdates(locationRequest,
                            locationCallback,
                            Looper.getMainLooper());
                }
            });
        }
    }

    /**
     * showProgress runs before the request. RequestFormCallback then either opens the form URL or
     * shows the not-available dialog.
     */
    private void fetchRequestForm() {
        showProgress();
        new SDMRemoteViewModel(this).fetchRoadsideAssistance(new RequestFormCallback(this));
    }

    /**
     * Fills the call-dialog template with four values in this order: address, domestic number,
     * note, external number. A missing address or vehicle leaves those values as empty strings.
     * Example: with rsaStatus 0 the note is the expired note, a newline, the cost note and two
     * newlines. With any other status, or no status, the note stays empty.
     */
    private SpannableString buildCallMessage() {
        String message = getString(R.string.app_rsa_dg_ctn_rsa_call);
        String location = "";
        String number = "";
        String number2 = "";
        String note = "";
        if (!TextUtils.isEmpty(currentAddress)) {
            location = currentAddress;
        }
        if (selectedVehicle != null) {
            number = selectedVehicle.getRsaPhoneNumberDomestic();
            number2 = selectedVehicle.getRsaPhoneNumberExternal();
        }
        if (selectedVehicle != null && selectedVehicle.getRsaStatus() != null &&
                selectedVehicle.getRsaStatus().intValue() == 0)
            note = getString(R.string.app_rsa_ctn_rsa_expired_note) + "\n" +
                    getString(R.string.app_rsa_ctn_cost_incur_note) + "\n\n";
        message = AppUtils.formatString(message, location,
                number,
                note, number2);

        SpannableString spannableString = new SpannableString(message);
        String spanString = getString(R.string.app_rsa_ctn_cost_incur_note);
        // Only the first occurrence of the cost note, found by indexOf, gets colord0021b, the same
        // color initViews uses for the expired label. When the text is absent, no span is set.
        if (message.contains(spanString)) {
            spannableString.setSpan(
                    new ForegroundColorSpan(getColor(R.color.colord0021b)),
                    message.indexOf(spanString),
                    message.indexOf(spanString) + spanString.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );
        }
        return spannableString;
    }


    /**
     * Bound only for signed-in users, because initViews skips this call in guest mode. The call
     * handler re-checks the domestic number even though initViews already disables the button when
     * there is none.
     */
    private void bindClickListeners() {
        bindClick(roadsideCallButton, view -> {
            if (selectedVehicle != null && !TextUtils.isEmpty(selectedVehicle.getRsaPhoneNumberDomestic())) {
                showSpannableDialog(R.string.app_rsa_dg_til_call_rsa,
                        buildCallMessage(),
                        R.string.app_yes,
                        R.string.app_cancel,
                        new MmeRoadSideCallListener(this));
            }
        });
        bindClick(requestButton, view -> {
            fetchRequestForm();
        });

    }

    /**
     * A cached location starts a geocode right away. Because it makes currentLocation non-null, it
     * also stops onStartHook from asking for live updates.
     */
    private void loadCachedState() {
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        requestRsaFlag = SDMAppDataUtil.getInstance().getRequestRSAFlag();

        currentLocation = SDMAppDataUtil.getInstance().getCurrentLocation();
        if (currentLocation != null) {
            updateAddressFromLocation(currentLocation.getLatitude(), currentLocation.getLongitude());
        }
    }

    /**
     * Builds the client, the request and the callback but starts nothing. Updates begin only from
     * requestLocationUpdates or onResumeHook.
     */
    private void initLocationClient() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.create()
                .setInterval(100);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);

                LogUtil.debug("location result", "onLocationAvailability = " + locationAvailability);
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {

                LogUtil.debug("location result", "location = " + locationResult);
                // Uses only the first location in the batch, geocodes it, then removes the
                // callback, so updates stop after the first non-empty result. An empty batch keeps
                // the request running.
                if (locationResult.getLocations().size() > 0) {
                    currentLocation = locationResult.getLocations().get(0);
                    updateAddressFromLocation(currentLocation.getLatitude(), currentLocation.getLongitude());

                    fusedLocationClient.removeLocationUpdates(locationCallback);
                }
            }
        };
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_rsa_btn_roadside_assistance));
        setLeftClickListener(this::finish);
    }

    /**
     * Depends on requestRsaFlag from loadCachedState, and reads the selected vehicle again from
     * SDMAppDataUtil. Guests see only the guest text: the status, note and both buttons are hidden
     * and no click listeners are bound.
     */
    private void initViews() {
        setupToolbar();

        timeText = findViewById(R.id.id_rsa_time_text);
        statusText = findViewById(R.id.id_rsa_status_text);
        statusNoteText = findViewById(R.id.id_rsa_status_note_text);
        roadsideCallButton = findViewById(R.id.id_roadside_call_button);
        requestButton = findViewById(R.id.id_request_roadside_button);
        statusLayout = findViewById(R.id.id_rsa_status_layout);
        guestModeText = findViewById(R.id.id_rsa_guest_mode_text);

        timeText.setText(AppUtils.formatString(getString(R.string.app_rsa_ctn_available_times_mme), LocaleUtils.getTimeZoneLabel()));

        boolean isGuest = SDMAppDataUtil.getInstance().isGuest();
        if (isGuest) {
            statusLayout.setVisibility(View.GONE);
            statusNoteText.setVisibility(View.GONE);

            roadsideCallButton.setVisibility(View.GONE);
            requestButton.setVisibility(View.GONE);
            guestModeText.setVisibility(View.VISIBLE);
        } else {
            statusLayout.setVisibility(View.VISIBLE);
            statusNoteText.setVisibility(View.VISIBLE);

            roadsideCallButton.setVisibility(View.VISIBLE);
            guestModeText.setVisibility(View.GONE);

            selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
            // rsaStatus 0 shows the expired label in colord0021b together with the expired note.
            // Any other non-null value shows the active label and hides the note. A missing
            // vehicle or status clears the label.
            if (selectedVehicle != null && selectedVehicle.getRsaStatus() != null) {
                if (selectedVehicle.getRsaStatus().intValue() == 0) {
                    statusText.setText(R.string.app_rsa_lab_expired_status);
                    statusText.setTextColor(getColor(R.color.colord0021b));

                    statusNoteText.setVisibility(View.VISIBLE);
                    statusNoteText.setText(getString(R.string.app_rsa_ctn_rsa_expired_note));
                } else {
                    statusText.setText(R.string.app_rsa_lab_active_status);
                    statusText.setTextColor(getColor(R.color.color757575));
                    statusNoteText.setVisibility(View.GONE);
                }
            } else {
                statusText.setText("");
                statusNoteText.setVisibility(View.GONE);
            }
            // Flag 1 gives the call button the bg_prospect_button drawable with white text and
            // shows the request button. Any other value gives a white background with color2B2B2B
            // text and hides the request button.
            if (requestRsaFlag == 1) {

                roadsideCallButton.setBackground(ContextCompat.getDrawable(SDMMMERoadSideActivity.this, R.drawable.bg_prospect_button));
                roadsideCallButton.setTextColor(getColor(android.R.color.white));
                requestButton.setVisibility(View.VISIBLE);

            } else {
                roadsideCallButton.setBackgroundColor(this.getResources().getColor(android.R.color.white, null));
                roadsideCallButton.setTextColor(getColor(R.color.color2B2B2B));
                requestButton.setVisibility(View.GONE);
            }

            // Without a domestic RSA number the call button is disabled and dimmed to 0.4 alpha.
            if (selectedVehicle != null && !TextUtils.isEmpty(selectedVehicle.getRsaPhoneNumberDomestic())) {
                roadsideCallButton.setEnabled(true);
                roadsideCallButton.setAlpha(1.0f);
            } else {
                roadsideCallButton.setEnabled(false);
                roadsideCallButton.setAlpha(0.4f);
            }
            bindClickListeners();
        }
    }

    /**
     * The geocode reply arrives later, so a call dialog opened before then shows no address. Only
     * the first address in the list is used; it is turned into a dealer model to get its detail
     * text. A null or empty list leaves currentAddress unchanged, and so does an error, which is
     * only logged.
     */
    private void updateAddressFromLocation(double latitude, double longitude) {
        new SDMRemoteViewModel(this).geocodeLocation(latitude, longitude, new ApiCallback<SDMDealerGeoCodeResponse>() {
            @Override
            public void onSuccess(SDMDealerGeoCodeResponse response) {
                if (response != null && response.getAddressList() != null) {
                    if (response.getAddressList().size() > 0) {
                        SDMDealerModel dealerModel = LocationUtil.createDealerFromCar(null, response.getAddressList().get(0), "");
                        SDMMMERoadSideActivity.this.currentAddress = dealerModel.getDetailAddress(false);
                    }
                }
            }

            @Override
            public void onApiError(SDMCommonError errorObj) {
                LogUtil.debug("SDMMMERoadSideActivity", "formatCurrentLocation failed");
            }
        });
    }

    @Override
    public void onPauseHook() {
        super.onPauseHook();

        // Stops pending updates when the screen leaves. onStartHook and onResumeHook request them again
        // as long as no location is known.
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }


    @SuppressLint("MissingPermission")
    @Override
    public void onResumeHook() {
        super.onResumeHook();

        // Resumes the updates removed in onPauseHook when the screen was paused but not stopped.
        // Only asks when permission is already held, so no second prompt is shown.
        if (currentLocation == null && fusedLocationClient != null && locationCallback != null
                && PermissionHelper.hasLocationPermission(this)
                && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
                == ConnectionResult.SUCCESS) {
            fusedLocationClient.requestLocationUpdates(locationRequest,
                    locationCallback,
                    Looper.getMainLooper());
        }
    }

    /**
     * Requests live updates only when no location is known and Google Play services report
     * SUCCESS. Otherwise nothing asks for location here, and the call message carries no address.
     */
    @Override
    public void onStartHook() {
        super.onStartHook();

        if (currentLocation == null) {
            int errorCode = GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(SDMMMERoadSideActivity.this);
            if (errorCode == ConnectionResult.SUCCESS) {
                requestLocationUpdates();
            }
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_mme_roadside);

        StatusBarUtil.setColor(this, ContextCompat.getColor(SDMMMERoadSideActivity.this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("Roadside Assistance",
                "roadside_assistance", null, null,
                "overview", true);
        // Order matters: loadCachedState sets requestRsaFlag before initViews reads it.
        // initLocationClient creates the client, request and callback that requestLocationUpdates
        // and onPauseHook use.
        loadCachedState();
        initViews();
        initLocationClient();
    }
}
