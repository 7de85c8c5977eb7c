package app.address;

import android.content.Context;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.models.cv.vehicle.SDMSubscriptionDetailInfo;

/**
 * Display texts of the optional services: the name of a subscribed service and the list of days
 * chosen for a driver alert.
 */
public class ServiceNames {

    private static final int[] WEEK_DAY_NAMES = {
            R.string.app_map_cp_charge_lab_monday,
            R.string.app_map_cp_charge_lab_tuesday,
            R.string.app_map_cp_charge_lab_wednesday,
            R.string.app_map_cp_charge_lab_thursday,
            R.string.app_map_cp_charge_lab_friday,
            R.string.app_map_cp_charge_lab_saturaday,
            R.string.app_map_cp_charge_lab_sunday};

    /**
     * The stolen vehicle tracking and driver alert services have their own labels; any other
     * service shows its plan name.
     */
    public static String getServiceName(SDMSubscriptionDetailInfo info) {
        if (info.getId() == ServiceEnum.SERVICES_SVT.serviceId()) {
            return SDMApplication.getInstance().getString(R.string.app_optional_services_lab_svt);
        } else if (info.getId() == ServiceEnum.SERVICES_GEOFENCE.serviceId()) {
            return SDMApplication.getInstance().getString(R.string.app_optional_services_lab_driver_alerts);
        }
        return info.getPlanName();
    }

    /**
     * selectedDays holds one flag per day from Monday to Sunday; 1 means chosen. The chosen days
     * are joined with commas.
     */
    public static String getWeekText(Context context, int[] selectedDays) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < selectedDays.length; i++) {
            if (selectedDays[i] == 1) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(context.getString(WEEK_DAY_NAMES[i]));
            }
        }
        return text.toString();
    }
}
