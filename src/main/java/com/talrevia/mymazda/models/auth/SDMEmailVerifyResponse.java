/*
 * A base response plus a boxed Integer status, which is null unless set from outside this class.
 */
package com.talrevia.mymazda.models.auth;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMEmailVerifyResponse extends SDMBaseResponse {
    private Integer status;

    public Integer getStatus() {
        return status;
    }
}
