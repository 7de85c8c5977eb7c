/*
 * Carries a transmission's speeds, description and type as strings. getTransmissionDetail combines
 * the description and type for display.
 */
package com.talrevia.mymazda.models.auth;

import android.text.TextUtils;

import java.io.Serializable;

public class SDMUserVehicleTransmission implements Serializable {
    private String speeds;
    private String transdesc;
    private String trntype;

    public String getSpeeds() {
        return speeds;
    }

    public String getTransdesc() {
        return transdesc;
    }

    /**
     * Null and "" are treated as missing. "Automatic" and "AT" give "Automatic AT". A single
     * present part is returned alone, and if both are missing the result is "". The speeds field
     * is never included.
     */
    public String getTransmissionDetail() {
        if (!TextUtils.isEmpty(transdesc) && !TextUtils.isEmpty(trntype)) {
            return transdesc + ' ' + trntype;
        }
        else if (!TextUtils.isEmpty(transdesc)) {
            return transdesc;
        }
        else if (!TextUtils.isEmpty(trntype)) {
            return trntype;
        }
        else {
            return "";
        }
    }

    public String getTrntype() {
        return trntype;
    }

    public void setSpeeds(String speeds) {
        this.speeds = speeds;
    }

    public void setTransdesc(String transdesc) {
        this.transdesc = transdesc;
    }

    public void setTrntype(String trntype) {
        this.trntype = trntype;
    }
}
