/*
 * Response holder extending SDMBaseResponse whose cvSubscriptions list holds SDMSubscriptionInfo
 * entries, each with its own vin and subscription list. The list is null until set.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMSubscriptionResponse extends SDMBaseResponse {

    private List<SDMSubscriptionInfo> cvSubscriptions;

    public List<SDMSubscriptionInfo> getCvSubscriptions() {
        return cvSubscriptions;
    }

    public void setCvSubscriptions(List<SDMSubscriptionInfo> cvSubscriptions) {
        this.cvSubscriptions = cvSubscriptions;
    }
}
