/*
 * Carries one integer request-completion status with a getter and setter; nothing here gives
 * meaning to particular values.
 */
package com.talrevia.mymazda.models.cv.map;

import java.io.Serializable;

public class SDMDealerRequestCompleteStatusModel implements Serializable {
    private int requestCompleteStatus;

    public int getRequestCompleteStatus() {
        return requestCompleteStatus;
    }

    public void setRequestCompleteStatus(int requestCompleteStatus) {
        this.requestCompleteStatus = requestCompleteStatus;
    }
}
