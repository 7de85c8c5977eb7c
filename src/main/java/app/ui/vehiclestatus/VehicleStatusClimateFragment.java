/*
 * Shows the EV climate screen: climate control on/off, front and rear defroster state, and the
 * cabin temperature as a read-only seek bar. It reads evStatusInfo, which the base class loads in
 * super.onViewCreated. It resets each view to a placeholder and then fills only the values the
 * remote HVAC info supplies. refreshClimateStatus runs after a refresh; it lets the base class
 * stop the spinner and reload data before the climate views are redrawn.
 */
package app.ui.vehiclestatus;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import app.address.VehicleHelper;
import app.util.AppUtils;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.SDMImageTextImageView;
import com.talrevia.mymazda.models.ev.SDMEVStatusModel;
import com.talrevia.mymazda.models.ev.SDMRemoteHvacInfo;

/**
 * A fragment class to show vehicle climate information
 */
public class VehicleStatusClimateFragment extends VehicleStatusBaseFragment {

    private SDMImageTextImageView climateControlView;

    private SDMImageTextImageView frontDefrosterView;

    private SDMImageTextImageView rearDefrosterView;

    private SeekBar temperatureSeekBar;

    public static VehicleStatusClimateFragment newInstance() {
        return new VehicleStatusClimateFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_status_climate, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after the base class has loaded evStatusInfo and bound the shared refresh views.
        super.onViewCreated(view, savedInstanceState);
        bindClimateViews(view);
        updateClimateUi();
    }

    private void bindClimateViews(View view) {
        climateControlView = (SDMImageTextImageView) view.findViewById(R.id.id_climate_control_status_view);
        frontDefrosterView = (SDMImageTextImageView) view.findViewById(R.id.id_front_defroster_status_view);
        rearDefrosterView = (SDMImageTextImageView) view.findViewById(R.id.id_rear_defroster_status_view);
        temperatureSeekBar = (SeekBar) view.findViewById(R.id.id_status_temperature_seek_bar);
        // Disabled so the bar only displays the temperature and cannot be dragged.
        temperatureSeekBar.setEnabled(false);
    }

    private void resetClimateUi(){
        // The thumb is hidden while no temperature is known. mutate gives this bar its own
        // drawable state, so the alpha change does not reach other users of the same drawable.
        temperatureSeekBar.getThumb().mutate().setAlpha(0);

        // Placeholders are grey dashes at 30sp; real values replace them at 16sp.
        if(getActivity() != null){
            climateControlView.setRightTitleStyle("-",
                    AppUtils.spToPx(getActivity(),30),
                    getActivity().getColor(R.color.color9b9b9b));

            frontDefrosterView.setRightTitleStyle("-",
                    AppUtils.spToPx(getActivity(),30),
                    getActivity().getColor(R.color.color9b9b9b));

            rearDefrosterView.setRightTitleStyle("-",
                    AppUtils.spToPx(getActivity(),30),
                    getActivity().getColor(R.color.color9b9b9b));

        }
    }
    private void updateClimateUi() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            // Resetting first makes values missing from the new status fall back to placeholders
            // instead of keeping the previous refresh's values.
            resetClimateUi();
            if (evStatusInfo != null) {
                SDMEVStatusModel evStatus = evStatusInfo.getEvStatus();
                if (evStatus != null) {
                    SDMRemoteHvacInfo remoteHvacInfo = evStatus.getRemoteHvacInfo();
                    if (remoteHvacInfo != null) {
                        if (remoteHvacInfo.getInCarTeDC() != null) {
                            // Showing the thumb again marks the temperature as known.
                            temperatureSeekBar.getThumb().mutate().setAlpha(255);
                            double temperature = remoteHvacInfo.getInCarTeDC();
                            // VehicleHelper converts the temperature into seek bar progress. The
                            // animator moves the bar from its current progress to that value over
                            // the platform's long animation time.
                            int finalTemp = VehicleHelper.temperatureToProgress(temperature);

                            ObjectAnimator anim = ObjectAnimator.ofInt(temperatureSeekBar, "progress",
                                    finalTemp);
                            anim.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
                            anim.start();
                        }

                        if (remoteHvacInfo.getFrontDefroster()!= null) {
                            // A value of 1 reads as on and any other non-null value as off; a null
                            // value keeps the dash.
                            if (remoteHvacInfo.getFrontDefroster() == 1) {
                                frontDefrosterView.setRightTitleStyle(getString(R.string.app_vehicle_status_lab_on),
                                        AppUtils.spToPx(getActivity(),16),
                                        getResources().getColor(R.color.color9b9b9b));
                            } else {
                                frontDefrosterView.setRightTitleStyle(getString(R.string.app_vehicle_status_lab_off),
                                        AppUtils.spToPx(getActivity(),16),
                                        getResources().getColor(R.color.color9b9b9b));
                            }
                        }

                        if (remoteHvacInfo.getRearDefogger()!= null) {
                            // Same rule as the front defroster, using the rear defogger value.
                            if (remoteHvacInfo.getRearDefogger() == 1) {
                                rearDefrosterView.setRightTitleStyle(getString(R.string.app_vehicle_status_lab_on),
                                        AppUtils.spToPx(getActivity(),16),
                                        getResources().getColor(R.color.color9b9b9b));
                            } else {
                                rearDefrosterView.setRightTitleStyle(getString(R.string.app_vehicle_status_lab_off),
                                        AppUtils.spToPx(getActivity(),16),
                                        getResources().getColor(R.color.color9b9b9b));
                            }
                        }
                    }
                }
            }
            // Runs after the branches above, whether or not any HVAC info exists, and fills the
            // climate control line.
            updateHvacStatus();
        } catch (Exception e) {
            LogUtil.error("SDMVehicleStatusClimateFragment", "updateVehicleStatusUI Exception");
        }
    }

    /**
     * Public, so it can also be called outside updateClimateUi. An HVAC value of 1 reads as on and
     * other values as off. With no HVAC value the status stays "-" and the view is not touched, so
     * a direct call keeps whatever the line showed before.
     */
    public void updateHvacStatus() {
        try {
            String status = "-";
            if (evStatusInfo != null) {
                SDMEVStatusModel evStatus = evStatusInfo.getEvStatus();
                if (evStatus != null) {
                    SDMRemoteHvacInfo remoteHvacInfo = evStatus.getRemoteHvacInfo();
                    if (remoteHvacInfo != null && remoteHvacInfo.getHVAC() != null) {
                        status = remoteHvacInfo.getHVAC() == 1 ?
                                getString(R.string.app_vehicle_status_lab_on) :
                                getString(R.string.app_vehicle_status_lab_off);
                    }
                }
            }

            if (getActivity() != null && !status.equals("-")) {
                climateControlView.setRightTitleStyle(status,
                        AppUtils.spToPx(getActivity(),16),
                        getResources().getColor(R.color.color9b9b9b));
            }
        } catch (Exception e) {
            LogUtil.error("SDMVehicleStatusClimateFragment", "updateHvacTemperature Exception");
        }
    }

    /**
     * updateStatus stops the spinner and, on success, reloads evStatusInfo. The climate views are
     * then redrawn, from the old data if the refresh failed.
     */
    public void refreshClimateStatus(boolean success) {
        updateStatus(success);
        updateClimateUi();
    }
}
