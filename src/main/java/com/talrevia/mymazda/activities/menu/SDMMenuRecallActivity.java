/*
 * Lets the user look up vehicle recalls by VIN. Guests type the VIN into a 17-character field.
 * Signed-in users cannot type; tapping the field opens a picker of their vehicles, and the field
 * starts with the selected vehicle's VIN. Search first checks the VIN with
 * VehicleHelper.isValidVehicleId, then shows progress and asks SDMVehicleViewModel for recalls.
 * RecallSearchCallback then opens the detail screen. loadSelectedVehicle must run before initViews
 * so the field can be prefilled.
 */
package com.talrevia.mymazda.activities.menu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.VehicleHelper;
import app.util.AnalyticsTracker;
import app.util.PickerDialogs;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.vehicle.SDMFindVinDialog;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMVehicleViewModel;


import java.util.List;
import lib.statusbar.StatusBarUtil;

/**
 * selectedVehicle is read once at creation and is only used to prefill the VIN field.
 */
public class SDMMenuRecallActivity extends SDMBaseActivity {
    private TextInputLayout inputLayout;
    private TextInputEditText vinInput;
    private ImageView vinSelectorImage;
    private RelativeLayout findCarLayout;
    private TextView searchText;
    private SDMUserVehicleItem selectedVehicle;

    /**
     * Null text is treated as an empty VIN. An invalid VIN shows an error dialog and returns
     * false, which blocks the search.
     */
    private boolean validateVin() {
        String vin = vinInput.getText() == null ? "" : vinInput.getText().toString();
        if (VehicleHelper.isValidVehicleId(vin)) {
            return true;
        }
        showDialog(R.string.app_dg_til_error, VehicleHelper.padVinToLength(getString(R.string.app_add_vehicle_dg_ctn_correct_vin_required)), R.string.app_ok, 0, null);
        return false;
    }

    private void bindClickListeners() {
        // Signed-in users pick the VIN from their vehicles instead of typing it
        bindClick(vinInput, v -> {
            if (!SDMAppDataUtil.getInstance().isGuest())
                showVehicleChooser();
        });
        bindClick(findCarLayout, v -> {
            AnalyticsTracker.trackAction("carportal", null, "recall", "recall_search", "form", "link", "where_to_find_vin");
            SDMFindVinDialog.showFindVin(this);
        });
        // The search request is sent only after validateVin passes, so an invalid VIN never
        // reaches the view model.
        bindClick(searchText, v -> {
            if (validateVin()) {
                // The entered VIN is passed to the tracker as part of the submit event.
                AnalyticsTracker.trackPoiAction("carportal", null, vinInput.getText() == null ? null : vinInput.getText().toString(), null, null, null, "recall", "recall_search", "form", "submit", "search");
                searchRecall();
            }
        });
    }

    private void loadSelectedVehicle() {
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_menu_btn_recall_search));
        setLeftClickListener(this::finish);
    }

    private void initViews() {
        setupToolbar();
        inputLayout = findViewById(R.id.id_vin_layout);
        vinInput = findViewById(R.id.id_vin_edit);
        vinSelectorImage = findViewById(R.id.id_vin_selector_image);
        findCarLayout = findViewById(R.id.id_find_car_layout);
        searchText = findViewById(R.id.id_search_text);
        vinInput.setFilters(emojiInputFilters);
        if (SDMAppDataUtil.getInstance().isGuest()) {
            vinInput.setFocusable(true);
            inputLayout.setHint(getString(R.string.app_recall_tf_enter_vin));
            vinSelectorImage.setVisibility(View.GONE);
            // Guests are limited to 17 characters, the standard VIN length.
            vinInput.setFilters(lengthFilters(17));

        } else {
            // Making the field non-focusable keeps the keyboard closed, so taps only reach the
            // click listener that opens the vehicle chooser.
            vinInput.setFocusable(false);
            inputLayout.setHint(getString(R.string.app_recall_tf_select_vin));
            vinSelectorImage.setVisibility(View.VISIBLE);
            // Without a selected vehicle the field starts empty until the user picks one.
            if (selectedVehicle != null) {
                vinInput.setText(selectedVehicle.getVin());
            }
        }
        bindClickListeners();
    }

    /**
     * The VIN is read again here, so the text that is searched is whatever the field holds at tap
     * time.
     */
    private void searchRecall() {
        showProgress();
        String vin = vinInput.getText() != null ? vinInput.getText().toString() : "";
        SDMVehicleViewModel viewModel = new SDMVehicleViewModel(this);
        // The result is delivered asynchronously to RecallSearchCallback, which navigates to the
        // detail screen on success.
        viewModel.getRecalls(vin, new RecallSearchCallback(this));
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_menu_recall);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("Recall Search", "carportal", null, "recall", "recall_search", true);
        loadSelectedVehicle();
        initViews();
    }

    /**
     * A null or empty vehicle list means no picker appears and the field stays as it is.
     */
    private void showVehicleChooser() {
        List<SDMUserVehicleItem> cards = SDMAppDataUtil.getInstance().getUserVehicleList();
        if (cards != null && cards.size() > 0) {
            // Choosing a vehicle replaces the field's text with that vehicle's VIN.
            PickerDialogs.showVinPicker(this, cards, carChoice -> vinInput.setText(carChoice.getVin()));
        }
    }
}
