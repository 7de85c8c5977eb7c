/*
 * Third step of the roadside request flow. It takes the partly built SDMRsaSubmitRequest from the
 * intent, lets the user pick a saved vehicle or enter a VIN, asks for an odometer reading, and
 * forwards the request to SDMRoadSideProblemActivity. A VIN can be typed or scanned through
 * SDMScanVinActivity, then looked up remotely, and VehicleInfoCallback fills in the result.
 * selectedVehicle is the shared state: the picker, the VIN text listener and the lookup callback
 * all write it, and continueWithVehicle reads it.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.reactivex.functions.Consumer;
import app.address.VehicleHelper;
import lib.statusbar.StatusBarUtil;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.PermissionHelper;
import app.util.LogUtil;
import app.util.PickerDialogs;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.vehicle.SDMScanVinActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.components.vehicle.SDMFindVinDialog;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitRequest;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitVehicle;
import com.talrevia.mymazda.viewmodels.SDMVehicleViewModel;

import java.util.List;

public class SDMRoadSideVehicleActivity extends SDMBaseActivity {
    private SDMInputView selectVehicleView;
    private LinearLayout vehicleVinLayout;
    private SDMInputView vehicleVinEdit;
    private RelativeLayout findCarLayout;
    /**
     * These four views are package-private so VehicleInfoCallback can show them and set the info
     * text after a VIN lookup.
     */
    LinearLayout vehicleInfoLayout;
    TextView vehicleInfoText;
    SDMInputView odometerView;
    LinearLayout continueLayout;
    private TextView nextText;

    private SDMRsaSubmitRequest submitRequest;
    /**
     * Vehicle whose data goes into the request. While it is null the Next tap does nothing. Both
     * the picker and VehicleInfoCallback set it, and an invalid VIN edit resets it.
     */
    SDMUserVehicleItem selectedVehicle;

    // ----------------------------------------------------------------------------------
    // Override
    // ----------------------------------------------------------------------------------
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_roadside_vehicle);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        // Tags this screen as step 3 of the request flow for analytics.
        AnalyticsTracker.trackVehicleScreen("Roadside Assistance",
                "roadside_assistance", null, null, "request_step3", true
        );

        // Loads the request built by earlier steps; continueWithVehicle later writes the
        // vehicle into it.
        readIntentExtras();
        initViews();
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);

        // 107 is the request code of the VIN scanner
        if (resultCode == RESULT_OK && requestCode == 107){
            // A result without data leaves the VIN field as it was.
            if (data != null){
                String vin = data.getStringExtra("vin");
                vehicleVinEdit.setText(vin);

                // An empty scan result is still written to the field but starts no lookup.
                if (!TextUtils.isEmpty(vin)){
                    requestVehicleInfo(vin);
                }
            }
        }
    }
    // ----------------------------------------------------------------------------------
    // Method
    // ----------------------------------------------------------------------------------

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_rsa_btn_roadside_assistance));
        setRightIcon(R.mipmap.btn_rsa_phone, true);
        setLeftClickListener((TitleLeftClickListener) this::finish);
        setRightClickListener((TitleRightClickListener) null, false);
    }

    private void readIntentExtras() {
        submitRequest = (SDMRsaSubmitRequest) getIntent().getSerializableExtra("request");
    }

    private void initViews() {
        setupToolbar();

        selectVehicleView = findViewById(R.id.id_select_vehicle_view);
        vehicleVinLayout = findViewById(R.id.id_vehicle_vin_layout);
        vehicleVinEdit = findViewById(R.id.id_vehicle_vin_edit);
        // a VIN has 17 characters
        vehicleVinEdit.setFilters(lengthFilters(17));
        findCarLayout = findViewById(R.id.id_find_car_layout);

        vehicleInfoLayout = findViewById(R.id.id_vehicle_info_layout);
        vehicleInfoText = findViewById(R.id.id_vehicle_info_text);
        odometerView = findViewById(R.id.id_rsa_odometer_view);
        // The odometer takes digits only, at most 8 of them, so the largest reading is 99999999.
        odometerView.setInputType(InputType.TYPE_CLASS_NUMBER);
        odometerView.setMaxLength(8);
        continueLayout = findViewById(R.id.id_continue_layout);
        nextText = findViewById(R.id.id_rsa_next_text);

        // Guests have no saved vehicles to pick from, so they see VIN entry straight away. For
        // other users the picker's null choice is what reveals the VIN layout.
        if (SDMAppDataUtil.getInstance().isGuest()) {
            selectVehicleView.setVisibility(View.GONE);
            vehicleVinLayout.setVisibility(View.VISIBLE);
        } else {
            selectVehicleView.setVisibility(View.VISIBLE);
        }

        bindClickListeners();
    }

    private void bindClickListeners() {
        selectVehicleView.setOnClickListener((Consumer<Object>) v -> {
            AppUtils.hideKeyboard(this);

            List<SDMUserVehicleItem> vehicleItems = SDMAppDataUtil.getInstance().getUserVehicleList();
            // A non-null choice fills the info line with VIN, model year and colour and shows the
            // odometer and continue views. A null choice is the "others" option: it switches back
            // to VIN entry and clears earlier info and VIN text.
            PickerDialogs.showUserVehiclePicker(this, vehicleItems, vehicle -> {
                this.selectedVehicle = vehicle;

                if (vehicle != null) {
                    selectVehicleView.setText(vehicle.getModelName());
                    vehicleVinLayout.setVisibility(View.GONE);
                    vehicleInfoLayout.setVisibility(View.VISIBLE);
                    odometerView.setVisibility(View.VISIBLE);

                    String info = AppUtils.formatString(getString(R.string.app_rsa_lab_vin_year_model_color_values),
                            vehicle.getVin(), vehicle.getYearModel(), vehicle.getExtColorDesc()
                    );
                    vehicleInfoText.setText(info);
                    continueLayout.setVisibility(View.VISIBLE);
                } else {
                    selectVehicleView.setText(getString(R.string.app_rsa_lab_others));
                    vehicleVinLayout.setVisibility(View.VISIBLE);
                    vehicleInfoLayout.setVisibility(View.GONE);
                    odometerView.setVisibility(View.GONE);
                    vehicleInfoText.setText("");
                    vehicleVinEdit.setText("");

                    continueLayout.setVisibility(View.GONE);
                }
            });
        });

        vehicleVinEdit.setTextChangeListener(text -> {
            // A valid VIN turns the right button into a text-only validate action (icon 0). Any
            // other text restores the scan icon and hides the vehicle views. It also drops the
            // vehicle found for an earlier VIN, so Next cannot submit data that no longer matches
            // the field.
            if (VehicleHelper.isValidVehicleId(text.toString())){
                vehicleVinEdit.setRightButton(0, getString(R.string.app_add_vehicle_btn_validate_vin));
            } else {
                vehicleVinEdit.setRightButton(R.mipmap.ic_vin_scan, getString(R.string.app_add_vehicle_btn_scan_vin));

                vehicleInfoLayout.setVisibility(View.GONE);
                odometerView.setVisibility(View.GONE);
                continueLayout.setVisibility(View.GONE);
                selectedVehicle = null;
            }
        });
        // The same button looks up a valid VIN. Otherwise it opens the scanner once camera
        // permission is granted, and the scanned VIN returns through onActivityResultHook under
        // request code 107.
        vehicleVinEdit.setOnRightButtonClickListener(v -> {
            if (VehicleHelper.isValidVehicleId(vehicleVinEdit.getText())) {
                requestVehicleInfo(vehicleVinEdit.getText());
            } else {
                PermissionHelper.requestCameraPermission(this, isGranted -> {
                    if (isGranted) {
                        Intent intent = new Intent();
                        intent.setClass(SDMRoadSideVehicleActivity.this, SDMScanVinActivity.class);
                        intent.putExtra("isFromRSA", true);
                        startActivityForResult(intent, 107);
                    }
                });
            }
        });

        bindClick(findCarLayout, v -> {
            SDMFindVinDialog.showFindVin(SDMRoadSideVehicleActivity.this);
        });

        bindClick(nextText, v -> {
            continueWithVehicle();
        });
    }

    /**
     * Shows progress and fetches details for the VIN. The answer goes to VehicleInfoCallback,
     * which sets selectedVehicle and reveals the odometer and continue views.
     */
    private void requestVehicleInfo(String vin) {
        showProgress();
        SDMVehicleViewModel model = new SDMVehicleViewModel(this);
        model.fetchVehicleInfo(vin, new VehicleInfoCallback(this));
    }
    
    private void continueWithVehicle() {
        String odometer = odometerView.getText();
        // With no vehicle selected the tap is silently ignored, and no error dialog is shown.
        if (selectedVehicle != null) {
            if (TextUtils.isEmpty(odometer)) {
                showDialog(R.string.app_dg_til_error, R.string.app_rsa_dg_ctn_odometer_reading_required,
                        R.string.app_ok, 0, null
                );
            } else {
                SDMRsaSubmitVehicle submitVehicle = new SDMRsaSubmitVehicle();
                submitVehicle.setMileage(odometer);
                submitVehicle.setVin(selectedVehicle.getVin());
                // A model year such as "2019" becomes 2019. A value that does not parse is logged
                // and the year stays unset, so the flow still continues.
                try {
                    if (!TextUtils.isEmpty(selectedVehicle.getMdlYear())) {
                        submitVehicle.setYear(Integer.parseInt(selectedVehicle.getMdlYear()));
                    }
                } catch (Exception e) {
                    LogUtil.error("SDMRoadSideVehicleActivity", "checkVehicleData()", e);
                }
                // Guests send the carline description, or "" when it is null. Signed-in users send
                // the model value the vehicle item provides for roadside requests.
                submitVehicle.setModel(SDMAppDataUtil.getInstance().isGuest()
                        ? selectedVehicle.getCarlineDesc() == null ? "" : selectedVehicle.getCarlineDesc()
                        : selectedVehicle.getModelForRSA()
                );

                // The vehicle is written into the request object that came in through the intent,
                // which then travels on under the same "request" key.
                submitRequest.setVehicle(submitVehicle);

                Intent intent = new Intent(this, SDMRoadSideProblemActivity.class);
                intent.putExtra("request", submitRequest);
                startActivity(intent);
            }
        }
    }
}
