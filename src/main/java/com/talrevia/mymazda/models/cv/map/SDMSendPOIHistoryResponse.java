/*
 * Response to the sent place history request: extends the base response with a result code string
 * and a list of SDMPlaceMarkInfo records, each of which rebuilds signed coordinates from its own
 * flags. The list may be null.
 */
package com.talrevia.mymazda.models.cv.map;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMSendPOIHistoryResponse extends SDMBaseResponse {
    private String resultCode;
    private List<SDMPlaceMarkInfo> PlacemarkInfos;

    public List<SDMPlaceMarkInfo> getPlacemarkInfos() {
        return PlacemarkInfos;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setPlacemarkInfos(List<SDMPlaceMarkInfo> placemarkInfos) {
        PlacemarkInfos = placemarkInfos;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
