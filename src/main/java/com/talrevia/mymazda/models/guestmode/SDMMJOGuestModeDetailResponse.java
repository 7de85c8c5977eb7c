/*
 * Response that extends SDMBaseResponse with one detail model in resultData, which stays null
 * until setResultData is called.
 */
package com.talrevia.mymazda.models.guestmode;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMMJOGuestModeDetailResponse extends SDMBaseResponse {
    private SDMMJOGuestModeDetailModel resultData;

    public SDMMJOGuestModeDetailModel getResultData() {
        return resultData;
    }

    public void setResultData(SDMMJOGuestModeDetailModel resultData) {
        this.resultData = resultData;
    }
}
