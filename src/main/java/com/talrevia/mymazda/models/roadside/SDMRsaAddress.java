/*
 * Holds a postal address as separate strings and builds two display strings from them. Both
 * builders use TextUtils.isEmpty to skip null or empty parts and join the remaining parts in a
 * fixed order. Country never appears in either result.
 */
package com.talrevia.mymazda.models.roadside;

import android.text.TextUtils;

import java.io.Serializable;

public class SDMRsaAddress implements Serializable {

    private String city;
    private String country;
    private String state;
    private String streetAddress1;
    private String streetAddress2;
    private String zip;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Joins street 1, street 2, city and state with ", " and then appends the zip after a single
     * space. For example, street 1 "1 Main St", an empty street 2, city "Springfield", state "CA"
     * and zip "90000" give "1 Main St, Springfield, CA 90000".
     */
    public String getDetailAddress() {
        String address = "";
        if (!TextUtils.isEmpty(this.streetAddress1)) {
            address = address + this.streetAddress1;
        }
        if (!TextUtils.isEmpty(this.streetAddress2)) {
            address = address + ", " + this.streetAddress2;
        }
        if (!TextUtils.isEmpty(this.city)) {
            address = address + ", " + this.city;
        }
        if (!TextUtils.isEmpty(this.state)) {
            address = address + ", " + this.state;
        }
        if (!TextUtils.isEmpty(this.zip)) {
            address = address + " " + this.zip;
        }

        return address;
    }

    /**
     * Builds a two-line form: street 1 followed by ",\n", then the city, ", " and the state, and "
     * " and the zip. Street 2 is left out. With the same parts as above, the result is "1 Main
     * St,\nSpringfield, CA 90000".
     */
    public String getDetailShowAddress() {
        String address = "";
        if (!TextUtils.isEmpty(this.streetAddress1)) {
            address = address + this.streetAddress1 + ",\n";
        }
        if (!TextUtils.isEmpty(this.city)) {
            address = address + this.city;
        }
        if (!TextUtils.isEmpty(this.state)) {
            address = address + ", " + this.state;
        }
        if (!TextUtils.isEmpty(this.zip)) {
            address = address + " " + this.zip;
        }
        return address;
    }

    public String getState() {
        return state;
    }

    public String getStreetAddress1() {
        return streetAddress1;
    }

    public String getStreetAddress2() {
        return streetAddress2;
    }

    public String getZip() {
        return zip;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreetAddress1(String streetAddress1) {
        this.streetAddress1 = streetAddress1;
    }

    public void setStreetAddress2(String streetAddress2) {
        this.streetAddress2 = streetAddress2;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
