/*
 * Read-only record with dealerName, address, town, zipCode and country strings. There are no
 * setters, and nothing here joins them into one address line.
 */
package com.talrevia.mymazda.models.services.mme;

import java.io.Serializable;

public class SDMServiceDealer implements Serializable {
    private String dealerName;
    private String address;
    private String town;
    private String zipCode;
    private String country;

    public String getDealerName() {
        return dealerName;
    }

    public String getAddress() {
        return address;
    }

    public String getTown() {
        return town;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCountry() {
        return country;
    }
}
