/*
 * Holds how a roadside submit request asks to be notified: a preferred mode string plus a primary
 * phone number, a text message number and an email ID. No field is validated or tied to the chosen
 * mode here, so a mode can be set without its matching contact value.
 */
package com.talrevia.mymazda.models.roadside;

import java.io.Serializable;

public class SDMRsaSubmitNotiPreferences implements Serializable {

    private String preferredMode;
    private String primaryPhoneNumber;
    private String textMessageNumber;
    private String emailId;

    public String getEmailId() {
        return emailId;
    }

    public String getPreferredMode() {
        return preferredMode;
    }

    public String getPrimaryPhoneNumber() {
        return primaryPhoneNumber;
    }

    public String getTextMessageNumber() {
        return textMessageNumber;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setPreferredMode(String preferredMode) {
        this.preferredMode = preferredMode;
    }

    public void setPrimaryPhoneNumber(String primaryPhoneNumber) {
        this.primaryPhoneNumber = primaryPhoneNumber;
    }

    public void setTextMessageNumber(String textMessageNumber) {
        this.textMessageNumber = textMessageNumber;
    }
}
