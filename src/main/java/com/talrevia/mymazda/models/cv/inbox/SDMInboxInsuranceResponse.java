/*
 * A base response extended with a String resultCode, which has only a getter.
 */
package com.talrevia.mymazda.models.cv.inbox;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMInboxInsuranceResponse extends SDMBaseResponse {
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }
}
