/*
 * Serializable wrapper for one int inbox id, used as the list element in SDMInboxUpdateRequest.
 */
package com.talrevia.mymazda.models.cv.inbox;

import java.io.Serializable;

public class SDMInboxIdModel implements Serializable {

    private int inboxId;

    public int getInboxId() {
        return inboxId;
    }

    public void setInboxId(int inboxId) {
        this.inboxId = inboxId;
    }
}
