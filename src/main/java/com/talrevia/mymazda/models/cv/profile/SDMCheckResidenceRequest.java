/*
 * Request asking whether a user's residence fits a country: it carries the internal user id and a
 * country code, both plain strings, serializable as a whole.
 */
package com.talrevia.mymazda.models.cv.profile;

import java.io.Serializable;

public class SDMCheckResidenceRequest implements Serializable {
    private String internaluserid;
    private String countrycode;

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
