/*
 * Response model that adds one nullable Integer plan status to the fields inherited from
 * SDMBaseResponse; when no value is set, the getter returns null, not zero.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMBasePlanStatusResponse extends SDMBaseResponse {
    private Integer basePlanStatus;

    public Integer getBasePlanStatus() {
        return basePlanStatus;
    }

    public void setBasePlanStatus(Integer basePlanStatus) {
        this.basePlanStatus = basePlanStatus;
    }
}
