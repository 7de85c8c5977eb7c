/*
 * Identifies a preferred dealer by dealer code, distributor code and a type string, serializable
 * as a whole. getUniqueId builds a comparison key from the two codes, and isSameDealer compares
 * dealers by that key alone, ignoring the type.
 */
package com.talrevia.mymazda.models.cv.map;

import android.text.TextUtils;

import java.io.Serializable;

public class SDMPreferredDealerModel implements Serializable {
    private String dealerCode;
    private String distributorCode;
    private String preferredDealerType;

    public String getDealerCode() {
        return dealerCode;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public String getPreferredDealerType() {
        return preferredDealerType;
    }

    public String getUniqueId() {
        // With both codes present they are concatenated, e.g. dealer "D1" and distributor "X9"
        // give "D1X9"; with one present that one is used; with neither the key is empty, so two
        // dealers without codes compare as the same.
        if (!TextUtils.isEmpty(dealerCode) && !TextUtils.isEmpty(distributorCode)) {
            return dealerCode + distributorCode;
        } else if (!TextUtils.isEmpty(dealerCode)) {
            return dealerCode;
        } else if (!TextUtils.isEmpty(distributorCode)) {
            return distributorCode;
        } else {
            return "";
        }
    }

    public boolean isSameDealer(SDMPreferredDealerModel dealer) {
        // A null argument never matches.
        return dealer != null && dealer.getUniqueId().equals(getUniqueId());
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public void setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
    }

    public void setPreferredDealerType(String preferredDealerType) {
        this.preferredDealerType = preferredDealerType;
    }
}
