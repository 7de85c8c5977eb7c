/*
 * Extends the base response with state-version data, two availability flags, a string of email
 * domains and two nested result objects. It only stores what it is given; the version and domain
 * strings are not split here.
 */
package com.talrevia.mymazda.models.auth;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMNewTacResponse extends SDMBaseResponse {
    private String cvStateVersions;
    /**
     * A primitive int, so it reads 0 when never set, unlike the boxed fields below.
     */
    private int activeCVStateVersions;
    /**
     * These flags are boxed Integers rather than booleans, so callers compare numbers and must
     * expect null when a value was never set, since unboxing null throws NullPointerException.
     */
    private Integer isEmailVerifyActive;
    private Integer isCPAvailable;
    private String supportEmailDomains;
    private SDMTacResult resultData;
    private SDMSpecialCharactors specialCharacters;

    public int getActiveCVStateVersions() {
        return activeCVStateVersions;
    }

    public String getCvStateVersions() {
        return cvStateVersions;
    }

    public Integer getIsCPAvailable() {
        return isCPAvailable;
    }

    public Integer getIsEmailVerifyActive() {
        return isEmailVerifyActive;
    }

    public SDMTacResult getResultData() {
        return resultData;
    }

    public SDMSpecialCharactors getSpecialCharacters() {
        return specialCharacters;
    }

    public String getSupportEmailDomains() {
        return supportEmailDomains;
    }

    public void setActiveCVStateVersions(int activeCVStateVersions) {
        this.activeCVStateVersions = activeCVStateVersions;
    }

    public void setCvStateVersions(String cvStateVersions) {
        this.cvStateVersions = cvStateVersions;
    }

    public void setIsCPAvailable(Integer isCPAvailable) {
        this.isCPAvailable = isCPAvailable;
    }

    public void setIsEmailVerifyActive(Integer isEmailVerifyActive) {
        this.isEmailVerifyActive = isEmailVerifyActive;
    }

    public void setResultData(SDMTacResult resultData) {
        this.resultData = resultData;
    }

    public void setSpecialCharacters(SDMSpecialCharactors specialCharacters) {
        this.specialCharacters = specialCharacters;
    }

    public void setSupportEmailDomains(String supportEmailDomains) {
        this.supportEmailDomains = supportEmailDomains;
    }
}
