/*
 * Holds four flags telling which consent items (app terms, app privacy, user analytics, marketing
 * consent) still need uploading. Every flag starts false, so an object from the no-argument
 * constructor has nothing pending, and the setters change one flag at a time.
 */
package com.talrevia.mymazda.models.auth;

import java.io.Serializable;

public class SDMNeedUploadTermsType implements Serializable {
    private boolean needUploadAppTerms = false;
    private boolean needUploadAppPrivacy = false;
    private boolean needUploadUserAnalytics = false;
    private boolean needUploadMarketingConsent = false;

    public SDMNeedUploadTermsType() {
    }

    /**
     * Arguments go in the order terms, privacy, analytics, marketing, which differs from the
     * getter order; because all four are booleans, a swapped argument still compiles, so check the
     * order at each call.
     */
    public SDMNeedUploadTermsType(boolean needUploadAppTerms, boolean needUploadAppPrivacy, boolean needUploadUserAnalytics, boolean needUploadMarketingConsent) {
        this.needUploadAppTerms = needUploadAppTerms;
        this.needUploadAppPrivacy = needUploadAppPrivacy;
        this.needUploadUserAnalytics = needUploadUserAnalytics;
        this.needUploadMarketingConsent = needUploadMarketingConsent;
    }

    public boolean isNeedUploadAppPrivacy() {
        return needUploadAppPrivacy;
    }

    public boolean isNeedUploadAppTerms() {
        return needUploadAppTerms;
    }

    public boolean isNeedUploadMarketingConsent() {
        return needUploadMarketingConsent;
    }

    public boolean isNeedUploadUserAnalytics() {
        return needUploadUserAnalytics;
    }

    public void setNeedUploadAppPrivacy(boolean needUploadAppPrivacy) {
        this.needUploadAppPrivacy = needUploadAppPrivacy;
    }

    public void setNeedUploadAppTerms(boolean needUploadAppTerms) {
        this.needUploadAppTerms = needUploadAppTerms;
    }

    public void setNeedUploadMarketingConsent(boolean needUploadMarketingConsent) {
        this.needUploadMarketingConsent = needUploadMarketingConsent;
    }

    public void setNeedUploadUserAnalytics(boolean needUploadUserAnalytics) {
        this.needUploadUserAnalytics = needUploadUserAnalytics;
    }
}
