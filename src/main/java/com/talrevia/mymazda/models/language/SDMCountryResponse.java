/*
 * Response wrapper that adds a region list to SDMBaseResponse; distributors, countries and locales
 * are reached in turn beneath each region.
 */
package com.talrevia.mymazda.models.language;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMCountryResponse extends SDMBaseResponse {
    private List<SDMRegionModel> resultData;

    public List<SDMRegionModel> getResultData() {
        return resultData;
    }

    public void setResultData(List<SDMRegionModel> resultData) {
        this.resultData = resultData;
    }
}
