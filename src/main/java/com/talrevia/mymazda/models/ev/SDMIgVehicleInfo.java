/*
 * Holds the Ig charge scheduling block one level below SDMIgInformation; it may be null, and
 * callers see that null.
 */
package com.talrevia.mymazda.models.ev;

import java.io.Serializable;

public class SDMIgVehicleInfo implements Serializable {
    private SDMIgChargeInfo ChargeInfo;

    public SDMIgChargeInfo getChargeInfo() {
        return ChargeInfo;
    }

    public void setChargeInfo(SDMIgChargeInfo chargeInfo) {
        ChargeInfo = chargeInfo;
    }
}
