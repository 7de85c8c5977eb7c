/*
 * Drives the tow-destination step of a roadside-assistance request as a small branching form.
 * Answering whether the disablement is at a destination chooses between two paths: Yes opens the
 * destination form with address fields and a second yes/no question about the customer; No opens
 * an agent note with a yes/no question about staying with the vehicle. Each answer tells a
 * ContinueListener whether Continue may be enabled, and validateInput plus the getters read the
 * form only while the destination part is visible. The context is cast to
 * SDMRoadSideProblemDetailActivity and to SDMBaseActivity, so the view must be hosted in such an
 * activity, and setShowContinueListener must be called before any tap, reset or showDestination.
 */
package com.talrevia.mymazda.components.rsa;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.address.InputValidator;
import app.ui.TwoTextCallback;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.PickerDialogs;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.rsa.SDMRoadSideProblemDetailActivity;
import com.talrevia.mymazda.components.SDMCheckBoxTextView;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.models.roadside.SDMRsaAddress;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitTowDestination;

import io.reactivex.functions.Consumer;

/**
 * Destination view for RSA
 */
public class SDMRSADestinationView extends FrameLayout {

    /**
     * Kept for string lookups and for the activity casts in the picker handlers and in
     * validateInput.
     */
    private final Context context;

    private LinearLayout disablementLayout;
    private SDMCheckBoxTextView disablementYesCheckBox;
    private SDMCheckBoxTextView disablementNoCheckBox;

    private LinearLayout agentNoteLayout;

    private LinearLayout withVehicleLayout;
    private SDMCheckBoxTextView withYesCheckBox;
    private SDMCheckBoxTextView withNoCheckBox;
    private LinearLayout withVehicleWarningLayout;

    private LinearLayout destinationLayout;
    private SDMInputView vehicleTypeView;
    private SDMInputView vehicleNameView;
    private SDMInputView address1View;
    private SDMInputView address2View;
    private SDMInputView cityView;
    private SDMInputView stateView;
    private SDMInputView zipView;

    private SDMCheckBoxTextView destWithYesCheckBox;
    private SDMCheckBoxTextView destWithNoCheckBox;
    private SDMInputView licensePlateView;

    /**
     * Called without a null check from every answer handler, from reset and from showDestination.
     */
    private ContinueListener continueListener;

    public SDMRSADestinationView(Context context) {
        this(context, null);
    }

    public SDMRSADestinationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SDMRSADestinationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ui_rsa_destination, this);
        initViews();
    }

    /**
     * Bind click listeners
     * Called to hide or show corresponding views, keyboard, and dialog
     */
    private void bindClickListeners() {
        // Each yes/no pair works like a radio group: tapping a box that is already checked does
        // nothing, so an answer can be changed but never cleared. Choosing Yes clears any earlier
        // customer answer and hides the plate field, so Continue stays off until that question is
        // answered again.
        disablementYesCheckBox.setOnClickListener(v -> {
            if (!disablementYesCheckBox.isChecked()) {
                disablementYesCheckBox.setChecked(true);
                disablementNoCheckBox.setChecked(false);

                agentNoteLayout.setVisibility(View.GONE);
                destinationLayout.setVisibility(View.VISIBLE);
                withVehicleLayout.setVisibility(View.GONE);

                withVehicleWarningLayout.setVisibility(View.GONE);
                destWithYesCheckBox.setChecked(false);
                destWithNoCheckBox.setChecked(false);
                licensePlateView.setVisibility(View.GONE);

                continueListener.onContinueEnabled(false);
            }
        });

        // The No path clears both with-vehicle answers and hides the destination form, so Continue
        // is off until the customer says whether they are with the vehicle.
        disablementNoCheckBox.setOnClickListener(v -> {
            if (!disablementNoCheckBox.isChecked()) {
                disablementYesCheckBox.setChecked(false);
                disablementNoCheckBox.setChecked(true);

                agentNoteLayout.setVisibility(View.VISIBLE);
                withVehicleLayout.setVisibility(View.VISIBLE);
                withYesCheckBox.setChecked(false);
                withNoCheckBox.setChecked(false);

                destinationLayout.setVisibility(View.GONE);
                withVehicleWarningLayout.setVisibility(View.GONE);

                continueListener.onContinueEnabled(false);
            }
        });

        withYesCheckBox.setOnClickListener(v -> {
            if (!withYesCheckBox.isChecked()) {
                withYesCheckBox.setChecked(true);
                withNoCheckBox.setChecked(false);
                withVehicleWarningLayout.setVisibility(View.GONE);

                // Only Yes to the with-vehicle question enables Continue; No shows the warning and
                // disables it.
                continueListener.onContinueEnabled(true);
            }
        });

        withNoCheckBox.setOnClickListener(v -> {
            if (!withNoCheckBox.isChecked()) {
                withYesCheckBox.setChecked(false);
                withNoCheckBox.setChecked(true);
                withVehicleWarningLayout.setVisibility(View.VISIBLE);

                continueListener.onContinueEnabled(false);
            }
        });

        destWithYesCheckBox.setOnClickListener(v -> {
            if (!destWithYesCheckBox.isChecked()) {
                destWithYesCheckBox.setChecked(true);
                destWithNoCheckBox.setChecked(false);
                licensePlateView.setVisibility(View.GONE);

                // On the destination path either customer answer enables Continue; only No also
                // reveals the licence plate field, which validateInput then checks.
                continueListener.onContinueEnabled(true);
            }
        });

        destWithNoCheckBox.setOnClickListener(v -> {
            if (!destWithNoCheckBox.isChecked()) {
                destWithYesCheckBox.setChecked(false);
                destWithNoCheckBox.setChecked(true);
                licensePlateView.setVisibility(View.VISIBLE);

                continueListener.onContinueEnabled(true);
            }
        });

        // The Consumer cast selects the SDMInputView click overload. The keyboard is hidden first
        // so it does not sit over the picker, and the picked text is written back while the uid is
        // ignored.
        vehicleTypeView.setOnClickListener((Consumer<Object>) v -> {
            AppUtils.hideKeyboard((SDMRoadSideProblemDetailActivity) context);
            PickerDialogs.showRsaDestinationPicker(context, vehicleTypeView.getText(), (TwoTextCallback) (text, uid) -> vehicleTypeView.setText(text));
        });

        stateView.setOnClickListener((Consumer<Object>) v -> {
            AppUtils.hideKeyboard((SDMRoadSideProblemDetailActivity) context);
            PickerDialogs.showRegisterStatePicker(context, stateView.getText(), (text, uid) -> stateView.setText(text));
        });
    }

    private void initViews() {
        disablementLayout = findViewById(R.id.id_disablement_layout);
        disablementYesCheckBox = findViewById(R.id.id_disablement_yes_checkbox);
        disablementNoCheckBox = findViewById(R.id.id_disablement_no_checkbox);

        agentNoteLayout = findViewById(R.id.id_agent_note_layout);

        withVehicleLayout = findViewById(R.id.id_with_vehicle_layout);
        withYesCheckBox = findViewById(R.id.id_with_yes_checkbox);
        withNoCheckBox = findViewById(R.id.id_with_no_checkbox);
        withVehicleWarningLayout = findViewById(R.id.id_with_vehicle_warning_layout);

        destinationLayout = findViewById(R.id.id_destination_layout);
        vehicleTypeView = findViewById(R.id.id_vehicle_type_view);
        vehicleNameView = findViewById(R.id.id_vehicle_name_view);
        address1View = findViewById(R.id.id_vehicle_address1_view);
        address2View = findViewById(R.id.id_vehicle_address2_view);
        cityView = findViewById(R.id.id_vehicle_city_view);

        stateView = findViewById(R.id.id_vehicle_state_view);
        // State starts preset to "AK", so the state-required check only fires once the field has
        // been cleared.
        stateView.setText("AK");

        zipView = findViewById(R.id.id_vehicle_zip_view);
        zipView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The zip field takes digits only, and its maximum length comes from the shared config
        // rather than being fixed here.
        zipView.setMaxLength(SDMConfigDataUtil.getInstance().getZipCodeLength());

        destWithYesCheckBox = findViewById(R.id.id_dest_with_yes_checkbox);
        destWithNoCheckBox = findViewById(R.id.id_dest_with_no_checkbox);
        licensePlateView = findViewById(R.id.id_vehicle_license_view);
        licensePlateView.setMaxLength(8);
        // Listeners are bound last because their handlers use views looked up above.
        bindClickListeners();
    }

    /**
     * Validate inputs on destination
     */
    public boolean validateInput() {
        String vehicleTypeText = vehicleTypeView.getText();
        String address1 = address1View.getText();
        String cityText = cityView.getText();
        String stateText = stateView.getText();
        String zipText = zipView.getText();
        String licenseText = licensePlateView.getText();

        if (destinationLayout.getVisibility() == View.VISIBLE) {
            String title = context.getString(R.string.app_dg_til_error);
            String message = "";
            if (TextUtils.isEmpty(vehicleTypeText)) {
                message = context.getString(R.string.app_rsa_dg_ctn_destination_type_required);
            } else if (TextUtils.isEmpty(address1)) {
                message = context.getString(R.string.app_rsa_dg_ctn_address_required);
            } else if (TextUtils.isEmpty(cityText)) {
                message = context.getString(R.string.app_rsa_dg_ctn_city_required);
            } else if (TextUtils.isEmpty(stateText)) {
                message = InputValidator.formatWithViewHint(context.getString(R.string.app_rsa_dg_ctn_empty_field), stateView);
            } else if (TextUtils.isEmpty(zipText)) {
                message = context.getString(R.string.app_rsa_dg_ctn_zip_required);
            } else if (InputValidator.isInvalidPostcode(zipText, "")) {
                message = ((SDMRoadSideProblemDetailActivity) context).getInvalidInputMessage(zipView);
            } else if (licensePlateView.getVisibility() == View.VISIBLE && (licenseText.length() <= 0 || licenseText.length() > 8)) {
                message = context.getString(R.string.app_rsa_dg_ctn_valid_license_required);
            } else {
                return true;
            }
            // The second button label is empty and no callback is given, so the dialog only
            // informs and then leaves the user on the form.
            DialogHelper.showTwoButtonDialog((SDMBaseActivity) context, title, message, context.getString(R.string.app_ok), "", null);
            return false;
        }
        return true;
    }

    /**
     * Clears both disablement answers and hides every dependent section. It does not show the
     * disablement question again after showDestination has hidden it, and it leaves text fields
     * and the customer answers as they are.
     */
    public void reset() {
        agentNoteLayout.setVisibility(View.GONE);

        disablementYesCheckBox.setChecked(false);
        disablementNoCheckBox.setChecked(false);
        destinationLayout.setVisibility(View.GONE);
        withVehicleLayout.setVisibility(View.GONE);
        withVehicleWarningLayout.setVisibility(View.GONE);
        licensePlateView.setVisibility(View.GONE);
        continueListener.onContinueEnabled(false);
    }

    /**
     * Show destination
     */
    public void showDestination() {
        disablementLayout.setVisibility(View.GONE);
        agentNoteLayout.setVisibility(View.GONE);
        destinationLayout.setVisibility(View.VISIBLE);
        withVehicleLayout.setVisibility(View.GONE);

        withVehicleWarningLayout.setVisibility(View.GONE);
        destWithYesCheckBox.setChecked(false);
        destWithNoCheckBox.setChecked(false);
        licensePlateView.setVisibility(View.GONE);

        continueListener.onContinueEnabled(false);
    }

    /**
     * Check if customer is at location
     */
    public String getCustomerAtLocation() {
        String yes = "yes";
        String no = "no";
        String atLocation = "";
        if (destinationLayout.getVisibility() == View.VISIBLE) {
            if (destWithYesCheckBox.isChecked()) {
                atLocation = yes;
            } else if (!destWithYesCheckBox.isChecked()) {
                atLocation = no;
            }
        }
        return atLocation;
    }

    /**
     * Joins address 1, city, upper-cased state and zip with commas while the destination form is
     * visible, else returns "". Example: "12 Main St", "Reno", "nv", "89501" give "12 Main
     * St,Reno,NV,89501". Address 2 is left out and empty fields leave adjacent commas.
     */
    public String getGeoAddress() {
        String geoAddress = "";
        if (destinationLayout.getVisibility() == View.VISIBLE) {
            String state = stateView.getText();
            if (!TextUtils.isEmpty(state)) {
                state = state.toUpperCase();
            }
            geoAddress = address1View.getText() + "," + cityView.getText() + "," +
                    state + "," +
                    zipView.getText();
        }
        return geoAddress;
    }

    /**
     * Get license plate
     */
    public String getLicensePlate() {
        if (licensePlateView.getVisibility() == View.VISIBLE) {
            return licensePlateView.getText();
        }
        return null;
    }

    /**
     * Get towing destination
     */
    public SDMRsaSubmitTowDestination getTowDestination() {
        SDMRsaSubmitTowDestination dest = null;
        if (destinationLayout.getVisibility() == View.VISIBLE) {
            dest = new SDMRsaSubmitTowDestination();
            SDMRsaAddress address = new SDMRsaAddress();
            address.setCountry("USA");
            address.setCity(cityView.getText());
            String state = stateView.getText();
            if (!TextUtils.isEmpty(state)) {
                state = state.toUpperCase();
            }
            address.setState(state);
            address.setStreetAddress1(address1View.getText());
            address.setStreetAddress2(address2View.getText());
            address.setZip(zipView.getText());
            dest.setDestinationType(vehicleTypeView.getText());
            dest.setDestinationBusinessName(vehicleNameView.getText());
            dest.setAddress(address);
        }
        return dest;
    }

    /**
     * Implemented by the host to switch its Continue button; the view only reports, it never reads
     * the button state.
     */
    public interface ContinueListener {
        void onContinueEnabled(boolean enabled);
    }

    public void setShowContinueListener(ContinueListener continueListener) {
        this.continueListener = continueListener;
    }
}
