/*
 * Serializable request holding three strings, internaluserid, vin and vtitle, each null until set
 * and stored without checks.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMUpdateNickNameRequest implements Serializable {

    private String internaluserid;
    private String vin;
    /**
     * vtitle is stored exactly as passed, with no trimming or length check in this class.
     */
    private String vtitle;

    public String getInternaluserid() {
        return internaluserid;
    }

    public String getVin() {
        return vin;
    }

    public String getVtitle() {
        return vtitle;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setVtitle(String vtitle) {
        this.vtitle = vtitle;
    }
}
