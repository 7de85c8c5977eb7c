/*
 * Response model that holds two permission entries, each an SDMCVPermModel, on top of
 * SDMBaseResponse; either entry may be null.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMCVUBIResponse extends SDMBaseResponse {

    /**
     * This uses camel case, while SDMCVTCRequest uses all lower case for the same two entries.
     * Copying between the two classes therefore has to be done field by field.
     */
    private SDMCVPermModel cvPrivateeCallConsentPerm;
    private SDMCVPermModel cvUBIConsentPerm;

    public SDMCVPermModel getCvPrivateeCallConsentPerm() {
        return this.cvPrivateeCallConsentPerm;
    }

    public SDMCVPermModel getCvUBIConsentPerm() {
        return this.cvUBIConsentPerm;
    }

    public void setCvPrivateeCallConsentPerm(SDMCVPermModel cvPrivateeCallConsentPerm) {
        this.cvPrivateeCallConsentPerm = cvPrivateeCallConsentPerm;
    }

    public void setCvUBIConsentPerm(SDMCVPermModel cvUBIConsentPerm) {
        this.cvUBIConsentPerm = cvUBIConsentPerm;
    }

}
