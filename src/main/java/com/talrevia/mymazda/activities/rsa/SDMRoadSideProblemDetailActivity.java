/*
 * Collects the details of one roadside problem and folds them into a serializable submit request
 * before moving on to the vehicle location step. The request and a problem index arrive as intent
 * extras, and the index picks which of six problem layouts is shown. In each layout, yes/no
 * checkbox pairs record a disablement reason and reveal either a with-vehicle view or a tow
 * destination form. Those sub-views report through a shared listener whether the continue button
 * should appear. Pressing next validates any visible destination form and writes service details,
 * location, plate and tow destination into the request; it then starts the next screen, or first
 * geocodes a typed address through TowDestinationCallback.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import app.util.AppUtils;
import app.util.LogUtil;
import lib.statusbar.StatusBarUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMCheckBoxTextView;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.components.rsa.SDMRSADestinationView;
import com.talrevia.mymazda.components.rsa.SDMRSAWithVehicleView;
import com.talrevia.mymazda.models.roadside.SDMRsaComments;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitDisablementLocation;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitRequest;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitServiceDetails;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitTowDestination;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitVehicle;
import com.talrevia.mymazda.viewmodels.SDMDealerViewModel;

import java.util.ArrayList;
import java.util.List;

public class SDMRoadSideProblemDetailActivity extends SDMBaseActivity {

    /**
     * Dead battery (index 0): either jump answer reveals the with-vehicle view.
     */
    private LinearLayout deadBatteryLayout;
    private SDMCheckBoxTextView jumpYesCheckbox;
    private SDMCheckBoxTextView jumpNoCheckbox;
    private SDMRSAWithVehicleView jumpWithVehicleView;

    /**
     * Flat tires (index 1): one tire leads to the spare tire question and then the with-vehicle
     * view, while multiple tires lead straight to the destination form.
     */
    private LinearLayout flatTiresLayout;
    private SDMCheckBoxTextView tireOneCheckbox;
    private SDMCheckBoxTextView tireMultipleCheckbox;
    private LinearLayout spareTireLayout;
    private SDMCheckBoxTextView spareTireYesCheckbox;
    private SDMCheckBoxTextView spareTireNoCheckbox;
    private SDMRSAWithVehicleView tireWithVehicleView;
    private SDMRSADestinationView tireDestinationView;

    /**
     * Lockout (index 2): the answer picks between the keys-in-car and the keys broken/missing
     * reasons.
     */
    private LinearLayout lockedOutLayout;
    private SDMCheckBoxTextView lockYesCheckbox;
    private SDMCheckBoxTextView lockNoCheckbox;
    private SDMRSAWithVehicleView lockWithVehicleView;

    /**
     * Tow (index 3): yes shows the destination form, while no shows the agent note and the
     * with-vehicle view.
     */
    private LinearLayout towLayout;
    private SDMCheckBoxTextView towYesCheckbox;
    private SDMCheckBoxTextView towNoCheckbox;
    private LinearLayout towAgentNoteLayout;
    private SDMRSAWithVehicleView towWithVehicleView;
    private SDMRSADestinationView towDestinationView;

    /**
     * Out of fuel (index 4): the choice also sets fuelType, which is copied onto the request's
     * vehicle on submit.
     */
    private LinearLayout fuelOutLayout;
    private SDMCheckBoxTextView fuelGasolineCheckbox;
    private SDMCheckBoxTextView fuelDieselCheckbox;
    private SDMRSAWithVehicleView fuelWithVehicleView;

    /**
     * Vehicle stuck (index 5): text typed in vehicleFeetView becomes a service comment on submit.
     */
    private LinearLayout vehicleStuckLayout;
    private SDMInputView vehicleFeetView;
    private SDMCheckBoxTextView stuckYesCheckbox;
    private SDMCheckBoxTextView stuckNoCheckbox;
    private SDMRSAWithVehicleView stuckWithVehicleView;
    private SDMRSADestinationView stuckDestinationView;

    /**
     * Ordered so that each position matches a problemIndex value; reordering this array changes
     * which layout each index shows.
     */
    private LinearLayout[] problemLayouts;

    private LinearLayout continueLayout;
    private TextView nextText;

    /**
     * Package-private so that TowDestinationCallback can finish and forward this same request
     * after geocoding.
     */
    SDMRsaSubmitRequest request;

    /**
     * Defaults to 0, the dead battery layout, when the intent carries no problemIndex extra.
     */
    private int problemIndex;

    /**
     * Filled by the checkbox handlers and resolveTowDestination; these fields persist across
     * presses of next, so a later submit reuses what an earlier one left unless a branch
     * overwrites or clears it.
     */
    private String disablementReason;
    private String customerAtLocation;
    private String fuelType;
    private String licensePlate;
    private String geoAddress;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_roadside_problem_detail);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        // Extras must be read before bindViews, because updateProblemVisibility runs at the end of
        // bindViews and reads problemIndex.
        readIntentExtras();
        bindViews();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        request = (SDMRsaSubmitRequest) intent.getSerializableExtra("request");
        problemIndex = intent.getIntExtra("problemIndex", 0);
    }

    private void initTitleBar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_rsa_btn_roadside_assistance));
        setRightIcon(R.mipmap.btn_rsa_phone, true);
        setLeftClickListener((TitleLeftClickListener) this::finish);
        setRightClickListener((TitleRightClickListener) null, false);
    }

    /**
     * Shows only the layout at problemIndex; an index outside 0 to 5 matches none of them, so
     * every problem layout ends up hidden.
     */
    private void updateProblemVisibility() {
        for (int i = 0; i < problemLayouts.length; i++) {
            if (i == problemIndex) {
                problemLayouts[i].setVisibility(View.VISIBLE);
            } else {
                problemLayouts[i].setVisibility(View.GONE);
            }
        }
    }

    private void bindViews() {
        initTitleBar();

        deadBatteryLayout = findViewById(R.id.id_dead_battery_layout);
        jumpYesCheckbox = findViewById(R.id.id_jump_yes_checkbox);
        jumpNoCheckbox = findViewById(R.id.id_jump_no_checkbox);
        jumpWithVehicleView = findViewById(R.id.id_with_vehicle_view);

        flatTiresLayout = findViewById(R.id.id_flat_tires_layout);
        tireOneCheckbox = findViewById(R.id.id_tire_one_checkbox);
        tireMultipleCheckbox = findViewById(R.id.id_tire_more_checkbox);
        spareTireLayout = findViewById(R.id.id_spare_tire_layout);
        spareTireYesCheckbox = findViewById(R.id.id_spare_tire_yes_checkbox);
        spareTireNoCheckbox = findViewById(R.id.id_spare_tire_no_checkbox);
        tireWithVehicleView = findViewById(R.id.id_tire_with_vehicle_view);
        tireDestinationView = findViewById(R.id.id_tire_destination_view);

        lockedOutLayout = findViewById(R.id.id_locked_out_layout);
        lockYesCheckbox = findViewById(R.id.id_lock_yes_checkbox);
        lockNoCheckbox = findViewById(R.id.id_lock_no_checkbox);
        lockWithVehicleView = findViewById(R.id.id_lock_with_vehicle_view);

        towLayout = findViewById(R.id.id_tow_layout);
        towYesCheckbox = findViewById(R.id.id_tow_yes_checkbox);
        towNoCheckbox = findViewById(R.id.id_tow_no_checkbox);
        towAgentNoteLayout = findViewById(R.id.id_tow_agent_note_layout);
        towWithVehicleView = findViewById(R.id.id_tow_with_vehicle_view);
        towDestinationView = findViewById(R.id.id_tow_destination_view);

        fuelOutLayout = findViewById(R.id.id_fuel_out_layout);
        fuelGasolineCheckbox = findViewById(R.id.id_fuel_gasoline_checkbox);
        fuelDieselCheckbox = findViewById(R.id.id_fuel_diesel_checkbox);
        fuelWithVehicleView = findViewById(R.id.id_fuel_with_vehicle_view);

        vehicleStuckLayout = findViewById(R.id.id_vehicle_stuck_layout);
        vehicleFeetView = findViewById(R.id.id_vehicle_feet_view);
        stuckYesCheckbox = findViewById(R.id.id_stuck_yes_checkbox);
        stuckNoCheckbox = findViewById(R.id.id_stuck_no_checkbox);
        stuckWithVehicleView = findViewById(R.id.id_stuck_with_vehicle_view);
        stuckDestinationView = findViewById(R.id.id_stuck_destination_view);
        // Restricts the distance field to digits, since its text is formatted into the distance
        // comment on submit.
        vehicleFeetView.setInputType(InputType.TYPE_CLASS_NUMBER);

        problemLayouts = new LinearLayout[]{deadBatteryLayout, flatTiresLayout,
                lockedOutLayout, towLayout, fuelOutLayout, vehicleStuckLayout};

        continueLayout = findViewById(R.id.id_continue_layout);
        nextText = findViewById(R.id.id_rsa_next_text);

        initListeners();

        updateProblemVisibility();
    }

    // Reads the destination form when it is shown; otherwise the caller takes customerAtLocation
    // from the with-vehicle view.
    private SDMRsaSubmitTowDestination resolveTowDestination(SDMRSADestinationView destinationView) {
        SDMRsaSubmitTowDestination destination = null;
        // Only a visible destination form is read. If validateInput fails here, the fields keep
        // their earlier values and null is returned, although submitProblemDetails has already
        // required a visible form to validate before calling this.
        if (destinationView.getVisibility() == View.VISIBLE) {
            if (destinationView.validateInput()) {
                customerAtLocation = destinationView.getCustomerAtLocation();
                licensePlate = destinationView.getLicensePlate();
                destination = destinationView.getTowDestination();
                geoAddress = destinationView.getGeoAddress();
            }
        } else {
            // Clearing these keeps a plate or address from an earlier submit, made with the form
            // shown, out of this request; a stale geoAddress would otherwise send the flow through
            // geocoding.
            licensePlate = null;
            geoAddress = null;
        }

        return destination;
    }

    /**
     * Both binders route a sub-view's continue signal to resolveShowContinueView, so whichever
     * sub-view is active decides whether next is offered.
     */
    private void bindWithVehicleContinue(SDMRSAWithVehicleView withVehicleView) {
        withVehicleView.setShowContinueListener(this::resolveShowContinueView);
    }

    private void bindDestinationContinue(SDMRSADestinationView destinationView) {
        destinationView.setShowContinueListener(this::resolveShowContinueView);
    }

    private void initListeners() {
        // Each yes/no pair behaves like a radio group: a click on an already checked box does
        // nothing, so repeated taps never reset the views below it.
        jumpYesCheckbox.setOnClickListener(v -> {
            if (!jumpYesCheckbox.isChecked()) {
                jumpYesCheckbox.setChecked(true);
                jumpNoCheckbox.setChecked(false);
                jumpWithVehicleView.setVisibility(View.VISIBLE);
                // Both jump answers record the same reason, and the chosen answer is not stored
                // anywhere else in this class.
                disablementReason = "Jump Start (Did not stall while driving)";
            }
        });
        jumpNoCheckbox.setOnClickListener(v -> {
            if (!jumpNoCheckbox.isChecked()) {
                jumpYesCheckbox.setChecked(false);
                jumpNoCheckbox.setChecked(true);
                jumpWithVehicleView.setVisibility(View.VISIBLE);
                disablementReason = "Jump Start (Did not stall while driving)";
            }
        });
        bindWithVehicleContinue(jumpWithVehicleView);

        tireOneCheckbox.setOnClickListener(v -> {
            if (!tireOneCheckbox.isChecked()) {
                tireOneCheckbox.setChecked(true);
                tireMultipleCheckbox.setChecked(false);
                // Hiding the destination form and the continue button, and clearing both spare
                // answers, means next only returns after a spare answer and the with-vehicle view
                // report again.
                spareTireLayout.setVisibility(View.VISIBLE);
                tireDestinationView.setVisibility(View.GONE);
                continueLayout.setVisibility(View.GONE);

                spareTireYesCheckbox.setChecked(false);
                spareTireNoCheckbox.setChecked(false);
                disablementReason = "One Flat Tire - Good spare";
            }
        });
        tireMultipleCheckbox.setOnClickListener(v -> {
            if (!tireMultipleCheckbox.isChecked()) {
                tireOneCheckbox.setChecked(false);
                tireMultipleCheckbox.setChecked(true);
                spareTireLayout.setVisibility(View.GONE);
                tireWithVehicleView.setVisibility(View.GONE);
                tireDestinationView.setVisibility(View.VISIBLE);
                // The form is reset each time multiple tires is chosen, so switching back from one
                // tire starts it empty.
                tireDestinationView.reset();
                continueLayout.setVisibility(View.GONE);
                disablementReason = "Multiple Flat Tires";
            }
        });
        // The spare answer sets disablementReason to match it, and resets and reveals the
        // with-vehicle view.
        spareTireYesCheckbox.setOnClickListener(v -> {
            if (!spareTireYesCheckbox.isChecked()) {
                spareTireYesCheckbox.setChecked(true);
                spareTireNoCheckbox.setChecked(false);
                disablementReason = "One Flat Tire - Good spare";
                tireWithVehicleView.reset();
                tireWithVehicleView.setVisibility(View.VISIBLE);
            }
        });
        spareTireNoCheckbox.setOnClickListener(v -> {
            if (!spareTireNoCheckbox.isChecked()) {
                spareTireYesCheckbox.setChecked(false);
                spareTireNoCheckbox.setChecked(true);
                disablementReason = "One Flat Tire - No spare";
                tireWithVehicleView.reset();
                tireWithVehicleView.setVisibility(View.VISIBLE);
            }
        });
        bindDestinationContinue(tireDestinationView);
        bindWithVehicleContinue(tireWithVehicleView);

        lockYesCheckbox.setOnClickListener(v -> {
            if (!lockYesCheckbox.isChecked()) {
                lockYesCheckbox.setChecked(true);
                lockNoCheckbox.setChecked(false);
                lockWithVehicleView.setVisibility(View.VISIBLE);
                disablementReason = "Lockout - Keys in car";
            }
        });
        lockNoCheckbox.setOnClickListener(v -> {
            if (!lockNoCheckbox.isChecked()) {
                lockYesCheckbox.setChecked(false);
                lockNoCheckbox.setChecked(true);
                lockWithVehicleView.setVisibility(View.VISIBLE);
                disablementReason = "Lockout - Keys broken/missing";
            }
        });
        bindWithVehicleContinue(lockWithVehicleView);

        towYesCheckbox.setOnClickListener(v -> {
            if (!towYesCheckbox.isChecked()) {
                towYesCheckbox.setChecked(true);
                towNoCheckbox.setChecked(false);
                // Yes hides the agent note and the with-vehicle view so that submit reads the
                // destination form; no does the reverse, and resolveTowDestination then clears the
                // plate and address.
                towAgentNoteLayout.setVisibility(View.GONE);
                towWithVehicleView.setVisibility(View.GONE);
                towDestinationView.setVisibility(View.VISIBLE);
                towDestinationView.reset();
                disablementReason = "Tow (Not leaking fuel)";
            }
        });
        towNoCheckbox.setOnClickListener(v -> {
            if (!towNoCheckbox.isChecked()) {
                towYesCheckbox.setChecked(false);
                towNoCheckbox.setChecked(true);
                towAgentNoteLayout.setVisibility(View.VISIBLE);
                towWithVehicleView.setVisibility(View.VISIBLE);
                towWithVehicleView.reset();
                towDestinationView.setVisibility(View.GONE);
                continueLayout.setVisibility(View.GONE);
                disablementReason = "Tow (Not leaking fuel)";
            }
        });
        bindDestinationContinue(towDestinationView);
        bindWithVehicleContinue(towWithVehicleView);

        fuelGasolineCheckbox.setOnClickListener(v -> {
            if (!fuelGasolineCheckbox.isChecked()) {
                fuelGasolineCheckbox.setChecked(true);
                fuelDieselCheckbox.setChecked(false);
                fuelWithVehicleView.setVisibility(View.VISIBLE);
                disablementReason = "Out of Fuel (Cost of fuel not covered)";
                // fuelType is only read in case 4 of submitProblemDetails, where it is written
                // onto the request's vehicle.
                fuelType = "Gasoline";
            }
        });
        fuelDieselCheckbox.setOnClickListener(v -> {
            if (!fuelDieselCheckbox.isChecked()) {
                fuelGasolineCheckbox.setChecked(false);
                fuelDieselCheckbox.setChecked(true);
                fuelWithVehicleView.setVisibility(View.VISIBLE);
                disablementReason = "Out of Fuel (Cost of fuel not covered)";
                fuelType = "Diesel";
            }
        });
        bindWithVehicleContinue(fuelWithVehicleView);

        stuckYesCheckbox.setOnClickListener(v -> {
            if (!stuckYesCheckbox.isChecked()) {
                stuckYesCheckbox.setChecked(true);
                stuckNoCheckbox.setChecked(false);
                // Yes resets and shows the destination form; no hides it, so submit takes
                // customerAtLocation from the with-vehicle view instead.
                stuckDestinationView.reset();
                stuckDestinationView.setVisibility(View.VISIBLE);
                stuckWithVehicleView.setVisibility(View.GONE);
                disablementReason = "Vehicle Stuck";
            }
        });
        stuckNoCheckbox.setOnClickListener(v -> {
            if (!stuckNoCheckbox.isChecked()) {
                stuckYesCheckbox.setChecked(false);
                stuckNoCheckbox.setChecked(true);
                stuckDestinationView.setVisibility(View.GONE);
                stuckWithVehicleView.reset();
                stuckWithVehicleView.setVisibility(View.VISIBLE);
                disablementReason = "Vehicle Stuck";
            }
        });
        bindDestinationContinue(stuckDestinationView);
        bindWithVehicleContinue(stuckWithVehicleView);

        // Continue to the vehicle location step
        bindClick(nextText, v -> submitProblemDetails());
    }

    private void submitProblemDetails() {
        // Every visible destination form must pass validateInput. All three checks run without
        // stopping early, so each visible form is validated even after another has failed.
        boolean shouldStart = true;
        if (tireDestinationView.getVisibility() == View.VISIBLE) {
            if (!tireDestinationView.validateInput()) {
                shouldStart = false;
            }
        }
        if (towDestinationView.getVisibility() == View.VISIBLE) {
            if (!towDestinationView.validateInput()) {
                shouldStart = false;
            }
        }
        if (stuckDestinationView.getVisibility() == View.VISIBLE) {
            if (!stuckDestinationView.validateInput()) {
                shouldStart = false;
            }
        }

        // Nothing is written into the request unless validation passed, so a failed press of next
        // leaves the request unchanged.
        if (shouldStart) {
            SDMRsaSubmitServiceDetails serviceDetails = new SDMRsaSubmitServiceDetails();
            serviceDetails.setDisablementReason(disablementReason);
            SDMRsaSubmitTowDestination towDestination = null;
            // Each case fills customerAtLocation from the active sub-view; only cases 1, 3 and 5
            // can yield a tow destination, which stays null for the others.
            switch (problemIndex) {
                case 0:
                    customerAtLocation = jumpWithVehicleView.getCustomerAtLocation();
                    break;
                case 1:
                    towDestination = resolveTowDestination(tireDestinationView);
                    // When the destination form is shown, resolveTowDestination has already taken
                    // customerAtLocation from it, so the with-vehicle view is read only when the
                    // form is hidden.
                    if (tireDestinationView.getVisibility() != View.VISIBLE) {
                        customerAtLocation = tireWithVehicleView.getCustomerAtLocation();
                    }
                    break;
                case 2:
                    customerAtLocation = lockWithVehicleView.getCustomerAtLocation();
                    break;
                case 3:
                    towDestination = resolveTowDestination(towDestinationView);
                    if (towDestinationView.getVisibility() != View.VISIBLE) {
                        customerAtLocation = towWithVehicleView.getCustomerAtLocation();
                    }
                    break;
                case 4:
                    customerAtLocation = fuelWithVehicleView.getCustomerAtLocation();
                    // The fuel type goes onto the request's vehicle here; the vehicle is fetched
                    // again below so that the plate can be set.
                    SDMRsaSubmitVehicle vehicle = request.getVehicle();
                    vehicle.setFuelType(fuelType);
                    request.setVehicle(vehicle);
                    break;
                case 5:
                    towDestination = resolveTowDestination(stuckDestinationView);
                    if (stuckDestinationView.getVisibility() != View.VISIBLE) {
                        customerAtLocation = stuckWithVehicleView.getCustomerAtLocation();
                    }
                    // The comment is added only when text was entered: typing 30 passes "30" as
                    // the argument formatted into the distance string resource. An empty field
                    // leaves the comments unset.
                    if (!TextUtils.isEmpty(vehicleFeetView.getText())) {
                        SDMRsaComments comments = new SDMRsaComments();
                        comments.setValue(AppUtils.formatString(getString(R.string.app_rsa_lab_distance_from_road), vehicleFeetView.getText()));
                        List<SDMRsaComments> commentsList = new ArrayList<>();
                        commentsList.add(comments);
                        serviceDetails.setComments(commentsList);
                    }
                    break;
            }
            SDMRsaSubmitDisablementLocation disablementLocation = new SDMRsaSubmitDisablementLocation();
            disablementLocation.setCustomerAtLocation(customerAtLocation);
            // licensePlate is null unless a visible destination form supplied it, and in that case
            // null is written onto the vehicle.
            SDMRsaSubmitVehicle vehicle = request.getVehicle();
            vehicle.setLicensePlate(licensePlate);
            request.setServiceDetails(serviceDetails);
            request.setDisablementLocation(disablementLocation);
            request.setVehicle(vehicle);
            // Set even when null, which replaces any tow destination the request carried in.
            request.setTowDestination(towDestination);
            // A typed address has to be turned into coordinates first, so navigation moves to
            // TowDestinationCallback and the progress indicator is shown while the geocode call is
            // pending.
            if (!TextUtils.isEmpty(geoAddress)) {
                showProgress();
                SDMDealerViewModel dealerViewModel = new SDMDealerViewModel(this);
                dealerViewModel.geocodeAddress(geoAddress, new TowDestinationCallback(this));
            } else {
                // With no address to geocode, the request is forwarded right away as a
                // serializable extra.
                LogUtil.debug("rsa request", "rsa request = " + new Gson().toJson(request));
                Intent intent = new Intent(this, SDMRoadSideVehicleLocationActivity.class);
                intent.putExtra("request", request);
                startActivity(intent);
            }
        }
    }

    /**
     * Called by the sub-views' continue listeners: true shows the next button, and false hides it.
     */
    private void resolveShowContinueView(boolean show) {
        if (show) {
            continueLayout.setVisibility(View.VISIBLE);
        } else {
            continueLayout.setVisibility(View.GONE);
        }
    }
}
