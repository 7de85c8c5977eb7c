/*
 * Serializable request carrying only a country code for the guest-mode list call.
 */
package com.talrevia.mymazda.models.guestmode;

import java.io.Serializable;

public class SDMMJOGuestModeListRequest implements Serializable {
    private String countrycode;

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }
}
