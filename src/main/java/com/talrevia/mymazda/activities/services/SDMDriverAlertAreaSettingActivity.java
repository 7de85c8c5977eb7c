/*
 * Edits one geofence alert area for a vehicle on a map: its center, its name, a radius chosen on a
 * sine-shaped seek bar scale, and whether it fires on entering or on exiting. An "area" intent
 * extra switches to edit mode; without one, a fresh model is built and filled with defaults. The
 * area model is shared state: map taps, search results, the check boxes, the seek bar and location
 * fixes all write to it and then call onGeofenceUpdated to redraw. onCreateActivity must read the
 * extras before binding views and attach the map before setting up location, because those later
 * steps read editMode, area and mapFragment. Saving returns the area with RESULT_OK and finishes.
 */
package com.talrevia.mymazda.activities.services;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.MapActionListener;
import app.ui.MapCameraListener;
import app.ui.PairActionCallback;
import app.address.LocationUtil;
import app.address.VehicleHelper;
import app.map.google.GoogleMapFragment;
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
import com.talrevia.mymazda.activities.map.SDMCVMapSearchActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.components.optionalsevice.SDMGeofenceCheckBoxTextView;
import com.talrevia.mymazda.components.vehicle.SDMDriverAlertAreaReminderDialog;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMGeofenceAreaModel;
import lib.statusbar.StatusBarUtil;


public class SDMDriverAlertAreaSettingActivity extends SDMBaseActivity implements MapCameraListener {

	private final static String TAG = "SDMDriverAlertAreaSettingActivity";
	private ImageView backImage;
	private RelativeLayout searchLayout;
	private TextView searchKeywordText;
	private ImageView currentLocationImage;
	private SDMInputView areaNameView;
	private TextView areaRangeText;
	private SeekBar rangeSeekBar;
	private SDMGeofenceCheckBoxTextView exitCheckBox, enterCheckBox;
	private Button deleteButton, saveButton;

	// data
	private MapActionListener mapFragment;
	private SDMGeofenceAreaModel area;
	private SDMUserVehicleItem vehicle;
	/**
	 * True when an existing area was passed in. It decides the defaults, the button labels, the
	 * save action type, and whether location fixes may move the center.
	 */
	private boolean editMode = false;
	/**
	 * Set when permission is denied or the provider reports no location. Camera moves then fall
	 * back to centering a new area on the map.
	 */
	private boolean locationUnavailable = false;
	private FusedLocationProviderClient locationClient;
	private LocationRequest locationRequest;
	private LocationCallback locationCallback;
	private Location currentLocation;
	/**
	 * Set by the locate button and cleared once a fix has been applied; onStartHook retries while
	 * it is still set and no fix has arrived.
	 */
	public boolean locatePending;
	/**
	 * Without this flag, every camera move (which calls hasAreaLocation) would reset a center the
	 * user picked back to the car.
	 */
	private boolean carLocationApplied = false;

	/**
	 * True when the area already has a position to show. An edited area keeps its stored one. A
	 * new area takes the car's location, copied in only on the first such call, when the vehicle is the
	 * selected one and its location is known.
	 */
	private boolean hasAreaLocation() {
		if (editMode) {
			return true;
		} else {
			Location mCarLocation = LocationUtil.getMyCarLocation();
			if (VehicleHelper.isSelectedVehicle(vehicle) && mCarLocation != null) {
				LogUtil.debug(TAG, "has vehicle location");
				if (!carLocationApplied) {
					area.setLatitude(mCarLocation.getLatitude());
					area.setLongitude(mCarLocation.getLongitude());
					carLocationApplied = true;
				}
				return true;
			} else {
				LogUtil.debug(TAG, "no vehicle location");
				return false;
			}
		}
	}

	/**
	 * Starts location updates, asking for permission first when it is missing. A denial marks
	 * location as unavailable and centers a new area on the map instead. Fixes arrive in the
	 * callback built by setupLocation, and nothing is requested while the client is null.
	 */
	@SuppressLint("MissingPermission")
	private void sendToVehicle() {
		if (!PermissionHelper.hasLocationPermission(this)) {
			PermissionHelper.requestLocationPermission(this, granted -> {
				if (granted) {
					LogUtil.debug(TAG, "accept location permission");
					if (locationClient != null) {
						locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
					}
				} else {
					LogUtil.debug(TAG, "deny location permission");
					locationUnavailable = true;
					centerOnMapLocation();
				}
			});

		} else {
			if (locationClient != null) {
				locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
			}
		}
	}

	private void bindClickListeners() {
		bindClick(backImage, view -> finish());

		bindClick(searchLayout, view -> {
			Intent searchIntent = new Intent();
			searchIntent.setClass(SDMDriverAlertAreaSettingActivity.this, SDMCVMapSearchActivity.class);
			searchIntent.putExtra("isGeofence", true);
			// 134 must match the request code checked in onActivityResultHook.
			startActivityForResult(searchIntent, 134);
		});

		bindClick(currentLocationImage, view -> {
			locatePending = true;

			// Updates are requested only when ensureLocationServices returns true; locatePending
			// stays set so onStartHook can try again later.
			if (LocationUtil.ensureLocationServices(SDMDriverAlertAreaSettingActivity.this)) {
				sendToVehicle();
			}
		});

		// The two boxes behave as a radio pair. Each listener acts only when its own box reads
		// unchecked: it checks that box, clears the other, and stores whether enter is now
		// checked.
		exitCheckBox.setOnClickListener(v -> {
			if (!exitCheckBox.isChecked()) {
				exitCheckBox.setChecked(true);
				enterCheckBox.setChecked(false);
				area.setAreaEnterStatus(enterCheckBox.isChecked());
				if (mapFragment != null) {
					mapFragment.onGeofenceUpdated(area, false);
				}
			}
		});

		enterCheckBox.setOnClickListener(v -> {
			if (!enterCheckBox.isChecked()) {
				exitCheckBox.setChecked(false);
				enterCheckBox.setChecked(true);
				area.setAreaEnterStatus(enterCheckBox.isChecked());
				if (mapFragment != null) {
					mapFragment.onGeofenceUpdated(area, false);
				}
			}
		});

		rangeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Every move converts the position to km and redraws; for example, progress 50
				// stores 500.05 km.
				double kmValue = formatProgress2RangeKM(progress);
				area.setAreaRange(kmValue);
				areaRangeText.setText(area.getAreaRangeWithUnit());
				if (mapFragment != null) {
					mapFragment.onGeofenceUpdated(area, false);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});

		bindClick(deleteButton, view -> {
			// Deletion goes through a confirmation dialog whose buttons are handled by
			// DriverAlertAreaListener.
			showDialog(
				R.string.app_inbox_btn_delete,
				R.string.app_driver_alert_dg_ctn_delete_area,
				R.string.app_inbox_btn_delete,
				R.string.app_cancel,
				new DriverAlertAreaListener(this));
		});

		bindClick(saveButton, view -> {
			String areaName = areaNameView.getText();
			// The name is trimmed only for this emptiness test, so null, empty and blank names all
			// show the error; a valid name is stored untrimmed below.
			if (TextUtils.isEmpty(!TextUtils.isEmpty(areaName) ? areaName.trim() : areaName)) {
				showDialog(R.string.app_driver_alert_dg_til_empty_area_name,
					R.string.app_driver_alert_dg_ctn_empty_area_name,
					R.string.app_ok, 0, null);

			} else {
				area.setName(areaNameView.getText());
				Intent dataIntent = new Intent();
				dataIntent.putExtra("editArea", area);
				// The caller tells an edit (2) from an add (1) by actionType; the area itself goes
				// back under the editArea key.
				dataIntent.putExtra("actionType", editMode ? 2 : 1);
				setResult(RESULT_OK, dataIntent);
				finish();
			}
		});
	}

	private void readIntentExtras() {
		// get data
		area = (SDMGeofenceAreaModel) getIntent().getSerializableExtra("area");
		if (area != null) {
			editMode = true;
		} else {
			editMode = false;
			area = new SDMGeofenceAreaModel();
		}
		vehicle = (SDMUserVehicleItem) getIntent().getSerializableExtra("vehicle");
	}

	private void setupLocation() {
		locationClient = LocationServices.getFusedLocationProviderClient(this);
		// The callback removes itself after its first non-empty result, so each request yields a
		// single fix even with a 100 ms interval.
		locationRequest = new LocationRequest()
				.setInterval(100);
		locationCallback = new LocationCallback() {
			@Override
			public void onLocationAvailability(LocationAvailability availability) {
				super.onLocationAvailability(availability);

				// there isn't location service
				if (!availability.isLocationAvailable()) {
					locationUnavailable = true;
					centerOnMapLocation();
				}
				LogUtil.debug(TAG, "location callback: available = " + availability.isLocationAvailable());
			}

			@Override
			public void onLocationResult(LocationResult locationResult) {
				LogUtil.debug("location result", "location = " + locationResult);
				if (locationResult != null && locationResult.getLocations().size() > 0) {
					Location location = locationResult.getLocations().get(0);
					onLocationReceived(location);
					locationClient.removeLocationUpdates(locationCallback);
				}
			}
		};

		// has vehicle location?
		if (!hasAreaLocation()) {
			sendToVehicle();
		}
	}

	private void setupMapFragment() {
		GoogleMapFragment fragment = null;
		// Without Play services no map is attached, and the error dialog finishes the screen on
		// OK. mapFragment then stays null, which is why every use of it checks for null.
		int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
		if (status == ConnectionResult.SUCCESS) {
			fragment = GoogleMapFragment.newInstance();
		} else {
			// gms is unavailable
			showMapErrorDialog();
		}
		if (fragment != null) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.replace(R.id.id_map_fragment, fragment);
			transaction.commit();

			mapFragment = fragment;
			// A coordinate picked on the map becomes the area center.
			mapFragment.onCoordinateSelected((latitude, longitude) -> {
				area.setLatitude(latitude);
				area.setLongitude(longitude);
				mapFragment.onGeofenceUpdated(area, false);
			});
		}
	}

	private void bindViews() {
		backImage = (ImageView) findViewById(R.id.id_area_back_image);
		searchLayout = (RelativeLayout) findViewById(R.id.id_search_layout);
		searchKeywordText = (TextView) findViewById(R.id.id_search_keyword_text);
		currentLocationImage = (ImageView) findViewById(R.id.id_current_location_image);
		LinearLayout settingLayout = (LinearLayout) findViewById(R.id.id_area_setting_layout);
		areaNameView = (SDMInputView) findViewById(R.id.id_area_name_view);
		areaRangeText = (TextView) findViewById(R.id.id_area_range_text);
		rangeSeekBar = (SeekBar) findViewById(R.id.id_area_range_seekbar);
		exitCheckBox = findViewById(R.id.id_area_exit_checkbox);
		enterCheckBox = findViewById(R.id.id_area_enter_checkbox);
		deleteButton = findViewById(R.id.id_area_delete_button);
		saveButton = findViewById(R.id.id_area_save_btn);

		// edit area
		if (editMode) {
			areaNameView.setText(area.getName());
			areaRangeText.setText(area.getAreaRangeWithUnit());
			// The stored range is turned back into a seek bar position by formatRangeKM2Progress.
			rangeSeekBar.setProgress(formatRangeKM2Progress(area.getMapRangeKm()));

			exitCheckBox.setChecked(!area.isEnter());
			enterCheckBox.setChecked(area.isEnter());

			deleteButton.setVisibility(View.VISIBLE);
			saveButton.setText(getString(R.string.app_svt_service_btn_detail_finish));
		}

		// new area
		else {
			exitCheckBox.setChecked(true);
			enterCheckBox.setChecked(false);
			area.setAreaEnterStatus(enterCheckBox.isChecked());

			// New areas start at 20 km, which formatRangeKM2Progress maps to progress 9 (about
			// 19.95 km if read back). The seek bar listener is bound only at the end of this
			// method, so setProgress cannot overwrite the exact 20.
			area.setAreaRange(20);
			areaRangeText.setText(area.getAreaRangeWithUnit());
			rangeSeekBar.setProgress(formatRangeKM2Progress(area.getMapRangeKm()));

			deleteButton.setVisibility(View.GONE);
			saveButton.setText(getString(R.string.app_svt_service_btn_detail_add));
		}

		// The reminder is shown unless app data records that it was already shown.
		if (!SDMAppDataUtil.getInstance().isShownDriverAlertReminderDialog()) {
			SDMDriverAlertAreaReminderDialog.showReminder(this);
		}

		bindClickListeners();
	}

	private void centerOnMapLocation() {
		// new area without a valid map location: use the map center
		if (!editMode && mapFragment != null && !mapFragment.isMapEnabled(area.isEnter())) {
			LogUtil.debug(TAG, "display map center location");
			Location mapLocation = mapFragment.getMapCenterLocation();
			if (mapLocation != null) {
				area.setLatitude(mapLocation.getLatitude());
				area.setLongitude(mapLocation.getLongitude());
				mapFragment.onGeofenceUpdated(area, false);
			}
		}
	}

	private void showMapErrorDialog() {
		showDialog(R.string.app_dg_til_error,
			getString(R.string.app_dg_ctn_cannot_connect_network), R.string.app_ok, 0,
			new PairActionCallback() {

				@Override
				public void onFirstAction() {
					finish();
				}

				@Override
				public void onSecondAction() {
					// do nothing
				}
			});
	}

	/**
	 * Maps progress onto a half-cosine curve from 100 m to 1000 km: meters = (1 -
	 * cos(progress*π/100))/2 * 999900 + 100. Steps are therefore fine near both ends and coarse in
	 * the middle. For example, 1 gives about 0.347 km, 50 gives 500.05 km and 100 gives 1000 km;
	 * progress below 1 returns 0.1 km directly.
	 */
	private double formatProgress2RangeKM(int progress) {
		LogUtil.debug(TAG, "formatProgress2RangeKM-progress: " + progress);
		if (progress < 1) {
			return 0.1;
		}
		double realX = (double) progress * Math.PI * 0.01;
		// a*sin(wx+p)+k
		double rangeKM = (Math.sin(realX - Math.PI * 0.5) + 1) * 0.5 * 999900 + 100;
		return rangeKM / 1000;
	}

	/**
	 * Inverse of formatProgress2RangeKM. It clamps the range to 0.1..1000 km, converts it to
	 * meters m, and computes progress = 50 + 100*asin(2(m-100)/999900 - 1)/π, truncated by
	 * intValue. For example, 20 km gives 9.01, so 9; 0.1 km gives 0 and 1000 km gives 100.
	 */
	private int formatRangeKM2Progress(double rangeKM) {
		LogUtil.debug(TAG, "formatRangeKM2Progress-rangeKM : " + rangeKM);
		double minRangeKM = 0.1;
		double maxRangeKM = 1000;
		rangeKM = Math.min(Math.max(rangeKM, minRangeKM), maxRangeKM);
		rangeKM *= 1000;
		int progress = Double.valueOf(50 + 100 * Math.asin(2 * (rangeKM - minRangeKM * 1000) / ((maxRangeKM - minRangeKM) * 1000) - 1) / Math.PI).intValue();
		LogUtil.debug(TAG, "formatRangeKM2Progress-progress : " + progress);

		return progress;
	}

	/**
	 * Saves each fix app-wide. For an edited area, or when the map reports enabled, only a pending
	 * locate request calls onGeofenceUpdated with true and then clears the flag. Otherwise the fix
	 * becomes the new area's center. The map is refreshed even when the fix is null.
	 */
	private void onLocationReceived(Location location) {
		if (location != null) {
			currentLocation = location;
			SDMAppDataUtil.getInstance().setCurrentLocation(currentLocation);

			// for updating map views
			if (mapFragment != null) {
				if (editMode || mapFragment.isMapEnabled(area.isEnter())) {
					if (locatePending) {
						mapFragment.onGeofenceUpdated(area, true);
						locatePending = false;
					}
				} else {
					area.setLatitude(currentLocation.getLatitude());
					area.setLongitude(currentLocation.getLongitude());
					mapFragment.onGeofenceUpdated(area, false);
				}
			}
		}

		if (mapFragment != null) {
			mapFragment.onMapRefresh();
		}
	}


	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		setContentView(R.layout.activity_driver_alert_area_setting);
		StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
		readIntentExtras();
		bindViews();
		setupMapFragment();
		setupLocation();
	}

	@Override
	public void onPauseHook() {
		super.onPauseHook();

		if (mapFragment != null) {
			mapFragment.clearMarkers();
		}
	}

	@Override
	public void onStartHook() {
		super.onStartHook();
		// Retries a locate request that has not produced a fix yet whenever the screen starts
		// again.
		if (locatePending && currentLocation == null) {
			sendToVehicle();
		}

	}

	@Override
	public void onCameraMoveStarted() {
		// Redraws the area while the camera moves. A new area with no position is placed at the
		// map center once location is known to be unavailable.
		if (hasAreaLocation()) {
			if (mapFragment != null) {
				mapFragment.onGeofenceUpdated(area, false);
			}
		} else {
			if (mapFragment != null && locationUnavailable) {
				centerOnMapLocation();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Updates are removed before super, so no fix reaches a destroyed screen; both fields are
		// null if setupLocation never ran.
		if (locationClient != null && locationCallback != null) {
			locationClient.removeLocationUpdates(locationCallback);
		}
		super.onDestroy();
	}

	@Override
	public void onCameraIdle() {

	}

	@Override
	public void onCameraMoveEnded() {

	}

	@Override
	public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
		super.onActivityResultHook(requestCode, resultCode, data);
		// Handles the search started with code 134. The address fills the search box (or clears
		// it), a non-empty POI name replaces the area name, and the POI becomes the center only
		// when a map is attached.
		if (requestCode == 134) {
			if (resultCode == RESULT_OK && data != null) {
				Location location = data.getParcelableExtra("poiLocation");
				String name = data.getStringExtra("poiName");
				String address = data.getStringExtra("searchTitle");
				if (location != null) {
					if (!TextUtils.isEmpty(address)) {
						searchKeywordText.setText(address);
					} else {
						searchKeywordText.setText("");
					}

					if (!TextUtils.isEmpty(name)) {
						areaNameView.setText(name);
					}

					if (mapFragment != null) {
						area.setLatitude(location.getLatitude());
						area.setLongitude(location.getLongitude());
						mapFragment.onGeofenceUpdated(area, false);
					}
				}
			}
		}
	}
}
