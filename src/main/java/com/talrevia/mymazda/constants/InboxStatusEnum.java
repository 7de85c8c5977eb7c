package com.talrevia.mymazda.constants;

/**
 * Inbox status enum
 */
public enum InboxStatusEnum {
    INBOX_PUSH_SUCCESS,             // push success
    INBOX_PUSH_FAIL,                // push failed
    INBOX_PUSH_COMPLETE,            // complete
    INBOX_PUSH_CANCEL,              // canceled
    INBOX_PUSH_OTHERS               // others
}
