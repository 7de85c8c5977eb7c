/*
 * Holds a user's personal profile data: kana names, phone numbers both as raw strings and as phone
 * models, and address parts. Several getters derive display text: names are joined, phone numbers
 * come from the models' national form, the country code is resolved to a name through the app's
 * region list, and the address is built by AddressFormatter. Null parts become empty strings
 * before formatting, so these getters return text rather than null, and getFormatAddress also
 * trims the stored first street line.
 */
package com.talrevia.mymazda.models.cv.profile;

import android.text.TextUtils;

import app.address.AddressFormatter;
import app.address.InputValidator;
import app.address.LocaleUtils;

import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.language.SDMCountryModel;

import java.io.Serializable;

public class SDMPersonalDataInfo implements Serializable {
    private String city;
    private String country;
    private String familyNameKana;
    private String firstNameKana;
    private String fixPhoneNumber;
    private SDMUserPhoneModel fixPhoneNumberModel;
    private String mobilePhoneNumber;
    private SDMUserPhoneModel mobilePhoneNumberModel;
    private String state;
    private String streetAddress1;
    private String streetAddress2;
    private String streetAddress3;
    private String postalCode;
    private String postalCode1;
    private String postalCode2;

    public String getCity() {
        return city;
    }
    /**
     * Takes the national-format home number, or an empty string when no fixed phone model is set,
     * and strips its formatting characters via InputValidator.
     */
    public String getClearFormatHomeNumber() {
        return InputValidator.stripPhoneFormatting(getFormatHomeNumber());
    }
    public String getCountry() {
        return country;
    }

    public String getCountryName(){
        // Stays empty when the country code is empty or matches no entry.
        String countryName = "";

        if(!TextUtils.isEmpty(this.country)){
            // Linear scan of the region country list held by the SDMAppDataUtil singleton; codes
            // compare case-insensitively, so "jp" matches "JP", and the first match wins.
            for (SDMCountryModel sdmCountryModel : SDMAppDataUtil.getInstance().getRegionCountryList()){
                if(sdmCountryModel.getCountryCode().equalsIgnoreCase(this.country)){
                    countryName = sdmCountryModel.getCountryName();
                    break;
                }
            }
        }

        return countryName;
    }

    public String getFamilyNameKana() {
        return familyNameKana;
    }

    public String getFirstNameKana() {
        return firstNameKana;
    }

    public String getFixPhoneNumber() {
        return fixPhoneNumber;
    }

    public SDMUserPhoneModel getFixPhoneNumberModel() {
        return fixPhoneNumberModel;
    }
    public String getFormatAddress(){
        // The zip code comes from postalCode through getZipCode; null becomes an empty string.
        String zipCode = getZipCode() == null ? "" : getZipCode();
        // The state field is what goes into the formatter's locale argument.
        String locale = state == null ? "" : state;

        // Side effect: the stored field itself is replaced by its trimmed form, so
        // getStreetAddress1 returns the trimmed text after this call.
        if (!TextUtils.isEmpty(streetAddress1)) {
            streetAddress1 = streetAddress1.trim();
        }
        // The third and seventh parts are passed as empty strings, and the country name comes from
        // LocaleUtils rather than from this object's country field.
        return AddressFormatter.formatFullAddress(
                streetAddress1 == null ? "" : streetAddress1,
                streetAddress2 == null ? "" : streetAddress2,
                "",
                city == null ? "" : city,
                locale,
                zipCode,
                "",
                LocaleUtils.getCountryName(),true

        );
    }
    public String getFormatHomeNumber() {
        // National form from the phone model, or an empty string when no model is set; the raw
        // fixPhoneNumber string is not consulted.
        return fixPhoneNumberModel != null ? fixPhoneNumberModel.getNational() : "";
    }
    public String getFormatPhoneNumber() {
        return mobilePhoneNumberModel != null ? mobilePhoneNumberModel.getNational() : "";
    }
    public String getFullKanaName(){
        // Family name comes first with one space between, e.g. family "A" and first "B" give "A
        // B"; with only one part that part is returned, and with neither an empty string.
        if(!TextUtils.isEmpty(familyNameKana) && !TextUtils.isEmpty(firstNameKana)){
            return familyNameKana + " " + firstNameKana;

        }else if(!TextUtils.isEmpty(firstNameKana)){
            return firstNameKana;
        }else if(!TextUtils.isEmpty(familyNameKana)){
            return familyNameKana;
        }else{
            return "";
        }
    }
    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public SDMUserPhoneModel getMobilePhoneNumberModel() {
        return mobilePhoneNumberModel;
    }
    public String getPostalCode() {
        return postalCode;
    }

    public String getPostalCode1() {
        return postalCode1;
    }

    public String getPostalCode2() {
        return postalCode2;
    }

    public String getState() {
        return state;
    }

    public String getStreetAddress1() {
        return streetAddress1;
    }

    public String getStreetAddress2() {
        return streetAddress2;
    }

    public String getStreetAddress3() {
        return streetAddress3;
    }

    public String getZipCode() {
        // Returns the same value as getPostalCode.
        return postalCode;
    }
    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFamilyNameKana(String familyNameKana) {
        this.familyNameKana = familyNameKana;
    }

    public void setFirstNameKana(String firstNameKana) {
        this.firstNameKana = firstNameKana;
    }

    public void setFixPhoneNumber(String fixPhoneNumber) {
        this.fixPhoneNumber = fixPhoneNumber;
    }

    public void setFixPhoneNumberModel(SDMUserPhoneModel fixPhoneNumberModel) {
        this.fixPhoneNumberModel = fixPhoneNumberModel;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setMobilePhoneNumberModel(SDMUserPhoneModel mobilePhoneNumberModel) {
        this.mobilePhoneNumberModel = mobilePhoneNumberModel;
    }
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPostalCode1(String postalCode1) {
        this.postalCode1 = postalCode1;
    }

    public void setPostalCode2(String postalCode2) {
        this.postalCode2 = postalCode2;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreetAddress1(String streetAddress1) {
        this.streetAddress1 = streetAddress1;
    }

    public void setStreetAddress2(String streetAddress2) {
        this.streetAddress2 = streetAddress2;
    }

    public void setStreetAddress3(String streetAddress3) {
        this.streetAddress3 = streetAddress3;
    }
}
