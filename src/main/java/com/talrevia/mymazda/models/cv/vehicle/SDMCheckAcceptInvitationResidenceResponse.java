/*
 * Response model that carries a list of per-address check results on top of SDMBaseResponse.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMCheckAcceptInvitationResidenceResponse extends SDMBaseResponse{

    private List<SDMCheckAcceptInvitationResidenceResultModel> checkResults;

    /**
     * Shortcut that returns the first entry's checkResult, or null when the list is null or empty.
     * Later entries are ignored: with results for two addresses, only the first address's value
     * comes back.
     */
    public Integer getCheckResult() {
        if(checkResults != null && checkResults.size() > 0){
            return checkResults.get(0).getCheckResult();
        }
        return null;
    }

    public List<SDMCheckAcceptInvitationResidenceResultModel> getCheckResults() {
        return checkResults;
    }

    public void setCheckResults(List<SDMCheckAcceptInvitationResidenceResultModel> checkResults) {
        this.checkResults = checkResults;
    }

}
