/*
 * Groups the contact details used by a roadside requestor: a nested SDMRsaAddress, a phone number,
 * and two type strings for the address and the phone. The address is stored by reference, so
 * changes made to it after setAddress show through getAddress.
 */
package com.talrevia.mymazda.models.roadside;

import java.io.Serializable;

public class SDMRsaContactInfo implements Serializable {

    private SDMRsaAddress address;
    private String phoneNumber;
    private String addressType;
    private String phoneType;

    public SDMRsaAddress getAddress() {
        return address;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setAddress(SDMRsaAddress address) {
        this.address = address;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }
}
