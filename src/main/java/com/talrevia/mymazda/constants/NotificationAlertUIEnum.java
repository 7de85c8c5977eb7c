package com.talrevia.mymazda.constants;

/**
 * Inbox EV Notification Setting Entrance alert dialog
 */
public enum NotificationAlertUIEnum {
    /**
     * Each constant marks a missing permission for one alert category.
     */
    SDM_ALERT_UI_VEHICLE_STATUS,            // Does not have permission for Vehicle Alerts
    SDM_ALERT_UI_BATTERY_CARE                 // Does not have permission for EV Battery Alerts
}
