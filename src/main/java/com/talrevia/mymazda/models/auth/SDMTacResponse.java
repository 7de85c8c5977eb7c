/*
 * Response model holding many text fields, each paired with a version string, plus a result flag,
 * a numeric version and a few int counters. Most version getters replace a null or empty version
 * with "1.0" and store it back in the field, while the getOrigin... getters return the raw field.
 * Because the defaulting getter writes to the field, an origin getter called after it returns
 * "1.0" instead of the missing value. Any check for a missing version must therefore call the
 * origin getter first.
 */
package com.talrevia.mymazda.models.auth;

import android.text.TextUtils;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMTacResponse extends SDMBaseResponse {

    private String marketConsent;
    private String iDTermsOfService;
    private boolean result;
    private String tac;
    private String privacy;
    private String postSecurityServiceAct;
    private String cvUBI;
    private String cvPrivacy;
    private String cvPrimary;
    private String cvSecondary;
    private String cvEcall;
    /**
     * This version is numeric, unlike the per-item version strings, and stays 0.0 when unset; its
     * getter applies no default.
     */
    private double version;
    private String cvStateVersions;
    /**
     * These int fields stay 0 when unset, so an unset field cannot be told apart from an explicit
     * 0.
     */
    private int activeCVStateVersions;
    private int cvUBIServiceAvailability;
    private String helpnetTc;
    private String cvUBIVersion;
    private String marketConsentVersion;
    private String cvPrivacyVersion;
    private String privacyVersion;
    private String helpnetTcVersion;
    private String tacVersion;
    private String cvEcallVersion;
    private String cvPrimaryVersion;
    private String cvSecondaryVersion;
    private String appAnalytics;
    private String appAnalyticsVersion;

    public SDMTacResponse() {
    }

    public int getActiveCVStateVersions() {
        return activeCVStateVersions;
    }

    public String getAppAnalytics() {
        return appAnalytics;
    }

    /**
     * Unlike most version getters, this one applies no "1.0" default and can return null.
     */
    public String getAppAnalyticsVersion() {
        return appAnalyticsVersion;
    }

    public String getCvEcall() {
        return cvEcall;
    }

    /**
     * The default is lazy and persistent. The first call with null or "" sets the field to "1.0",
     * and only a later setter call changes it again. No origin getter exists for cvEcallVersion,
     * so once this has run nothing here can tell a missing value from "1.0".
     */
    public String getCvEcallVersion() {
        if (TextUtils.isEmpty(cvEcallVersion))
            cvEcallVersion = "1.0";
        return cvEcallVersion;
    }

    public String getCvPrimary() {
        return cvPrimary;
    }

    public String getCvPrimaryVersion() {
        if (TextUtils.isEmpty(cvPrimaryVersion))
            cvPrimaryVersion = "1.0";
        return cvPrimaryVersion;
    }

    public String getCvPrivacy() {
        return cvPrivacy;
    }

    public String getCvPrivacyVersion() {
        if (TextUtils.isEmpty(cvPrivacyVersion))
            cvPrivacyVersion = "1.0";
        return cvPrivacyVersion;
    }

    public String getCvSecondary() {
        return cvSecondary;
    }

    public String getCvSecondaryVersion() {
        if (TextUtils.isEmpty(cvSecondaryVersion))
            cvSecondaryVersion = "1.0";
        return cvSecondaryVersion;
    }

    public String getCvStateVersions() {
        return cvStateVersions;
    }

    public String getCvUBI() {
        return cvUBI;
    }

    public int getCvUBIServiceAvailability() {
        return cvUBIServiceAvailability;
    }

    public String getCvUBIVersion() {
        if (TextUtils.isEmpty(cvUBIVersion))
            cvUBIVersion = "1.0";
        return cvUBIVersion;
    }

    public String getHelpnetTc() {
        return helpnetTc;
    }

    public String getHelpnetTcVersion() {
        if (TextUtils.isEmpty(helpnetTcVersion))
            helpnetTcVersion = "1.0";
        return helpnetTcVersion;
    }

    public String getMarketConsent() {
        return marketConsent;
    }

    public String getMarketConsentVersion() {
        if (TextUtils.isEmpty(marketConsentVersion))
            marketConsentVersion = "1.0";
        return marketConsentVersion;
    }

    /**
     * Returns cvUBIVersion without a default. Like every getOrigin... method, it gives the raw
     * value only if the matching defaulting getter has not yet run on this instance.
     */
    public String getOriginCVUBIVersion() {
        return cvUBIVersion;
    }

    public String getOriginCvPrimaryVersion() {
        return cvPrimaryVersion;
    }

    public String getOriginCvPrivacyVersion() {
        return cvPrivacyVersion;
    }

    public String getOriginCvSecondaryVersion() {
        return cvSecondaryVersion;
    }

    public String getOriginHelpnetTcVersion() {
        return helpnetTcVersion;
    }

    public String getOriginMarketConsentVersion() {
        return marketConsentVersion;
    }

    public String getOriginPrivacyVersion() {
        return privacyVersion;
    }

    /**
     * Pairs with getTacVersion in the same way, so call this one first to detect a missing tac
     * version.
     */
    public String getOriginTacVersion() {
        return tacVersion;
    }

    public String getPostSecurityServiceAct() {
        return postSecurityServiceAct;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getPrivacyVersion() {
        if (TextUtils.isEmpty(privacyVersion))
            privacyVersion = "1.0";
        return privacyVersion;
    }

    public String getTac() {
        return tac;
    }

    public String getTacVersion() {
        if (TextUtils.isEmpty(tacVersion))
            tacVersion = "1.0";
        return tacVersion;
    }

    public double getVersion() {
        return version;
    }

    public String getiDTermsOfService() {
        return iDTermsOfService;
    }

    /**
     * Returns false when the field was never set, since boolean fields start as false.
     */
    public boolean isResult() {
        return result;
    }

    public void setActiveCVStateVersions(int activeCVStateVersions) {
        this.activeCVStateVersions = activeCVStateVersions;
    }

    public void setAppAnalytics(String appAnalytics) {
        this.appAnalytics = appAnalytics;
    }

    public void setAppAnalyticsVersion(String appAnalyticsVersion) {
        this.appAnalyticsVersion = appAnalyticsVersion;
    }

    public void setCvEcall(String cvEcall) {
        this.cvEcall = cvEcall;
    }

    /**
     * Setting null or "" here makes the next getCvEcallVersion call store "1.0" again.
     */
    public void setCvEcallVersion(String cvEcallVersion) {
        this.cvEcallVersion = cvEcallVersion;
    }

    public void setCvPrimary(String cvPrimary) {
        this.cvPrimary = cvPrimary;
    }

    public void setCvPrimaryVersion(String cvPrimaryVersion) {
        this.cvPrimaryVersion = cvPrimaryVersion;
    }

    public void setCvPrivacy(String cvPrivacy) {
        this.cvPrivacy = cvPrivacy;
    }

    public void setCvPrivacyVersion(String cvPrivacyVersion) {
        this.cvPrivacyVersion = cvPrivacyVersion;
    }

    public void setCvSecondary(String cvSecondary) {
        this.cvSecondary = cvSecondary;
    }

    public void setCvSecondaryVersion(String cvSecondaryVersion) {
        this.cvSecondaryVersion = cvSecondaryVersion;
    }

    public void setCvStateVersions(String cvStateVersions) {
        this.cvStateVersions = cvStateVersions;
    }

    public void setCvUBI(String cvUBI) {
        this.cvUBI = cvUBI;
    }

    public void setCvUBIServiceAvailability(int cvUBIServiceAvailability) {
        this.cvUBIServiceAvailability = cvUBIServiceAvailability;
    }

    public void setCvUBIVersion(String cvUBIVersion) {
        this.cvUBIVersion = cvUBIVersion;
    }

    public void setHelpnetTc(String helpnetTc) {
        this.helpnetTc = helpnetTc;
    }

    public void setHelpnetTcVersion(String helpnetTcVersion) {
        this.helpnetTcVersion = helpnetTcVersion;
    }

    public void setMarketConsent(String marketConsent) {
        this.marketConsent = marketConsent;
    }

    public void setMarketConsentVersion(String marketConsentVersion) {
        this.marketConsentVersion = marketConsentVersion;
    }

    public void setPostSecurityServiceAct(String postSecurityServiceAct) {
        this.postSecurityServiceAct = postSecurityServiceAct;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setPrivacyVersion(String privacyVersion) {
        this.privacyVersion = privacyVersion;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setTac(String tac) {
        this.tac = tac;
    }

    public void setTacVersion(String tacVersion) {
        this.tacVersion = tacVersion;
    }

    public void setVersion(double version) {
        this.version = version;
    }

    public void setiDTermsOfService(String iDTermsOfService) {
        this.iDTermsOfService = iDTermsOfService;
    }
}
