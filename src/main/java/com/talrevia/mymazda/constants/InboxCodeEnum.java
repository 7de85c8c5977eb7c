package com.talrevia.mymazda.constants;

/**
 * Inbox number enum
 */
public enum InboxCodeEnum {
    /**
     * Codes are zero-padded strings. Match "001" as text; parsing it gives 1 and loses the
     * padding.
     */
    INBOX_REMOTE("001"),                            // Remote result inform
    INBOX_VEHICLE_STATUS("003"),                    // Vehicle status
    INBOX_SECURITY("004"),                          // security inform
    INBOX_ENROLL("007"),                            // enroll inform
    INBOX_BCALL_HIGH("009"),                        // NSC High
    INBOX_HEALTH_REPORT("010"),                     // Health report
    INBOX_BCALL_LOW("014"),                         // NSC Low
    INBOX_TAKEOVER_FAILED("017"),                   // Conductor inform (Take over failed)
    INBOX_REMOTE_AC_EXTENSION("019"),               // Remote air conditioning stop notice
    INBOX_MULTI_LOGIN("020"),                       // Multi-Login Detection
    // EV Remote
    INBOX_EV_REMOTE("021"),                         // EV Remote
    INBOX_REAL_TIME_VEHICLE_STATUS("022"),          // SDM Real-Time
    INBOX_EV_VEHICLE_STATUS("023"),                 // EV Vehicle Status (batch)
    INBOX_ECONNECT_EVENT("024"),                    // EConnect Event
    INBOX_LOW_BATTERY("026"),                       // Low SOC (non-EV)
    INBOX_EV_LOW_BATTERY("027"),                    // EV Low SOC
    INBOX_EV_BATTERY_ADVICE("029"),                 // EV Battery Advice
    INBOX_EV_BATTERY_PRAISE("030"),                 // EV Battery Praise
    INBOX_GEOFENCE_SETTING("031"),                  // Geofence setting result
    INBOX_GEOFENCE_ALERT("032"),                    // Geofence alert

    // SVT
    INBOX_SVT_SETTING("033"),                       // Notification setting result
    INBOX_SVT_ALERT("034"),                         // Notification

    // group
    INBOX_SAFETY_AND_SECURITY_GROUP("004,009,014,032,034"),            //security and safety
    INBOX_ACTIVITY_HISTORY_GROUP("001,021,031,033"),                   //activity history
    /**
     * The battery-care variant below repeats this list and appends 029 and 030 (advice, praise).
     */
    INBOX_EV_VEHICLE_STATUS_GROUP("003,019,022,023,024,026,027"),      //EV vehicle status
    // EV vehicle status and battery advisor
    INBOX_EV_VEHICLE_STATUS_GROUP_WITH_BATTERY_CARE("003,019,022,023,024,026,027,029,030"),

    // CDT
    CDT_INBOX_CAN300("A036,A037,A053,A055"),                            //CAN300
    /**
     * CDT codes mostly carry a letter prefix. CDT_INBOX_CAN300 above is a list in the group
     * format.
     */
    CDT_INBOX_LINE_COMPLETE("A056"),                                    //LINE completed
    CDT_INBOX_LINE_FAIL("A064"),                                        //LINE failed
    CDT_INBOX_RECALL("A002"),                                           //recall
    CDT_INBOX_DATA_MIGRATION("B001"),                                   // data migration
    /**
     * A digit-only code, unlike the other CDT codes.
     */
    CDT_INBOX_INFORMATION("000"),                                       // information
    /**
     * Ten codes, C001 to C010, in one comma list.
     */
    CDT_INBOX_TCMR("C001,C002,C003,C004,C005,C006,C007,C008,C009,C010"),// TC and MR
    CDT_INBOX_CP_CHARGE_COMPLETED("D002");                              // CP Charge Completed

    private final String actionCode;

    InboxCodeEnum(String actionCode) {
        this.actionCode = actionCode;
    }

    /**
     * Returns the raw string, which may be a single code or a comma list.
     */
    public final String actionCode() {
        return actionCode;
    }
}
