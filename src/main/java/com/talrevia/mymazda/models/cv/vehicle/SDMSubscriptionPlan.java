/*
 * Holds a plan id, a plan name and a list of SDMSubscriptionDetailInfo entries, and extends
 * SDMBaseResponse.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMSubscriptionPlan extends SDMBaseResponse {

    private String planId;
    private String planName;
    private List<SDMSubscriptionDetailInfo> subscriptionList;

    /**
     * Stores all three values as given, including the list reference, with no null or empty
     * checks.
     */
    public SDMSubscriptionPlan(String planId, String planName, List<SDMSubscriptionDetailInfo> subscriptionList) {
        this.planId = planId;
        this.planName = planName;
        this.subscriptionList = subscriptionList;
    }

    /**
     * The no-argument constructor leaves every field null until the setters run, so a plan can be
     * created empty and filled in later.
     */
    public SDMSubscriptionPlan() {
    }

    public String getPlanId() {
        return this.planId;
    }

    public String getPlanName() {
        return this.planName;
    }

    public List<SDMSubscriptionDetailInfo> getSubscriptionList() {
        return this.subscriptionList;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setSubscriptionList(List<SDMSubscriptionDetailInfo> subscriptionList) {
        this.subscriptionList = subscriptionList;
    }
}
