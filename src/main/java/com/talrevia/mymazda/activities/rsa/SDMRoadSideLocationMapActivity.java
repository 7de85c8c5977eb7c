/*
 * Lets the user confirm where the vehicle is stuck, then adds that place to the roadside request.
 * onCreateActivity reads the request, mode and address from the intent, sets up the map fragment
 * and a one-shot fused location request, and then fills the views. In current-location mode the
 * first GPS fix becomes the selected location. In home and manual modes the first camera move
 * geocodes the address once, and the two callback classes write into the shared package-private
 * fields. Next checks the coordinates and address, writes both into the request and opens the
 * location-type screen.
 */
package com.talrevia.mymazda.activities.rsa;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import app.myvehicle.BaseFragment;
import app.map.google.GoogleMapFragment;
import app.ui.MapActionListener;
import app.ui.MapCameraListener;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.PermissionHelper;
import app.util.LogUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.cv.profile.SDMPersonalDataInfo;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.models.roadside.SDMRsaAddress;
import com.talrevia.mymazda.models.roadside.SDMRsaContactInfo;
import com.talrevia.mymazda.models.roadside.SDMRsaGeographicalCoordinates;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitDisablementLocation;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitRequest;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitRequestor;
import com.talrevia.mymazda.viewmodels.SDMDealerViewModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import lib.statusbar.StatusBarUtil;

public class SDMRoadSideLocationMapActivity extends SDMBaseActivity implements MapCameraListener {
    private FusedLocationProviderClient locationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;

    /**
     * Null when Google Play services are unavailable, so every use of it is guarded.
     */
    BaseFragment mapFragment;
    /**
     * Most recent fix from the fused client. While it is null, current-location mode keeps asking
     * for updates on each start.
     */
    private Location lastLocation;
    /**
     * Coordinates that Next submits. They come from GPS in mode 0 and from forward geocoding in
     * modes 1 and 2.
     */
    Location selectedLocation;
    private SDMRsaSubmitRequest request;
    private SDMUserInfo userInfo;
    private SDMPersonalDataInfo personalData;
    /**
     * Set to false before the first geocode, so each screen instance geocodes its typed or profile
     * address at most once.
     */
    private boolean addressPending = true;
    /**
     * Written by readIntentExtras, by setupViews for home mode and by AddressLookupCallback; Next
     * sends whichever value is current.
     */
    SDMRsaAddress address;
    //    0 current, 1: home, 2: manual input
    private int locationMode;

    TextView addressText;
    private TextView nextText;

    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        // With permission already granted, updates start at once. Otherwise they start only if the
        // user grants the request, and a refusal leaves the screen without a fix.
        if (PermissionHelper.hasLocationPermission(this)) {
            // The client is created in setupMap, so this guard skips the request if it runs before
            // that.
            if (locationClient != null) {
                locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
            }
        } else {
            PermissionHelper.requestLocationPermission(this, isAllow -> {
                if (isAllow) {
                    if (locationClient != null) {
                        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
                    }
                }
            });
        }
    }

    private void bindNextButton() {
        bindClick(nextText,v->{
            // The location counts as invalid if it is missing, has a latitude or longitude of
            // exactly 0, or if the zip, state, street line or city is empty. It also fails if the
            // zip is shorter than the configured length.
            if (selectedLocation==null||selectedLocation.getLatitude()==0||selectedLocation.getLongitude()==0||address==null||TextUtils.isEmpty(address.getZip())||
                    address.getZip().length() < SDMConfigDataUtil.getInstance().getZipCodeLength() | TextUtils.isEmpty(address.getState()) || TextUtils.isEmpty(address.getStreetAddress1()) || TextUtils.isEmpty(address.getCity())){
                showDialog(R.string.app_dg_til_error, R.string.app_rsa_dg_ctn_invalid_location, R.string.app_ok, 0, null);
                return;
            }
            String zip=address.getZip();
            // A longer zip is cut to the configured length; with a length of 5, "62701-1234"
            // becomes "62701".
            if (zip.length()>=SDMConfigDataUtil.getInstance().getZipCodeLength()){
                zip=zip.substring(0,SDMConfigDataUtil.getInstance().getZipCodeLength());
                address.setZip(zip);
            }
            // The incoming request must already carry a requestor with contact info and a
            // disablement location, because these getters are used without null checks.
            SDMRsaSubmitRequestor requestor=request.getRequestor();
            SDMRsaContactInfo contactInfo=requestor.getContactInfo();
            // Only home mode is sent as "Home". Current-location and manual modes are both sent as
            // "Other".
            contactInfo.setAddressType(locationMode==1?"Home":"Other");
            contactInfo.setAddress(address);
            requestor.setContactInfo(contactInfo);

            SDMRsaSubmitDisablementLocation disablementLocation=request.getDisablementLocation();
            // The same address object goes into both the requestor's contact info and the
            // disablement location.
            disablementLocation.setAddress(address);
            SDMRsaGeographicalCoordinates sdmRsaGeographicalCoordinates=new SDMRsaGeographicalCoordinates();
            sdmRsaGeographicalCoordinates.setLatitude(selectedLocation.getLatitude());
            sdmRsaGeographicalCoordinates.setLongitude(selectedLocation.getLongitude());
            disablementLocation.setGeographicalCoordinates(sdmRsaGeographicalCoordinates);
            request.setDisablementLocation(disablementLocation);
            request.setRequestor(requestor);
            LogUtil.debug("rsa request","rsa request = "+new Gson().toJson(request));


            Intent intent = new Intent();
            intent.setClass(this, SDMRoadSideLocationTypeActivity.class);
            intent.putExtra("request", request);
            startActivity(intent);
        });
    }


    /**
     * Must run before setupViews, which depends on locationMode, address and personalData being
     * set here.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        request = (SDMRsaSubmitRequest) intent.getSerializableExtra("request");
        userInfo = SDMAppDataUtil.getInstance().getProfileInfo();
        // A missing extra defaults to mode 0, so the screen falls back to current-location
        // behaviour.
        locationMode = intent.getIntExtra("locationMode", 0);
        address=(SDMRsaAddress)intent.getSerializableExtra("address");
       if (userInfo != null) {
            if (userInfo.getUserInformation() != null)
                personalData = userInfo.getUserInformation().getPersonalData();
        }
    }


    private void initLocationClient() {
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // The 100 ms interval is short, but the callback below unregisters after the first result,
        // so in effect this gets a single fix.
        locationRequest = LocationRequest.create().setInterval(100);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only the first location in a batch is used, and updates are removed at once so
                // later fixes don't move the selected point.
                if (locationResult.getLocations().size() > 0) {
                    LogUtil.debug("location success","location = "+locationResult.getLocations().get(0));
                    updateLocation(locationResult.getLocations().get(0));
                    locationClient.removeLocationUpdates(locationCallback);
                }
            }
        };
    }

    private void setupMap() {
        int playStatus = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this);
        // Without Play services no fragment is created and the dialog's OK finishes the screen.
        // The location client is still set up below.
        if (playStatus == ConnectionResult.SUCCESS) {
            mapFragment = GoogleMapFragment.newInstance();

        } else {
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
            transaction.replace(R.id.id_map_fragment, mapFragment);
            transaction.commit();
        }

        // The client must be built before requestLocationUpdates, or that call would skip on its
        // null check.
        initLocationClient();
        requestLocationUpdates();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_rsa_btn_roadside_assistance));
        setRightIcon(R.mipmap.btn_rsa_phone, true);
        setLeftClickListener(this::finish);
        setRightClickListener(null, false);
    }


    private void setupViews() {
        setupToolbar();

        addressText=findViewById(R.id.id_address_text);
        nextText=findViewById(R.id.id_rsa_next_text);

        // Home mode builds the address from the profile's personal data and shows its formatted
        // form. Nothing is built if the profile is missing.
        if (locationMode==1&&userInfo!=null&&personalData!=null){
            address=new SDMRsaAddress();
            address.setCountry("USA");
            address.setStreetAddress1(personalData.getStreetAddress1());
            address.setStreetAddress2(personalData.getStreetAddress2());
            address.setCity(personalData.getCity());
            address.setState(personalData.getState());
            address.setZip(personalData.getZipCode());
            addressText.setText(personalData.getFormatAddress());
        }

        // Manual mode keeps the address passed from the new-address screen and only shows it here.
        if (locationMode==2){
            if (address!=null){
                addressText.setText(address.getDetailAddress());
            }
        }
        bindNextButton();

    }

    /**
     * Every non-null fix is saved as the last location and app-wide current location. Only
     * current-location mode also uses it as the point to submit.
     */
    private void updateLocation(final Location location) {
        if (location != null) {
            lastLocation = location;
            SDMAppDataUtil.getInstance().setCurrentLocation(lastLocation);
            if (locationMode==0){
            selectedLocation=location;
            }
        }

        // The fragment is notified even when the location is null, along with the mode, so it can
        // decide how to show the fix.
        if (mapFragment instanceof MapActionListener) {
            ((MapActionListener) mapFragment).onLocationUpdate(location,locationMode);
        }
    }


    private void geocodeAddress(String address) {
        // Empty input returns before the progress indicator is shown, so nothing is left spinning.
        if (TextUtils.isEmpty(address)) {
            return;
        }
        showProgress();

        SDMDealerViewModel viewModel = new SDMDealerViewModel(this);
        // CoordinateLookupCallback turns the result into selectedLocation and moves the map.
        viewModel.geocodeAddress(address, new CoordinateLookupCallback(this));
    }

    @Override
    public void onStartHook() {
        super.onStartHook();
        // While no fix has arrived in current-location mode, every start asks for updates again.
        if (lastLocation == null && locationMode==0) {
            requestLocationUpdates();
        }
    }

    @Override
    public void onCameraIdle() {

    }



    @Override
    public void onCameraMoveEnded() {

    }

    @Override
    public void onCameraMoveStarted() {
        // In current-location mode, each camera move pushes the last fix back to the map.
        if (locationMode==0){
            if (lastLocation != null)
                updateLocation(lastLocation);
        }
        if (locationMode==1){
            //            geocode address
            if (userInfo != null) {
                if (personalData != null) {
                    // The flag is cleared before the geocode call, so a failed lookup is not
                    // retried on later camera moves.
                    if (addressPending) {
                        addressPending = false;
                        geocodeAddress(personalData.getFormatAddress());
                    }
                }
            }
        }
        if (locationMode==2){
            if (address != null) {
                if (addressPending) {
                    addressPending = false;
                    geocodeAddress(address.getDetailAddress());
                }

            }
        }



    }

    /**
     * Reverse-geocodes a point. AddressLookupCallback then replaces the address and its shown text
     * with the result.
     */
    public void lookupAddressByCoordinates(double latitude, double longitude) {
        showProgress();
        SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        viewModel.geocodeLocation(latitude, longitude, new AddressLookupCallback(this));
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_roadside_location_map);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // The step name tags this screen in analytics.
        AnalyticsTracker.trackVehicleScreen("Roadside Assistance", "roadside_assistance", null, null, "request_step6", true);
        readIntentExtras();
        setupMap();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // Removes the callback if no fix ever arrived, so location updates don't continue after
        // the screen is destroyed.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }
}
