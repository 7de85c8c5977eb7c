package com.talrevia.mymazda.constants;

/**
 * Inbox drop-down operation enum
 */
public enum InboxClickEnum {
    /**
     * The two drop-down actions: open the detail, or delete.
     */
    INBOX_CLICK_READ,       // Read detail
    INBOX_CLICK_DELETE      // Delete
}
