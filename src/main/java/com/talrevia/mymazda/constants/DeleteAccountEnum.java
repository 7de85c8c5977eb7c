package com.talrevia.mymazda.constants;

/**
 * Account deletion source enum
 * edit profile / select vehicle / cross-border login / cross-border invitation
 */
public enum DeleteAccountEnum {
    /**
     * Records which screen started account deletion. The values carry no codes.
     */
    EDIT_PROFILE,       // edit profile
    SELECT_VEHICLE,     // choose a car
    CROSS_BORDER_LOGIN, // cross-border login
    CROSS_BORDER_INVITATION // cross-border invitation code
}
