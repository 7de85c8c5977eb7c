package com.talrevia.mymazda.constants;

/**
 * Conductor Message reading enum
 */
public enum ConductorMessageSearchEnum {
    /**
     * Two read triggers: the first home page display, or opening the Inbox.
     */
    MESSAGE_HOME_ALERT,         // Home page display needs to read first time page display
    MESSAGE_INBOX_MESSAGE       // Read when Inbox is displayed
}
