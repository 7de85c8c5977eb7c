package com.talrevia.mymazda.constants;

public enum  ServiceEnum {
    /**
     * IDs 1 to 19 are consecutive. SERVICES_CONNECTED_SERVICE uses 999, outside that range.
     */
    SERVICES_SVT (1),                       // Driver Alert
    SERVICES_GEOFENCE (2),                  // Geofence
    SERVICES_ENGINE_START (3),              // Remote engine start
    SERVICES_AC_NOTIFICATION (4),           // A/C about to expire notification
    SERVICES_RSA (5),                       // Roadside assistance
    SERVICES_HEALTH_REPORT (6),             // Vehicle Health Report
    SERVICES_RECALL_NOTIFICATION (7),       // Recall Notification
    SERVICES_CMU_OTA (8),                   // Auto Update/Map Update
    SERVICES_TCU_OTA (9),                   // Auto update / Map update  official TCU OTA
    SERVICES_REMOTE_CHARGE (10),            // Remote charge (start/stop)
    SERVICES_EV_VEHICLE_STATUS (11),        // EV Vehicle Status
    SERVICES_CHARGE_NOTIFICATION (12),      // Charge Completion Notification
    SERVICES_BATTERY_CARE (13),             // Battery Care
    SERVICES_REMOTE_CONTROL (14),           // Remote control
    SERVICES_VEHICLE_STATUS (15),           // Vehicle Status
    SERVICES_VEHICLE_FINDER (16),           // Vehicle Finder (Find Car / Start Flashing)
    SERVICES_VEHICLE_STATUS_ALERT (17),     // Vehicle status alert
    SERVICES_REMOTE_SECURITY (18),          // Remote Security
    SERVICES_SEND_TO_CAR (19),              // Send to Car
    SERVICES_CONNECTED_SERVICE (999);       // connected service

    /**
     * Use serviceId(), not ordinal(), for the numeric ID. For example, SERVICES_SVT has ordinal 0
     * but ID 1, and 999 breaks the pattern entirely.
     */
    private final int serviceId;
    ServiceEnum(int serviceId) {
        this.serviceId = serviceId;
    }
    public final  int serviceId() {
        return this.serviceId;
    }
}
