/*
 * Wraps a charge station detail lookup, pairing the SDMMJOChargeStationDetailModel result with a
 * status string; both stay null until set.
 */
package com.talrevia.mymazda.models.googleplace;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMMJOChargeStationDetailResponse extends SDMBaseResponse {
    private SDMMJOChargeStationDetailModel result;
    private String status;

    public SDMMJOChargeStationDetailModel getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(SDMMJOChargeStationDetailModel result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
