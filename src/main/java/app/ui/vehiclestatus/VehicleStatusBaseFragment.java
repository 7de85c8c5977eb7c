/*
 * Shared base for the vehicle status, battery and climate screens. It copies the current vehicle
 * status, EV status and selected vehicle out of the SDMAppDataUtil singleton into package-visible
 * fields, shows a "last updated" line, and wires pull-to-refresh to the host activity.
 * onViewCreated loads the data before binding views, so subclasses that call super first can read
 * these fields in their own binding code. After a refresh the host calls updateStatus, which stops
 * the spinner and, on success, reloads the fields and redraws the date line.
 */
package app.ui.vehiclestatus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.myvehicle.BaseFragment;
import app.util.AppUtils;
import app.util.DateFormatUtils;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.home.SDMVehicleStatusActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleStatusResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMEVStatusModel;
import com.talrevia.mymazda.models.ev.SDMEVStatusResponse;

import java.util.Date;

/**
 * A fragment class parent of battery and climate views
 */
public abstract class VehicleStatusBaseFragment extends BaseFragment {

    private SwipeRefreshLayout refreshLayout;

    private TextView updateDateText;

    /**
     * Package-visible so the subclasses render from the same snapshot. They change only when
     * loadStatusData runs, not when the singleton changes.
     */
    SDMVehicleStatusResponse vehicleStatusInfo;
    SDMEVStatusResponse evStatusInfo;
    SDMUserVehicleItem selectedVehicle;

    private void loadStatusData() {
        vehicleStatusInfo = SDMAppDataUtil.getInstance().getVehicleStatusInfo();
        evStatusInfo = SDMAppDataUtil.getInstance().getEvStatusInfo();
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
    }

    /**
     * The placeholder "-" is written first so the line never keeps a stale date; it is replaced
     * only when the screen's own data source has a date. The vehicle status screen uses the newest
     * update date, and the EV screens parse the EV occurrence date as UTC. Any exception is logged
     * and leaves whatever text was last set.
     */
    private void updateVehicleStatusUi() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            String nonUpdate = AppUtils.formatString(getString(R.string.app_vehicle_status_lab_last_updated_time),"-");
            updateDateText.setText(nonUpdate);
            if (this instanceof VehicleStatusFragment) {
                if (vehicleStatusInfo != null) {
                    String strLastUpdate = DateFormatUtils.formatVehicleStatusRefreshDate(vehicleStatusInfo.getNewestUpdateDate());
                    String lastUpdate = AppUtils.formatString(getString(R.string.app_vehicle_status_lab_last_updated_time), strLastUpdate);
                    updateDateText.setText(lastUpdate);
                }
            } else if (this instanceof VehicleStatusBatteryFragment || this instanceof VehicleStatusClimateFragment) {
                if (evStatusInfo != null) {
                    String strLastUpdate;
                    SDMEVStatusModel evStatus = evStatusInfo.getEvStatus();
                    if (evStatus != null && !TextUtils.isEmpty(evStatus.getOccurrenceDate())) {
                        Date date = DateFormatUtils.parseUtcDate(evStatus.getOccurrenceDate());
                        strLastUpdate = DateFormatUtils.formatVehicleStatusRefreshDate(date);
                        String lastUpdate = AppUtils.formatString(getString(R.string.app_vehicle_status_lab_last_updated_time), strLastUpdate);
                        updateDateText.setText(lastUpdate);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.error("SDMVehicleStatusBaseFragment", "updateVehicleStatusUI Exception");
        }
    }

    /**
     * Stops the refresh spinner whether or not the request succeeded. Only a successful refresh
     * re-reads the shared data and redraws the date line, so a failure keeps showing the previous
     * values.
     */
    public void updateStatus(boolean success) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (success) {
            loadStatusData();
            updateVehicleStatusUi();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The data must be loaded before updateVehicleStatusUi runs, and bindViews must run before
        // it too because it sets updateDateText.
        loadStatusData();
        bindViews(view);
        updateVehicleStatusUi();
    }

    private void bindViews(View view) {
        updateDateText = (TextView) view.findViewById(R.id.id_update_date_text);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.id_status_root_view);
        // The plain vehicle status screen refreshes vehicle status, the EV screens refresh EV status
        refreshLayout.setOnRefreshListener(() -> {
            if (getActivity() != null) {
                boolean isVehicleStatusFragment = this instanceof VehicleStatusFragment;
                // The host activity must be an SDMVehicleStatusActivity; any other host makes this
                // cast throw.
                SDMVehicleStatusActivity activity = (SDMVehicleStatusActivity) getActivity();
                if (isVehicleStatusFragment) {
                    activity.refreshVehicleStatus();
                } else {
                    activity.refreshEvStatus();
                }
            }
        });
    }

    /**
     * Same spinner handling as updateStatus, but the loaded data and the date line are left
     * untouched.
     */
    public void stopRefreshing() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

}
