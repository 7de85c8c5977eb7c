/*
 * Response carrying per-action-type inbox counts and a result code, with getAllUnreadCount summing
 * unread counts for selected action types.
 */
package com.talrevia.mymazda.models.cv.inbox;

import android.text.TextUtils;

import app.address.InboxHelper;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMInboxCountResponse extends SDMBaseResponse {

    private List<SDMInboxCount> inboxCounts;
    private String resultCode;

    /**
     * Adds unreadCount only for entries whose actionType appears in one of four InboxHelper
     * groups; a null or empty list, null entries and empty action types add nothing. Example:
     * entries (safety-group type, 3 unread) and (type in no group, 5 unread) give 3.
     */
    public int getAllUnreadCount() {
        int value = 0;
        if (inboxCounts != null && inboxCounts.size() > 0) {
            for (SDMInboxCount count : inboxCounts) {
                if (count != null && !TextUtils.isEmpty(count.getActionType())) {
                    String actionType = count.getActionType();
                    // The conditions are joined with ||, so an action type found in several groups
                    // is still counted only once.
                    if (InboxHelper.getSafetySecurityGroupCode().contains(actionType) ||
                            InboxHelper.getActivityHistoryGroupCode().contains(actionType) ||
                            InboxHelper.getHealthReportCode().contains(actionType) ||
                            InboxHelper.getEvVehicleStatusGroupCode().contains(actionType)) {
                        value += count.getUnreadCount();
                    }
                }
            }
        }
        return value;
    }

    public List<SDMInboxCount> getInboxCounts() {
        return inboxCounts;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setInboxCounts(List<SDMInboxCount> inboxCounts) {
        this.inboxCounts = inboxCounts;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
