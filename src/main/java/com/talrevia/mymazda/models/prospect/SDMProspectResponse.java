/*
 * Response wrapper that adds the prospect content, as an SDMProspectModel, to the fields inherited
 * from SDMBaseResponse.
 */
package com.talrevia.mymazda.models.prospect;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMProspectResponse extends SDMBaseResponse {
    private SDMProspectModel prospect;

    public SDMProspectModel getProspect() {
        return prospect;
    }

    public void setProspect(SDMProspectModel prospect) {
        this.prospect = prospect;
    }
}
