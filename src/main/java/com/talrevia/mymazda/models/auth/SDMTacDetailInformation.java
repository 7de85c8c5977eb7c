/*
 * Serializable holder for a service-availability int plus text and version strings; unset values
 * stay 0 and null.
 */
package com.talrevia.mymazda.models.auth;

import java.io.Serializable;

public class SDMTacDetailInformation implements Serializable {

    private int serviceAvailability;
    private String text;
    private String version;

    public SDMTacDetailInformation() {
    }

    public int getServiceAvailability() {
        return serviceAvailability;
    }

    public String getText() {
        return text;
    }

    public String getVersion() {
        return version;
    }

    public void setServiceAvailability(int serviceAvailability) {
        this.serviceAvailability = serviceAvailability;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
