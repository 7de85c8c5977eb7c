/*
 * Screen for adding a vehicle or editing one, chosen by the "entrance" extra; fields are shown or
 * hidden per market flag. onCreateActivity reads the extras, builds the form, fills it from the
 * vehicle item and fills the dealer section. The dealers come from stored values, a
 * preferred-dealer lookup by VIN, or a nearby search from the device location. Save validates the
 * form, then runs the add chain (submitVehicle and its callbacks) or the edit chain
 * (saveVehicleChanges). Delete goes through reasons, unsubscribe and delete requests. The callback
 * classes of this package read and write preferDealer, salesDealer and vehicleItem directly, so
 * these fields carry the state across the flow.
 */
package com.talrevia.mymazda.activities.vehicle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.FeatureFlags;
import app.address.LocationUtil;
import app.address.VehicleHelper;
import app.network.ApiCallback;
import app.ui.PairActionCallback;
import app.ui.RemoveVehicleCallback;
import app.ui.TokenCallback;
import app.util.PermissionHelper;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.DateFormatUtils;
import app.util.LogUtil;
import app.util.PickerDialogs;
import app.util.TrackingParams;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.textfield.TextInputEditText;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.enrollment.SDMEnrollStepActivity;
import com.talrevia.mymazda.activities.map.SDMDealerMapActivity;
import com.talrevia.mymazda.adapters.SDMVehicleDealerAdapter;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.components.SDMToggleBtnView;
import com.talrevia.mymazda.components.vehicle.SDMConditionDialog;
import com.talrevia.mymazda.components.vehicle.SDMVehicleDealerView;
import com.talrevia.mymazda.components.vehicle.SDMVehicleRegisteredDialog;
import com.talrevia.mymazda.components.vehicle.VehicleDeleteDialog;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMPreferredDealerModel;
import com.talrevia.mymazda.models.cv.profile.SDMCarInsuranceInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.junction.SDMRemoveVehicleReasonModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.ralrerix.ushersdk.IotParam;
import com.ralrerix.ushersdk.UsherException;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import lib.statusbar.StatusBarUtil;

/**
 * The package-private fields and final methods are the surface that the callback classes of this
 * package use through their activity reference.
 */
public class SDMEditVehicleActivity extends SDMBaseActivity {
    /**
     * Read from the "entrance" extra, defaulting to 0. It decides labels, visible fields, whether
     * four-part license entry is used and which request chain Save runs.
     */
    private int entranceMode;  // 0 -> add vehicle, 1 -> edit vehicle
    /**
     * Deserialized from the "vehicle" extra. Callbacks update its dealers and its added flag as
     * requests finish, and the app vehicle list is refreshed from it.
     */
    SDMUserVehicleItem vehicleItem;

    /**
     * Selected service dealer. It is set from the stored vehicle, a dealer detail lookup, a tap in
     * the nearby list or the map screen result. Validation and saveDealers read it.
     */
    SDMDealerModel preferDealer;   //prefer dealer / service dealer
    /**
     * Selected sales dealer, used by the MA screens, which need both dealers before saving.
     */
    SDMDealerModel salesDealer;     //sales dealer

    /***** UI Widgets of Edit Vehicle *****/
    SDMInputView vehicleNameInput;
    private SDMInputView vinInput;
    private SDMInputView yearModelInput;
    private SDMInputView mileageInput;
    private SDMInputView licenseInput;
    private SDMInputView registrationDateInput;
    private SDMInputView milesPerDayInput;
    private RelativeLayout jpVinLayout;
    private TextInputEditText jpVinFirstEdit;
    private EditText jpVinSecondEdit;
    private LinearLayout conditionLayout;
    private LinearLayout insuranceLayout;
    private LinearLayout preferDealerLayout;
    private LinearLayout licenseLayout;
    private SDMInputView insuranceCompanyInput;
    private SDMInputView insuranceContractInput;

    private SDMToggleBtnView conditionToggleOne;
    private SDMToggleBtnView conditionToggleTwo;

    private TextView licenseLabel;
    private TextView preferDealerLabel;
    private TextView newDealerRequiredText;

    private EditText licensePartOneEdit;
    private EditText licensePartTwoEdit;
    private EditText licensePartThreeEdit;
    private EditText licensePartFourEdit;
    /**
     * The four license parts in order; focusLicenseField indexes them 0 to 3.
     */
    private EditText[] licenseEdits;

    /**** Sales & service dealer texts ****/
    private TextView salesServiceDescText;
    private TextView dealerEditText;

    /***** Dealer Information Widgets  *****/
    private LinearLayout salesDealerLayout;
    private SDMVehicleDealerView preferDealerView;
    private SDMVehicleDealerView salesDealerView;

    /***** Find Dealers Widgets  *****/
    private LinearLayout newPreferDealerLayout;
    private RecyclerView nearbyDealerList;
    private LinearLayout findDealerLayout;

    /***** Button Widget  *****/
    private TextView saveText;
    private TextView deleteText;

    private SDMVehicleDealerAdapter dealerAdapter;

    /**
     * Created on first use and reused on later delete taps.
     */
    private VehicleDeleteDialog removeVehicleDialog;

    /**
     * Set in licenseWatcher.onTextChanged and cleared once the field is rewritten, so
     * afterTextChanged acts only after a change notice.
     */
    private boolean licenseTextChanging;
    /**
     * Text of the fourth license part before the current edit. Its length is compared with the new
     * text to tell typing from deleting.
     */
    private String previousLicenseText;
    /**
     * Characters typed into the fourth license part, at most four. The field displays them through
     * VehicleHelper.padTo4Digits.
     */
    private String licenseBuffer = "";

    /**
     * Created on first use by showAlreadyRegisteredDialog and reused afterwards.
     */
    private SDMVehicleRegisteredDialog registeredDialog;

    /**
     * Set only once startLocationUpdates actually requests updates; onPauseHook removes the
     * callback when both fields are set.
     */
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_edit_vehicle);
        StatusBarUtil.setColor(SDMEditVehicleActivity.this, ContextCompat.getColor(SDMEditVehicleActivity.this, R.color.colorPrimary));
        // The extras must be read before initViews, because every visibility choice there depends
        // on entranceMode and vehicleItem.
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing extra means add mode (0).
        entranceMode = intent.getIntExtra("entrance", 0);
        vehicleItem = (SDMUserVehicleItem) intent.getSerializableExtra("vehicle");
        // Only the analytics screen name and tags differ between the two modes here.
        if (entranceMode == 1) {
            AnalyticsTracker.trackVehicleScreen("Edit Vehicle",
                    "carapp", null, "update", "edit_vehicle", false);
        } else {
            AnalyticsTracker.trackVehicleScreen("Add Vehicle",
                    "carapp", null, "vehicle", "add_vehicle", false);
        }
    }

    /**
     * Binds the widgets, then applies per-market visibility: MA, MME, MJO and the remaining
     * markets (with MCI and MNAO variants) each show a different set of fields, refined by add or
     * edit mode. The dealer area and button labels follow. populateFields, refreshDealerSection
     * and bindInputListeners run last because they depend on what was made visible here.
     */
    private void initViews() {
        setupToolbar();

        vehicleNameInput = findViewById(R.id.id_vehicle_name_edit);
        // The nickname is capped at 20 characters.
        vehicleNameInput.setMaxLength(20);

        vinInput = findViewById(R.id.id_vehicle_vin_edit);
        // The VIN is displayed greyed out with its buttons hidden, so it cannot be edited here.
        vinInput.setEnable(false);
        vinInput.setRightButtonVisible(View.GONE);
        vinInput.setLeftButtonVisible(View.GONE);
        vinInput.setTextColor(getResources().getColor(R.color.color757575, null));

        jpVinLayout = findViewById(R.id.id_jp_vin_input_layout);
        jpVinFirstEdit = findViewById(R.id.id_jp_vehicle_vin_first_edit);
        jpVinSecondEdit = findViewById(R.id.id_jp_vehicle_vin_second_edit);

        yearModelInput = findViewById(R.id.id_vehicle_yearmodel_edit);
        mileageInput = findViewById(R.id.id_vehicle_mileage_edit);
        licenseInput = findViewById(R.id.id_vehicle_license_edit);

        licenseLayout = findViewById(R.id.id_vehicle_license_layout);
        licenseLabel = findViewById(R.id.id_vehicle_license_label);
        licensePartOneEdit = findViewById(R.id.id_vehicle_license_edit1);
        licensePartTwoEdit = findViewById(R.id.id_vehicle_license_edit2);
        licensePartThreeEdit = findViewById(R.id.id_vehicle_license_edit3);
        licensePartFourEdit = findViewById(R.id.id_vehicle_license_edit4);
        licenseEdits = new EditText[]{licensePartOneEdit, licensePartTwoEdit, licensePartThreeEdit, licensePartFourEdit};

        registrationDateInput = findViewById(R.id.id_vehicle_registration_edit);
        milesPerDayInput = findViewById(R.id.id_vehicle_miles_edit);
        conditionToggleOne = findViewById(R.id.id_condition1_view);
        conditionToggleTwo = findViewById(R.id.id_condition2_view);
        conditionLayout = findViewById(R.id.id_condition_layout);
        insuranceLayout = findViewById(R.id.id_insurance_layout);
        insuranceCompanyInput = findViewById(R.id.id_vehicle_insurance_company_edit);
        insuranceContractInput = findViewById(R.id.id_vehicle_insurance_contract_edit);
        preferDealerLayout = findViewById(R.id.id_prefer_dealer_layout);
        preferDealerLabel = findViewById(R.id.id_prefer_dealer_label);

        salesServiceDescText = findViewById(R.id.id_dealer_sales_service_desc_text);
        dealerEditText = findViewById(R.id.id_dealer_edit_text);
        preferDealerView = findViewById(R.id.id_prefer_dealer_content_view);
        salesDealerLayout = findViewById(R.id.id_sales_dealer_content_layout);
        salesDealerView = findViewById(R.id.id_sales_dealer_content_view);
        newDealerRequiredText = findViewById(R.id.id_new_dealer_required_text);
        newPreferDealerLayout = findViewById(R.id.id_new_prefer_dealer_content_layout);
        nearbyDealerList = findViewById(R.id.id_nearby_dealer_list);
        nearbyDealerList.setLayoutManager(new LinearLayoutManager(SDMEditVehicleActivity.this));
        nearbyDealerList.setNestedScrollingEnabled(false);
        dealerAdapter = new SDMVehicleDealerAdapter(SDMEditVehicleActivity.this);
        nearbyDealerList.setAdapter(dealerAdapter);
        findDealerLayout = findViewById(R.id.id_find_dealer_layout);

        saveText = findViewById(R.id.id_vehicle_save_text);
        deleteText = findViewById(R.id.id_vehicle_delete_text);

        // MA uses a single license field of up to 10 characters and hides mileage, driving
        // conditions, the four-part license, insurance and registration date.
        if (FeatureFlags.isMarketMA()) {
            vinInput.setVisibility(View.VISIBLE);
            licenseInput.setVisibility(View.VISIBLE);
            licenseInput.setLeftExampleText(null);
            licenseInput.setMaxLength(10);

            jpVinLayout.setVisibility(View.GONE);
            mileageInput.setVisibility(View.GONE);
            conditionLayout.setVisibility(View.GONE);
            licenseLayout.setVisibility(View.GONE);
            insuranceLayout.setVisibility(View.GONE);

            yearModelInput.setHint(getString(R.string.app_edit_vehicle_lab_model_name));
            registrationDateInput.setVisibility(View.GONE);
            newDealerRequiredText.setVisibility(View.GONE);

        } else if (FeatureFlags.isMarketMME()) {
            licenseLayout.setVisibility(View.GONE);
            jpVinLayout.setVisibility(View.GONE);
            mileageInput.setVisibility(View.GONE);
            licenseInput.setVisibility(View.GONE);
            registrationDateInput.setVisibility(View.GONE);
            conditionLayout.setVisibility(View.GONE);
            insuranceLayout.setVisibility(View.GONE);

            if (entranceMode == 0) {
                vinInput.setVisibility(View.VISIBLE);
                yearModelInput.setVisibility(View.VISIBLE);
                yearModelInput.setHint(getString(R.string.app_add_vehicle_tf_model));
                preferDealerLayout.setVisibility(View.VISIBLE);
                preferDealerLabel.setText(getString(R.string.app_menu_btn_my_mazda_partner));
                preferDealerView.setVisibility(View.GONE);
            } else {
                vinInput.setVisibility(View.GONE);
                yearModelInput.setVisibility(View.GONE);
                preferDealerLayout.setVisibility(View.GONE);
            }
            newDealerRequiredText.setVisibility(View.GONE);
        } else if (FeatureFlags.isMarketMJO()) {
            vinInput.setVisibility(View.GONE);
            jpVinLayout.setVisibility(View.VISIBLE);
            jpVinFirstEdit.setEnabled(false);
            jpVinSecondEdit.setEnabled(false);
            jpVinFirstEdit.setTextColor(getResources().getColor(R.color.color757575, null));
            jpVinSecondEdit.setTextColor(getResources().getColor(R.color.color757575, null));

            mileageInput.setVisibility(View.GONE);
            conditionLayout.setVisibility(View.GONE);
            if (entranceMode == 0) {
                licenseInput.setVisibility(View.GONE);
                licenseLayout.setVisibility(View.VISIBLE);
                // The leading asterisk marks the license as required; validateInputs enforces it.
                licenseLabel.setText("*" + getString(R.string.app_edit_vehicle_lab_vehicle_license_number));
            } else {//edit vehicle
                licenseInput.setVisibility(View.VISIBLE);
                licenseInput.setLeftExampleText(getString(R.string.app_add_vehicle_lab_license));
                licenseLayout.setVisibility(View.GONE);
            }
            insuranceLayout.setVisibility(View.VISIBLE);
            yearModelInput.setHint(getString(R.string.app_edit_vehicle_lab_model_name));
            if (vehicleItem != null && vehicleItem.isSupportFirstRegistrationMonth()) {
                registrationDateInput.setVisibility(View.VISIBLE);
            } else {
                registrationDateInput.setVisibility(View.GONE);
            }

            newDealerRequiredText.setVisibility(View.GONE);
        } else {
            vinInput.setVisibility(View.VISIBLE);
            jpVinLayout.setVisibility(View.GONE);
            licenseInput.setVisibility(View.GONE);
            licenseLayout.setVisibility(View.GONE);
            registrationDateInput.setVisibility(View.GONE);
            insuranceLayout.setVisibility(View.GONE);
            yearModelInput.setHint(getString(R.string.app_add_vehicle_tf_year_model));

            if (FeatureFlags.isMarketMCI()) {
                conditionLayout.setVisibility(View.GONE);
                mileageInput.setVisibility(View.GONE);
                newDealerRequiredText.setVisibility(View.VISIBLE);
            } else if (FeatureFlags.isMarketMNAO()) {
                // MNAO adds no conditions or mileage when adding. When editing it shows
                // conditions, and mileage only for vehicles not yet enrolled.
                if (entranceMode == 0) {
                    conditionLayout.setVisibility(View.GONE);
                    mileageInput.setVisibility(View.GONE);
                } else {
                    conditionLayout.setVisibility(View.VISIBLE);
                    if (!vehicleItem.isEnrolled()) {//not enrolled
                        mileageInput.setVisibility(View.VISIBLE);
                    } else {//already enrolled
                        mileageInput.setVisibility(View.GONE);
                    }
                }
                // Mileage takes digits only, at most 7. It is required only for non-CV vehicles,
                // and validateInputs checks that only while the field is visible.
                mileageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                mileageInput.setMaxLength(7);
                mileageInput.setRequired(!vehicleItem.isCVVehicle());//if not cv vehicle, it is required for Mileage edit text;

                newDealerRequiredText.setVisibility(View.VISIBLE);
            }
        }

        // Only MA shows a separate sales dealer together with the text link that opens the dealer
        // map.
        if (FeatureFlags.isMarketMA()) {
            salesServiceDescText.setVisibility(View.VISIBLE);
            dealerEditText.setVisibility(View.VISIBLE);
            salesDealerLayout.setVisibility(View.VISIBLE);

            dealerEditText.setText(getString(R.string.app_add_vehicle_btn_add));
        } else {
            salesServiceDescText.setVisibility(View.GONE);
            dealerEditText.setVisibility(View.GONE);
            salesDealerLayout.setVisibility(View.GONE);
        }

        // Editing offers Save and Delete; adding offers only Submit.
        if (entranceMode == 1) {//edit
            saveText.setText(getString(R.string.app_save));
            deleteText.setVisibility(View.VISIBLE);
        } else {
            saveText.setText(getString(R.string.app_submit));
            deleteText.setVisibility(View.GONE);
        }

        // These three calls follow the visibility setup. populateFields fills some inputs only
        // when they are visible, and refreshDealerSection may start network or location requests.
        populateFields();
        refreshDealerSection();
        bindInputListeners();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(entranceMode == 1 ?
                R.string.app_my_vehicle_btn_edit_vehicle : R.string.app_select_vehicle_btn_add_vehicle));
        // The toolbar arrow goes through onBackPressed, so it sets the same activity result as the
        // system back key.
        setLeftClickListener(this::onBackPressed);
    }

    /**
     * Copies vehicleItem into the inputs. Mileage, conditions and registration month are filled
     * only when visible, so the per-market hiding must already be done.
     */
    private void populateFields() {
        List<String> milesPerDayList = Arrays.asList(getResources().getStringArray(R.array.vehicle_milesperday));
        // Miles per day defaults to the array entry at index 2 before any stored value replaces
        // it.
        if (milesPerDayList.size() > 0) {
            milesPerDayInput.setText(milesPerDayList.get(2));
        }
        if (vehicleItem != null) {
            vehicleNameInput.setText(vehicleItem.getCarlineDescDetail());
            if (FeatureFlags.isMarketMJO()) {
                String vin = vehicleItem.getVin();
                if (!TextUtils.isEmpty(vin)) {
                    // MJO VINs are split on spaces, and the first and last pieces fill the two
                    // fields; for example "AB12 345" gives "AB12" and "345". With fewer than two
                    // pieces both fields stay empty.
                    String[] vinArray = vin.trim().split(" ");
                    if (vinArray.length >= 2) {
                        jpVinFirstEdit.setText(vinArray[0]);
                        jpVinSecondEdit.setText(vinArray[vinArray.length - 1]);
                    }
                }
            } else {
                vinInput.setText(vehicleItem.getVin());
            }
            yearModelInput.setText(vehicleItem.getCarlineName());

            if (mileageInput.getVisibility() == View.VISIBLE) {
                mileageInput.setText(vehicleItem.getMileage());
            }

            if (conditionLayout.getVisibility() == View.VISIBLE) {
                String milesPerDay = vehicleItem.getSelectedMilesPerDay(getResources().getStringArray(R.array.vehicle_milesperday));
                String drivingCondition = vehicleItem.getDrivingConditions();

                if (!TextUtils.isEmpty(milesPerDay)) {
                    milesPerDayInput.setText(milesPerDay);
                }
                // Only "H" selects the second condition toggle. Anything else, including empty,
                // selects the first.
                if (!TextUtils.isEmpty(drivingCondition) && drivingCondition.equals("H")) {
                    conditionToggleOne.setSelected(false);
                    conditionToggleTwo.setSelected(true);
                } else {
                    conditionToggleOne.setSelected(true);
                    conditionToggleTwo.setSelected(false);
                }
            }

            if (FeatureFlags.isMarketMjoOrMa()) {
                // Adding outside MA splits the stored license into four parts with
                // VehicleHelper.splitVehicleLicense. Other cases use the single field.
                if (entranceMode == 0 && !FeatureFlags.isMarketMA()) {//add vehicle with four license fields
                    String[] vehicleVINPartFour = VehicleHelper.splitVehicleLicense(vehicleItem.getVehicleLicenseNumber());
                    licensePartOneEdit.setText(vehicleVINPartFour[0]);
                    licensePartTwoEdit.setText(vehicleVINPartFour[1]);
                    licensePartThreeEdit.setText(vehicleVINPartFour[2]);
                    licensePartFourEdit.setText(vehicleVINPartFour[3]);
                } else {
                    licenseInput.setText(vehicleItem.getVehicleLicenseNumber());
                }
            }

            if (FeatureFlags.isMarketMJO()) {
                if (registrationDateInput.getVisibility() == View.VISIBLE) {
                    String onePlaceFormatDate = DateFormatUtils.formatRegistrationDateToSingleMonth(vehicleItem.getFirstRegistrationMonth());
                    // When adding with no stored month, the current year and month are shown
                    // instead.
                    if (entranceMode == 0 && TextUtils.isEmpty(onePlaceFormatDate)) {
                        onePlaceFormatDate = DateFormatUtils.formatYearMonthSlash(new Date());
                    }
                    registrationDateInput.setText(onePlaceFormatDate);
                }

                if (vehicleItem.getCarInsuranceInformation() != null) {
                    insuranceCompanyInput.setText(vehicleItem.getCarInsuranceInformation().getInsuranceCompanyName());
                    insuranceContractInput.setText(vehicleItem.getCarInsuranceInformation().getContractorName());
                }
            }
        }
    }

    /**
     * Resets the dealer area, then picks a source. MA add mode loads each listed preferred dealer.
     * MA edit mode uses the stored pair or looks both up again. Other markets use the stored
     * service dealer when editing, and otherwise either look up by VIN or search near the device.
     */
    private void refreshDealerSection() {
        newPreferDealerLayout.setVisibility(View.GONE);

        if (FeatureFlags.isMarketMME()) {
            preferDealerView.setVisibility(View.GONE);
        } else if (FeatureFlags.isMarketMA()) {
            preferDealerView.setVisibility(View.VISIBLE);
            salesDealerLayout.setVisibility(View.VISIBLE);
            preferDealerView.setDealerInfo(getString(R.string.app_edit_vehicle_lab_service_dealer).toUpperCase(),
                    null, entranceMode == 0);
            salesDealerView.setDealerInfo(getString(R.string.app_edit_vehicle_lab_sales_dealer).toUpperCase(), null
                    , entranceMode == 0);
        } else {
            preferDealerView.setVisibility(View.VISIBLE);
            preferDealerView.setDealerInfo(null, null, entranceMode == 0);
        }

        if (FeatureFlags.isMarketMA()) {
            if (entranceMode == 0) {//Add Vehicle
                if (vehicleItem.getPreferredDealerCodeList() != null && vehicleItem.getPreferredDealerCodeList().size() > 0) {
                    List<SDMPreferredDealerModel> dealerList = vehicleItem.getPreferredDealerCodeList();
                    // Two entries for the same dealer need one detail request, and its result
                    // fills both dealers.
                    if (dealerList.size() == 2 && dealerList.get(0).isSameDealer(dealerList.get(1))) {
                        SDMPreferredDealerModel item = dealerList.get(0);
                        loadPreferredDealer(item.getPreferredDealerType(), item.getDistributorCode(), item.getDealerCode(),
                                true);
                    } else {
                        for (SDMPreferredDealerModel item : vehicleItem.getPreferredDealerCodeList()) {
                            loadPreferredDealer(item.getPreferredDealerType(), item.getDistributorCode(),
                                    item.getDealerCode(), false);
                        }
                    }
                }
            } else if (entranceMode == 1) { //Edit Vehicle
                // If either half of the pair is missing, both are cleared on the vehicle, and in
                // app data too when this is the selected vehicle. They are then looked up again by
                // VIN.
                if (vehicleItem.getPreferDealer() == null || vehicleItem.getSalesDealer() == null) {
                    vehicleItem.setPreferDealer(null);
                    vehicleItem.setSalesDealer(null);
                    if (VehicleHelper.isSelectedVehicle(vehicleItem)) {//Current selected vehicle
                        SDMAppDataUtil.getInstance().setPreferredDealer(null);
                        SDMAppDataUtil.getInstance().setSalesDealer(null);
                    }
                    fetchPreferredDealer(vehicleItem.getVin());
                } else {//both Service Dealer and Sales Dealer exist
                    preferDealer = vehicleItem.getPreferDealer();
                    salesDealer = vehicleItem.getSalesDealer();
                    refreshDealerViews();
                }
            }
        } else {
            if (entranceMode == 1 && vehicleItem.getPreferDealer() != null) {
                preferDealer = vehicleItem.getPreferDealer();
                refreshDealerViews();
            } else {
                // Chooses between the nearby search and a VIN lookup. With a vehicle, MME add mode
                // and non-MME edit mode run the lookup, while non-MME add mode and MME edit mode
                // search near the device. For example, entranceMode 1 outside MME gives (true) &&
                // (false || false) = false, so fetchPreferredDealer runs.
                if (vehicleItem == null || (entranceMode != 0 || !FeatureFlags.isMarketMME())
                        && (entranceMode != 1 || FeatureFlags.isMarketMME())) {
                    startLocationUpdates();
                } else {
                    fetchPreferredDealer(vehicleItem.getVin());
                }
            }
        }
    }

    /**
     * Shows the chosen dealers in their views and hides the nearby list. It runs after any source
     * sets preferDealer or salesDealer, including the callbacks of this package.
     */
    final void refreshDealerViews() {
        preferDealerView.setVisibility(View.VISIBLE);
        newPreferDealerLayout.setVisibility(View.GONE);

        if (FeatureFlags.isMarketMA()) {
            if (preferDealer != null) {
                dealerEditText.setText(getString(R.string.app_edit_vehicle_btn_edit));
                preferDealerView.setDealerInfo(getString(R.string.app_edit_vehicle_lab_service_dealer).toUpperCase(),
                        preferDealer.getDetailAddressForVehicleDealerWithName(), entranceMode == 0);
            }
            // MA returns early here when no sales dealer is set, which leaves only the service
            // view updated.
            if (salesDealer == null) return;
            dealerEditText.setText(getString(R.string.app_edit_vehicle_btn_edit));
            salesDealerView.setDealerInfo(getString(R.string.app_edit_vehicle_lab_sales_dealer).toUpperCase(),
                    salesDealer.getDetailAddressForVehicleDealerWithName(), entranceMode == 0);
        } else {
            if (preferDealer == null) return;
            String name = null;
            String address = null;
            // A sub dealer shows a fixed label in place of the name and address.
            if (preferDealer.isSubDealer()) {
                name = null;
                address = getString(R.string.app_my_prefer_dealer_lab_sub_dealer_name);
            } else {
                name = preferDealer.getName();
                address = preferDealer.getDealerAddressForVehicleDealer();
            }
            preferDealerView.setDealerInfo(name, address, entranceMode == 0);
        }
    }

    private void bindInputListeners() {

        // The four-part license handling is bound only when MJO or MA holds and the screen is
        // adding; the remaining listeners are bound in every case.
        if (FeatureFlags.isMarketMjoOrMa() && entranceMode == 0) {
            licensePartOneEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    UnderlineSpan[] underlineSpans = s.getSpans(0, s.length(), UnderlineSpan.class);
                    // Part one moves focus to part two once it holds four characters. Text that
                    // carries an UnderlineSpan does not advance focus.
                    if (!TextUtils.isEmpty(s) && s.length() == 4 && underlineSpans.length == 0) {
                        focusLicenseField(1);
                    }
                }
            });
            licensePartTwoEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Part two advances after three characters. It is checked during the change
                    // rather than after it.
                    if (!TextUtils.isEmpty(s) && s.length() == 3) {
                        focusLicenseField(2);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            licensePartThreeEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    UnderlineSpan[] underlineSpans = s.getSpans(0, s.length(), UnderlineSpan.class);
                    // Part three advances after a single character without an underline span.
                    if (!TextUtils.isEmpty(s) && s.length() == 1 && underlineSpans.length == 0) {
                        focusLicenseField(3);
                    }
                }
            });
            // Part four uses licenseWatcher, which keeps its own character buffer instead of
            // advancing focus.
            licensePartFourEdit.addTextChangedListener(licenseWatcher);

            // The keyboard Next action moves forward one part. Returning false leaves the event
            // unconsumed, so default handling still runs.
            licensePartOneEdit.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    focusLicenseField(1);
                }
                return false;
            });
            licensePartTwoEdit.setOnKeyListener((v, keyCode, event) -> {
                // Delete in an empty part moves focus back one part.
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(licensePartTwoEdit.getText())) {
                    focusLicenseField(0);
                }
                return false;
            });
            licensePartTwoEdit.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    focusLicenseField(2);
                }
                return false;
            });
            licensePartThreeEdit.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(licensePartThreeEdit.getText())) {
                    focusLicenseField(1);
                }
                return false;
            });
            licensePartThreeEdit.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    focusLicenseField(3);
                }
                return false;
            });
            licensePartFourEdit.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(licensePartFourEdit.getText())) {
                    focusLicenseField(2);
                }
                return false;
            });
            licensePartOneEdit.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    focusLicenseField(0);
                }
            });
            licensePartTwoEdit.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    // Focusing a later part while part one and that part are both empty sends
                    // focus back to part one. For example, tapping part two with both empty
                    // focuses index 0.
                    focusLicenseField(TextUtils.isEmpty(licensePartOneEdit.getText()) && TextUtils.isEmpty(licensePartTwoEdit.getText()) ? 0 : 1);
                }
            });
            licensePartThreeEdit.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    focusLicenseField(TextUtils.isEmpty(licensePartOneEdit.getText()) && TextUtils.isEmpty(licensePartThreeEdit.getText()) ? 0 : 2);
                }
            });
            licensePartFourEdit.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    focusLicenseField(TextUtils.isEmpty(licensePartOneEdit.getText()) && TextUtils.isEmpty(licensePartFourEdit.getText()) ? 0 : 3);
                }
            });
        }

        // The miles-per-day field opens a picker instead of taking typed text.
        milesPerDayInput.setOnClickListener((Consumer<Object>) clickEvent -> {
            showMilesPerDayPicker();
        });

        // The two condition toggles are exclusive, and each tap also shows the explanation for
        // that condition.
        conditionToggleOne.setOnClickListener(newView -> {
            conditionToggleOne.setSelected(true);
            conditionToggleTwo.setSelected(false);

            SDMConditionDialog conditionDialog = new SDMConditionDialog(SDMEditVehicleActivity.this);
            conditionDialog.showCondition(1);
        });
        conditionToggleTwo.setOnClickListener(view -> {
            conditionToggleOne.setSelected(false);
            conditionToggleTwo.setSelected(true);

            SDMConditionDialog conditionDialog = new SDMConditionDialog(SDMEditVehicleActivity.this);
            conditionDialog.showCondition(2);
        });
        // All three dealer entry points open the dealer map with the current service dealer and
        // vehicle. The result comes back under request code 108 to onActivityResultHook.
        preferDealerView.setOnDealerEditListener(() -> {
            Intent intent = new Intent();
            intent.setClass(SDMEditVehicleActivity.this, SDMDealerMapActivity.class);
            intent.putExtra("searchMode", true);
            intent.putExtra("entrance", 0);
            intent.putExtra("dealerModel", preferDealer);
            intent.putExtra("thisVehicle", vehicleItem);
            startActivityForResult(intent, 108);
        });
        bindClick((View) dealerEditText, v -> {
            Intent intent = new Intent();
            intent.setClass(SDMEditVehicleActivity.this, SDMDealerMapActivity.class);
            intent.putExtra("searchMode", true);
            intent.putExtra("entrance", 0);
            intent.putExtra("dealerModel", preferDealer);
            intent.putExtra("thisVehicle", vehicleItem);
            startActivityForResult(intent, 108);
        });
        // Marks only the tapped dealer as checked and makes it the service dealer. An exception
        // during the loop is only printed.
        dealerAdapter.setOnDealerClickListener(position -> {
            try {
                for (int index = 0; index < dealerAdapter.getItemCount(); index++) {
                    SDMDealerModel item = dealerAdapter.getDealer(index);
                    if (index == position) {
                        item.setCheck(true);
                        preferDealer = item;
                    } else {
                        item.setCheck(false);
                    }
                }
                dealerAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        bindClick(findDealerLayout, v -> {
            Intent intent = new Intent();
            intent.setClass(SDMEditVehicleActivity.this, SDMDealerMapActivity.class);
            intent.putExtra("searchMode", true);
            intent.putExtra("entrance", 0);
            intent.putExtra("dealerModel", preferDealer);
            intent.putExtra("thisVehicle", vehicleItem);
            startActivityForResult(intent, 108);
        });

        // Nothing is sent unless validateInputs passes. For the year/model, spaces are
        // removed and the suffix is everything after the first 4 characters, e.g. "2023 CX-5"
        // gives "2023CX-5" and suffix "CX-5".
        bindClick((View) saveText, v -> {
            if (validateInputs()) {
                String vin = vehicleItem.getVin();

                String yearModel = "";
                if (!TextUtils.isEmpty(yearModelInput.getText())) {
                    yearModel = yearModelInput.getText().replace(" ", "");
                }
                String modelSuffix;
                if (yearModel.length() > 4) {
                    modelSuffix = yearModel.substring(4);
                } else {
                    modelSuffix = "";
                }
                String milesPerDay = milesPerDayInput.getText();
                // Analytics receive "1" or "2" for the condition, while saveVehicleInfo sends "S"
                // or "H" to the server.
                String drivingCondition = conditionToggleOne.isSelected() ? "1" : "2";
                String dealerCd = preferDealer == null ? null : preferDealer.getId();

                if (entranceMode == 1) {    //edit vehicle
                    AnalyticsTracker.trackPoiAction(
                            "carapp",
                            dealerCd,
                            vin,
                            yearModel,
                            modelSuffix,
                            drivingCondition + ":" + milesPerDay,
                            "vehicle",
                            "edit_vehicle",
                            "form",
                            "submit",
                            "save");

                    //save changes
                    saveVehicleChanges();
                } else {    //add vehicle
                    AnalyticsTracker.trackPoiAction(
                            "carapp",
                            dealerCd,
                            vin,
                            yearModel,
                            modelSuffix,
                            drivingCondition + ":" + milesPerDay,
                            "vehicle",
                            "add_vehicle",
                            "form",
                            "submit",
                            "submit");

                    // Submits the new vehicle; submitVehicle runs the add request chain.
                    submitVehicle();
                }
            }
        });

        bindClick((View) deleteText, v -> {
            // Nothing is deleted or tracked without a VIN.
            if (vehicleItem == null || TextUtils.isEmpty(vehicleItem.getVin())) return;

            String vin = vehicleItem.getVin();
            // The vehicle type is the model year followed by the carline code.
            String vehicleType = vehicleItem.getMdlYear() + vehicleItem.getCarlineCode();
            String vehicleYMM = vehicleItem.getCarlineDesc();

            //track analytics
            AnalyticsTracker.trackPoiAction(
                    "carapp",
                    null,
                    vin,
                    vehicleType,
                    vehicleYMM,
                    "",
                    "update",
                    "edit_vehicle",
                    "form",
                    "link",
                    "delete_vehicle");

            // With the remove-access flag on, removal reasons are fetched first and
            // RemoveReasonsCallback opens the dialog. Otherwise the CV or non-CV dialog opens
            // directly with no reasons.
            if (FeatureFlags.isRemoveAccessMarket()) {
                removeVehicleAccess();
            } else {
                if (vehicleItem.isCVVehicle()) {
                    showRemoveVehicleDialog(null);
                } else {
                    showDeleteConfirm(null);
                }
            }
        });
    }

    /**
     * Shows progress, which RemoveReasonsCallback hides on both success and error.
     */
    private void removeVehicleAccess() {
        showProgress();
        new SDMRemoteViewModel(SDMEditVehicleActivity.this).fetchRemoveVehicleReasons(
                new RemoveReasonsCallback(SDMEditVehicleActivity.this));
    }

    /**
     * Edit-mode save. Outside MME it sends MNAO mileage, or the MJO or MA registration, license
     * and insurance, and then the dealers if they changed. Every market then updates the nickname,
     * and UpdateVehicleCallback shows the success dialog. The other requests use plain callbacks,
     * so only the nickname response drives the screen.
     */
    private void saveVehicleChanges() {
        showProgress();
        String nickname = vehicleNameInput.getText();
        String vin = vehicleItem.getVin();

        if (!FeatureFlags.isMarketMME()) {
            if (FeatureFlags.isMarketMNAO()) {//update mileage
                // The empty nickname makes saveVehicleInfo skip its own nickname update, because
                // the request below sends it.
                saveVehicleInfo(vin, "");
            } else if (FeatureFlags.isMarketMjoOrMa()) {//update registration date & license
                saveInsuranceInfo();
            }
            // false means dealers are sent only when they differ from those stored on the vehicle.
            saveDealers(false);
        }
        //update nickname
        new SDMRemoteViewModel(SDMEditVehicleActivity.this).updateVehicleNickName(vin, nickname,
                new UpdateVehicleCallback(SDMEditVehicleActivity.this));
    }

    /**
     * Edit-mode registration, license and insurance update. With false, a hidden registration
     * field sends the stored month rather than the fixed fallback.
     */
    private void saveInsuranceInfo() {
        new SDMRemoteViewModel(SDMEditVehicleActivity.this).updateVehicleInfo(
                vehicleItem.getVin(),
                getRegistrationMonth(false),
                getLicenseNumber(),
                buildInsuranceInfo(),
                new ApiCallback<>());
    }

    /**
     * Sends the nickname to the car as an IoT command keyed by VIN through the usher view model.
     * Completion and errors are both ignored.
     */
    final void sendNicknameToCar() {
        String nickname = vehicleNameInput.getText();
        String vin = vehicleItem.getVin();
        IotParam.Builder builder = IotParam.builder();
        builder.setKey(vin).setValue(nickname);
        new SDMUsherViewModel(SDMEditVehicleActivity.this).sendIotCommand(builder.build(), new CompleteUsherCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(UsherException e) {
            }
        });
    }

    /**
     * Updates the nickname only when one is given, and for MNAO also sends mileage, condition and
     * miles per day. Miles per day keeps the text after the first hyphen; for example "10-20"
     * gives "20". With no hyphen, indexOf is -1, so substring(0) keeps the whole text.
     */
    void saveVehicleInfo(String vin, String nickname) {
        if (!TextUtils.isEmpty(nickname)) {
            new SDMRemoteViewModel(SDMEditVehicleActivity.this).updateVehicleNickName(vin, nickname,
                    new ApiCallback<>());
        }
        if (FeatureFlags.isMarketMNAO()) {
            String mileage = mileageInput.getText();
            String milesPerDay = milesPerDayInput.getText();
            if (milesPerDay != null && !TextUtils.isEmpty(milesPerDay)) {
                int index = milesPerDay.indexOf("-");
                milesPerDay = milesPerDay.substring(index + 1);
            } else {
                milesPerDay = "";
            }
            // Toggle one is sent as "S" and toggle two as "H", matching how populateFields reads
            // the stored value back.
            String drivingCondition = conditionToggleOne.isSelected() ? "S" : "H";

            new SDMRemoteViewModel(SDMEditVehicleActivity.this).updateMileage(vehicleItem, mileage,
                    drivingCondition, milesPerDay, entranceMode, new ApiCallback<>());
        }
    }

    /**
     * Progress is shown here; FetchPreferredDealerCallback hides it on its fallback paths.
     */
    private void fetchPreferredDealer(String vin) {
        showProgress();
        new SDMRemoteViewModel(SDMEditVehicleActivity.this).fetchPreferredDealer(vin,
                new FetchPreferredDealerCallback(SDMEditVehicleActivity.this));
    }

    /**
     * type chooses which dealer the result fills: "sales" fills the sales dealer and anything else
     * the service dealer. isSamePreferred makes one response fill both.
     */
    void loadPreferredDealer(String type, String distCode, String dealerCode, boolean isSamePreferred) {
        showProgress();
        new SDMRemoteViewModel(SDMEditVehicleActivity.this).fetchDealerDetail(distCode, dealerCode,
                new SaveDealerSelectionCallback(SDMEditVehicleActivity.this, isSamePreferred, type));
    }

    /**
     * In the MJO or MA add flow this runs twice. The first call, with the added flag unset, sends
     * the VIN request handled by EditVehicleCallback, which sets the flag and calls back here. The
     * second call sends registration month, license and insurance, and AddVehicleCallback shows
     * the result. Other markets make only the first call.
     */
    final void submitVehicle() {
        showProgress();
        if (FeatureFlags.isMarketMjoOrMa() && vehicleItem.isAddVehicleSuccess()) {
            String registrationMonth = "";
            SDMCarInsuranceInfo carInsuranceInfo = null;
            // Registration month and insurance are sent only for MJO; MA sends the license with an
            // empty month and no insurance.
            if (FeatureFlags.isMarketMJO()) {
                // true means a hidden registration field sends a fixed fallback month instead of
                // nothing.
                registrationMonth = getRegistrationMonth(true);
                carInsuranceInfo = buildInsuranceInfo();
            }

            String licenseNumber = "";
            if (FeatureFlags.isMarketMjoOrMa()) {
                licenseNumber = getLicenseNumber();
            }
            new SDMRemoteViewModel(SDMEditVehicleActivity.this).updateVehicleInfo(
                    vehicleItem.getVin(),
                    registrationMonth,
                    licenseNumber,
                    carInsuranceInfo,
                    new AddVehicleCallback(SDMEditVehicleActivity.this));
        } else {
            new SDMRemoteViewModel(SDMEditVehicleActivity.this).updateVehicleVinOrAuth(vehicleItem, new EditVehicleCallback(SDMEditVehicleActivity.this));
        }
    }

    /**
     * Requests IoT device pairing for the VIN after a delete. Both outcomes are ignored.
     */
    final void pairVehicleDevice() {
        new SDMUsherViewModel(SDMEditVehicleActivity.this).pairIotDevice(
                vehicleItem.getVin(),
                new CompleteUsherCallback() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(UsherException e) {
                    }
                });
    }

    /**
     * Reports the add through the conductor event helper, then shows a success dialog. A CV
     * vehicle that needs enrollment gets an enroll-or-later choice; any other vehicle gets a plain
     * OK that closes the screen. With no vehicle or no base info, no dialog is shown.
     */
    final void showAddVehicleResult() {
        String vehicleName = vehicleNameInput.getText();
        String licenseNumber = getLicenseNumber();
        String registrationMonth = getRegistrationMonth(true);
        SDMCarInsuranceInfo carInsuranceInfo = buildInsuranceInfo();

        ConductorUtils.sendEventWithParams("vehicle-add", TrackingParams.buildVehicleRegistrationParams(
                "vehicle-add",
                vehicleName,
                licenseNumber,
                registrationMonth,
                carInsuranceInfo,
                vehicleItem));
        ConductorUtils.sendEvent("add-vin-process");

        // The events are sent before this check, so they go out even when no dialog follows.
        if (vehicleItem == null || vehicleItem.getVehicleBaseInfo() == null) return;
        if (vehicleItem.isCVVehicle() && needsEnrollment()) {
            //track analytics
            AnalyticsTracker.trackVehicleScreen(
                    "add vehicle enroll pop",
                    "carapp",
                    null,
                    "",
                    "add_vehicle_success_popup",
                    true);

            showDialog(
                    R.string.app_add_vehicle_dg_til_success,
                    AppUtils.formatString(
                            getString(R.string.app_add_vehicle_dg_ctn_success_added_vehicle),
                            vehicleItem.getVin()),
                    R.string.app_settings_lab_enroll,
                    R.string.app_enroll_dg_btn_do_it_later,
                    new PairActionCallback() {
                        @Override
                        public void onFirstAction() {
                            AnalyticsTracker.trackPoiAction(
                                    "carapp",
                                    null,
                                    vehicleItem.getVin(),
                                    vehicleItem.getYearModel() + vehicleItem.getCarlineCode(),
                                    vehicleItem.getCarlineDesc(),
                                    null,
                                    null,
                                    "add_vehicle_success_popup",
                                    "popup",
                                    "cta",
                                    "cv_enroll");

                            // Status 3 opens the already-registered dialog. Any other status opens
                            // enrollment directly and closes this screen.
                            if (vehicleItem.getVinRegistStatus() == 3) {
                                showAlreadyRegisteredDialog(vehicleItem.getVin());
                            } else {
                                Intent mIntent = new Intent();
                                mIntent.setClass(SDMEditVehicleActivity.this, SDMEnrollStepActivity.class);
                                mIntent.putExtra("enrollVehicle", vehicleItem);
                                mIntent.putExtra("fromAddVehicle", true);
                                startActivity(mIntent);
                                finish();
                            }
                        }

                        @Override
                        public void onSecondAction() {
                            // "Later" closes the screen without enrolling.
                            finish();
                        }
                    });
        } else {
            showDialog(
                    R.string.app_add_vehicle_dg_til_success,
                    R.string.app_add_vehicle_dg_ctn_added_vehicle_success,
                    R.string.app_ok,
                    0,
                    new PairActionCallback() {
                        @Override
                        public void onFirstAction() {
                            finish();
                        }

                        @Override
                        public void onSecondAction() {

                        }
                    });
        }
    }

    /**
     * Reuses one dialog. Its first button starts enrollment with the takeover and add-vehicle
     * flags; its second button just closes this screen.
     */
    private void showAlreadyRegisteredDialog(String vin) {
        if (registeredDialog == null) {
            registeredDialog = new SDMVehicleRegisteredDialog(SDMEditVehicleActivity.this);
        }
        registeredDialog.setButtonListeners(
                view -> {
                    Intent mIntent = new Intent();
                    mIntent.setClass(SDMEditVehicleActivity.this, SDMEnrollStepActivity.class);
                    mIntent.putExtra("enrollVehicle", vehicleItem);
                    mIntent.putExtra("fromTakeOver", true);
                    mIntent.putExtra("fromAddVehicle", true);
                    startActivity(mIntent);
                    finish();
                },
                view -> finish());
        registeredDialog.showVinTakenMessage(vin);
    }

    /**
     * If a service dealer was set in the meantime, for example from the map screen, that dealer
     * stays and the list is not shown. Otherwise the nearby list replaces the dealer view.
     */
    void showNearbyDealers(List<SDMDealerModel> dealers) {
        if (preferDealer != null) {
            refreshDealerViews();
        } else {
            preferDealerView.setVisibility(View.GONE);
            newPreferDealerLayout.setVisibility(View.VISIBLE);
            dealerAdapter.setDealers(dealers);
        }
    }

    @SuppressLint("MissingPermission")
    final void startLocationUpdates() {
        // Runs only for MNAO or MCI, with location permission and location enabled. It asks for
        // updates every 100 ms on the main looper.
        if (FeatureFlags.isMnaoOrMci() && PermissionHelper.hasLocationPermission(SDMEditVehicleActivity.this)) {//Require location permission
            if (!LocationUtil.isLocationDisabled(SDMEditVehicleActivity.this)) {
                locationClient = LocationServices.getFusedLocationProviderClient(SDMEditVehicleActivity.this);
                LocationRequest locationRequest = LocationRequest.create().setInterval(100L);
                locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        LogUtil.debug("location result", "location = " + locationResult);
                        if (locationResult.getLocations().size() > 0) {
                            Location mLocation = locationResult.getLocations().get(0);
                            // A latitude or longitude of exactly 0.0 counts as no fix, and no
                            // search is sent.
                            if (mLocation.getLatitude() != 0.0 && mLocation.getLongitude() != 0.0) {
                                requestNearbyDealers(mLocation);
                            }
                            // Updates stop after the first result that holds any location, so at
                            // most one search is made per call.
                            locationClient.removeLocationUpdates(locationCallback);
                        }
                    }
                };
                locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
            }
        }
    }

    /**
     * NearbyDealersCallback trims the answer to three dealers before showing it.
     */
    private void requestNearbyDealers(Location location) {
        new SDMRemoteViewModel(SDMEditVehicleActivity.this).searchNearbyDealers(
                location.getLatitude(),
                location.getLongitude(),
                new NearbyDealersCallback(SDMEditVehicleActivity.this));
    }

    /**
     * Hides the keyboard first. The picker starts at the current value and writes the chosen value
     * back into the field.
     */
    private void showMilesPerDayPicker() {
        AppUtils.hideKeyboard(this);
        PickerDialogs.showMilesPerDayPicker(this, milesPerDayInput.getText(),
                (TokenCallback) s -> milesPerDayInput.setText(s));
    }

    /**
     * isNew forces a save after adding. MA sends both service and sales as one list when either
     * changed, so both must be non-null here, which validateInputs checks. Other markets send
     * only the service dealer, and only when it differs from the stored one.
     */
    void saveDealers(boolean isNew) {
        if (FeatureFlags.isMarketMA()) {
            boolean isServiceChanged = false;
            boolean isSalesChanged = false;
            if (preferDealer != null) {
                // For example, with isNew false and a stored dealer that isSameDealer reports as
                // equal, the service side counts as unchanged.
                isServiceChanged = isNew || vehicleItem.getPreferDealer() == null
                        || !preferDealer.isSameDealer(vehicleItem.getPreferDealer());
            }
            if (salesDealer != null) {
                isSalesChanged = isNew || vehicleItem.getSalesDealer() == null
                        || !salesDealer.isSameDealer(vehicleItem.getSalesDealer());
            }
            // A change to either dealer sends both as a two-entry list typed "service" and
            // "sales"; SavePreferredDealerCallback then stores both.
            if (isServiceChanged || isSalesChanged) {
                List<SDMPreferredDealerModel> preferredDealerList = new ArrayList<>();
                SDMPreferredDealerModel serviceModel = new SDMPreferredDealerModel();
                serviceModel.setPreferredDealerType("service");
                serviceModel.setDealerCode(preferDealer.getId());
                serviceModel.setDistributorCode(preferDealer.getDistributorCode());
                SDMPreferredDealerModel salesModel = new SDMPreferredDealerModel();
                salesModel.setPreferredDealerType("sales");
                salesModel.setDealerCode(salesDealer.getId());
                salesModel.setDistributorCode(salesDealer.getDistributorCode());

                preferredDealerList.add(serviceModel);
                preferredDealerList.add(salesModel);

                new SDMRemoteViewModel(SDMEditVehicleActivity.this).updatePreferredDealer(vehicleItem.getVin(),
                        null, null, preferredDealerList, new SavePreferredDealerCallback(SDMEditVehicleActivity.this));
            }
        } else if (preferDealer != null && (vehicleItem.getPreferDealer() == null || !preferDealer.isSameDealer(vehicleItem.getPreferDealer()))) {//Prefer Dealer Exist and have to save
            new SDMRemoteViewModel(SDMEditVehicleActivity.this).updatePreferredDealer(vehicleItem.getVin(),
                    preferDealer.getId(),
                    preferDealer.getDistributorCode(),
                    (List<SDMPreferredDealerModel>) null, new SavePreferDealerCallback(SDMEditVehicleActivity.this));
        }
    }

    /**
     * Sends the reason code with the VIN and passes no callback, so the response is not handled
     * here.
     */
    final void submitRemoveReason(SDMRemoveVehicleReasonModel reason) {
        new SDMRemoteViewModel(SDMEditVehicleActivity.this).removeVehicle(
                reason.getReasonCode(),
                vehicleItem.getVin(),
                null);
    }

    /**
     * Reports the delete with the current form values and removes the VIN through the conductor
     * helper. It then shows a dialog whose OK reloads the vehicles and moves to vehicle selection.
     */
    final void showDeleteVehicleResult() {
        String vehicleName = vehicleNameInput.getText();
        String licenseNumber = getLicenseNumber();
        // false means a hidden registration field reports the stored month rather than the
        // fallback.
        String registrationMonth = getRegistrationMonth(false);
        SDMCarInsuranceInfo carInsuranceInfo = buildInsuranceInfo();

        ConductorUtils.sendEventWithParams("vehicle-delete", TrackingParams.buildVehicleRegistrationParams(
                "vehicle-delete",
                vehicleName,
                licenseNumber,
                registrationMonth,
                carInsuranceInfo,
                vehicleItem));
        ConductorUtils.deleteVehicle(vehicleItem.getVin());

        showDialog(R.string.app_add_vehicle_btn_delete_vehicle,
                R.string.app_add_vehicle_dg_ctn_success_deleted_vehicle,
                R.string.app_ok,
                0,
                new PairActionCallback() {
                    @Override
                    public void onFirstAction() {
                        goToVehicleSelect();
                    }

                    @Override
                    public void onSecondAction() {
                    }
                });
    }

    /**
     * Runs the checks in order and stops at the first failure, showing its dialog. The license
     * comes first: four parts when adding outside MA, otherwise the single field, plus a format
     * check for MA. Then required MNAO mileage. Then the dealers: the service dealer for MJO, MCI
     * and MNAO, and both dealers for MA.
     */
    private boolean validateInputs() {
        if (FeatureFlags.isMarketMjoOrMa()) {
            if (entranceMode == 0 && !FeatureFlags.isMarketMA()) {
                String licensePartL = licensePartOneEdit.getText().toString();
                String licensePartM = licensePartTwoEdit.getText().toString();
                String licensePartN = licensePartThreeEdit.getText().toString();
                String licensePartS = licensePartFourEdit.getText().toString();
                if (TextUtils.isEmpty(licensePartL) || TextUtils.isEmpty(licensePartM) || TextUtils.isEmpty(licensePartN) || TextUtils.isEmpty(licensePartS)) {
                    showDialog(
                            R.string.app_add_vehicle_dg_til_vehicle_license_result,
                            R.string.app_add_vehicle_dg_ctn_vehicle_license_empty,
                            R.string.app_ok,
                            0,
                            null);
                    return false;
                }
                // Each part has its own character rule in VehicleHelper, and any one failing
                // rejects the whole number.
                if (VehicleHelper.isNotWideChars(licensePartL) || VehicleHelper.isNotShortAlphanumeric(licensePartM)
                        || VehicleHelper.isNotFullWidthKana(licensePartN) || VehicleHelper.isNotDigitsUpTo4(licensePartS)) {
                    showDialog(
                            R.string.app_add_vehicle_dg_til_vehicle_license_result,
                            R.string.app_add_vehicle_dg_ctn_vehicle_license_not_valid,
                            R.string.app_ok,
                            0,
                            null);
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(licenseInput.getText())) {
                    showDialog(AppUtils.formatString(getString(R.string.app_dg_til_fail_empty),
                            getString(R.string.app_edit_vehicle_lab_vehicle_license_number)),
                            AppUtils.formatString(getString(R.string.app_dg_ctn_fail_empty),
                                    getString(R.string.app_edit_vehicle_lab_vehicle_license_number)),
                            R.string.app_ok,
                            0,
                            null);
                    return false;
                }
            }
            // The MA license must also pass the alphanumeric, ten-character rule, in both add and
            // edit mode.
            if (FeatureFlags.isMarketMA() && VehicleHelper.isNotAlphanumericUpTo10(licenseInput.getText())) {
                showDialog(
                        R.string.app_add_vehicle_dg_til_vehicle_license_result,
                        R.string.app_add_vehicle_dg_ctn_vehicle_license_not_valid,
                        R.string.app_ok,
                        0,
                        null);
                return false;
            }
        }

        // Mileage counts only while visible and required, as set in initViews.
        if (FeatureFlags.isMarketMNAO() && mileageInput.getVisibility() == View.VISIBLE && mileageInput.isRequired() && TextUtils.isEmpty(mileageInput.getText())) {
            showDialog(
                    R.string.app_add_vehicle_dg_til_mileage_required,
                    R.string.app_add_vehicle_dg_ctn_mileage_required,
                    R.string.app_ok,
                    0,
                    null);
            return false;
        }

        if (FeatureFlags.isMarketMJO() || FeatureFlags.isMarketMCI() || FeatureFlags.isMarketMNAO()) {
            if (preferDealer == null) {
                showDialog(
                        R.string.app_add_vehicle_dg_til_preferred_dealer_required,
                        R.string.app_add_vehicle_dg_ctn_preferred_dealer_required,
                        R.string.app_ok,
                        0,
                        null);
                return false;
            }
        }
        // MA needs both dealers, because saveDealers reads both of them when it builds its list.
        if (FeatureFlags.isMarketMA() && (preferDealer == null || salesDealer == null)) {
            showDialog(
                    R.string.app_add_vehicle_dg_til_preferred_dealer_required,
                    R.string.app_add_vehicle_dg_ctn_preferred_dealer_required,
                    R.string.app_ok,
                    0,
                    null);
            return false;
        }

        return true;
    }

    /**
     * true when the always-enrollable flag is set, or when the registration status is neither 2
     * nor 3. && binds tighter than ||, so status 3 without the flag gives false.
     */
    private boolean needsEnrollment() {
        return FeatureFlags.isAlwaysEnrollable()
                || vehicleItem.getVinRegistStatus() != 2
                && vehicleItem.getVinRegistStatus() != 3;
    }

    /**
     * Reloads the vehicle list; VehicleListCallback then opens vehicle selection and closes this
     * screen.
     */
    final void goToVehicleSelect() {
        showProgress();
        new SDMRemoteViewModel(SDMEditVehicleActivity.this).fetchVehicleData(
                new VehicleListCallback(SDMEditVehicleActivity.this));
    }

    /**
     * Non-CV delete. The confirm dialog offers the reasons, which may be null, and
     * deregisterVehicle runs with the chosen one.
     */
    void showDeleteConfirm(List<SDMRemoveVehicleReasonModel> reasonList) {
        showConfirmDialog(
                getString(R.string.app_edit_vehicle_delete_vehicle_dg_til_delete),
                getString(R.string.app_edit_vehicle_unsubscribe_reconfirm_dg_cnt_delete),
                getString(R.string.app_edit_vehicle_unsubscribe_reconfirm_dg_ctn_remove_subscriptions),
                R.string.app_cancel,
                R.string.app_edit_vehicle_dg_btn_delete_vehicle,
                reasonList,
                new RemoveVehicleCallback() {
                    @Override
                    public void onRemoveCancelled() {
                    }

                    @Override
                    public void onRemoveVehicle(SDMRemoveVehicleReasonModel reasonModel) {
                        deregisterVehicle(reasonModel);
                    }
                });
    }

    /**
     * Sends updateVinCustomer with "0", the VIN and an empty third argument;
     * DeleteWithReasonCallback finishes the flow.
     */
    void deregisterVehicle(SDMRemoveVehicleReasonModel reasonModel) {
        showProgress();
        new SDMRemoteViewModel(SDMEditVehicleActivity.this).updateVinCustomer("0", vehicleItem.getVin(), "",
                new DeleteWithReasonCallback(SDMEditVehicleActivity.this, reasonModel));
    }

    /**
     * CV delete. A vehicle-info dialog comes first, and its confirm opens the reason dialog, whose
     * choice goes to RemoveVehicleListener.
     */
    void showRemoveVehicleDialog(List<SDMRemoveVehicleReasonModel> reasonList) {
        if (removeVehicleDialog == null) {
            removeVehicleDialog = new VehicleDeleteDialog(SDMEditVehicleActivity.this, true);
        }

        removeVehicleDialog.setConfirmListener(view -> {
            //track analytics
            AnalyticsTracker.trackPoiAction(
                    "carapp",
                    null,
                    vehicleItem.getVin(),
                    vehicleItem.getMdlYear() + vehicleItem.getCarlineCode(),
                    vehicleItem.getCarlineDesc(),
                    null,
                    null,
                    "delete_vehicle_popup",
                    "popup",
                    "submit",
                    "confirm");

            showConfirmDialog(
                    getString(R.string.app_edit_vehicle_delete_vehicle_dg_til_delete),
                    getString(R.string.app_edit_vehicle_unsubscribe_reconfirm_dg_cnt_delete),
                    getString(R.string.app_edit_vehicle_unsubscribe_reconfirm_dg_ctn_remove_subscriptions),
                    R.string.app_cancel,
                    R.string.app_edit_vehicle_dg_btn_delete_vehicle,
                    reasonList,
                    new RemoveVehicleListener(SDMEditVehicleActivity.this));
        });
        removeVehicleDialog.showVehicleInfo(vehicleItem.getModelName(), vehicleItem.getVin());
    }

    /**
     * Unsubscribes the vehicle for the internal user id. UnsubscribeCallback then calls
     * unsubscribeVehicle with error dialogs on.
     */
    void unsubscribeAndRemove(SDMRemoveVehicleReasonModel reasonModel) {
        showProgress();
        new SDMRemoteViewModel(SDMEditVehicleActivity.this).unsubscribeVehicle(
                false,
                SDMAppDataUtil.getInstance().getInternalUserId(),
                vehicleItem,
                new UnsubscribeCallback(SDMEditVehicleActivity.this, reasonModel));
    }

    /**
     * Sends the delete request for the VIN. show_error_alert decides whether DeleteVehicleCallback
     * shows its own error dialog.
     */
    void unsubscribeVehicle(boolean show_error_alert, SDMRemoveVehicleReasonModel reasonModel) {
        showProgress();
        new SDMRemoteViewModel(SDMEditVehicleActivity.this).deleteVehicle(vehicleItem.getVin(),
                new DeleteVehicleCallback(SDMEditVehicleActivity.this, reasonModel, show_error_alert));
    }

    @Override
    public void onPauseHook() {
        super.onPauseHook();
        // Removes any pending location updates when the screen pauses.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        // Only the dealer map result (request 108) is handled. Each returned dealer replaces the
        // current one only when present, so a result with just a sales dealer keeps the service
        // dealer.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 108) {
                SDMDealerModel dealer = (SDMDealerModel) data.getSerializableExtra("dealer");
                // This local shadows the field, which is why the field is written through
                // this.salesDealer below.
                SDMDealerModel salesDealer = (SDMDealerModel) data.getSerializableExtra("salesDealer");
                if (dealer != null) {
                    preferDealer = dealer;
                }
                if (salesDealer != null) {
                    this.salesDealer = salesDealer;
                }
                if (preferDealer != null || this.salesDealer != null) {
                    refreshDealerViews();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In add mode the caller receives RESULT_OK with isFinish false. Edit mode sets no result
        // before finishing.
        if (entranceMode != 1) {
            Intent intent = new Intent();
            intent.putExtra("isFinish", false);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Shows the fourth license part as the padded form of licenseBuffer rather than the raw typed
     * text. Each lengthening edit appends the new text's last character while the buffer holds
     * fewer than four. Each shortening edit drops the buffer's last character. The field is then
     * rewritten from the buffer.
     */
    private final TextWatcher licenseWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousLicenseText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            licenseTextChanging = true;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (licenseTextChanging) {
                String newText = s.toString();
                if (newText.length() > previousLicenseText.length()) {
                    if (licenseBuffer.length() < 4) {
                        // For example, with buffer "12", typing 3 lengthens the field, so its last
                        // character is appended and the buffer becomes "123". Deleting once then
                        // gives "12" again.
                        licenseBuffer += newText.substring(s.length() - 1);
                    } else {
                        licenseBuffer = licenseBuffer.substring(0, 4);
                    }
                } else if (newText.length() < previousLicenseText.length()) {
                    if (licenseBuffer != null && licenseBuffer.length() >= 1) {
                        licenseBuffer = licenseBuffer.substring(0, licenseBuffer.length() - 1);
                    }
                }

                // The watcher is removed while setText runs so the rewrite does not re-enter it,
                // then added back. The cursor is placed at position 4.
                licensePartFourEdit.removeTextChangedListener(licenseWatcher);
                licensePartFourEdit.setText(VehicleHelper.padTo4Digits(licenseBuffer));
                licensePartFourEdit.setSelection(4);
                licensePartFourEdit.addTextChangedListener(licenseWatcher);

                licenseTextChanging = false;
            }
        }
    };
    /**
     * Gives focus, a visible cursor placed at the end, and the keyboard to the part at index.
     * Every other part hides its cursor.
     */
    private void focusLicenseField(int index) {
        for (int i = 0; i < licenseEdits.length; i++) {
            if (i == index) {
                String text = licenseEdits[i].getText().toString();
                licenseEdits[i].setCursorVisible(true);
                licenseEdits[i].requestFocus();
                licenseEdits[i].setFocusable(true);
                licenseEdits[i].setFocusableInTouchMode(true);
                licenseEdits[i].setSelection(text.length());
                AppUtils.showKeyboard(SDMEditVehicleActivity.this);
            } else {
                licenseEdits[i].setCursorVisible(false);
            }
        }
    }

    /**
     * Returns null outside MJO, so other markets send no insurance object.
     */
    private SDMCarInsuranceInfo buildInsuranceInfo() {
        SDMCarInsuranceInfo carInsuranceInfo = null;
        if (FeatureFlags.isMarketMJO() && insuranceCompanyInput != null && insuranceContractInput != null) {
            carInsuranceInfo = new SDMCarInsuranceInfo();
            carInsuranceInfo.setInsuranceCompanyName(insuranceCompanyInput.getText());
            carInsuranceInfo.setContractorName(insuranceContractInput.getText());
        }
        return carInsuranceInfo;
    }

    /**
     * Adding outside MA joins the four parts with no separator; for example "A", "B", "C" and "12"
     * give "ABC12". Otherwise it reads the single field. Outside MJO and MA it returns an empty
     * string.
     */
    private String getLicenseNumber() {
        String licenseNumber = "";
        if (FeatureFlags.isMarketMjoOrMa()) {
            if (entranceMode == 0 && !FeatureFlags.isMarketMA()) {
                licenseNumber = licensePartOneEdit.getText().toString()
                        + licensePartTwoEdit.getText().toString()
                        + licensePartThreeEdit.getText().toString()
                        + licensePartFourEdit.getText().toString();
            } else {
                licenseNumber = licenseInput.getText();
            }
        }
        return licenseNumber;
    }

    /**
     * Only MJO has a month. A visible, filled field is reformatted with a two-digit month, and a
     * visible empty field gives "". A hidden field gives a fixed fallback when check is true, or
     * the stored month when check is false and a vehicle exists.
     */
    private String getRegistrationMonth(boolean check) {
        String registrationMonth = "";
        if (FeatureFlags.isMarketMJO()) {
            if (registrationDateInput.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(registrationDateInput.getText())) {
                    registrationMonth = DateFormatUtils.formatRegistrationDateToDoubleMonth(registrationDateInput.getText());
                }
            } else {
                if (check) {
                    registrationMonth = "1970/01";
                } else if (vehicleItem != null) {
                    registrationMonth = vehicleItem.getFirstRegistrationMonth();
                }
            }
        }
        return registrationMonth;
    }
}
