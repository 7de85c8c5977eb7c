/*
 * Groups the countries under one distributor short name, forming the middle level of the region,
 * distributor and country tree. Each SDMCountryModel also has its own distributorShortName, and
 * nothing here keeps the two in step.
 */
package com.talrevia.mymazda.models.language;

import java.io.Serializable;
import java.util.List;

public class SDMRegionDistributorModel implements Serializable {
    private String distributorShortName;
    private List<SDMCountryModel> countryList;

    public List<SDMCountryModel> getCountryList() {
        return countryList;
    }

    public String getDistributorShortName() {
        return distributorShortName;
    }

    public void setCountryList(List<SDMCountryModel> countryList) {
        this.countryList = countryList;
    }

    public void setDistributorShortName(String distributorShortName) {
        this.distributorShortName = distributorShortName;
    }
}
