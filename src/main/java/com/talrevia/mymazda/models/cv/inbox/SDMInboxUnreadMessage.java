/*
 * Serializable holder of two int completion statuses, one for conductor requests and one for fj
 * requests; both default to 0 when never set.
 */
package com.talrevia.mymazda.models.cv.inbox;

import java.io.Serializable;

public class SDMInboxUnreadMessage implements Serializable {

    /**
     * No meaning is attached to the values here; they are stored and returned unchanged.
     */
    private int conductorRequestCompleteStatus;
    private int fjRequestCompleteStatus;

    public int getConductorRequestCompleteStatus() {
        return conductorRequestCompleteStatus;
    }

    public int getFjRequestCompleteStatus() {
        return fjRequestCompleteStatus;
    }

    public void setConductorRequestCompleteStatus(int conductorRequestCompleteStatus) {
        this.conductorRequestCompleteStatus = conductorRequestCompleteStatus;
    }

    public void setFjRequestCompleteStatus(int fjRequestCompleteStatus) {
        this.fjRequestCompleteStatus = fjRequestCompleteStatus;
    }
}
