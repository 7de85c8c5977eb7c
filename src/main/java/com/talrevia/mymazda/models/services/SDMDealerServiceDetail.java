/*
 * Groups a count with a list of dealer service records. The count is stored on its own, and
 * nothing here keeps it equal to the size of the list.
 */
package com.talrevia.mymazda.models.services;

import java.io.Serializable;
import java.util.List;

public class SDMDealerServiceDetail implements Serializable {
    private int count;
    private List<SDMDealerServiceDetailItem> vehicleServiceList;

    public int getCount() {
        return count;
    }

    public List<SDMDealerServiceDetailItem> getVehicleServiceList() {
        return vehicleServiceList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setVehicleServiceList(List<SDMDealerServiceDetailItem> vehicleServiceList) {
        this.vehicleServiceList = vehicleServiceList;
    }
}
