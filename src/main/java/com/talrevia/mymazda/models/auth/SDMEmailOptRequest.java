/*
 * Carries a user id and a mail address for an email opt request; the id is a boxed Integer, so it
 * stays null until set.
 */
package com.talrevia.mymazda.models.auth;

import java.io.Serializable;

public class SDMEmailOptRequest implements Serializable {
    private Integer internaluserid;
    private String mailaddress;

    public Integer getInternaluserid() {
        return internaluserid;
    }

    public String getMailaddress() {
        return mailaddress;
    }

    public void setInternaluserid(Integer internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setMailaddress(String mailaddress) {
        this.mailaddress = mailaddress;
    }
}
