/*
 * Response to the mail status check: a boxed verification flag that is null when absent, and a
 * primitive status that reads 0 when absent.
 */
package com.talrevia.mymazda.models.cv.profile;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMMailStatusResponse extends SDMBaseResponse {
    private Integer isEmailVerifyActive;
    private int status;

    public Integer getIsEmailVerifyActive() {
        return isEmailVerifyActive;
    }

    public int getStatus() {
        return status;
    }

    public void setIsEmailVerifyActive(Integer isEmailVerifyActive) {
        this.isEmailVerifyActive = isEmailVerifyActive;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
