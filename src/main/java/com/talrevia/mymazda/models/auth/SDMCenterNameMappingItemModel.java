/*
 * One entry read by SDMCenterNameMappingModel: originModelName holds comma-separated names matched
 * as substrings of a code; mjoString is returned when FeatureFlags.isMarketMJO() is true and it is
 * non-empty, and globalString otherwise; the origin name "Others" marks the default entry.
 */
package com.talrevia.mymazda.models.auth;

import java.io.Serializable;

public class SDMCenterNameMappingItemModel implements Serializable {
    private String globalString;

    private String mjoString;

    private String originModelName;

    public String getGlobalString() {
        return globalString;
    }

    public String getMjoString() {
        return mjoString;
    }

    public String getOriginModelName() {
        return originModelName;
    }

    public void setGlobalString(String globalString) {
        this.globalString = globalString;
    }

    public void setMjoString(String mjoString) {
        this.mjoString = mjoString;
    }

    public void setOriginModelName(String originModelName) {
        this.originModelName = originModelName;
    }
}
