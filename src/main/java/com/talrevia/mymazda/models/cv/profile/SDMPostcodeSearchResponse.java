/*
 * Response to a postcode search, carrying the list of address candidates on top of the base
 * response.
 */
package com.talrevia.mymazda.models.cv.profile;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.Comparator;
import java.util.List;

public class SDMPostcodeSearchResponse extends SDMBaseResponse {
    private List<SDMPostcodeSearchModel> addresses;

    public List<SDMPostcodeSearchModel> getAddresses() {
        // Sorts the held list in place by each model's order value, ascending, on every call; a
        // null or empty list is returned unchanged. List.sort is stable, so equal orders keep
        // their received sequence; e.g. orders 3, 1, 2 come back as 1, 2, 3.
        if(addresses != null && addresses.size() > 0){
            addresses.sort(Comparator.comparingInt(SDMPostcodeSearchModel::getOrder));
        }
        return addresses;
    }

    public void setAddresses(List<SDMPostcodeSearchModel> addresses) {
        this.addresses = addresses;
    }
}
