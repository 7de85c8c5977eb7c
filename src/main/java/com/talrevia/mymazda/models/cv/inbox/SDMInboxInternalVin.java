/*
 * Serializable wrapper for one int internal vehicle id, used as the list element in the inbox
 * count and list requests.
 */
package com.talrevia.mymazda.models.cv.inbox;

import java.io.Serializable;

public class SDMInboxInternalVin implements Serializable {

    private int internalVin;

    public int getInternalVin() {
        return internalVin;
    }

    public void setInternalVin(int internalVin) {
        this.internalVin = internalVin;
    }
}
