/*
 * Response holder extending SDMBaseResponse that ties one vin string to a list of
 * SDMSubscriptionDetailInfo entries. SDMSubscriptionResponse carries a list of these in
 * cvSubscriptions.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMSubscriptionInfo extends SDMBaseResponse {

    private List<SDMSubscriptionDetailInfo> subscriptions;
    private String vin;

    public List<SDMSubscriptionDetailInfo> getSubscriptions() {
        return subscriptions;
    }

    public String getVin() {
        return vin;
    }

    public void setSubscriptions(List<SDMSubscriptionDetailInfo> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
