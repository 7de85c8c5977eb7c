/*
 * Response to the residence check: adds to the base response a check result and a locale string.
 * The result is a boxed Integer, so it is null when absent and must be null-checked before
 * unboxing.
 */
package com.talrevia.mymazda.models.cv.profile;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMCheckResidenceResponse extends SDMBaseResponse {
    private Integer checkResidenceResult;
    private String locale;

    public Integer getCheckResidenceResult() {
        return checkResidenceResult;
    }

    public String getLocale() {
        return locale;
    }

    public void setCheckResidenceResult(Integer checkResidenceResult) {
        this.checkResidenceResult = checkResidenceResult;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
