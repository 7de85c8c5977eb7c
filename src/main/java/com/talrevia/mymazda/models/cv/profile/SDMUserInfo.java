/*
 * Holds a user's profile strings and a nested SDMUserInformation, and derives two display values
 * from them using market rules in FeatureFlags. formatContactPrefix keeps the stored prefix only
 * when it matches an entry in the string array resource for the current market. getFullName joins
 * the first and family names in an order chosen by market. Neither method changes any field.
 */
package com.talrevia.mymazda.models.cv.profile;

import android.content.Context;
import android.text.TextUtils;

import app.address.FeatureFlags;

import com.talrevia.mymazda.R;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class SDMUserInfo implements Serializable {

    private String familyName;
    private String firstName;
    private String middleName;
    private String mobilePhoneSubscriberNumber;
    private String fixedPhoneSubscriberNumber;
    private String mailAddress;
    private String prefix;
    private String sex;
    private String birthday;
    private SDMUserInformation userInformation;
    private String secondLastName;

    public String formatContactPrefix(Context context) {

        List<String> titles;

        if (FeatureFlags.isMarketMME()) {
            // MME markets check against account_title, MJO against account_gender and every other
            // market against account_prefix; each call loads only one array.
            titles = Arrays.asList(context.getResources().getStringArray(R.array.account_title));
        } else if (FeatureFlags.isMarketMJO()) {
            titles = Arrays.asList(context.getResources().getStringArray(R.array.account_gender));
        } else {
            titles = Arrays.asList(context.getResources().getStringArray(R.array.account_prefix));
        }

        // List.contains uses equals, so the match is exact and case-sensitive. A null or empty
        // prefix, or one missing from the array, yields null rather than the raw value.
        return !TextUtils.isEmpty(prefix) && titles.contains(prefix) ? prefix : null;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFixedPhoneSubscriberNumber() {
        return fixedPhoneSubscriberNumber;
    }
    public String getFormatBirthday() {
        return "";
    }

    public String getFullName() {

        if (!TextUtils.isEmpty(familyName) && !TextUtils.isEmpty(firstName)) {

            // Example: firstName A and familyName B give "B A" in MJO and "A B" elsewhere, always
            // joined by a single space.
            if (FeatureFlags.isMarketMJO()) {
                return familyName + " " + firstName;
            }

            return firstName + " " + familyName;
        }

        // With only one name present, that name is returned alone with no space. TextUtils.isEmpty
        // counts only null or zero length as empty, so a name made of spaces is kept.
        if (!TextUtils.isEmpty(firstName)) {
            return firstName;
        }

        if (!TextUtils.isEmpty(familyName)) {
            return familyName;
        }

        // middleName and secondLastName never enter the result. With neither name set, the result
        // is an empty string, not null.
        return "";
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getMobilePhoneSubscriberNumber() {
        return mobilePhoneSubscriberNumber;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSecondLastName() {
        return secondLastName;
    }

    public String getSex() {
        return sex;
    }

    public SDMUserInformation getUserInformation() {
        return userInformation;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFixedPhoneSubscriberNumber(String fixedPhoneSubscriberNumber) {
        this.fixedPhoneSubscriberNumber = fixedPhoneSubscriberNumber;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setMobilePhoneSubscriberNumber(String mobilePhoneSubscriberNumber) {
        this.mobilePhoneSubscriberNumber = mobilePhoneSubscriberNumber;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSecondLastName(String secondLastName) {
        this.secondLastName = secondLastName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserInformation(SDMUserInformation userInformation) {
        this.userInformation = userInformation;
    }
}
