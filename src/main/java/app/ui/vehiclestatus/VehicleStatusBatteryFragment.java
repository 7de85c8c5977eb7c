/*
 * Shows the EV battery screen: charge level as a percentage and a progress bar, plug and charging
 * state, driving ranges, battery heater state and mode, scheduled charge time, and the remaining
 * AC or quick charge time. Data comes from the evStatusInfo and selectedVehicle fields loaded by
 * the base class, so onViewCreated calls super before binding. selectedVehicle decides at bind
 * time which optional sections are visible. updateBatteryUi then resets every view to a
 * placeholder and overwrites only the views the EV status supplies. refreshBatteryStatus runs
 * after a refresh and redraws both the shared date line and this screen.
 */
package app.ui.vehiclestatus;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.address.VehicleHelper;
import app.util.AppUtils;
import app.util.DateFormatUtils;
import app.util.DialogHelper;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.SDMImageTextImageView;
import com.talrevia.mymazda.components.home.SDMEVBatteryLevelProgressView;
import com.talrevia.mymazda.models.ev.SDMEVStatusModel;
import com.talrevia.mymazda.models.ev.SDMIgChargeInfo;
import com.talrevia.mymazda.models.ev.SDMPlusBChargeInfo;

import java.util.Date;

/**
 * A fragment class to show vehicle battery information
 */
public class VehicleStatusBatteryFragment extends VehicleStatusBaseFragment {

    private TextView batteryLifeText;

    private SDMImageTextImageView heaterStatusView;

    private SDMImageTextImageView heaterModeView;

    private SDMImageTextImageView chargeScheduleView;

    private RelativeLayout batteryRangeLayout;

    private LinearLayout batteryHeaterLayout;

    private TextView drivingRangeTitleText;

    private TextView drivingRangeText;

    private TextView batteryRangeText;

    private TextView chargeStatusText;

    private TextView basicChargeTimeText;

    private TextView quickChargeTimeText;

    private SDMEVBatteryLevelProgressView batteryLevelProgressView;

    /**
     * Takes no arguments; all data is read from the shared app data when the view is created.
     */
    public static VehicleStatusBatteryFragment newInstance() {
        return new VehicleStatusBatteryFragment();
    }

    /**
     * Builds text such as "<plugged>    |    <charging>". A connector fitting of 1 reads as
     * plugged in and a charge sub-status of 6 reads as charging; other non-null values read as
     * their negatives, and null reads as "-". The active part is colored white with a span, and
     * the rest keeps the view's own color, which resetBatteryUi sets to grey. Returns an empty
     * string when the fragment has no context.
     */
    private SpannableString buildChargeStatusText(Integer plugged, Integer charging) {
        if (getContext() != null) {
            String pluggedText = "-";
            String chargingText = "-";

            if (plugged != null) {
                pluggedText = (plugged == 1) ? getContext().getString(R.string.app_vehicle_status_ev_lab_plugged_in) :
                        getContext().getString(R.string.app_vehicle_status_ev_lab_not_plugged_in);
            }

            if (charging != null) {
                chargingText = (charging == 6) ? getContext().getString(R.string.app_vehicle_status_ev_lab_charging) :
                        getContext().getString(R.string.app_vehicle_status_ev_lab_not_charging);
            }
            String displayText = AppUtils.formatString("%s    |    %s", pluggedText, chargingText);

            SpannableString spannableString = new SpannableString(displayText);

            // The plugged span covers the first pluggedText.length() characters. The charging span
            // starts at the first occurrence of chargingText in the combined string and runs to
            // the end.
            if ((plugged != null && plugged == 1) && (charging != null && charging == 6)) {
                spannableString.setSpan(new ForegroundColorSpan(getContext().getColor(android.R.color.white)), 0, pluggedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getContext().getColor(android.R.color.white)), displayText.indexOf(chargingText), displayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (plugged != null && plugged == 1) {
                spannableString.setSpan(new ForegroundColorSpan(getContext().getColor(android.R.color.white)), 0, pluggedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (charging != null && charging == 6) {
                spannableString.setSpan(new ForegroundColorSpan(getContext().getColor(android.R.color.white)), displayText.indexOf(chargingText), displayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        } else {
            return new SpannableString("");
        }
    }

    /**
     * Splits minutes into hours and remainder: for example, 135 gives h = 2 and m = 15, which are
     * passed as strings into the localized time-unit format. Without an activity the result is an
     * empty string.
     */
    private String formatChargeTime(int minutes) {
        String time = "";
        int h = minutes / 60;
        int m = minutes % 60;
        if (getActivity() != null) {
            String format = getActivity().getString(R.string.app_vehicle_status_ev_lab_charge_time_unit);
            time = AppUtils.formatString(format, "" + h, "" + m);
        }
        return time;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_status_battery, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated has already loaded selectedVehicle and evStatusInfo, which both
        // bindBatteryViews and updateBatteryUi read.
        super.onViewCreated(view, savedInstanceState);
        bindBatteryViews(view);
        updateBatteryUi();
    }

    private void bindBatteryViews(View view) {
        batteryLifeText = (TextView) view.findViewById(R.id.id_status_battery_life_text);
        batteryLevelProgressView = (SDMEVBatteryLevelProgressView) view.findViewById(R.id.id_batter_level_progress_view);
        chargeStatusText = (TextView) view.findViewById(R.id.id_status_charge_status_text);
        drivingRangeTitleText = (TextView) view.findViewById(R.id.id_driving_range_title_text);
        drivingRangeText = (TextView) view.findViewById(R.id.id_driving_range_text);
        batteryRangeLayout = (RelativeLayout) view.findViewById(R.id.id_battery_range_layout);
        batteryRangeText = (TextView) view.findViewById(R.id.id_battery_range_text);
        batteryHeaterLayout = (LinearLayout) view.findViewById(R.id.id_battery_heater_layout);
        heaterStatusView = (SDMImageTextImageView) view.findViewById(R.id.id_battery_heater_status_view);
        heaterModeView = (SDMImageTextImageView) view.findViewById(R.id.id_battery_heater_mode_view);
        chargeScheduleView = (SDMImageTextImageView) view.findViewById(R.id.id_charge_schedule_time_view);
        basicChargeTimeText = (TextView) view.findViewById(R.id.id_status_basic_charge_time_text);
        quickChargeTimeText = (TextView) view.findViewById(R.id.id_status_quick_charge_time_text);
        // Vehicles supporting Rex show the battery-only range row and get an info icon on the
        // driving range title, which opens the driving range dialog. Other vehicles hide the row
        // and show only the range icon. A null selectedVehicle is treated as unsupported.
        if (selectedVehicle != null && selectedVehicle.isSupportRex()) {
            batteryRangeLayout.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                drivingRangeTitleText.setCompoundDrawablesWithIntrinsicBounds(getActivity().getDrawable(R.mipmap.ic_ev_driving_range),
                        null,
                        getActivity().getDrawable(R.mipmap.ic_recall_info),
                        null);

                drivingRangeTitleText.setOnClickListener(v -> DialogHelper.showDrivingRangeDialog(getActivity()));
            }
        } else {
            batteryRangeLayout.setVisibility(View.GONE);
            if (getActivity() != null) {
                drivingRangeTitleText.setCompoundDrawablesWithIntrinsicBounds(getActivity().getDrawable(R.mipmap.ic_ev_driving_range),
                        null,
                        null,
                        null);
            }
        }

        // The heater section appears only when the selected vehicle reports
        // isSupportBatteryHeader.
        if (selectedVehicle != null && selectedVehicle.isSupportBatteryHeader()) {
            batteryHeaterLayout.setVisibility(View.VISIBLE);
        } else {
            batteryHeaterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Puts every battery view back to its placeholder: grey dashes at 30sp and an empty progress
     * bar. Real values are drawn at 16sp, so each branch of updateBatteryUi that fills a view also
     * shrinks its text.
     */
    private void resetBatteryUi() {
        if (getActivity() == null) {
            return;
        }

        batteryLifeText.setText("- %");
        batteryLevelProgressView.setProgress(0);
        chargeStatusText.setText("-    |    -");
        chargeStatusText.setTextColor(getResources().getColor(R.color.color9b9b9b));
        drivingRangeText.setText( "- " + VehicleHelper.getDistanceUnit());
        batteryRangeText.setText("- " + VehicleHelper.getDistanceUnit());
        heaterStatusView.setRightTitleStyle("-", AppUtils.spToPx(getActivity(),30),getActivity().getColor(R.color.color9b9b9b));
        heaterModeView.setRightTitleStyle("-", AppUtils.spToPx(getActivity(),30),getActivity().getColor(R.color.color9b9b9b));
        chargeScheduleView.setRightTitleStyle("-", AppUtils.spToPx(getActivity(),30),getActivity().getColor(R.color.color9b9b9b));
        basicChargeTimeText.setText("-");
        quickChargeTimeText.setText("-");
        basicChargeTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
        quickChargeTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
    }

    private void updateBatteryUi() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            // Resetting first clears values from an earlier refresh that the new status may no
            // longer contain. With no EV status, the screen stays on placeholders.
            resetBatteryUi();
            if (evStatusInfo == null || evStatusInfo.getEvStatus() == null) {
                return;
            }

            SDMEVStatusModel evStatus = evStatusInfo.getEvStatus();

            SDMPlusBChargeInfo chargeInfo = evStatus.getChargeInfo();
            SDMIgChargeInfo igChargeInfo = evStatus.getIgChargeInfo();

            if (chargeInfo != null) {
                // SmaphSOC is taken as a whole percentage: for example, 80 shows "80 %" and sets
                // the bar's progress to 80.
                if (chargeInfo.getSmaphSOC() != null) {
                    int percentage = chargeInfo.getSmaphSOC();
                    String batteryLife = String.valueOf(percentage) + " %";
                    batteryLifeText.setText(batteryLife);
                    batteryLevelProgressView.setProgress(percentage);
                }

                chargeStatusText.setText(buildChargeStatusText(chargeInfo.getChargerConnectorFitting(), chargeInfo.getChargeStatusSub()));

                // The range texts come preformatted from the charge info model.
                drivingRangeText.setText(chargeInfo.getFormattedDrivingRange());
                batteryRangeText.setText(chargeInfo.getFormattedBatteryDrivingRange());

                if (chargeInfo.getBatteryHeaterON() != null) {
                    // A value of 1 reads as on; any other value reads as off.
                    String status = (chargeInfo.getBatteryHeaterON() == 1) ?
                            getActivity().getString(R.string.app_vehicle_status_lab_on) :
                            getActivity().getString(R.string.app_vehicle_status_lab_off);
                    heaterStatusView.setRightTitleStyle(status, AppUtils.spToPx(getActivity(),16),getActivity().getColor(R.color.color9b9b9b));
                }

                if (chargeInfo.getCstmzStatBatHeatAutoSW() != null) {
                    // A value of 1 maps to auto, 2 maps to off, and any other value maps to not
                    // adopted.
                    String featureMode = getString(R.string.app_vehicle_status_ev_lab_not_adopted);
                    if (chargeInfo.getCstmzStatBatHeatAutoSW() == 1) {
                        featureMode = getString(R.string.app_vehicle_status_ev_lab_auto);
                    } else if (chargeInfo.getCstmzStatBatHeatAutoSW() == 2) {
                        featureMode = getString(R.string.app_vehicle_status_lab_off);
                    }
                    heaterModeView.setRightTitleStyle(featureMode,AppUtils.spToPx(getActivity(),16),getActivity().getColor(R.color.color9b9b9b));
                }

                // At most one charge time is shown: the basic time when AC status is 1 and DC is
                // 0, or the quick time when AC is 0 and DC is 1. Any other combination, including
                // nulls, leaves both placeholders.
                if (chargeInfo.getACChargeStatus() != null
                        && chargeInfo.getACChargeStatus() == 1
                        && chargeInfo.getDCChargeStatus() != null
                        && chargeInfo.getDCChargeStatus() == 0) {
                    if (chargeInfo.getMaxChargeMinuteAC() != null) {
                        basicChargeTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                        basicChargeTimeText.setText(formatChargeTime(chargeInfo.getMaxChargeMinuteAC()));
                    }
                } else if (chargeInfo.getACChargeStatus() != null
                        && chargeInfo.getACChargeStatus() == 0
                        && chargeInfo.getDCChargeStatus() != null
                        && chargeInfo.getDCChargeStatus() == 1) {
                    if (chargeInfo.getMaxChargeMinuteQBC() != null) {
                        quickChargeTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                        quickChargeTimeText.setText(formatChargeTime(chargeInfo.getMaxChargeMinuteQBC()));
                    }
                }
            }

            // A schedule status of 0 shows the scheduled time parsed as UTC, and any other value
            // shows not scheduled. When the time is empty or parsing yields no date, the method
            // returns and the placeholder stays.
            if (igChargeInfo != null && igChargeInfo.getChargeScheduleStatus() != null) {
                if (igChargeInfo.getChargeScheduleStatus() == 0) {
                    Date date = null;
                    if (!TextUtils.isEmpty(igChargeInfo.getScheduledChargeTime())) {
                        date = DateFormatUtils.parseUtcDate(igChargeInfo.getScheduledChargeTime());
                    }
                    if (date == null) {
                        return;
                    }
                    chargeScheduleView.setRightTitleStyle(DateFormatUtils.formatScheduledChargeTime(date), AppUtils.spToPx(getActivity(),16) ,getActivity().getColor(R.color.color9b9b9b));
                } else {
                    chargeScheduleView.setRightTitleStyle(getString(R.string.app_vehicle_status_ev_lab_not_scheduled), AppUtils.spToPx(getActivity(),16), getActivity().getColor(R.color.color9b9b9b));
                }
            }
        } catch (Exception e) {
            // Errors are logged with the full stack trace and leave the views filled only as far
            // as the update had got.
            LogUtil.error("SDMVehicleStatusBatteryFragment", "updateVehicleStatusUI Exception: " + Log.getStackTraceString(e));
        }
    }

    /**
     * Called with the refresh result. updateStatus stops the spinner and reloads the shared fields
     * on success, then the battery views are redrawn from whatever the fields now hold, so a
     * failed refresh redraws the previous data.
     */
    public void refreshBatteryStatus(boolean success) {
        updateStatus(success);
        updateBatteryUi();
    }
}
