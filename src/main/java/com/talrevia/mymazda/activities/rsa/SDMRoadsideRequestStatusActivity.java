/*
 * Lets the user look up roadside assistance requests either by a reference number or by a chosen
 * vehicle's VIN. The reference field's visibility acts as the mode switch: guests only get the
 * field, signed-in users get the vehicle picker, and choosing no vehicle in the picker brings the
 * field back. On tapping the check text, validateInput enforces the rules of the current mode. One
 * of two view-model calls then runs with ReferenceStatusCallback or VinStatusCallback, and both
 * callbacks pass the response through filterRequests before storing it and opening the list
 * screen.
 */
package com.talrevia.mymazda.activities.rsa;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.InputValidator;
import app.util.AnalyticsTracker;
import app.util.PickerDialogs;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.roadside.SDMRoadsideItem;
import com.talrevia.mymazda.models.roadside.SDMRoadsideResponse;
import com.talrevia.mymazda.viewmodels.SDMRoadsideViewModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import lib.statusbar.StatusBarUtil;

public class SDMRoadsideRequestStatusActivity extends SDMBaseActivity {
    private SDMInputView selectVehicleView;
    private SDMInputView referenceNumberView;
    private TextView checkRequestText;
    /**
     * Set only by the vehicle picker; it stays null for guests and whenever the picker returns no
     * vehicle, which is what the VIN path checks for.
     */
    private SDMUserVehicleItem selectedVehicle;

    private void initViews() {
        setupToolbar();

        selectVehicleView = findViewById(R.id.id_select_vehicle_view);
        referenceNumberView = findViewById(R.id.id_reference_number_view);
        checkRequestText = findViewById(R.id.id_rsa_check_request_text);

        // Guests start on the reference path and never see the vehicle picker.
        if (SDMAppDataUtil.getInstance().isGuest()) {
            selectVehicleView.setVisibility(View.GONE);
            referenceNumberView.setVisibility(View.VISIBLE);
        } else {
            selectVehicleView.setVisibility(View.VISIBLE);
            selectVehicleView.setText(getString(R.string.app_select_vehicle_til_select_vehicle));
            referenceNumberView.setVisibility(View.GONE);
        }

        referenceNumberView.setupListeners();
        // The reference number is entered as digits only.
        referenceNumberView.setInputType(InputType.TYPE_CLASS_NUMBER);
        bindClickListeners();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_rsa_lab_request_status));
        setRightIcon(R.mipmap.btn_rsa_phone, true);

        setLeftClickListener(SDMRoadsideRequestStatusActivity.this::finish);
        setRightClickListener(null, false);
    }

    private void bindClickListeners() {
        // The picker offers the app-wide vehicle list; a null item means no vehicle was chosen, is
        // shown as Others, and switches the screen to the reference path.
        final Consumer<Object> pickerListener = clickView -> PickerDialogs.showUserVehiclePicker(SDMRoadsideRequestStatusActivity.this, SDMAppDataUtil.getInstance().getUserVehicleList(),
                item -> {
                    selectedVehicle = item;
                    // A chosen vehicle hides the reference field, which moves later validation and
                    // lookup onto the VIN path.
                    if (selectedVehicle != null) {
                        referenceNumberView.setVisibility(View.GONE);
                        selectVehicleView.setText(selectedVehicle.getModelName());
                    } else {
                        referenceNumberView.setVisibility(View.VISIBLE);
                        selectVehicleView.setText("Others");
                    }
                });

        selectVehicleView.setOnClickListener(pickerListener);

        bindClick(checkRequestText, clickView -> {
            if(validateInput()) {
                AnalyticsTracker.trackAction("roadside_assistance", null, null, "check_status", "roadside_assistance", "cta", "check_status");
                // Visibility picks the lookup path. On the VIN path, validateInput has
                // already rejected a null selectedVehicle, so getVin() has a vehicle to read.
                if (referenceNumberView.getVisibility() == View.VISIBLE) {
                    // The typed digits are reformatted by formatPhoneDashed before being sent as
                    // the reference.
                    checkStatusByReference(InputValidator.formatPhoneDashed(referenceNumberView.getText()));
                } else {
                    checkStatusByVin(selectedVehicle.getVin());
                }
            }
        });
    }

    /**
     * Checks only the current mode's input and returns false at the first problem after showing
     * one error dialog for it. On the reference path an empty field is reported before the number
     * rule is applied.
     */
    private boolean validateInput() {
        if (referenceNumberView.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(referenceNumberView.getText())) {
                showDialog(R.string.app_rsa_dg_til_reference_number_required,
                        R.string.app_rsa_dg_ctn_reference_number_required,
                        R.string.app_ok,
                        0, null);
                return false;
            } else if(InputValidator.isInvalidPhoneNumber("+1", referenceNumberView.getText())) {
                showDialog(R.string.app_dg_til_error,
                        InputValidator.formatWithPhoneLength(getString(R.string.app_rsa_dg_ctn_reference_number_length_required)),
                        R.string.app_ok,
                        0, null);
                return false;
            }
        }
        else {
            if(selectedVehicle == null) {
                showDialog(R.string.app_dg_til_error,
                        R.string.app_rsa_dg_ctn_select_vehicle_required,
                        R.string.app_ok,
                        0, null);
                return false;
            }
        }

        return true;
    }

    /**
     * Each lookup builds a fresh view model bound to this activity and shows progress before the
     * request goes out.
     */
    private void checkStatusByReference(String referenceNumber) {
        showProgress();

        final SDMRoadsideViewModel roadsideViewModel = new SDMRoadsideViewModel(this);
        roadsideViewModel.getRoadsideStatus(referenceNumber, new ReferenceStatusCallback(this));
    }

    private void checkStatusByVin(String vin) {
        showProgress();

        final SDMRoadsideViewModel roadsideViewModel = new SDMRoadsideViewModel(this);
        roadsideViewModel.getRoadsideByVin(vin, new VinStatusCallback(this));
    }

    // Drops entries that are null or have no request id.
    SDMRoadsideResponse filterRequests(SDMRoadsideResponse response) {
        // Removals are gathered first and applied with removeAll afterwards, because removing
        // inside the for-each loop would break the iteration. Example: requests A with id 7, null
        // and B with an empty id leave only A.
        if (response != null && response.getRequests() != null) {
            final List<SDMRoadsideItem> removeList = new ArrayList<>();
            for (SDMRoadsideItem item : response.getRequests()) {
                if (item == null || TextUtils.isEmpty(item.getRsaRequestId())) {
                    removeList.add(item);
                }
            }

            if (removeList.size() > 0) {
                response.getRequests().removeAll(removeList);
            }
        }

        // Returns the same response it was given, changed in place; a null input comes back as
        // null.
        return response;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_roadside_request_status);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        AnalyticsTracker.trackVehicleScreen("Roadside Assistance", "roadside_assistance", null, null, "check_status", true);

        initViews();
    }
}
