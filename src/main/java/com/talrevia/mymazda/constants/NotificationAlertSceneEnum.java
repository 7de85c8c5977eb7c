package com.talrevia.mymazda.constants;

/**
 * Notification alert dialog scenario enum
 */
public enum NotificationAlertSceneEnum {
    /**
     * The last two scenarios match the two NotificationAlertUIEnum constants by topic: vehicle
     * status and battery care.
     */
    SDM_ALERT_ENROLL,                       // Enroll / Invite Alert Dialog
    SDM_ALERT_INVITATION,                   // Invitation code to the service page
    SDM_ALERT_SETTING_VEHICLE_STATUS,       // Incorrect operation alert dialog box for vehicle alerts
    SDM_ALERT_SETTING_BATTERY_CARE           // ev battery advice and praise alert dialog
}
