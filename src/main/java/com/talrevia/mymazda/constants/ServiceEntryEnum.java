package com.talrevia.mymazda.constants;

/**
 * public class:
 * Service source screen type
 */
public enum ServiceEntryEnum {
    /**
     * Which screen opened the service flow: the menu, a LOM invitation, or an app push.
     */
    SERVICE_ENTRY_MENU,         // service menu
    SERVICE_ENTRY_INVITATION,   // service menu LOM
    SERVICE_ENTRY_APP           // APP Push
}
