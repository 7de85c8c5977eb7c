/*
 * Serializable wrapper around one primary mail address string; it is the element type of the list
 * in SDMCheckAcceptInvitationResidenceRequest.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMCheckAcceptInvitationResidenceMailModel implements Serializable {
    private String primarymailaddress;

    public String getPrimarymailaddress() {
        return this.primarymailaddress;
    }

    public void setPrimarymailaddress(String primarymailaddress) {
        this.primarymailaddress = primarymailaddress;
    }

}
