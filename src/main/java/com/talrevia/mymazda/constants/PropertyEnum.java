package com.talrevia.mymazda.constants;

/**
 * public class:
 * Property file
 */
public enum PropertyEnum {

    // FAQ
    PROPERTY_FAQ(""),
    // Recall
    PROPERTY_RECALL("app_menu_btn_recall_search"),
    // Order Form
    PROPERTY_ORDER_FORM("app_menu_btn_order_form"),
    // Drive Viewer
    PROPERTY_DRIVE_VIEWER("app_menu_btn_drive_viewer"),
    // Personal information
    PROPERTY_PERSONAL_INFORMATION("app_menu_btn_personal_information"),
    // Battery Care
    PROPERTY_BATTERY_CARE("app_inbox_til_battery_care"),
    // Chat
    PROPERTY_CHAT("app_contact_mazda_til_chat"),
    // Subscription Website
    PROPERTY_SUBSCRIPTION_WEBSITE("app_quick_link_category_faq_item_subscription_website"),
    // Connected Service Campaign list
    PROPERTY_CONNECTED_SERVICE("app_quick_link_category_faq_item_connected_service"),
    // RSA phone number
    PROPERTY_RSA_NUMBER("app_rsa_lab_phone_number");

    private final String appKey;

    /**
     * Keys follow an app_<screen>_<kind>_<name> pattern, e.g. app_menu_btn_recall_search.
     * PROPERTY_FAQ is declared with an empty key.
     */
    PropertyEnum(String appKey) {
        this.appKey = appKey;
    }

    public final String appKey() {
        return appKey;
    }
}
