/*
 * Serializable request that pairs an internal user id with one secondary mail address. Unlike the
 * accept-side request, it carries a single address as a plain string rather than a list of wrapper
 * objects.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMCheckSendInvitationResidenceRequest implements Serializable {
    private String internaluserid;
    private String secondarymailaddress;

    public String getInternaluserid() {
        return this.internaluserid;
    }

    public String getSecondarymailaddress() {
        return this.secondarymailaddress;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setSecondarymailaddress(String secondarymailaddress) {
        this.secondarymailaddress = secondarymailaddress;
    }

}
