/*
 * Describes who asks for roadside help: a callback number string, a name object, and a contact
 * info object that carries address and phone details. The callback number is separate from the
 * phone number inside contactInfo, and neither is checked against the other here.
 */
package com.talrevia.mymazda.models.roadside;

import java.io.Serializable;

public class SDMRsaSubmitRequestor implements Serializable {

    private String callbackNumber;
    private SDMRsaName name;
    private SDMRsaContactInfo contactInfo;

    public String getCallbackNumber() {
        return callbackNumber;
    }

    public SDMRsaContactInfo getContactInfo() {
        return contactInfo;
    }

    public SDMRsaName getName() {
        return name;
    }

    public void setCallbackNumber(String callbackNumber) {
        this.callbackNumber = callbackNumber;
    }

    public void setContactInfo(SDMRsaContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setName(SDMRsaName name) {
        this.name = name;
    }
}
