package com.talrevia.mymazda.constants;

// Dealer details page buttons
public enum  DealerDetailBtnEnum {
    /**
     * Buttons on the dealer details page. The CP_ entries cover charging account linking and
     * charging sessions.
     */
    SDM_DEALER_OFFERS,                  // offer
    SDM_DEALER_SET_PREFERRED,           // Set as Preferred Dealer
    SDM_DEALER_SEND_TO_CAR,             // Transfer to Car
    SDM_DEALER_FLASH_LIGHT,             // Flash
    SDM_DEALER_VEHICLE_STATUS,          // Vehicle status
    SDM_DEALER_ADD_FAVORITE,            // Add to Bookmarks
    SDM_DEALER_REMOVE_FAVORITE,         // Remove from Bookmarks
    SDM_DEALER_REQUEST_SERVICE,         // Request service
    SDM_DEALER_CP_ACCOUNT_LINK,         // Link charging account
    SDM_DEALER_CP_START_CHARGE,         // Charge now
    SDM_DEALER_CP_CHARGING_STATUS,      // Charging
    /**
     * Shown after the plug-in wait times out; remote start is the next step.
     */
    SDM_DEALER_CP_PLUGIN_TIMEOUT,       // Timed out Click "Start" Remote to start charging
}
