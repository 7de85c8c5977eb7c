/*
 * One vehicle-removal reason with code, key and name strings, plus a selection flag that a holder
 * can switch on and off while it lists these reasons.
 */
package com.talrevia.mymazda.models.junction;

import java.io.Serializable;

public class SDMRemoveVehicleReasonModel implements Serializable {
    private String reasonCode, reasonKey, reasonName;
    /**
     * Starts false. setSelected takes a parameter named selected and writes it here.
     */
    private boolean isSelected;

    public String getReasonCode() {
        return reasonCode;
    }

    public String getReasonKey() {
        return reasonKey;
    }

    public String getReasonName() {
        return reasonName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setReasonKey(String reasonKey) {
        this.reasonKey = reasonKey;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
