/*
 * Serializable snapshot of one vehicle's connected-service record. It holds identifiers in a
 * nested SDMCVInformation, four permission entries, a set of date-time strings, the rsa values and
 * a raw vehicle-information JSON string. Most members are plain accessors, but two carry logic.
 * getRetailDate returns the current ISO date-time instead of the stored value whenever the shared
 * SDMAppDataUtil instance reports a guest. getVehicleInformationModel parses vehicleInformation
 * into an SDMVehicleInformation and caches the result in vehicleInformationModel.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import android.text.TextUtils;

import com.google.gson.Gson;
import app.util.DateFormatUtils;
import app.util.LogUtil;

import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.io.Serializable;

public class SDMCVVehicleInfo implements Serializable {
    /**
     * Unlike every other field, this name starts with a capital C. getCvInformation and
     * setCvInformation map to it, and a serializer that works from field names, as Gson does by
     * default, sees the key CvInformation rather than cvInformation.
     */
    private SDMCVInformation CvInformation;
    private String countryCode;
    private SDMCVPermModel cvCautionsPerm;
    private SDMCVPermModel cvHelpnetPerm;
    private SDMCVPermModel cvPrivacyPerm;
    private SDMCVPermModel cvTermsAndConditionsPerm;
    /**
     * Every date and time in this class is kept as raw text; nothing here parses it or checks its
     * format.
     */
    private String endDateTime;
    private String endPlanDate;
    private String firstRegistrationMonth;
    /**
     * Nullable Integer, so an absent value reads as null. By contrast, rsaSupport is a primitive
     * int and reads 0 when absent.
     */
    private Integer handlePosition;
    private String onetimePassAuthenticationDateTime;
    private String primaryUserRegisterDateTime;
    private String releaseCompletionDateTime;
    private String releaseDesiredDate;
    private String retailDate;
    private String rsaExpirationDate;
    private String rsaPhoneNumberDomestic;
    private String rsaPhoneNumberExternal;
    private Integer rsaStatus;
    /**
     * Primitive int, so a record without this value cannot be told apart from one where it is 0.
     */
    private int rsaSupport;
    private String startCompletionDateTime;
    private String startDateTime;
    /**
     * Raw JSON text. getVehicleInformationModel parses it on demand and caches the parsed form.
     */
    private String vehicleInformation;
    /**
     * Lazy cache of the parsed vehicleInformation. It is filled on the first successful read and
     * kept after that.
     */
    private SDMVehicleInformation vehicleInformationModel;

    public String getCountryCode() {
        return this.countryCode;
    }

    public SDMCVPermModel getCvCautionsPerm() {
        return this.cvCautionsPerm;
    }

    public SDMCVPermModel getCvHelpnetPerm() {
        return this.cvHelpnetPerm;
    }

    public SDMCVInformation getCvInformation() {
        return this.CvInformation;
    }

    public SDMCVPermModel getCvPrivacyPerm() {
        return this.cvPrivacyPerm;
    }

    public SDMCVPermModel getCvTermsAndConditionsPerm() {
        return this.cvTermsAndConditionsPerm;
    }

    public String getEndDateTime() {
        return this.endDateTime;
    }

    public String getEndPlanDate() {
        return this.endPlanDate;
    }

    public String getFirstRegistrationMonth() {
        return this.firstRegistrationMonth;
    }

    public Integer getHandlePosition() {
        return this.handlePosition;
    }

    public String getOnetimePassAuthenticationDateTime() {
        return this.onetimePassAuthenticationDateTime;
    }

    public String getPrimaryUserRegisterDateTime() {
        return this.primaryUserRegisterDateTime;
    }

    public String getReleaseCompletionDateTime() {
        return this.releaseCompletionDateTime;
    }

    public String getReleaseDesiredDate() {
        return this.releaseDesiredDate;
    }

    /**
     * The guest check runs on every call, so the answer depends on the shared session state at the
     * moment of the call, not when the object was built. For a guest, the stored retailDate is
     * ignored even if it is set.
     */
    public String getRetailDate() {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            // Produces a fresh timestamp on each call, so two calls for a guest can return
            // different strings.
            return DateFormatUtils.getCurrentIsoDateTime();
        }
        return this.retailDate;
    }

    public String getRsaExpirationDate() {
        return this.rsaExpirationDate;
    }

    public String getRsaPhoneNumberDomestic() {
        return this.rsaPhoneNumberDomestic;
    }

    public String getRsaPhoneNumberExternal() {
        return this.rsaPhoneNumberExternal;
    }

    public Integer getRsaStatus() {
        return this.rsaStatus;
    }

    public int getRsaSupport() {
        return this.rsaSupport;
    }

    public String getStartCompletionDateTime() {
        return this.startCompletionDateTime;
    }

    public String getStartDateTime() {
        return this.startDateTime;
    }

    public String getVehicleInformation() {
        return this.vehicleInformation;
    }

    /**
     * Parses only when the cache is null and vehicleInformation is non-empty. Once a string
     * parses, later calls return the same cached object. Null or empty text, or a parse failure,
     * yields null. After a failure nothing is cached, so the next call tries to parse again.
     */
    public SDMVehicleInformation getVehicleInformationModel() {
        try {
            // TextUtils.isEmpty treats both null and the empty string as empty, so neither one
            // triggers a parse.
            if (vehicleInformationModel == null && !TextUtils.isEmpty(vehicleInformation)) {
                vehicleInformationModel = new Gson().fromJson(vehicleInformation, SDMVehicleInformation.class);
            }
        } catch (Exception e) {
            // The catch keeps malformed JSON from reaching the caller. The error goes only to the
            // debug log, so callers must handle a null return.
            LogUtil.debug("getVehicleInformationModel", "exception", e);
        }
        return vehicleInformationModel;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCvCautionsPerm(SDMCVPermModel cvCautionsPerm) {
        this.cvCautionsPerm = cvCautionsPerm;
    }

    public void setCvHelpnetPerm(SDMCVPermModel cvHelpnetPerm) {
        this.cvHelpnetPerm = cvHelpnetPerm;
    }

    /**
     * Writes to the field CvInformation, which starts with a capital C.
     */
    public void setCvInformation(SDMCVInformation cvInformation) {
        this.CvInformation = cvInformation;
    }

    public void setCvPrivacyPerm(SDMCVPermModel cvPrivacyPerm) {
        this.cvPrivacyPerm = cvPrivacyPerm;
    }

    public void setCvTermsAndConditionsPerm(SDMCVPermModel cvTermsAndConditionsPerm) {
        this.cvTermsAndConditionsPerm = cvTermsAndConditionsPerm;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setEndPlanDate(String endPlanDate) {
        this.endPlanDate = endPlanDate;
    }

    public void setFirstRegistrationMonth(String firstRegistrationMonth) {
        this.firstRegistrationMonth = firstRegistrationMonth;
    }

    public void setHandlePosition(Integer handlePosition) {
        this.handlePosition = handlePosition;
    }

    public void setOnetimePassAuthenticationDateTime(String onetimePassAuthenticationDateTime) {
        this.onetimePassAuthenticationDateTime = onetimePassAuthenticationDateTime;
    }

    public void setPrimaryUserRegisterDateTime(String primaryUserRegisterDateTime) {
        this.primaryUserRegisterDateTime = primaryUserRegisterDateTime;
    }

    public void setReleaseCompletionDateTime(String releaseCompletionDateTime) {
        this.releaseCompletionDateTime = releaseCompletionDateTime;
    }

    public void setReleaseDesiredDate(String releaseDesiredDate) {
        this.releaseDesiredDate = releaseDesiredDate;
    }

    public void setRetailDate(String retailDate) {
        this.retailDate = retailDate;
    }

    public void setRsaExpirationDate(String rsaExpirationDate) {
        this.rsaExpirationDate = rsaExpirationDate;
    }

    public void setRsaPhoneNumberDomestic(String rsaPhoneNumberDomestic) {
        this.rsaPhoneNumberDomestic = rsaPhoneNumberDomestic;
    }

    public void setRsaPhoneNumberExternal(String rsaPhoneNumberExternal) {
        this.rsaPhoneNumberExternal = rsaPhoneNumberExternal;
    }

    public void setRsaStatus(Integer rsaStatus) {
        this.rsaStatus = rsaStatus;
    }

    public void setRsaSupport(int rsaSupport) {
        this.rsaSupport = rsaSupport;
    }

    public void setStartCompletionDateTime(String startCompletionDateTime) {
        this.startCompletionDateTime = startCompletionDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    /**
     * Does not clear vehicleInformationModel. A model already parsed from an earlier string is
     * still returned after this call.
     */
    public void setVehicleInformation(String vehicleInformation) {
        this.vehicleInformation = vehicleInformation;
    }

    /**
     * Passing null clears the cache, so the next getVehicleInformationModel call parses the
     * current vehicleInformation again.
     */
    public void setVehicleInformationModel(SDMVehicleInformation vehicleInformationModel) {
        this.vehicleInformationModel = vehicleInformationModel;
    }

}
