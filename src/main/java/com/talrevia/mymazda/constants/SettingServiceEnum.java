package com.talrevia.mymazda.constants;

// setting service type
public enum SettingServiceEnum {
    /**
     * These constants carry no serviceId, unlike ServiceEnum.
     */
    SETTING_SERVICE_REMOTE_CONTROL,         // Remote Control (official)
    SETTING_SERVICE_VEHICLE_STATUS_ALERT,   // vehicle status alert
    SETTING_SERVICE_SVT,                    // Driver alert
    SETTING_SERVICE_GEOFENCE,               // Geofence
    SETTING_SERVICE_LOM,                    // LOM Notice
    SETTING_SERVICE_BATTERY_CARE            // Battery care
}
