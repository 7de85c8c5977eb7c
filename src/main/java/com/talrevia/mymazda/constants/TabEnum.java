package com.talrevia.mymazda.constants;

// tab page type
public enum TabEnum {
    // Vehicle status tab
    SDM_TAB_REMOTE,
    /**
     * Ordinals follow declaration order, so inserting a constant shifts every later ordinal().
     */
    SDM_TAB_STATUS,
    SDM_TAB_SERVICE,
    SDM_TAB_HELP,
    SDM_TAB_SUPPORT,
    SDM_TAB_GUIDE,
    SDM_TAB_SEARCH,
    // menu
    SDM_TAB_HOME,                   // Home page
    /**
     * SDM_TAB_GUIDES differs from SDM_TAB_GUIDE above by one letter and is a separate constant.
     */
    SDM_TAB_GUIDES,                 // user guide
    SDM_TAB_SERVICE_RECORD,         // Service history
    SDM_TAB_VEHICLE,                // My car
    SDM_TAB_RSA,                    // Roadside assistance
    // Guide page
    SDM_GUIDE_HOWTO,                // guide HOW TO
    SDM_GUIDE_OWNERMANUAL,          // guide Owners Manual
    SDM_GUIDE_SMARTGUIDE,           // guide Smart Guide
    // Regular inspection and maintenance
    SDM_SCHEDULE_CHECK,             // The regular inspection is due
    SDM_SCHEDULE_TRIM,              // Model regular inspection alignment schedule
    SDM_SERVICE_MAINTENANCE,        // Maintenance
    /**
     * This and SDM_TAB_SERVICE_RECORD both describe service history but are distinct constants.
     */
    SDM_SERVICE_HISTORY,            // Service history

    // dealer
    SDM_TAB_MY_DEALER,              // my dealer

    // prospect status tab page
    SDM_PROSPECT_TAB_HOME,          // prospect home page
    /**
     * The prospect tabs form a separate set from the owner tabs above.
     */
    SDM_PROSPECT_TAB_VEHICLES,      // prospect vehicle page
    SDM_PROSPECT_TAB_WHYMAZDA,      // prospect brand introduction page
    SDM_PROSPECT_TAB_INBOX,         // prospect inbox page
    SDM_PROSPECT_TAB_SHOP           // prospect shop page
}
