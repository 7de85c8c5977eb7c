/*
 * Request body naming a vehicle by vin together with a numeric removal reason. removalReason is a
 * primitive int, so it is 0 if it is never set.
 */
package com.talrevia.mymazda.models.axway;

import java.io.Serializable;

public class SDMRemoveVehicleRequest implements Serializable {
    private int removalReason;
    private String vin;

    public int getRemovalReason() {
        return removalReason;
    }

    public String getVin() {
        return vin;
    }

    public void setRemovalReason(int removalReason) {
        this.removalReason = removalReason;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
