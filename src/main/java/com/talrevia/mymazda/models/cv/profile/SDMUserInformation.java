/*
 * Holds a user's consent records as four SDMCVPermModel fields, plus enrollment, personal-data and
 * card records. Two nested value classes describe the enrollment and card parts. Every field is a
 * reference stored and returned exactly as given, with no copying or validation, so null means
 * that part was never set. The nested classes are static, so an SDMCardInfo or SDMEnrollInfo can
 * be built and serialized without an enclosing SDMUserInformation.
 */
package com.talrevia.mymazda.models.cv.profile;

import com.talrevia.mymazda.models.cv.vehicle.SDMCVPermModel;

import java.io.Serializable;

public class SDMUserInformation implements Serializable {

    /**
     * Three field names start with a capital letter. Their setters assign without this. because
     * each parameter name starts in lower case and so does not shadow the field.
     */
    private SDMCVPermModel MyMazdaAPPTermsAndConditionsPerm;
    private SDMCVPermModel MyMazdaAPPPrivacyPerm;
    /**
     * appMarketingConsent is named in lower case, unlike the two app consent fields above it, but
     * it is handled the same way through a plain getter and setter.
     */
    private SDMCVPermModel appMarketingConsent;
    private SDMCVPermModel GoogleAnalytics;
    /**
     * jafEnrollmentInformation uses SDMEnrollInfo, which holds membershipNumber, while
     * mzPlusCardInformation uses SDMCardInfo, which holds customer numbers instead. Both classes
     * carry contractPresence and contractorName.
     */
    private SDMEnrollInfo jafEnrollmentInformation;
    private SDMPersonalDataInfo personalData;
    private SDMCardInfo mzPlusCardInformation;

    public SDMCVPermModel getAppMarketingConsent() {
        return appMarketingConsent;
    }

    public SDMCVPermModel getGoogleAnalytics() {
        return GoogleAnalytics;
    }

    public SDMEnrollInfo getJafEnrollmentInformation() {
        return jafEnrollmentInformation;
    }

    public SDMCVPermModel getMyMazdaAPPPrivacyPerm() {
        return MyMazdaAPPPrivacyPerm;
    }

    public SDMCVPermModel getMyMazdaAPPTermsAndConditionsPerm() {
        return MyMazdaAPPTermsAndConditionsPerm;
    }

    public SDMCardInfo getMzPlusCardInformation() {
        return mzPlusCardInformation;
    }

    public SDMPersonalDataInfo getPersonalData() {
        return personalData;
    }

    public void setAppMarketingConsent(SDMCVPermModel appMarketingConsent) {
        this.appMarketingConsent = appMarketingConsent;
    }

    public void setGoogleAnalytics(SDMCVPermModel googleAnalytics) {
        GoogleAnalytics = googleAnalytics;
    }

    public void setJafEnrollmentInformation(SDMEnrollInfo jafEnrollmentInformation) {
        this.jafEnrollmentInformation = jafEnrollmentInformation;
    }

    public void setMyMazdaAPPPrivacyPerm(SDMCVPermModel myMazdaAPPPrivacyPerm) {
        MyMazdaAPPPrivacyPerm = myMazdaAPPPrivacyPerm;
    }

    public void setMyMazdaAPPTermsAndConditionsPerm(SDMCVPermModel myMazdaAPPTermsAndConditionsPerm) {
        MyMazdaAPPTermsAndConditionsPerm = myMazdaAPPTermsAndConditionsPerm;
    }

    public void setMzPlusCardInformation(SDMCardInfo mzPlusCardInformation) {
        this.mzPlusCardInformation = mzPlusCardInformation;
    }

    public void setPersonalData(SDMPersonalDataInfo personalData) {
        this.personalData = personalData;
    }

    /**
     * cstomerNumber and customerNumber are separate fields, and each setter leaves the other one
     * untouched.
     */
    public static class SDMCardInfo implements Serializable {
        /**
         * contractPresence is a String, not a boolean, so any text, including null, is stored as
         * given.
         */
        private String contractPresence;
        private String contractorName;
        /**
         * A caller reading getCustomerNumber sees null when only setCstomerNumber was called, and
         * the reverse also holds.
         */
        private String cstomerNumber;
        private String customerNumber;

        public String getContractPresence() {
            return contractPresence;
        }

        public String getContractorName() {
            return contractorName;
        }

        public String getCstomerNumber() {
            return cstomerNumber;
        }

        public String getCustomerNumber() {
            return customerNumber;
        }

        public void setContractPresence(String contractPresence) {
            this.contractPresence = contractPresence;
        }

        public void setContractorName(String contractorName) {
            this.contractorName = contractorName;
        }

        public void setCstomerNumber(String cstomerNumber) {
            this.cstomerNumber = cstomerNumber;
        }

        public void setCustomerNumber(String customerNumber) {
            this.customerNumber = customerNumber;
        }
    }

    /**
     * Holds a single number field, and no setter clears another field.
     */
    public static class SDMEnrollInfo implements Serializable {
        /**
         * These two fields mirror SDMCardInfo's, but the classes are unrelated types, so one
         * cannot be passed where the other is expected.
         */
        private String contractPresence;
        private String contractorName;
        /**
         * membershipNumber is a String, so leading zeros and non-digit characters are kept exactly
         * as set.
         */
        private String membershipNumber;

        public String getContractPresence() {
            return contractPresence;
        }

        public String getContractorName() {
            return contractorName;
        }

        public String getMembershipNumber() {
            return membershipNumber;
        }

        public void setContractPresence(String contractPresence) {
            this.contractPresence = contractPresence;
        }

        public void setContractorName(String contractorName) {
            this.contractorName = contractorName;
        }

        public void setMembershipNumber(String membershipNumber) {
            this.membershipNumber = membershipNumber;
        }
    }
}
