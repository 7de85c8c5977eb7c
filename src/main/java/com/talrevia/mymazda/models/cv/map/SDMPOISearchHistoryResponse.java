/*
 * Response for the point-of-interest search history: on top of the base response it carries a
 * result code string and the saved place records, each an SDMPlaceMarkInfo. The list is returned
 * as held and may be null.
 */
package com.talrevia.mymazda.models.cv.map;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMPOISearchHistoryResponse extends SDMBaseResponse {
    private String resultCode;
    private List<SDMPlaceMarkInfo> PoiHistoryInfos;

    public List<SDMPlaceMarkInfo> getPoiHistoryInfos() {
        return PoiHistoryInfos;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setPoiHistoryInfos(List<SDMPlaceMarkInfo> poiHistoryInfos) {
        PoiHistoryInfos = poiHistoryInfos;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
