/*
 * A full-screen dialog for editing the charging-station search filter: a radius slider, four
 * switches, and a choice between the selected vehicle's supported connectors and a custom set of
 * three connector tiles. open loads the stored filter model from SDMAppDataUtil, or a default one,
 * copies it into the widgets with refreshViews, then shows the dialog. Apply copies the widgets
 * back into the model, stores it, notifies the FilterAppliedListener and dismisses. Close and
 * reset leave the stored filter unchanged. Each tile's choice lives in its layout's selected
 * state, and custom connectors travel as a comma-separated code string.
 */
package com.talrevia.mymazda.components.map;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import app.address.LocationUtil;
import app.address.VehicleHelper;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.googleplace.SDMCPFilterModel;

public class SDMCPFilterDialog extends Dialog {
    private final Context context;
    private TextView resetText;
    private TextView rangeText;
    private SeekBar rangeSeekBar;
    private SwitchCompat availableSwitch;
    private SwitchCompat remoteSwitch;
    private SwitchCompat freePriceSwitch;
    private SwitchCompat fastChargerSwitch;
    private RelativeLayout mazdaConnectorLayout;
    private TextView connectorVehicleText;
    private CheckBox mazdaCheckBox;
    private TextView mazdaConnectorText;
    private RelativeLayout customConnectorLayout;
    private CheckBox customCheckBox;
    private LinearLayout customConnectorGroup;
    private RelativeLayout wallOutletLayout;
    private RelativeLayout j1772Layout;
    private RelativeLayout comboLayout;
    private TextView wallOutletText;
    private TextView j1772Text;
    private TextView comboText;
    private ImageView wallOutletImage;
    private ImageView j1772Image;
    private ImageView comboImage;
    private Button applyButton;
    private ImageView closeButton;
    /**
     * Optional; when it is null, Apply still stores the filter and dismisses the dialog.
     */
    private FilterAppliedListener listener;
    /**
     * The model being edited. It is null until open calls loadFilterModel, and both refreshViews
     * and Apply dereference it.
     */
    private SDMCPFilterModel filterModel;

    public SDMCPFilterDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * A theme id of 0 makes Dialog use the context's default dialog theme. The transparent
     * background and match-parent size let the content layout fill the screen.
     */
    private SDMCPFilterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.ui_map_cp_filter);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        initViews();
    }

    /**
     * The selected state drives both the text colour and the icon. getConnectorIcon receives the
     * inverse of selected, and the same pattern is used for the wall-outlet and combo tiles.
     */
    private void setJ1772Selected(boolean selected) {
        j1772Layout.setSelected(selected);
        j1772Text.setTextColor(context.getColor(selected ? android.R.color.black : R.color.color969696));
        j1772Image.setImageResource(LocationUtil.getConnectorIcon("IEC_62196_T1", !selected));
    }

    private void setWallOutletSelected(boolean selected) {
        wallOutletLayout.setSelected(selected);
        wallOutletText.setTextColor(context.getColor(selected ? android.R.color.black : R.color.color969696));
        wallOutletImage.setImageResource(LocationUtil.getConnectorIcon("DOMESTIC_A", !selected));
    }

    private void setupListeners() {
        // Reset swaps in a default model and redraws the widgets, but nothing is stored until
        // Apply.
        resetText.setOnClickListener(v -> {
            filterModel = new SDMCPFilterModel();
            refreshViews();
        });

        rangeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps slider progress to a radius: progress 100 gives 10.0 and progress 7 gives
                // 0.7. The same number is shown, with a km or mi suffix chosen by isKilometerUnit.
                double kmNumber = progress * 20 / 200.0;
                String showRangeKm = VehicleHelper.formatTrimmedNumber(kmNumber + "");
                rangeText.setText(VehicleHelper.isKilometerUnit() ? showRangeKm + " km" : showRangeKm + " mi");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Tapping a row sets both boxes directly, and the check listeners below then swap which
        // connector section is visible.
        mazdaConnectorLayout.setOnClickListener(v -> {
            mazdaCheckBox.setChecked(true);
            customCheckBox.setChecked(false);
        });
        customConnectorLayout.setOnClickListener(v -> {
            mazdaCheckBox.setChecked(false);
            customCheckBox.setChecked(true);
        });
        // Checking one box unchecks the other, keeping exactly one mode active. An uncheck event
        // does nothing, so a box is cleared only when the other one is checked.
        mazdaCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                customCheckBox.setChecked(false);
                mazdaConnectorText.setVisibility(View.VISIBLE);
                customConnectorGroup.setVisibility(View.GONE);
            }
        });

        customCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mazdaCheckBox.setChecked(false);
                customConnectorGroup.setVisibility(View.VISIBLE);
                mazdaConnectorText.setVisibility(View.GONE);
            }
        });

        // Each tile tap flips the layout's selected state, which Apply later reads to build the
        // connector string.
        wallOutletLayout.setOnClickListener(v -> {
            setWallOutletSelected(!wallOutletLayout.isSelected());
        });

        j1772Layout.setOnClickListener(v -> {
            setJ1772Selected(!j1772Layout.isSelected());
        });

        comboLayout.setOnClickListener(v -> {
            setComboSelected(!comboLayout.isSelected());
        });

        applyButton.setOnClickListener(v -> {
            // Uses the same progress conversion as the label, so the saved radius matches the
            // value the user saw.
            filterModel.setRadius(rangeSeekBar.getProgress() * 20 / 200.0);
            filterModel.setAvailable(availableSwitch.isChecked());
            filterModel.setRemoteCharge(remoteSwitch.isChecked());
            filterModel.setFreePrice(freePriceSwitch.isChecked());
            filterModel.setFastChargeSpeed(fastChargerSwitch.isChecked());
            filterModel.setMazdaConnector(mazdaCheckBox.isChecked());
            // The connector string is rebuilt only in custom mode. In vehicle mode the model keeps
            // whatever connectorType it already had.
            if (!mazdaCheckBox.isChecked()) {
                String connectorType = "";
                if (wallOutletLayout.isSelected()) {
                    // The wall-outlet tile writes both codes, and refreshViews reselects it only
                    // when both are present.
                    connectorType += "DOMESTIC_A,DOMESTIC_B,";
                }
                if (j1772Layout.isSelected()) {
                    connectorType += "IEC_62196_T1,";
                }
                if (comboLayout.isSelected()) {
                    connectorType += "IEC_62196_T1_COMBO";
                }
                // Drops the trailing comma left when combo is not selected. Example: wall outlet
                // plus J1772 gives "DOMESTIC_A,DOMESTIC_B,IEC_62196_T1". With no tile selected, an
                // empty string is stored.
                if (!TextUtils.isEmpty(connectorType) && connectorType.endsWith(",")) {
                    connectorType = connectorType.substring(0, connectorType.length() - 1);
                }
                filterModel.setConnectorType(connectorType);
            }
            // The model is stored before the listener fires, so onFilterApplied can read the new
            // filter from SDMAppDataUtil.
            SDMAppDataUtil.getInstance().setCpFilterModel(filterModel);
            if (listener != null) {
                listener.onFilterApplied();
            }
            dismiss();
        });
        closeButton.setOnClickListener(v -> dismiss());
    }

    private void setComboSelected(boolean selected) {
        comboLayout.setSelected(selected);
        comboText.setTextColor(context.getColor(selected ? android.R.color.black : R.color.color969696));
        comboImage.setImageResource(LocationUtil.getConnectorIcon("IEC_62196_T1_COMBO", !selected));
    }

    private void loadFilterModel() {
        // Falls back to a default model when nothing has been stored yet, so filterModel is never
        // null after this call.
        filterModel = SDMAppDataUtil.getInstance().getCpFilterModel();
        if (filterModel == null) {
            filterModel = new SDMCPFilterModel();
        }
    }

    private void initViews() {
        resetText = findViewById(R.id.id_cp_filter_reset_txt);
        rangeText = findViewById(R.id.id_cp_filter_range_txt);
        rangeSeekBar = findViewById(R.id.id_cp_filter_range_seekbar);
        availableSwitch = findViewById(R.id.id_cp_filter_available_switcher);
        remoteSwitch = findViewById(R.id.id_cp_filter_remote_switcher);
        freePriceSwitch = findViewById(R.id.id_cp_filter_free_switcher);
        fastChargerSwitch = findViewById(R.id.id_cp_filter_fast_charger_switcher);
        mazdaConnectorLayout = findViewById(R.id.id_mazda_connector_layout);
        connectorVehicleText = findViewById(R.id.id_cp_filter_connector_vehicle);
        mazdaCheckBox = findViewById(R.id.id_cp_filter_mazda_vehicle_checkbox);
        mazdaConnectorText = findViewById(R.id.id_cp_filter_mazda_vehicle_connector);
        customConnectorLayout = findViewById(R.id.id_custom_connector_layout);
        customCheckBox = findViewById(R.id.id_cp_filter_connector_custom_checkbox);
        customConnectorGroup = findViewById(R.id.id_cp_filter_connector_custom);
        wallOutletLayout = findViewById(R.id.id_cp_filter_custom_ac_wall_outlet_layout);
        j1772Layout = findViewById(R.id.id_cp_filter_custom_ac_j1772_layout);
        comboLayout = findViewById(R.id.id_cp_filter_custom_dc_fast_combo_layout);
        wallOutletText = findViewById(R.id.id_cp_filter_custom_ac_wall_outlet_text);
        j1772Text = findViewById(R.id.id_cp_filter_custom_ac_j1772_text);
        comboText = findViewById(R.id.id_cp_filter_custom_dc_fast_combo_text);
        wallOutletImage = findViewById(R.id.id_cp_filter_custom_ac_wall_outlet_img);
        j1772Image = findViewById(R.id.id_cp_filter_custom_ac_j1772_img);
        comboImage = findViewById(R.id.id_cp_filter_custom_dc_fast_combo_img);
        applyButton = findViewById(R.id.id_cp_filter_apply_button);
        closeButton = findViewById(R.id.id_cp_filter_close_button);

        setupListeners();
    }

    public void open() {
        // Must run before refreshViews, which dereferences filterModel. Reloading on each open
        // also discards unapplied edits from an earlier session.
        loadFilterModel();
        refreshViews();
        show();
    }

    public void setListener(FilterAppliedListener listener) {
        this.listener = listener;
    }

    /**
     * Public, but it requires filterModel to be set, which open or reset guarantees.
     */
    public void refreshViews() {
        // The value is rounded to the nearest step, so a radius between slider steps snaps to the closest one.
        rangeSeekBar.setProgress((int) Math.round(filterModel.getRadius() / 20.0 * 200.0));
        availableSwitch.setChecked(filterModel.isAvailable());
        remoteSwitch.setChecked(filterModel.isRemoteCharge());
        freePriceSwitch.setChecked(filterModel.isFreePrice());
        fastChargerSwitch.setChecked(filterModel.isFastChargeSpeed());
        SDMUserVehicleItem currentVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (currentVehicle != null) {
            // When no vehicle is selected, the vehicle name label keeps its previous text.
            connectorVehicleText.setText(currentVehicle.getModelName());
        }
        mazdaCheckBox.setChecked(filterModel.isMazdaConnector());
        // Both boxes are set explicitly. Whichever one ends up checked fires its listener, which
        // applies the matching section visibility.
        customCheckBox.setChecked(!filterModel.isMazdaConnector());
        String connectorDetail = "";
        SDMContentsResponse contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
        if (contentsResponse != null &&
                contentsResponse.getCpProperties() != null &&
                contentsResponse.getCpProperties().getMazdaSupportConnectors() != null) {
            String supportConnector = contentsResponse.getCpProperties().getMazdaSupportConnectors();
            // Builds one line per connector family that the vehicle supports, each followed by a
            // newline. The trailing newline is trimmed below.
            if (LocationUtil.listContainsIgnoreCase(supportConnector, "DOMESTIC_A") || LocationUtil.listContainsIgnoreCase(supportConnector, "DOMESTIC_B")) {
                connectorDetail += context.getString(R.string.app_map_cp_charge_lab_ac_wall_outlet_connector) + "\n";
            }
            if (LocationUtil.listContainsIgnoreCase(supportConnector, "IEC_62196_T1")) {
                connectorDetail += context.getString(R.string.app_map_cp_charge_lab_ac_j1772_connector) + "\n";
            }
            if (LocationUtil.listContainsIgnoreCase(supportConnector, "IEC_62196_T1_COMBO")) {
                connectorDetail += context.getString(R.string.app_map_cp_charge_lab_dc_fast_combo_connector);
            }
        }
        if (connectorDetail.endsWith("\n")) {
            connectorDetail = connectorDetail.substring(0, connectorDetail.length() - 1);
        }
        mazdaConnectorText.setText(connectorDetail);
        // The wall-outlet tile shows as selected only if both domestic codes are present,
        // mirroring what Apply writes for that tile.
        boolean selWallOutlet = LocationUtil.listContainsIgnoreCase(filterModel.getConnectorType(), "DOMESTIC_A")
                && LocationUtil.listContainsIgnoreCase(filterModel.getConnectorType(), "DOMESTIC_B");
        setWallOutletSelected(selWallOutlet);
        boolean selJ1772 = LocationUtil.listContainsIgnoreCase(filterModel.getConnectorType(), "IEC_62196_T1");
        setJ1772Selected(selJ1772);
        boolean selComb = LocationUtil.listContainsIgnoreCase(filterModel.getConnectorType(), "IEC_62196_T1_COMBO");
        setComboSelected(selComb);
    }

    public interface FilterAppliedListener {
        void onFilterApplied();
    }
}
