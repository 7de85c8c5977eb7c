/*
 * Request holding countrycode and internaluserid as plain strings. Neither setter checks format or
 * emptiness, so null or empty values are stored as given.
 */
package com.talrevia.mymazda.models.cv.profile;

import java.io.Serializable;

public class SDMUpdateCountryRequest implements Serializable {

    private String countrycode;
    private String internaluserid;

    public String getCountrycode() {
        return countrycode;
    }

    public String getInternaluserid() {
        return internaluserid;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }
}
