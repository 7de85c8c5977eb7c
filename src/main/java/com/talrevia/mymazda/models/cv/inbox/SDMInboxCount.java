/*
 * Serializable per-action-type tally of read and unread counts for one internal vehicle id;
 * SDMInboxCountResponse sums unreadCount across entries of selected action types.
 */
package com.talrevia.mymazda.models.cv.inbox;

import java.io.Serializable;

public class SDMInboxCount implements Serializable {

    private String actionType;
    /**
     * The counts and internalVin are ints that default to 0 when never set.
     */
    private int readCount;
    private int unreadCount;
    private int internalVin;

    public String getActionType() {
        return actionType;
    }

    public int getInternalVin() {
        return internalVin;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setInternalVin(int internalVin) {
        this.internalVin = internalVin;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
