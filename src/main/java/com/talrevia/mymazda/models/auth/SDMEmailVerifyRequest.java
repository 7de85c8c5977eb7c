/*
 * Carries a user id, a mail address and a passcode for an email verification request; the id is a
 * boxed Integer that stays null until set, and all three are stored exactly as given, without
 * checks.
 */
package com.talrevia.mymazda.models.auth;

import java.io.Serializable;

public class SDMEmailVerifyRequest implements Serializable {
    private Integer internaluserid;
    private String mailaddress;
    private String passcode;

    public Integer getInternaluserid() {
        return internaluserid;
    }

    public String getMailaddress() {
        return mailaddress;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setInternaluserid(Integer internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setMailaddress(String mailaddress) {
        this.mailaddress = mailaddress;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }
}
