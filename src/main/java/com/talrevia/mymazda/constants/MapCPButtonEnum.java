package com.talrevia.mymazda.constants;

/**
 * public class:
 * Charging station map detail page button type
 */
public enum MapCPButtonEnum {
    /**
     * CP_MAP_BTN_UNEDIT is the default blank state. The other three match settings 2 to 4.
     */
    CP_MAP_BTN_UNEDIT,          // Button setting 1 (default setting (blank))
    CP_MAP_BTN_START_CHARGE,    // Button setting 2 (start charging)
    CP_MAP_BTN_CHARGE_STATUS,   // Button setting 3 (check charging)
    CP_MAP_BTN_LINK_ACCOUNT,    // Button setting 4 (link charging account)
}
