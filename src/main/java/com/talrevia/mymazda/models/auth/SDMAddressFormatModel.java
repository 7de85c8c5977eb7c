/*
 * Holds one address field's text together with an integer position.
 * SDMPropertiesModel.getAddressFormatMap builds five of these and sorts them by key to order the
 * address lines.
 */
package com.talrevia.mymazda.models.auth;

import com.talrevia.mymazda.constants.AddressEnum;

import java.io.Serializable;

public class SDMAddressFormatModel implements Serializable {
    /**
     * Set only by the three-argument constructor or the setter; the two-argument constructor
     * leaves it null.
     */
    private AddressEnum addressEnum;
    private int key;
    private String value;

    public SDMAddressFormatModel(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public SDMAddressFormatModel(int key, String value, AddressEnum addressEnum) {
        this.key = key;
        this.value = value;
        this.addressEnum = addressEnum;
    }

    public AddressEnum getAddressEnum() {
        return addressEnum;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setAddressEnum(AddressEnum addressEnum) {
        this.addressEnum = addressEnum;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
