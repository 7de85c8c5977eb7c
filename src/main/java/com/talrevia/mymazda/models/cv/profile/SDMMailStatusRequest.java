/*
 * Request to check the status of a mail address for a user: the internal user id and the address,
 * both plain strings in a serializable holder.
 */
package com.talrevia.mymazda.models.cv.profile;

import java.io.Serializable;

public class SDMMailStatusRequest implements Serializable {
    private String internaluserid;
    private String mailaddress;

    public String getInternaluserid() {
        return internaluserid;
    }

    public String getMailaddress() {
        return mailaddress;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setMailaddress(String mailaddress) {
        this.mailaddress = mailaddress;
    }
}
