package com.talrevia.mymazda.constants;

import app.address.InboxHelper;

/**
 * Inbox tab enum
 */
public enum InboxTabEnum {
    // Important Notifications
    INBOX_TAB_IMPORTANT_NOTIFICATION("conductor-recall"),
    // Safety and security
    INBOX_TAB_SAFETY_SECURITY(InboxHelper.getSafetySecurityGroupCode()),
    // Activity History (CMT)
    INBOX_TAB_ACTIVITY_HISTORY(InboxHelper.getActivityHistoryGroupCode()),
    // Notice
    INBOX_TAB_INFORMATION("conductor-messsage"),
    // Regular inspection
    INBOX_TAB_MAINTENANCE(InboxHelper.getHealthReportCode()),
    // vehicle status
    INBOX_TAB_VEHICLE_STATUS(InboxHelper.getEvVehicleStatusGroupCode()),
    // Service Scheduling
    INBOX_TAB_SERVICE("conductor-service");

    /**
     * Holds a literal tag such as "conductor-recall" or an InboxHelper code. Helper values are
     * read once, when this enum class is initialized, so later changes in the helper are not seen.
     */
    private final String actionCode;

    InboxTabEnum(String actionCode) {
        this.actionCode = actionCode;
    }

    public String actionCode() {
        return actionCode;
    }
}
