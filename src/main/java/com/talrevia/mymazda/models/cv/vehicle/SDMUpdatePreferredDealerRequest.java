/*
 * Plain serializable holder for a request: an internal user id, a distributor code, a VIN, a
 * single preferred dealer code and a list of SDMPreferredDealerModel entries. Each is written by
 * its setter and returned unchanged by its getter, with no validation or defaults.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.cv.map.SDMPreferredDealerModel;

import java.io.Serializable;
import java.util.List;

public class SDMUpdatePreferredDealerRequest implements Serializable {

    private String distributorcode;
    private String internaluserid;
    private List<SDMPreferredDealerModel> preferreddealer;
    private String preferreddealercode;
    private String vin;

    public String getDistributorcode() {
        return this.distributorcode;
    }

    public String getInternaluserid() {
        return this.internaluserid;
    }

    public List<SDMPreferredDealerModel> getPreferreddealer() {
        return this.preferreddealer;
    }

    public String getPreferreddealercode() {
        return this.preferreddealercode;
    }

    public String getVin() {
        return this.vin;
    }

    public void setDistributorcode(String distributorcode) {
        this.distributorcode = distributorcode;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in this
     * request. Java serialization of the request also needs the list and each of its elements to
     * be serializable.
     */
    public void setPreferreddealer(List<SDMPreferredDealerModel> list) {
        this.preferreddealer = list;
    }

    public void setPreferreddealercode(String preferreddealercode) {
        this.preferreddealercode = preferreddealercode;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
