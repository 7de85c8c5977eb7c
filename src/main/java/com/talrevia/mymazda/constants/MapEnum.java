package com.talrevia.mymazda.constants;

public enum  MapEnum {
    /**
     * Three map view states: normal, list and detail.
     */
    SDM_MAP_NORMAL,         // Normal status
    SDM_MAP_LIST,           // state list
    SDM_MAP_DETAIL          // Status details
}
