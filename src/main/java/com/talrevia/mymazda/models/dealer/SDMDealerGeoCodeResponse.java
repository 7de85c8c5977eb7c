/*
 * A base response carrying a list of Android Address results. The setter keeps the caller's list
 * reference rather than making a copy.
 */
package com.talrevia.mymazda.models.dealer;

import android.location.Address;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import java.util.List;

public class SDMDealerGeoCodeResponse extends SDMBaseResponse {
    private List<Address> addressList;

    public List<Address> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
    }
}
