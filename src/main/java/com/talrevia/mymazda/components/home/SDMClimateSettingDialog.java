/*
 * A full-screen dialog for editing remote climate settings: target temperature plus front and rear
 * defogger switches. loadSettings must run before the dialog is useful. It reads stored HVAC
 * settings, EV status and properties, picks the unit and allowed range, normalises the temperature
 * and fills the views. Until then temperature, minimum and maximum are all 0, so the up and down
 * buttons change nothing. The buttons step the temperature inside the range. Send writes the view
 * state into the settings object, stores it in SDMAppDataUtil, notifies the SendListener and
 * dismisses.
 */
package com.talrevia.mymazda.components.home;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.address.InputValidator;
import app.address.VehicleHelper;
import app.util.AppUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.auth.SDMPropertiesModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMEVStatusModel;
import com.talrevia.mymazda.models.ev.SDMEVStatusResponse;
import com.talrevia.mymazda.models.ev.SDMHVACSettings;
import com.talrevia.mymazda.models.ev.SDMRemoteHvacInfo;

/**
 * Climate settings alert dialog
 *
 */
public class SDMClimateSettingDialog extends Dialog {
    private ImageView temperatureUpButton;
    private ImageView temperatureDownButton;
    private TextView temperatureText;
    private TextView temperatureUnitText;
    private Button sendButton;
    private ImageView closeButton;

    private SwitchCompat frontDefoggerSwitch;
    private SwitchCompat rearDefoggerSwitch;
    private TextView frontDefoggerStatusText;
    private TextView rearDefoggerStatusText;

    private SeekBar temperatureSeekBar;

    /**
     * The object returned by SDMAppDataUtil in loadSettings, changed in place by sendSettings;
     * null when nothing is stored yet.
     */
    private SDMHVACSettings hvacSettings;
    private SDMEVStatusResponse evStatusResponse;
    private SDMPropertiesModel propertiesModel;

    /**
     * Expressed in the unit held by temperatureType.
     */
    private double temperature = 0.0;

    /**
     * Unit of the temperature value; loadSettings converts it to match temperatureUnit, so after
     * loading both are equal.
     */
    private int temperatureType = 1; // 1-degree Celsius 2-Fahrenheit
    private double minTemperature;
    private double maxTemperature;
    /**
     * Display unit taken from the properties model, or from the stored type when properties are
     * incomplete.
     */
    private int temperatureUnit = 1;  // 1-degree Celsius 2-Fahrenheit

    private SendListener sendListener;
    private final Context context;

    public SDMClimateSettingDialog(Context context) {
        this(context, 0);
    }

    /**
     * A theme id of 0 makes Dialog use the context theme's default dialog style; the transparent
     * window background and MATCH_PARENT size let the layout draw its own frame across the whole
     * window.
     */
    private SDMClimateSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.ui_climate_settings);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        initViews();
    }

    /**
     * Fahrenheit moves in steps of 1 and Celsius in steps of 0.5. A step that would leave the
     * range is dropped, not clamped: at Celsius 31.5 with max 32, up gives 32, and a further up
     * (32.5) is ignored.
     */
    private void adjustTemperature(boolean isUp) {
        double adjustStep;
        if (temperatureType == 2) {
            adjustStep = isUp ? 1.0 : -1.0;
        } else {
            adjustStep = isUp ? 0.5 : -0.5;
        }
        double temp = temperature + adjustStep;
        if (temp >= minTemperature && temp <= maxTemperature) {
            temperature = temp;
        }
    }

    /**
     * For Fahrenheit the fraction is cut, so "72.0" shows as "72". For Celsius the dot becomes the
     * locale separator and the separator plus digits are drawn at 32sp, as in 22 followed by a
     * smaller ",5".
     */
    private SpannableString buildTemperatureText() {
        String decimalSeparator = InputValidator.getDecimalSeparator();

        String tempText = String.valueOf(VehicleHelper.roundTemperature(temperature, temperatureType));
        if (tempText.contains(".")) {
            if (temperatureType == 2) {
                tempText = tempText.substring(0, tempText.indexOf("."));
                return new SpannableString(tempText);
            }
            tempText = tempText.replace(".", decimalSeparator);

            // the decimal part gets its own text size
            SpannableString spannableString = new SpannableString(tempText);
            int index = tempText.indexOf(decimalSeparator);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(
                    (int) AppUtils.spToPx(context, 32f));

            // The span runs from the separator to the end of the text.
            spannableString.setSpan(sizeSpan, index, spannableString.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            return spannableString;
        }

        // Text without a dot is shown as is, with no size span.
        return new SpannableString(tempText);
    }

    private void bindListeners() {
        // Only the temperature text is refreshed; no other view depends on the value until send.
        temperatureUpButton.setOnClickListener(v -> {
            adjustTemperature(true);
            temperatureText.setText(buildTemperatureText());
        });

        temperatureDownButton.setOnClickListener(v -> {
            adjustTemperature(false);
            temperatureText.setText(buildTemperatureText());
        });

        // The switches only relabel their status text; their checked state is read when sending.
        frontDefoggerSwitch.setOnCheckedChangeListener((compoundButton, b) -> frontDefoggerStatusText.setText(b ? R.string.app_vehicle_status_lab_on : R.string.app_vehicle_status_lab_off));

        rearDefoggerSwitch.setOnCheckedChangeListener((compoundButton, b) -> rearDefoggerStatusText.setText(b ? R.string.app_vehicle_status_lab_on : R.string.app_vehicle_status_lab_off));

        sendButton.setOnClickListener(v -> sendSettings());

        closeButton.setOnClickListener(v -> dismiss());
    }

    private void initViews() {
        temperatureUpButton = findViewById(R.id.id_climate_settings_temperature_up_button);
        temperatureDownButton = findViewById(R.id.id_climate_settings_temperature_down_button);
        temperatureText = findViewById(R.id.id_climate_settings_temperature_text);
        temperatureUnitText = findViewById(R.id.id_climate_settings_temperature_unit_text);
        sendButton = findViewById(R.id.id_climate_settings_send_button);
        closeButton = findViewById(R.id.id_climate_settings_close_button);

        frontDefoggerSwitch = findViewById(R.id.id_climate_settings_front_defogger_switcher);
        rearDefoggerSwitch = findViewById(R.id.id_climate_settings_rear_defogger_switcher);
        frontDefoggerStatusText = findViewById(R.id.id_climate_settings_front_defogger_status_text);
        rearDefoggerStatusText = findViewById(R.id.id_climate_settings_rear_defogger_status_text);
        temperatureSeekBar = findViewById(R.id.id_status_temperature_seek_bar);
        // Disabled so the user cannot drag it; it only displays the in-car temperature set in
        // loadSettings.
        temperatureSeekBar.setEnabled(false);

        bindListeners();
    }

    private void sendSettings() {
        if (hvacSettings == null) {
            hvacSettings = new SDMHVACSettings();
        }
        // Stored as 1 or 0, matching the == 1 test in loadSettings.
        hvacSettings.setFrontDefroster(frontDefoggerSwitch.isChecked() ? 1 : 0);
        hvacSettings.setRearDefogger(rearDefoggerSwitch.isChecked() ? 1 : 0);
        hvacSettings.setTemperature(temperature);
        hvacSettings.setTemperatureType(temperatureType);
        // Stored before onSend, so the listener sees the new settings through SDMAppDataUtil. The
        // hvacSettings object comes from loadSettings, or is created above when none is stored.
        SDMAppDataUtil.getInstance().setHvacSettings(hvacSettings);

        if (sendListener != null) {
            sendListener.onSend();
        }

        // Dismissed after the listener returns, so the listener runs while the dialog is still
        // showing.
        dismiss();
    }

    /**
     * Call before showing; it can be called again to reload, and the fields it sets are reused by
     * the buttons and by send.
     */
    public void loadSettings() {
        hvacSettings = SDMAppDataUtil.getInstance().getHvacSettings();
        evStatusResponse = SDMAppDataUtil.getInstance().getEvStatusInfo();
        propertiesModel = InputValidator.getPropertiesModel(null);

        Double inCarTemperature = null;
        if (evStatusResponse != null) {
            SDMEVStatusModel evStatusModel = evStatusResponse.getEvStatus();
            if (evStatusModel != null) {
                SDMRemoteHvacInfo hvacInfo = evStatusModel.getRemoteHvacInfo();
                if (hvacInfo != null) {
                    // Only the inCarTeDC reading is used; a null at any level leaves the gauge
                    // without a reading.
                    if (hvacInfo.getInCarTeDC() != null) {
                        inCarTemperature = hvacInfo.getInCarTeDC();
                    }
                }
            }
        }

        if (inCarTemperature != null) {
            // mutate() keeps the alpha change from affecting other views sharing the thumb
            // drawable. The thumb is shown and the progress animated over 500 ms to the value from
            // calculateGaugePercent; without a reading the thumb is hidden instead.
            temperatureSeekBar.getThumb().mutate().setAlpha(255);
            int rot = VehicleHelper.calculateGaugePercent(inCarTemperature);
            final ObjectAnimator progressAnim = ObjectAnimator.ofInt(temperatureSeekBar, "progress", rot);
            progressAnim.setDuration(500);
            progressAnim.start();
        } else {
            temperatureSeekBar.getThumb().mutate().setAlpha(0);
        }

        boolean frontDefoggerStatus = false;
        boolean rearDefoggerStatus = false;
        // With nothing stored, both defoggers show off and temperature keeps its current value,
        // 0.0 on the first load, which the range check below then replaces.
        if (hvacSettings != null) {
            frontDefoggerStatus = hvacSettings.getFrontDefroster() == 1;
            rearDefoggerStatus = hvacSettings.getRearDefogger() == 1;
            temperature = hvacSettings.getTemperature();
            temperatureType = hvacSettings.getTemperatureType();
        }

        // All three properties must be present to be used. Otherwise the range comes from the
        // stored type (Fahrenheit 60–84, Celsius 15–32), and the display unit equals that type, so
        // no conversion follows.
        if (propertiesModel != null && propertiesModel.getRemoteSettingTempRangeMax() != null &&
                propertiesModel.getRemoteSettingTempRangeMin() != null && propertiesModel.getTemperatureUnit() != null) {
            minTemperature = propertiesModel.getRemoteSettingTempRangeMin();
            maxTemperature = propertiesModel.getRemoteSettingTempRangeMax();
            temperatureUnit = propertiesModel.getTemperatureUnit();
        } else {
            if (temperatureType == 2) {
                minTemperature = 60;
                maxTemperature = 84;
            } else {
                minTemperature = 15;
                maxTemperature = 32;
            }
            temperatureUnit = temperatureType;
        }

        // Example: settings stored in Fahrenheit while properties ask for Celsius make
        // temperatureType 1, and the value is converted to Celsius.
        if (temperatureType != temperatureUnit) {
            temperatureType = temperatureUnit;
            temperature = VehicleHelper.convertTemperature(temperature, temperatureType);
        }
        // Bounds and value are rounded with the same helper and unit, so the comparisons below and
        // in adjustTemperature work on like values.
        minTemperature = VehicleHelper.roundTemperature(minTemperature, temperatureType);
        maxTemperature = VehicleHelper.roundTemperature(maxTemperature, temperatureType);
        temperature = VehicleHelper.roundTemperature(temperature, temperatureType);
        // Zero counts as unset; an unset or out-of-range value falls back to the minimum, e.g. a
        // stored 0 in Celsius with range 15–32 becomes 15.
        if (temperature == 0 || temperature < minTemperature || temperature > maxTemperature) {
            temperature = minTemperature;
        }

        // Views are filled only after unit, range and temperature are final.
        temperatureText.setText(buildTemperatureText());
        temperatureUnitText.setText(VehicleHelper.getTemperatureUnit(temperatureType));
        frontDefoggerSwitch.setChecked(frontDefoggerStatus);
        rearDefoggerSwitch.setChecked(rearDefoggerStatus);

        frontDefoggerStatusText.setText(frontDefoggerStatus ? R.string.app_vehicle_status_lab_on : R.string.app_vehicle_status_lab_off);
        rearDefoggerStatusText.setText(rearDefoggerStatus ? R.string.app_vehicle_status_lab_on : R.string.app_vehicle_status_lab_off);
    }

    /**
     * Holds a single listener; a later call replaces it.
     */
    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    public interface SendListener {
        void onSend();
    }
}
