/*
 * Answers, for the vehicle that SDMAppDataUtil holds as selected, whether each remote command is
 * permitted, and maps a tapped remote button to a RemoteEnum. Each availability check fetches the
 * permission info anew through getPermissionInfo, then goes to the command's group (door lock,
 * hazard or remote HVAC) and passes that group's flag to isOn. A missing vehicle, group or flag
 * therefore reads as unavailable. To choose between start and stop, resolveRemoteEnum needs the
 * centre button's current bottom label and the stop label.
 */
package app.address;

import android.view.View;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.constants.RemoteEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.profile.SDMRemotePermissionInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

/**
 * Which remote commands the selected vehicle's remote permissions allow (a flag of 1), and which
 * remote a pressed button stands for.
 */
public class ClimateAvailability {

    /**
     * The && chain stops at a null info or door lock group before any getter is called on it, so a
     * vehicle without these permissions gives false rather than throwing.
     */
    public static boolean isUnlockAvailable() {
        SDMRemotePermissionInfo info = getPermissionInfo();
        return info != null && info.getDoorLock() != null && isOn(info.getDoorLock().getUnLock());
    }

    /**
     * Lock is governed by the door lock group's getLockBaguraSetOn flag, not by a separate lock
     * flag.
     */
    public static boolean isLockAvailable() {
        SDMRemotePermissionInfo info = getPermissionInfo();
        return info != null && info.getDoorLock() != null && isOn(info.getDoorLock().getLockBaguraSetOn());
    }

    /**
     * Light on is governed by the hazard group's car finder flag.
     */
    public static boolean isLightOnAvailable() {
        SDMRemotePermissionInfo info = getPermissionInfo();
        return info != null && info.getHazard() != null && isOn(info.getHazard().getCarFinder());
    }

    public static boolean isLightOffAvailable() {
        SDMRemotePermissionInfo info = getPermissionInfo();
        return info != null && info.getHazard() != null && isOn(info.getHazard().getHazardOff());
    }

    /**
     * Delegates to isClimateOnEnabled, so the two methods always give the same answer.
     */
    public static boolean isClimateOnAvailable() {
        return isClimateOnEnabled();
    }

    public static boolean isClimateOnEnabled() {
        SDMRemotePermissionInfo info = getPermissionInfo();
        return info != null && info.geteConnectRemoteHvac() != null && isOn(info.geteConnectRemoteHvac().getAirConditioningOn());
    }

    public static boolean isClimateOffEnabled() {
        SDMRemotePermissionInfo info = getPermissionInfo();
        return info != null && info.geteConnectRemoteHvac() != null && isOn(info.geteConnectRemoteHvac().getAirConditioningOff());
    }

    /**
     * A press resolves to a remote only on one of the remote buttons.
     */
    public static boolean isRemoteRunning(RemoteEnum remote) {
        // Any view that resolveRemoteEnum does not map gives null, so this returns false for such
        // a press.
        return remote != null;
    }

    /**
     * The centre button starts or stops charging (when the vehicle can charge remotely) or the
     * engine; it stops when its bottom label reads stopLabel. Other views give null.
     */
    public static RemoteEnum resolveRemoteEnum(View view, String bottomLabel, String stopLabel) {
        int id = view.getId();
        if (id == R.id.id_progress_view) {
            // Case is ignored, so a bottom label of "STOP" matches a stopLabel of "Stop" and
            // selects the stop command.
            boolean stop = bottomLabel.equalsIgnoreCase(stopLabel);
            // Remote charging takes the centre button over from the engine. For example, a label
            // equal to stopLabel gives SDM_REMOTE_CHARGE_STOP here, but SDM_REMOTE_ENGINE_STOP
            // when charging is not possible.
            if (FeatureFlags.canRemoteCharge()) {
                return stop ? RemoteEnum.SDM_REMOTE_CHARGE_STOP : RemoteEnum.SDM_REMOTE_CHARGE_START;
            }
            return stop ? RemoteEnum.SDM_REMOTE_ENGINE_STOP : RemoteEnum.SDM_REMOTE_ENGINE_START;
        } else if (id == R.id.id_remote_unlock_image) {
            return RemoteEnum.SDM_REMOTE_UNLOCK;
        } else if (id == R.id.id_remote_find_car_image) {
            return RemoteEnum.SDM_REMOTE_FIND_CAR;
        } else if (id == R.id.id_remote_lock_image) {
            return RemoteEnum.SDM_REMOTE_LOCK;
        } else if (id == R.id.id_remote_light_on_image) {
            return RemoteEnum.SDM_REMOTE_LIGHT;
        } else if (id == R.id.id_remote_light_off_image) {
            return RemoteEnum.SDM_REMOTE_LIGHT_OFF;
        } else if (id == R.id.id_remote_climate_on_image) {
            return RemoteEnum.SDM_REMOTE_CLIMATE_ON;
        }
        // Any view id not listed above falls through to null.
        return null;
    }

    private static SDMRemotePermissionInfo getPermissionInfo() {
        // The selected vehicle is read on every call, so the answers follow a change of vehicle
        // without any cached state.
        SDMUserVehicleItem vehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        return vehicle != null ? vehicle.getRemotePermissionInfo() : null;
    }

    private static boolean isOn(Integer flag) {
        // The null check comes first because unboxing a null Integer would throw. Any value other
        // than 1, such as 0 or 2, counts as off.
        return flag != null && flag == 1;
    }
}
