/*
 * Wraps a list of SDMDealerAlert entries; the list is stored and returned as is and may be null.
 */
package com.talrevia.mymazda.models.dealer;

import java.io.Serializable;
import java.util.List;

public class SDMDealerAlertModel implements Serializable {
    private List<SDMDealerAlert> alert;

    public List<SDMDealerAlert> getAlert() {
        return alert;
    }

    public void setAlert(List<SDMDealerAlert> alert) {
        this.alert = alert;
    }
}
