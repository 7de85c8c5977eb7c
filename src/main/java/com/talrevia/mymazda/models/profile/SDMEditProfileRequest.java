/*
 * Serializable profile edit request holding name parts, birthday, gender, three street lines,
 * city, state, zipcode, country and a userInformation string. The name fields and userInformation
 * have getters and setters. Birthday, gender, the address fields and country have setters only, so
 * they can be written but not read back through this class.
 */
package com.talrevia.mymazda.models.profile;

import java.io.Serializable;

public class SDMEditProfileRequest implements Serializable {
    private String prefix;
    private String firstName;
    private String middleName;
    private String lastName;
    /**
     * secondLastName sits beside lastName, and nothing requires either of them to be set.
     */
    private String secondLastName;
    /**
     * birthday is a plain String, and no date format is checked here.
     */
    private String birthday;
    private String gender;
    /**
     * There are three separate street lines; unused ones may stay null.
     */
    private String street1;
    private String street2;
    private String street3;
    private String city;
    private String state;
    private String zipcode;
    private String country;
    /**
     * userInformation is a single String, and no structure is enforced on it here.
     */
    private String userInformation;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getSecondLastName() {
        return secondLastName;
    }

    public void setSecondLastName(String secondLastName) {
        this.secondLastName = secondLastName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public void setStreet3(String street3) {
        this.street3 = street3;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUserInformation() {
        return userInformation;
    }

    public void setUserInformation(String userInformation) {
        this.userInformation = userInformation;
    }
}
