package com.talrevia.mymazda.constants;

// map tab
public enum  MapTabEnum {
    /**
     * Not all of these are tabs. The search bar, search history and driver alert also use this
     * enum.
     */
    SDM_MAP_TAB_DEALERS,            // dealer
    SDM_MAP_TAB_MY_DEALER,          // My preferred dealer
    SDM_MAP_TAB_FUEL,               // Gas station
    SDM_MAP_TAB_CHARGE,             // fill electricity
    SDM_MAP_TAB_FAVORITE,           // Favorites
    SDM_MAP_TAB_MY_CAR,             // My Cars
    SDM_MAP_SEARCH,                 // search bar
    SDM_MAP_SEARCH_HISTORY,         // Search History
    SDM_MAP_DRIVER_ALERT            // Driver Alert
}
