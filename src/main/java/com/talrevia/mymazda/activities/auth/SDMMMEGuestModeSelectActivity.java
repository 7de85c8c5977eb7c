/*
 * Lets a guest pick a carline and body type with picker dialogs and then starts guest mode with
 * that pair. On creation it reads the cached carlines and the currently selected vehicle, and
 * preselects the carline and body that match the vehicle, falling back to the first of each. Start
 * requests grade information, takes the first grade's default MSC and fetches MSC information. It
 * then builds one guest vehicle from the chosen carline and body and stores it as the only vehicle
 * and the selection. It also stores whether the save-vehicle toggle is on and opens the vehicle
 * home. selectedCarline and selectedBody are shared by the pickers, the start check and the
 * callbacks.
 */
package com.talrevia.mymazda.activities.auth;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.guestmode.SDMCarlineVehicleModel;
import com.talrevia.mymazda.models.guestmode.SDMGradeInformationResponse;
import com.talrevia.mymazda.models.guestmode.SDMMSCInformationResponse;
import com.talrevia.mymazda.models.guestmode.SDMVehicleCarlineBodyModel;
import com.talrevia.mymazda.models.guestmode.SDMVehicleCarlineModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.ArrayList;
import java.util.List;

import app.address.VehicleHelper;
import app.util.PickerDialogs;
import io.reactivex.functions.Consumer;
import lib.statusbar.StatusBarUtil;

public class SDMMMEGuestModeSelectActivity extends SDMBaseActivity {

    private Button startButton;
    private SDMInputView carlineModelInput;
    private SDMInputView carlineBodyInput;
    /**
     * Its selected state is the save-vehicle toggle; it is seeded from the stored flag and written
     * back only when guest mode starts successfully.
     */
    ImageView saveVehicleImage;


    private List<SDMVehicleCarlineModel> carlineList;
    SDMVehicleCarlineModel selectedCarline;

    SDMVehicleCarlineBodyModel selectedBody;
    /**
     * Vehicle selected before this screen opened, used only to preselect its carline and body.
     */
    private SDMUserVehicleItem savedVehicle;

    private class SelectMscInfoCallback extends RemoteResponseCallback<SDMMSCInformationResponse> {

        @Override
        public void onSuccess(SDMMSCInformationResponse response) {
            super.onSuccess(response);

            SDMAppDataUtil.getInstance().clearDataForSwitchVehicle();

            // The picker model holds a list of bodies, while the vehicle builder takes a carline
            // with one body, so a new carline object is filled from selectedCarline and given only
            // selectedBody.
            final SDMCarlineVehicleModel carline;
            carline = new SDMCarlineVehicleModel();
            carline.setId(selectedCarline.getId());
            carline.setModel(selectedCarline.getModel());
            carline.setConnectedVehicle(selectedCarline.isConnectedVehicle());
            carline.setBody(selectedBody);

            SDMUserVehicleItem guestModeVehicle = VehicleHelper.createVehicleFromCarline(
                    carline, response);

            List<SDMUserVehicleItem> userVehicleList = new ArrayList<>();
            userVehicleList.add(guestModeVehicle);
            SDMAppDataUtil.getInstance().setUserVehicleList(userVehicleList);

            SDMAppDataUtil.getInstance().setSelectedVehicle(guestModeVehicle);

            // The toggle is persisted here, after the vehicle is built, so backing out of the
            // screen does not change the stored flag.
            SDMAppDataUtil.getInstance().setGuestSaveVehicle(saveVehicleImage.isSelected());

            openVehicleHome(guestModeVehicle, true);
        }
    }

    private class SelectGradeInfoCallback extends RemoteResponseCallback<SDMGradeInformationResponse> {

        @Override
        public void onSuccess(SDMGradeInformationResponse response) {
            // Only the first grade's default MSC is used; without a usable first grade the
            // progress is hidden and nothing else happens.
            if (response.getGrades() != null && !response.getGrades().isEmpty() &&
                    response.getGrades().get(0) != null) {
                fetchVehicleByMsc(response.getGrades().get(0).getDefaultMsc());
            } else {
                hideProgress();
            }
        }
    }

    @Override
    public void onCreateActivity(Bundle bundle) {
        super.onCreateActivity(bundle);
        setContentView(R.layout.activity_mme_guest_mode_select);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        loadCachedCarlines();
        bindViews();
    }

    private void loadCachedCarlines() {
        carlineList = SDMAppDataUtil.getInstance().getCarlines();
        // May be null, in which case preselection keeps the first carline and first body.
        this.savedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);

        setTitleText(getString(R.string.app_login_btn_guest_mode));

        setLeftClickListener(this::onBackPressed);
    }

    private void bindViews() {
        setupToolbar();

        carlineModelInput = findViewById(R.id.id_carline_model_edit);
        carlineBodyInput = findViewById(R.id.id_carline_body_type_edit);
        saveVehicleImage = findViewById(R.id.id_save_vehicle_image);
        saveVehicleImage.setSelected(SDMAppDataUtil.getInstance().isGuestSaveVehicle());
        startButton = findViewById(R.id.id_guest_mode_start_guest_mode_button);

        bindClickListeners();
        preselectCarline();
    }

    private void preselectCarline() {
        if (carlineList != null && !carlineList.isEmpty()) {
            // Defaults to the first carline, then case-insensitively matches the saved vehicle's
            // carline code; the loop does not stop, so the last match wins.
            selectedCarline = carlineList.get(0);
            if (savedVehicle != null) {
                for (SDMVehicleCarlineModel carlineModel : carlineList) {
                    if (carlineModel.getId().equalsIgnoreCase(savedVehicle.getCarlineCode())) {
                        selectedCarline = carlineModel;
                    }
                }
            }
            if (selectedCarline != null) {
                carlineModelInput.setText(selectedCarline.getModel());
                if (selectedCarline.getBodies() != null && !selectedCarline.getBodies().isEmpty()) {
                    // Body preselection works the same way against the saved vehicle's body id; a
                    // carline with no bodies leaves selectedBody unset, so start does nothing.
                    selectedBody = selectedCarline.getBodies().get(0);
                    if (savedVehicle != null) {
                        for (SDMVehicleCarlineBodyModel carlineBody : selectedCarline.getBodies()) {
                            if (carlineBody.getId().equalsIgnoreCase(savedVehicle.getBodyId())) {
                                selectedBody = carlineBody;
                            }
                        }
                    }
                    if (selectedBody != null) {
                        carlineBodyInput.setText(selectedBody.getDescription());
                    }
                }
            }
        }
    }

    // Starts guest mode with the selected carline and body type
    private void startGuestMode() {
        // Both a carline and a body are required; otherwise the tap is ignored with no progress or
        // message.
        if (selectedCarline != null && selectedBody != null) {
            showProgress();
            new SDMRemoteViewModel(this).fetchGradeInformation(selectedCarline.getId(),
                    selectedBody.getId(), new SelectGradeInfoCallback());
        }
    }

    private void bindClickListeners() {
        carlineModelInput.setOnClickListener((Consumer<Object>) v -> {
            // The current carline id, or an empty string when none is chosen, is passed to the
            // picker as the existing choice.
            PickerDialogs.showCarlinePicker(this,
                    selectedCarline == null ? "" : selectedCarline.getId(),
                    (c, b) -> {
                        if (c != null) {
                            selectedCarline = c;
                            carlineModelInput.setText(selectedCarline.getModel());
                            // Changing the carline resets the body to the new carline's first
                            // body, or clears it when there are none, so a body from another
                            // carline is never kept.
                            if (selectedCarline.getBodies() != null &&
                                    !selectedCarline.getBodies().isEmpty()) {
                                selectedBody = selectedCarline.getBodies().get(0);
                                if (selectedBody != null) {
                                    carlineBodyInput.setText(selectedBody.getDescription());
                                }
                            } else {
                                selectedBody = null;
                                carlineBodyInput.setText("");
                            }
                        }
                    });
        });
        // With no carline chosen the picker gets a null body list; a null body from the picker
        // leaves the current choice unchanged.
        carlineBodyInput.setOnClickListener((Consumer<Object>) v -> PickerDialogs.showCarlineBodyPicker(this,
                selectedCarline == null ? null : selectedCarline.getBodies(),
                selectedBody == null ? "" : selectedBody.getId(),
                (c, b) -> {
                    if (b != null) {
                        selectedBody = b;
                        carlineBodyInput.setText(selectedBody.getDescription());
                    }
                }));
        saveVehicleImage.setOnClickListener(v -> saveVehicleImage.setSelected(!saveVehicleImage.isSelected()));
        bindClick(startButton, v -> startGuestMode());
    }

    private void fetchVehicleByMsc(String defaultMsc) {
        new SDMRemoteViewModel(this).fetchMscInformation(defaultMsc, new SelectMscInfoCallback());
    }
}
