/*
 * Review step of the roadside request: reads the submit request from the "request" extra, shows a
 * map plus a text summary of contact, vehicle, problem and address, and submits the request when
 * the request button is tapped. Submitting stamps a customer id on the request and hands it to
 * SDMRoadsideViewModel with a RequestCallback, whose success dialog leads through
 * SuccessNavigation to the acknowledgement screen. The request field is package-visible because
 * SuccessNavigation reads it from this activity at that point. As a camera listener, the activity
 * pushes the stored disablement coordinates to the map fragment whenever the camera starts moving.
 */
package com.talrevia.mymazda.activities.rsa;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.address.InputValidator;
import app.myvehicle.BaseFragment;
import app.map.google.GoogleMapFragment;
import app.ui.MapActionListener;
import app.ui.MapCameraListener;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import lib.statusbar.StatusBarUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMLoginResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.roadside.SDMRsaAddress;
import com.talrevia.mymazda.models.roadside.SDMRsaContactInfo;
import com.talrevia.mymazda.models.roadside.SDMRsaGeographicalCoordinates;
import com.talrevia.mymazda.models.roadside.SDMRsaName;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitNotiPreferences;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitRequest;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitServiceDetails;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitVehicle;
import com.talrevia.mymazda.viewmodels.SDMRoadsideViewModel;

public class SDMRoadSideReviewActivity extends SDMBaseActivity implements MapCameraListener {

    /**
     * Stays null when Play services are unavailable; the fragment transaction and camera updates
     * are then skipped.
     */
    private BaseFragment mapFragment;
    private TextView contactText;
    private TextView vehicleText;
    private TextView problemText;
    private TextView locationText;
    private TextView requestText;

    SDMRsaSubmitRequest request;
    /**
     * Taken from the request's disablement location; null when that location is missing, which
     * turns camera updates into no-ops.
     */
    private SDMRsaGeographicalCoordinates coordinates;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        setContentView(R.layout.activity_roadside_review);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        AnalyticsTracker.trackVehicleScreen("Roadside Assistance",
                "roadside_assistance",
                null,
                null,
                "request_step9",
                true);

        //read the request passed from the previous step
        readIntentExtras();

        //init the view elements
        initViews();
    }

    private void readIntentExtras() {
        request = (SDMRsaSubmitRequest) getIntent().getSerializableExtra("request");
        // Guards both a missing extra and a request without a disablement location; this runs
        // before initViews so the summary has data to show.
        if (null != request && request.getDisablementLocation() != null) {
            this.coordinates = request.getDisablementLocation().getGeographicalCoordinates();
        }
    }

    //set up the toolbar
    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_rsa_btn_roadside_assistance));
        setRightIcon(R.mipmap.btn_rsa_phone, true);
        setLeftClickListener(this::finish);
        setRightClickListener(null, false);
    }

    //set up the map fragment
    private void initMapFragment() {
        //map
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            mapFragment = GoogleMapFragment.newInstance();
        } else {
            // Without Play services no map is created; the error dialog's confirm action closes
            // the review screen and its second action does nothing.
            showDialog(R.string.app_dg_til_error, getString(R.string.app_dg_ctn_cannot_connect_network), R.string.app_ok, 0, new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    finish();
                }

                @Override
                public void onSecondAction() {

                }
            });
        }

        if (mapFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Replace rather than add, so the container holds just this map fragment.
            transaction.replace(R.id.id_map_fragment, mapFragment);
            transaction.commit();
        }
    }

    private void initViews() {

        setupToolbar();

        initMapFragment();

        contactText = findViewById(R.id.id_review_contact_text);
        vehicleText = findViewById(R.id.id_review_vehicle_text);
        problemText = findViewById(R.id.id_review_problem_text);
        locationText = findViewById(R.id.id_review_location_text);
        requestText = findViewById(R.id.id_rsa_request_text);

        bindClickListeners();
        //populate selected data
        populateSummary();
    }

    private void bindClickListeners() {

        // Taps are ignored when no request arrived in the intent, so submitRequest can rely on
        // request being non-null.
        bindClick(requestText, (v) -> {
            if (request != null) {
                submitRequest();
            }
        });
    }

    private void submitRequest() {

        //show loading indicator
        showProgress();

        SDMLoginResponse userData = SDMAppDataUtil.getInstance().getUserData();
        // Only a signed-in, non-guest user with a non-empty customer id supplies a real id; guests
        // and missing user data set the text "null" as the custid.
        if (!SDMAppDataUtil.getInstance().isGuest() && userData != null && !TextUtils.isEmpty(userData.getCustomerId())) {
            request.setCustid(userData.getCustomerId());
        } else {
            request.setCustid("null");
        }
        // A new view model per tap; the RequestCallback holds this activity so its success dialog
        // and the later navigation run against it.
        new SDMRoadsideViewModel(this)
                .submitRequest(
                        request,
                        new RequestCallback(this));
    }

    private void populateSummary() {
        if (null != request && null != request.getRequestor()) {
            SDMRsaName name = request.getRequestor().getName();
            SDMRsaContactInfo contactInfo = request.getRequestor().getContactInfo();
            SDMRsaSubmitNotiPreferences notiPreferences = request.getNotificationPreferences();
            // The contact block, and the address under it, are filled only when name, contact info
            // and preferences all exist; otherwise those text views are left untouched.
            if (null != contactInfo && null != notiPreferences && null != name) {
                StringBuilder builder = new StringBuilder();
                // Built text: full name on one line, then phone type with the number reformatted
                // in parentheses style, then email, then the mode inserted into a localized
                // template.
                builder.append(name.getFirstName()).append(" ").append(name.getLastName()).append("\n");
                builder.append(contactInfo.getPhoneType()).append(" ").append(InputValidator.formatPhoneParens(contactInfo.getPhoneNumber())).append("\n");
                builder.append(notiPreferences.getEmailId()).append("\n");
                String preference = AppUtils.formatString(getString(R.string.app_rsa_lab_preference_value), notiPreferences.getPreferredMode());
                builder.append(preference);

                contactText.setText(builder.toString());

                SDMRsaAddress address = contactInfo.getAddress();
                if (address != null) {
                    // The location line comes from the contact info's address, not from the
                    // disablement coordinates used by the map.
                    locationText.setText(address.getDetailShowAddress());
                }
            }
        }
        if (null != request) {
            SDMRsaSubmitVehicle vehicle = request.getVehicle();
            if (null != vehicle) {
                // Year and model on two lines; string concatenation shows a null value as the text
                // null.
                vehicleText.setText(vehicle.getYear() + "\n" + vehicle.getModel());
            }

            SDMRsaSubmitServiceDetails details = request.getServiceDetails();
            if (null != details) {
                problemText.setText(details.getDisablementReason());
            }
        }
    }

    /**
     * Each time the camera starts moving, the disablement coordinates are sent again to the map
     * fragment, provided they are known and it accepts location updates.
     */
    @Override
    public void onCameraMoveStarted() {
        if (coordinates == null) {
            return;
        }
        Location location = new Location("");
        location.setLatitude(coordinates.getLatitude());
        location.setLongitude(coordinates.getLongitude());
        // instanceof is false for a null fragment, so nothing is sent when the map was never
        // created.
        if (mapFragment instanceof MapActionListener) {
            ((MapActionListener) mapFragment).onLocationChanged(location);
        }
    }

    /**
     * End and idle camera events do nothing here.
     */
    @Override
    public void onCameraMoveEnded() {

    }

    @Override
    public void onCameraIdle() {

    }
}
