/*
 * Serializable request that pairs an internal user id with a list of
 * SDMCheckAcceptInvitationResidenceMailModel entries, each wrapping one mail address.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;
import java.util.List;

public class SDMCheckAcceptInvitationResidenceRequest implements Serializable {
    private String internaluserid;
    /**
     * The list is kept exactly as given. A null list, an empty list and duplicate addresses are
     * all accepted without any check.
     */
    private List<SDMCheckAcceptInvitationResidenceMailModel> primarymailaddresses;

    public String getInternaluserid() {
        return this.internaluserid;
    }

    public List<SDMCheckAcceptInvitationResidenceMailModel> getPrimarymailaddresses() {
        return this.primarymailaddresses;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setPrimarymailaddresses(List<SDMCheckAcceptInvitationResidenceMailModel> primarymailaddresses) {
        this.primarymailaddresses = primarymailaddresses;
    }

}
