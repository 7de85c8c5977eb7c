/*
 * Holds up to twelve terms, policy and consent entries, each an SDMTacDetailInformation, and
 * flattens them into one SDMTacResponse. Callers fill the entries through the setters, then call
 * formatTac. formatTac reads the text and usually the version of each entry that is set and copies
 * them into that entry's own setters on the response. The getters hand back the stored entries
 * unchanged.
 */
package com.talrevia.mymazda.models.auth;

import java.io.Serializable;

public class SDMTacResult implements Serializable {
    private SDMTacDetailInformation appTermsAndConditions;
    private SDMTacDetailInformation appPrivacyPolicy;

    private SDMTacDetailInformation cvCautions;
    private SDMTacDetailInformation cvTermsAndConditions;
    private SDMTacDetailInformation cvPrivacyPolicy;
    private SDMTacDetailInformation cvUBIConsent;
    /**
     * Read by formatTac into the response's CvEcall text and version pair.
     */
    private SDMTacDetailInformation cvPrivateeCallConsent;

    private SDMTacDetailInformation cvHelpnet;
    private SDMTacDetailInformation postSecurityServiceAct;
    private SDMTacDetailInformation iDTermsOfService;
    private SDMTacDetailInformation appAnalytics;
    private SDMTacDetailInformation appMarketingConsent;

    /**
     * Each call builds a new response, so repeated calls never share state. Each block writes its
     * own setters, so the order of the blocks does not matter. When an entry is null its block is
     * skipped, and those response fields keep whatever default SDMTacResponse gives them. For
     * example, with only appPrivacyPolicy set, only setPrivacy and setPrivacyVersion are called.
     */
    public SDMTacResponse formatTac() {
        SDMTacResponse response = new SDMTacResponse();
        if (appTermsAndConditions != null) {
            response.setTac(appTermsAndConditions.getText());
            response.setTacVersion(appTermsAndConditions.getVersion());
        }

        if (appPrivacyPolicy != null) {
            response.setPrivacy(appPrivacyPolicy.getText());
            response.setPrivacyVersion(appPrivacyPolicy.getVersion());
        }

        if (appAnalytics != null) {
            response.setAppAnalytics(appAnalytics.getText());
            response.setAppAnalyticsVersion(appAnalytics.getVersion());
        }

        if (appMarketingConsent != null) {
            response.setMarketConsent(appMarketingConsent.getText());
            response.setMarketConsentVersion(appMarketingConsent.getVersion());
        }

        // The names cross over here: cvCautions fills the CvSecondary pair, and
        // cvTermsAndConditions below fills CvPrimary. Keep this pairing when renaming either side.
        if (cvCautions != null) {
            response.setCvSecondary(cvCautions.getText());
            response.setCvSecondaryVersion(cvCautions.getVersion());
        }

        if (cvTermsAndConditions != null) {
            response.setCvPrimary(cvTermsAndConditions.getText());
            response.setCvPrimaryVersion(cvTermsAndConditions.getVersion());
        }

        if (cvPrivacyPolicy != null) {
            response.setCvPrivacy(cvPrivacyPolicy.getText());
            response.setCvPrivacyVersion(cvPrivacyPolicy.getVersion());
        }

        // This is the only entry that copies a third value, service availability, besides text and
        // version.
        if (cvUBIConsent != null) {
            response.setCvUBI(cvUBIConsent.getText());
            response.setCvUBIVersion(cvUBIConsent.getVersion());
            response.setCvUBIServiceAvailability(cvUBIConsent.getServiceAvailability());
        }

        if (cvPrivateeCallConsent != null) {
            response.setCvEcall(cvPrivateeCallConsent.getText());
            response.setCvEcallVersion(cvPrivateeCallConsent.getVersion());
        }

        if (cvHelpnet != null) {
            response.setHelpnetTc(cvHelpnet.getText());
            response.setHelpnetTcVersion(cvHelpnet.getVersion());
        }

        // These last two entries copy text only, so their versions never reach the response.
        if (postSecurityServiceAct != null) {
            response.setPostSecurityServiceAct(postSecurityServiceAct.getText());
        }

        if (iDTermsOfService != null) {
            response.setiDTermsOfService(iDTermsOfService.getText());
        }

        return response;
    }

    /**
     * Each getter returns the stored reference itself. A caller that mutates the returned object
     * changes what a later formatTac call reads.
     */
    public SDMTacDetailInformation getAppAnalytics() {
        return appAnalytics;
    }

    public SDMTacDetailInformation getAppMarketingConsent() {
        return appMarketingConsent;
    }

    public SDMTacDetailInformation getAppPrivacyPolicy() {
        return appPrivacyPolicy;
    }

    public SDMTacDetailInformation getAppTermsAndConditions() {
        return appTermsAndConditions;
    }

    public SDMTacDetailInformation getCvCautions() {
        return cvCautions;
    }

    public SDMTacDetailInformation getCvHelpnet() {
        return cvHelpnet;
    }

    public SDMTacDetailInformation getCvPrivacyPolicy() {
        return cvPrivacyPolicy;
    }

    public SDMTacDetailInformation getCvPrivateeCallConsent() {
        return cvPrivateeCallConsent;
    }

    public SDMTacDetailInformation getCvTermsAndConditions() {
        return cvTermsAndConditions;
    }

    public SDMTacDetailInformation getCvUBIConsent() {
        return cvUBIConsent;
    }

    public SDMTacDetailInformation getPostSecurityServiceAct() {
        return postSecurityServiceAct;
    }

    public SDMTacDetailInformation getiDTermsOfService() {
        return iDTermsOfService;
    }

    /**
     * Each setter accepts null, which makes formatTac skip that entry and leave its response
     * fields unset.
     */
    public void setAppAnalytics(SDMTacDetailInformation appAnalytics) {
        this.appAnalytics = appAnalytics;
    }

    public void setAppMarketingConsent(SDMTacDetailInformation appMarketingConsent) {
        this.appMarketingConsent = appMarketingConsent;
    }

    public void setAppPrivacyPolicy(SDMTacDetailInformation appPrivacyPolicy) {
        this.appPrivacyPolicy = appPrivacyPolicy;
    }

    public void setAppTermsAndConditions(SDMTacDetailInformation appTermsAndConditions) {
        this.appTermsAndConditions = appTermsAndConditions;
    }

    public void setCvCautions(SDMTacDetailInformation cvCautions) {
        this.cvCautions = cvCautions;
    }

    public void setCvHelpnet(SDMTacDetailInformation cvHelpnet) {
        this.cvHelpnet = cvHelpnet;
    }

    public void setCvPrivacyPolicy(SDMTacDetailInformation cvPrivacyPolicy) {
        this.cvPrivacyPolicy = cvPrivacyPolicy;
    }

    public void setCvPrivateeCallConsent(SDMTacDetailInformation cvPrivateeCallConsent) {
        this.cvPrivateeCallConsent = cvPrivateeCallConsent;
    }

    public void setCvTermsAndConditions(SDMTacDetailInformation cvTermsAndConditions) {
        this.cvTermsAndConditions = cvTermsAndConditions;
    }

    public void setCvUBIConsent(SDMTacDetailInformation cvUBIConsent) {
        this.cvUBIConsent = cvUBIConsent;
    }

    public void setPostSecurityServiceAct(SDMTacDetailInformation postSecurityServiceAct) {
        this.postSecurityServiceAct = postSecurityServiceAct;
    }

    public void setiDTermsOfService(SDMTacDetailInformation iDTermsOfService) {
        this.iDTermsOfService = iDTermsOfService;
    }
}
