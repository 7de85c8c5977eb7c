/*
 * Car insurance details for a user profile: whether a contract exists, the insurer's name and the
 * contract holder's name, all plain strings with getters and setters and no checks, serializable
 * as a whole.
 */
package com.talrevia.mymazda.models.cv.profile;

import java.io.Serializable;

public class SDMCarInsuranceInfo implements Serializable {
    /**
     * Kept as a string as delivered; no parsing or value range is enforced here.
     */
    private String contractPresence ;
    private String insuranceCompanyName ;   // 保険会社名
    private String contractorName;

    public String getContractPresence() {
        return contractPresence;
    }

    public String getContractorName() {
        return contractorName;
    }

    public String getInsuranceCompanyName() {
        return insuranceCompanyName;
    }

    public void setContractPresence(String contractPresence) {
        this.contractPresence = contractPresence;
    }

    public void setContractorName(String contractorName) {
        this.contractorName = contractorName;
    }

    public void setInsuranceCompanyName(String insuranceCompanyName) {
        this.insuranceCompanyName = insuranceCompanyName;
    }
}
