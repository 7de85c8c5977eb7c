/*
 * Lets the user type or confirm a VIN, checks it locally and then against several remote services,
 * and offers to open the edit screen for enrollment. A validate click first looks for the VIN
 * among the user's stored vehicles. If it is absent, checkVehicleType starts a chain of callbacks
 * whose branches depend on vehicle type, register status and market flags. Each step fills fields
 * of one SDMUserVehicleItem before loadVehicleInfo builds the final item and showEnrollDialog
 * presents it. The MJO market uses a split two-field input while other markets use one field, and
 * the vin field holds a prefill from the intent or from a later result.
 */
package com.talrevia.mymazda.activities.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.address.VehicleHelper;
import app.ui.PairActionCallback;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.PermissionHelper;
import app.util.LogUtil;
import lib.statusbar.StatusBarUtil;

import com.google.android.material.textfield.TextInputEditText;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.axway.SDMVinInfoResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleBaseInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleFlagModel;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleInfoResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleRegisterStatusResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleTypeResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.mme.SDMMMEVinInformationResponse;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMVehicleViewModel;

public class SDMValidateVehicleActivity extends SDMBaseActivity {

    private SDMInputView vinInput;
    private RelativeLayout vinInputLayout;
    private TextInputEditText vinFirstPartEdit;
    private EditText vinSecondPartEdit;
    private Button rescanButton;
    private Button validateButton;
    /**
     * VIN used to prefill the inputs; it is set from the launching intent, replaced by a
     * request-110 result, and applied by updateInputMode.
     */
    private String vin;

    // Returns the VIN as entered; the MJO market splits it into two fields joined by "-".
    final String getEnteredVin() {
        if (FeatureFlags.isMarketMJO()) {
            // For example, halves "AB12" and "345678" give "AB12-345678", the same dashed form
            // that updateInputMode splits back apart.
            return vinFirstPartEdit.getText() + "-" + vinSecondPartEdit.getText().toString();
        } else {
            return vinInput.getText();
        }
    }

    private void bindClickListeners() {

        // Every edit in any of the three inputs re-evaluates whether validate may be enabled.
        vinInput.setTextChangeListener(sequence -> updateValidateButton());
        bindTextChange(vinFirstPartEdit, sequence -> updateValidateButton());
        bindTextChange(vinSecondPartEdit, sequence -> updateValidateButton());

        // Rescan asks for confirmation first; on yes it opens the OCR capture screen in restricted
        // markets and SDMScanVinActivity otherwise.
        bindClick((View) rescanButton, view -> PermissionHelper.showConfirm(SDMValidateVehicleActivity.this, confirmed -> {
            if (confirmed) {
                Intent intent = new Intent();
                intent.setClass(SDMValidateVehicleActivity.this, FeatureFlags.isInRestrictedMarket() ? SDMOCRCaptureActivity.class : SDMScanVinActivity.class);
                // FLAG_ACTIVITY_FORWARD_RESULT hands the started screen's result to this
                // activity's own caller, which matters because this activity finishes right after
                // starting it.
                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
            }
        }));

        bindClick((View) validateButton, view -> {
            // The local VIN check runs before any network call; a failing VIN only shows an error
            // dialog, with an MJO-specific message for the split format.
            if (VehicleHelper.isValidVehicleId(getEnteredVin())) {
                // handleExistingVehicle returns true when the VIN already belongs to a stored
                // vehicle and it has shown its own dialog, so the remote type check runs only for
                // VINs new to the user.
                if (!handleExistingVehicle(VehicleHelper.formatVinForDisplay(getEnteredVin()))) {
                    checkVehicleType(VehicleHelper.formatVinForDisplay(getEnteredVin()));
                }

            } else {
                if (FeatureFlags.isMarketMJO())
                    showDialog(R.string.app_dg_til_error, R.string.app_add_vehicle_dg_ctn_enter_validate_vin_mjo, R.string.app_ok, 0, null);
                else
                    showDialog(R.string.app_dg_til_error, R.string.app_add_vehicle_dg_ctn_enter_validate_vin, R.string.app_ok, 0, null);
            }
        });
    }

    private void readIntentExtras() {
        // May be null when the screen opens without a prefilled VIN; updateInputMode then leaves
        // the inputs as they are.
        vin = getIntent().getStringExtra("vin");
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_select_vehicle_btn_add_vehicle));
        setLeftClickListener((SDMBaseActivity.TitleLeftClickListener) this::onBackPressed);
    }

    private void initViews() {
        setupToolbar();
        vinInput = findViewById(R.id.id_us_vehicle_vin_edit);
        vinInputLayout = findViewById(R.id.id_jp_vin_input_layout);
        vinFirstPartEdit = findViewById(R.id.id_jp_vehicle_vin_first_edit);
        vinSecondPartEdit = findViewById(R.id.id_jp_vehicle_vin_second_edit);
        rescanButton = findViewById(R.id.id_vehicle_rescan_text);
        validateButton = findViewById(R.id.id_vehicle_validate_text);
        // Validate starts dimmed and disabled; only updateValidateButton turns it on once the
        // required inputs have text.
        validateButton.setAlpha(0.5f);
        validateButton.setEnabled(false);
        vinInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        vinFirstPartEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);

        bindClickListeners();
        updateInputMode();
    }

    private void updateInputMode() {

        // MJO hides the single field and shows two halves, each given lengthFilters(6); other
        // markets use the single field with lengthFilters(17).
        if (FeatureFlags.isMarketMJO()) {

            vinInput.setVisibility(View.GONE);
            vinInputLayout.setVisibility(View.VISIBLE);
            vinFirstPartEdit.setFilters(lengthFilters(6));
            vinSecondPartEdit.setFilters(lengthFilters(6));

            if (!TextUtils.isEmpty(vin)) {
                // Only a value with exactly one dash is applied: "AB12-345678" splits into two
                // parts and fills both halves, while "AB12345678" or "A-B-C" gives a length other
                // than 2 and leaves the halves untouched.
                String[] result = vin.split("-");
                if (result.length == 2) {
                    vinFirstPartEdit.setText(result[0]);
                    vinSecondPartEdit.setText(result[1]);
                }
            }

        } else {
            vinInput.setFilters(lengthFilters(17));
            vinInput.setVisibility(View.VISIBLE);
            vinInputLayout.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(vin)) {
                // Non-MJO markets put the stored VIN in as is, without splitting.
                vinInput.setText(vin);
            }
        }
    }

    private void updateValidateButton() {

        if (FeatureFlags.isMarketMJO()) {

            // Null text counts as empty, so both MJO halves must be non-empty to enable validate;
            // one empty half falls through to the disabled state below.
            String vinFirst = vinFirstPartEdit.getText() == null ? "" : vinFirstPartEdit.getText().toString();
            String vinSecond = vinSecondPartEdit.getText() == null ? "" : vinSecondPartEdit.getText().toString();
            if (!TextUtils.isEmpty(vinFirst) && !TextUtils.isEmpty(vinSecond)) {
                validateButton.setAlpha(1.0f);
                validateButton.setEnabled(true);
                return;
            }

        } else {
            if (!TextUtils.isEmpty(vinInput.getText())) {
                validateButton.setAlpha(1.0f);
                validateButton.setEnabled(true);
                return;
            }
        }

        // Reached only when neither early return fired, meaning a required input is empty.
        validateButton.setAlpha(0.5f);
        validateButton.setEnabled(false);
    }

    /**
     * For MME vehicles of type 2 with status 4: the AIC from the MME VIN service is stored, then
     * the chain continues to loadVehicleInfo. Only onSuccess is overridden here, so only a success
     * moves the chain on.
     */
    private void loadMmeVinInfo(String input, SDMUserVehicleItem newVehicle) {
        new SDMRemoteViewModel(this).fetchMmeVinInformation(input, new RemoteResponseCallback<SDMMMEVinInformationResponse>() {
            @Override
            public void onSuccess(SDMMMEVinInformationResponse response) {
                hideProgress();
                newVehicle.setAIC(response.getAIC());
                loadVehicleInfo(input, newVehicle);
            }
        });
    }


    /**
     * Builds the new vehicle item from the register status response, with primary flag 1 and the
     * VIN and base info attached, then picks the next step by market, vehicle type and status.
     */
    private void checkRegisterStatus(String input, SDMVehicleBaseInfo info) {
        new SDMRemoteViewModel(this).checkVehicleRegisterStatus(input, new RemoteResponseCallback<SDMVehicleRegisterStatusResponse>() {
            @Override
            public void onSuccess(SDMVehicleRegisterStatusResponse response) {
                SDMVehicleFlagModel flag = new SDMVehicleFlagModel();
                flag.setVinRegistStatus(response.getVinRegistStatus());
                flag.setPrimaryFlag(1);
                SDMUserVehicleItem newVehicle = new SDMUserVehicleItem();
                newVehicle.setVehicleBaseInfo(info);
                newVehicle.setVehicleFlagModel(flag);
                newVehicle.setVin(input);
                int vinRegistStatus = response.getVinRegistStatus();
                // Vehicle type 2 with status 4 needs an AIC first. MME reads it from its own
                // service, and MA reads it from the encoded-VIN lookup, which then also runs
                // loadVinInfo. Other MA vehicles skip the AIC but still fetch license and dealer
                // data, and the remaining markets go straight to loadVehicleInfo.
                if (FeatureFlags.isMarketMME() && info.getVehicleType() == 2 && vinRegistStatus == 4) {
                    loadMmeVinInfo(input, newVehicle);
                } else if (FeatureFlags.isMarketMA() && info.getVehicleType() == 2 && vinRegistStatus == 4) {
                    fetchAicCode(input, newVehicle);
                } else if (FeatureFlags.isMarketMA()) {
                    loadVinInfo(input, newVehicle);
                } else {
                    // Hides the indicator shown by checkVehicleType before loadVehicleInfo shows
                    // it again.
                    hideProgress();
                    loadVehicleInfo(input, newVehicle);
                }
            }
        });
    }

    /**
     * The CV or non-CV message is chosen by the flag and filled with the entered VIN. Next opens
     * the edit screen with the built item as the "vehicle" extra under request code 109, whose
     * result onActivityResultHook handles; Cancel does nothing.
     */
    private void showEnrollDialog(boolean isCVVehicleFlag, SDMUserVehicleItem finalVehicleInfo) {
        showDialog(R.string.app_enroll_dg_til_vin_validation_result, R.mipmap.ic_request_sent, R.string.app_enroll_dg_stil_vin_available_enroll
                , 0, AppUtils.formatString(isCVVehicleFlag ? getString(R.string.app_add_vehicle_dg_ctn_success_cv_available) : getString(R.string.app_add_vehicle_dg_ctn_success_crm_available), getEnteredVin()), R.string.app_next, R.string.app_cancel, new PairActionCallback() {
            @Override
            public void onFirstAction() {
                Intent intent = new Intent();
                intent.setClass(SDMValidateVehicleActivity.this, SDMEditVehicleActivity.class);
                intent.putExtra("vehicle", finalVehicleInfo);
                startActivityForResult(intent, 109);
            }

            @Override
            public void onSecondAction() {

            }
        });
    }

    /**
     * Adds the registration number and preferred dealers from the VIN info service before
     * loadVehicleInfo.
     */
    private void loadVinInfo(String input, SDMUserVehicleItem finalVehicleInfo) {
        new SDMRemoteViewModel(this).fetchVinInfo(input, new RemoteResponseCallback<SDMVinInfoResponse>() {
            @Override
            public void onSuccess(SDMVinInfoResponse model) {
                hideProgress();
                // A success with no data stops the chain after hiding progress, so no enroll
                // dialog appears.
                if (model != null && model.getData() != null) {
                    finalVehicleInfo.setVehicleLicenseNumber(model.getData().getVehicleRegisterNumber());
                    finalVehicleInfo.setPreferredDealerCodeList(model.getData().getPreferredDealer());
                    loadVehicleInfo(input, finalVehicleInfo);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                hideProgress();
                loadVehicleInfo(input, finalVehicleInfo);
            }
        });
    }

    private void fetchAicCode(String input, SDMUserVehicleItem finalVehicleInfo) {
        new SDMRemoteViewModel(this).fetchVinInfoByEncodedVin(input, new RemoteResponseCallback<SDMVinInfoResponse>() {
            @Override
            public void onSuccess(SDMVinInfoResponse response) {
                // Missing data ends the chain here with only the progress hidden; with data, the
                // AIC is stored and loadVinInfo follows.
                if (response != null && response.getData() != null) {
                    finalVehicleInfo.setAIC(response.getData().getAicCode());
                    loadVinInfo(input, finalVehicleInfo);
                } else {
                    hideProgress();
                }
            }
        });
    }

    private boolean handleExistingVehicle(String input) {

        // Looks the formatted VIN up among the vehicles held by SDMAppDataUtil; null means the VIN
        // is new to this user.
        SDMUserVehicleItem userVehicle = SDMAppDataUtil.getInstance().filterVehicleByVin(input);

        if (userVehicle != null) {

            String ctn;
            PairActionCallback callback;

            // && binds before ||, so this branch covers a CV vehicle with status 3 and also any
            // vehicle where the user is not the primary driver. Both get the already-added message
            // and a Select that opens the vehicle list and closes this screen.
            if (userVehicle.isCVVehicle() && userVehicle.getVinRegistStatus() == 3 || !userVehicle.isPrimaryDriver()) {
                ctn = AppUtils.formatString(getString(R.string.app_add_vehicle_dg_ctn_added_and_enrolled_already), getEnteredVin());
                callback = new PairActionCallback() {
                    @Override
                    public void onFirstAction() {
                        Intent intent = new Intent();
                        intent.setClass(SDMValidateVehicleActivity.this, SDMSelectVehicleActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onSecondAction() {

                    }
                };

            } else if (userVehicle.isCVNotEnrolled()) {
                // A CV vehicle that is not yet enrolled gets its own dialog offering enrollment,
                // so it returns here instead of reaching the shared showDialog below.
                showDialog(R.string.app_add_vehicle_dg_til_vin_validation_result, AppUtils
                        .formatString(getString(R.string.app_add_vehicle_dg_ctn_success_add_vin_enrollable), getEnteredVin()),
                        R.string.app_settings_lab_enroll, R.string.app_cancel, new PairActionCallback() {
                            @Override
                            public void onFirstAction() {
                                startEnrollment(userVehicle, 0);
                            }

                            @Override
                            public void onSecondAction() {

                            }
                        });
                return true;
            } else {
                // Every other stored vehicle gets the added message; Select likewise opens the
                // vehicle list and closes this screen.
                ctn = AppUtils.formatString(getString(R.string.app_add_vehicle_dg_ctn_success_add_crm_vin), getEnteredVin());
                callback = new PairActionCallback() {
                    @Override
                    public void onFirstAction() {
                        Intent intent = new Intent();
                        intent.setClass(SDMValidateVehicleActivity.this, SDMSelectVehicleActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onSecondAction() {

                    }
                };

            }

            showDialog(R.string.app_add_vehicle_dg_til_vin_validation_result, ctn, R.string.app_select, R.string.app_cancel, callback);

            // True tells the validate click that a dialog is already up, so no remote check
            // starts.
            return true;
        }

        return false;
    }

    private void checkVehicleType(String input) {
        // Progress stays visible across the chained calls; the branches below that end in a dialog
        // hide it first.
        showProgress();
        new SDMRemoteViewModel(this).fetchVehicleType(input, new RemoteResponseCallback<SDMVehicleTypeResponse>() {
            @Override
            public void onSuccess(SDMVehicleTypeResponse response) {
                // A distributor mismatch is checked first, and only when the flag allows it.
                // Result 1 fails in any market and result 2 fails only in MCI or MJO; both show
                // the country-mismatch dialog and stop.
                if (FeatureFlags.isDistributorCheckEnabled() && (response.getDistributorCheckResult() == 1 ||
                        (FeatureFlags.isMarketMCI() || FeatureFlags.isMarketMJO()) && response.getDistributorCheckResult() == 2)) {
                    hideProgress();
                    showDialog(R.string.app_enroll_dg_til_vin_validation_result, R.mipmap.ic_in_use,
                            R.string.app_add_vehicle_dg_stil_country_mismatch, 0,
                            R.string.app_add_vehicle_dg_ctn_country_mismatch, R.string.app_ok, 0, null);
                } else if (response.getVehicleType() == 2 && FeatureFlags.isMarketMCI()) {
                    // MCI does not accept vehicle type 2 and shows the not-valid dialog with the
                    // entered VIN.
                    hideProgress();
                    String content = AppUtils.formatString(getString(R.string.app_add_vehicle_dg_ctn_not_valid), getEnteredVin());
                    showDialog(R.string.app_enroll_dg_til_vin_validation_result, R.mipmap.ic_unavailable, R.string.app_add_vehicle_dg_stil_not_valid, 0, content, R.string.app_ok, 0, null);
                } else if (response.getVehicleType() == 2 && FeatureFlags.isMarketMNAO()) {
                    // MNAO takes type 2 vehicles through the vehicle view model's service and
                    // skips the register status check.
                    loadVehicleBaseInfo(input);
                } else if (response.getVehicleType() == 2 && FeatureFlags.isMarketMJO()) {
                    // For type 2, MJO builds the item locally with register status fixed at 1 and
                    // primary flag 1, and skips the register status call.
                    SDMVehicleBaseInfo info = new SDMVehicleBaseInfo();
                    info.setVehicleType(response.getVehicleType());
                    info.setVin(input);
                    SDMVehicleFlagModel flag = new SDMVehicleFlagModel();
                    flag.setVinRegistStatus(1);
                    flag.setPrimaryFlag(1);
                    SDMUserVehicleItem newVehicle = new SDMUserVehicleItem();
                    newVehicle.setVehicleBaseInfo(info);
                    newVehicle.setVehicleFlagModel(flag);
                    newVehicle.setVin(input);
                    loadVehicleInfo(input, newVehicle);
                } else {
                    // All other cases carry the type and VIN into checkRegisterStatus for the
                    // market-specific chain.
                    SDMVehicleBaseInfo info = new SDMVehicleBaseInfo();
                    info.setVehicleType(response.getVehicleType());
                    info.setVin(input);
                    checkRegisterStatus(input, info);
                }
            }


        });
    }

    private void loadVehicleBaseInfo(String input) {
        showProgress();
        new SDMVehicleViewModel(this).fetchVehicleInfo(input, new RemoteResponseCallback<com.talrevia.mymazda.models.vehicle.SDMVehicleInfoResponse>() {
            @Override
            public void onSuccess(com.talrevia.mymazda.models.vehicle.SDMVehicleInfoResponse response) {
                super.onSuccess(response);
                // A response without a vehicle shows nothing, so the screen stays on the VIN
                // input.
                if (response.getVehicle() != null) {
                    SDMUserVehicleItem finalVehicleInfo = new SDMUserVehicleItem();
                    VehicleHelper.applyVehicleInfo(finalVehicleInfo, response.getVehicle());
                    // False selects the non-CV success text for this path.
                    showEnrollDialog(false, finalVehicleInfo);
                }
            }
        });
    }


    private void loadVehicleInfo(String input, SDMUserVehicleItem info) {
        showProgress();
        new SDMRemoteViewModel(SDMValidateVehicleActivity.this).fetchVehicleInfo(input, new RemoteResponseCallback<SDMVehicleInfoResponse>() {
            @Override
            public void onSuccess(SDMVehicleInfoResponse response) {
                super.onSuccess(response);
                // Response fields are set on the base info taken from info; when the response or
                // its vehicle is null, that base info goes on unchanged.
                SDMVehicleBaseInfo vehicleBaseInfo = info.getVehicleBaseInfo();
                if (response != null && response.getVehicle() != null) {
                    vehicleBaseInfo.setVehicle(response.getVehicle());
                    vehicleBaseInfo.setVehicleGeneration(response.getVehicleGeneration());
                    vehicleBaseInfo.setEconnectType(response.getEconnectType());
                    vehicleBaseInfo.setAerisPrivateeCallFlg(response.getAerisPrivateeCallFlg());
                }
                // The final item combines the base info, flags, AIC, first registration month
                // (null when the response is null), license number and dealer list gathered by the
                // earlier steps.
                SDMUserVehicleItem finalVehicleInfo = VehicleHelper.buildUserVehicleItem(vehicleBaseInfo, info.getVehicleFlagModel(),
                        info.getAIC(), response != null ? response.getFirstRegistrationMonth() : null, info.getVehicleLicenseNumber(), info.getPreferredDealerCodeList());
                showEnrollDialog(info.isCVVehicle(), finalVehicleInfo);

            }
        });
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        // Request 109 is the edit screen opened by showEnrollDialog. The result code is not
        // checked: a result with no data leaves isFinishFlow true, so this screen closes with
        // RESULT_OK and isFinish true unless the returned data sets isFinish to false.
        if (requestCode == 109) {
            boolean isFinishFlow = true;
            if (data != null) {
                isFinishFlow = data.getBooleanExtra("isFinish", true);
            }
            if (isFinishFlow) {
                Intent intent = new Intent();
                intent.putExtra("isFinish", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (requestCode == 110 && resultCode == RESULT_OK && data != null && !TextUtils.isEmpty(data.getStringExtra("vin"))) {
            // Request 110 with RESULT_OK and a non-empty vin replaces the stored VIN and refills
            // the inputs through updateInputMode.
            vin = data.getStringExtra("vin");
            updateInputMode();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED rather than the
        // isFinish result.
        finish();
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_validate_vehicle);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        ConductorUtils.setLocale("add-vin-process");
        // The extras are read before initViews because updateInputMode, run at the end of it,
        // applies the vin prefill.
        readIntentExtras();
        initViews();
        LogUtil.debug("SDMEditVehicleActivity", "onCreateEqually");
    }


}
