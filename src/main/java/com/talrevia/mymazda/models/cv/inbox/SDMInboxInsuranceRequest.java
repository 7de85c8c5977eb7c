/*
 * Serializable request holding a consent date, a consent flag, a policy number and a vin, each
 * stored exactly as set with no validation.
 */
package com.talrevia.mymazda.models.cv.inbox;

import java.io.Serializable;

public class SDMInboxInsuranceRequest implements Serializable {

    private String consentdate;
    /**
     * consentflg is an int that defaults to 0 when never set, and the consent date is kept as an
     * unparsed string.
     */
    private int consentflg;
    private String policynumber;
    private String vin;

    public String getConsentdate() {
        return consentdate;
    }

    public int getConsentflg() {
        return consentflg;
    }

    public String getPolicynumber() {
        return policynumber;
    }

    public String getVin() {
        return vin;
    }

    public void setConsentdate(String consentdate) {
        this.consentdate = consentdate;
    }

    public void setConsentflg(int consentflg) {
        this.consentflg = consentflg;
    }

    public void setPolicynumber(String policynumber) {
        this.policynumber = policynumber;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
