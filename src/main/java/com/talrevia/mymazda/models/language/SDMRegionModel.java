/*
 * Top level of the region, distributor and country tree carried by SDMCountryResponse: a region
 * name with the distributors under it. Both fields are stored and returned as they are, with no
 * checks.
 */
package com.talrevia.mymazda.models.language;

import java.io.Serializable;
import java.util.List;

public class SDMRegionModel implements Serializable {
    private String region;
    private List<SDMRegionDistributorModel> distributorList;

    public List<SDMRegionDistributorModel> getDistributorList() {
        return distributorList;
    }

    public String getRegion() {
        return region;
    }

    public void setDistributorList(List<SDMRegionDistributorModel> distributorList) {
        this.distributorList = distributorList;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
