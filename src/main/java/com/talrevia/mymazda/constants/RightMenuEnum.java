/*
 * Lists right-side menu entries, each pairing a string key with a flag, both fixed at construction
 * and read through menuKey() and isUpperCase().
 */
package com.talrevia.mymazda.constants;

public enum  RightMenuEnum {
    // Profile
    MENU_DELETE_ACCOUNT ("app_profile_dg_til_success_delete_account", false),
    /**
     * Inbox actions sit in the profile block but use inbox-prefixed keys.
     */
    MENU_GO_TO_SETTINGS ("app_inbox_btn_go_to_settings", false),
    MENU_MARK_AS_READ ("app_inbox_btn_mark_as_read", false),
    MENU_DELETE_MESSAGES ("app_inbox_btn_delete_messages", false),
    MENU_CHANGE_EMAIL ("app_change_email_til_change_email", false),
    MENU_CHANGE_PASSWORD ("app_profile_btn_change_password", false),
    MENU_EDIT_PROFILE ("app_profile_btn_edit_profile", false),

    // My Vehicle
    MENU_ADD_VEHICLE ("app_select_vehicle_btn_add_vehicle", false),
    MENU_DELETE_VEHICLE ("app_add_vehicle_btn_delete_vehicle", false),
    MENU_EDIT_VEHICLE ("app_my_vehicle_btn_edit_vehicle", false),
    MENU_UNSUBSCRIBE_SERVICE ("app_my_vehicle_btn_unsubscribe", false),

    MENU_EDIT_DEALER ("app_my_prefer_dealer_lab_edit_dealer", false),

    /**
     * These six guide entries are the only constants built with a true flag; every other entry
     * passes false.
     */
    MENU_HOW_TO ("app_home_crm_guide_btn_how_to", true),
    MENU_OWNERS_MANUAL ("app_home_crm_guide_btn_owner_manual", true),
    MENU_SMART_START_GUIDE ("app_home_crm_guide_btn_smart_start_guide", true),
    MENU_APPLE_CAR_PLAY ("app_home_crm_guide_btn_apple_carplay", true),
    MENU_ANDROID_AUTO ("app_home_crm_guide_btn_android_auto", true),
    MENU_MAZDA_CONNECT ("app_home_crm_guide_btn_mazda_connect", true),

    MENU_SEND_MULTIPLE_POI ("app_search_history_btn_send_multiple_poi", false),
    /**
     * The only constant whose menuKey() returns an empty string.
     */
    MENU_OTHERS ("", false);

    private final String menuKey;
    private final boolean isUpperCase;

    /**
     * Arguments are key first, flag second.
     */
    RightMenuEnum(String menuKey, boolean isUpperCase) {
        this.menuKey = menuKey;
        this.isUpperCase = isUpperCase;
    }

    /**
     * Plain accessors; being final, they cannot be overridden by a constant-specific body.
     */
    public final boolean isUpperCase() { return isUpperCase; }
    public final String menuKey() { return menuKey; }
}
