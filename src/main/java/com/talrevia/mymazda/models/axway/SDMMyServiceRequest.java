/*
 * Write-only serializable request naming a vehicle by vin plus a type string; nothing here
 * validates either.
 */
package com.talrevia.mymazda.models.axway;

import java.io.Serializable;

public class SDMMyServiceRequest implements Serializable {
    private String vin;
    private String type;

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setType(String type) {
        this.type = type;
    }
}
