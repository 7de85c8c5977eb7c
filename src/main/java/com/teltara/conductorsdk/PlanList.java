/*
 * Holds the trigger conditions of a plan as a list of TriggerCondition; getConditions returns the
 * stored list itself, or null until setConditions is called.
 */
package com.teltara.conductorsdk;

import java.io.Serializable;
import java.util.List;

/**
 * setIsGroup and setSubType discard their argument; only conditions is kept.
 */
class PlanList implements Serializable {


    private List<TriggerCondition> conditions;

    public List<TriggerCondition> getConditions() {
        return conditions;
    }

    public void setIsGroup(String isGroup) {

    }

    public void setConditions(List<TriggerCondition> conditions) {
        this.conditions = conditions;
    }

    public void setSubType(String subType) {

    }


}
