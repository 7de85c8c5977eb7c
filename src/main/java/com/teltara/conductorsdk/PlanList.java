package com.teltara.conductorsdk;

import java.io.Serializable;
import java.util.List;

/**
 * setName and setDescription discard their argument; only plans is kept.
 */
class PlanList implements Serializable {


    private List<TriggerCondition> plans;

    public List<TriggerCondition> getPlans() {
        return plans;
    }

    public void setIsGroup(String isGroup) {

    }

    public void setPlans(List<TriggerCondition> plans) {
        this.plans = plans;
    }

    public void setSubType(String subType) {

    }


}
