/*
 * Holds an account profile of fifteen values: names, address parts, email and mobile with two
 * Boolean verification flags, a uid, a UserSettingsBean and a free-form additionalInfo map.
 * AccountBaseBuilder collects these values, and its build() passes all fifteen to
 * AutoValue_AccountBean. The getters return the stored references unchanged. equals, hashCode and
 * toString read the same fifteen fields, so a new field must be added to each of them and to the
 * builder. No value is checked, so any field may be null.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

abstract class AccountBase extends AccountBean {
  /**
   * Every field is final and set only by the constructor. None is required, so null is legal for
   * each, and the two verification flags are boxed Booleans that can be null as well as true or
   * false.
   */
  private final String lastName;
  private final String country;
  private final String city;
  private final Boolean mobileVerified;
  private final String uid;
  private final String street1;
  private final String street2;
  private final String state;
  private final String email;
  private final String zip;
  private final UserSettingsBean userSetting;
  private final String mobile;
  private final String firstName;
  private final Boolean emailVerified;
  private final Map<String, Object> additionalInfo;

  /**
   * Stores each argument as given, with no null check or copy. The additionalInfo map is kept by
   * reference, so later changes to that map show through getAdditionalInfo, equals and hashCode.
   */
  AccountBase(String lastName, String country, String city, Boolean mobileVerified, String uid, String street1, String street2, String state, String email, String zip, UserSettingsBean userSetting, String mobile, String firstName, Boolean emailVerified, Map<String, Object> additionalInfo) {
    this.lastName = lastName;
    this.country = country;
    this.city = city;
    this.mobileVerified = mobileVerified;
    this.uid = uid;
    this.street1 = street1;
    this.street2 = street2;
    this.state = state;
    this.email = email;
    this.zip = zip;
    this.userSetting = userSetting;
    this.mobile = mobile;
    this.firstName = firstName;
    this.emailVerified = emailVerified;
    this.additionalInfo = additionalInfo;
  }

  /**
   * Each getter overrides an AccountBean accessor and returns its field as stored, null included.
   */
  @Override
  String getLastName() {
    return lastName;
  }

  @Override
  String getCountry() {
    return country;
  }

  @Override
  String getCity() {
    return city;
  }

  @Override
  Boolean getMobileVerified() {
    return mobileVerified;
  }

  @Override
  String getUid() {
    return uid;
  }

  @Override
  String getStreet1() {
    return street1;
  }

  @Override
  String getStreet2() {
    return street2;
  }

  @Override
  String getState() {
    return state;
  }

  @Override
  String getEmail() {
    return email;
  }

  @Override
  String getZip() {
    return zip;
  }

  @Override
  UserSettingsBean getUserSetting() {
    return userSetting;
  }

  @Override
  String getMobile() {
    return mobile;
  }

  @Override
  String getFirstName() {
    return firstName;
  }

  @Override
  Boolean getEmailVerified() {
    return emailVerified;
  }

  @Override
  Map<String, Object> getAdditionalInfo() {
    return additionalInfo;
  }

  @Override
  public String toString() {
    // Uses the AccountBean name rather than this class's name and prints null fields as the text
    // null; the map and settings print through their own toString.
    return "AccountBean{"
        + "lastName=" + lastName + ", "
        + "country=" + country + ", "
        + "city=" + city + ", "
        + "mobileVerified=" + mobileVerified + ", "
        + "uid=" + uid + ", "
        + "street1=" + street1 + ", "
        + "street2=" + street2 + ", "
        + "state=" + state + ", "
        + "email=" + email + ", "
        + "zip=" + zip + ", "
        + "userSetting=" + userSetting + ", "
        + "mobile=" + mobile + ", "
        + "firstName=" + firstName + ", "
        + "emailVerified=" + emailVerified + ", "
        + "additionalInfo=" + additionalInfo
        + "}";
  }

  /**
   * Equal to any AccountBean, not only this class, when all fifteen values match; the other object
   * is read through its getters.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccountBean) {
      AccountBean that = (AccountBean) o;
      // Each term counts two nulls as equal and a null against a non-null as unequal; otherwise it
      // calls the field's own equals. The && chain stops at the first mismatch, so differing
      // lastName values end the check before country is read.
      return (this.lastName == null ? that.getLastName() == null : this.lastName.equals(that.getLastName()))
          && (this.country == null ? that.getCountry() == null : this.country.equals(that.getCountry()))
          && (this.city == null ? that.getCity() == null : this.city.equals(that.getCity()))
          && (this.mobileVerified == null ? that.getMobileVerified() == null : this.mobileVerified.equals(that.getMobileVerified()))
          && (this.uid == null ? that.getUid() == null : this.uid.equals(that.getUid()))
          && (this.street1 == null ? that.getStreet1() == null : this.street1.equals(that.getStreet1()))
          && (this.street2 == null ? that.getStreet2() == null : this.street2.equals(that.getStreet2()))
          && (this.state == null ? that.getState() == null : this.state.equals(that.getState()))
          && (this.email == null ? that.getEmail() == null : this.email.equals(that.getEmail()))
          && (this.zip == null ? that.getZip() == null : this.zip.equals(that.getZip()))
          && (this.userSetting == null ? that.getUserSetting() == null : this.userSetting.equals(that.getUserSetting()))
          && (this.mobile == null ? that.getMobile() == null : this.mobile.equals(that.getMobile()))
          && (this.firstName == null ? that.getFirstName() == null : this.firstName.equals(that.getFirstName()))
          && (this.emailVerified == null ? that.getEmailVerified() == null : this.emailVerified.equals(that.getEmailVerified()))
          && (this.additionalInfo == null ? that.getAdditionalInfo() == null : this.additionalInfo.equals(that.getAdditionalInfo()));
    }
    // Any non-AccountBean is unequal, and so is null, since instanceof is false for null.
    return false;
  }

  @Override
  public int hashCode() {
    // Builds the hash field by field in the same order equals checks them: multiply by 1000003
    // with int overflow, then XOR the field's hash, using 0 for null. With lastName and country
    // both null, h is 1000003 after the first step and wraps to -721379959 after the second.
    int h = 1;
    h *= 1000003;
    h ^= (lastName == null) ? 0 : lastName.hashCode();
    h *= 1000003;
    h ^= (country == null) ? 0 : country.hashCode();
    h *= 1000003;
    h ^= (city == null) ? 0 : city.hashCode();
    h *= 1000003;
    h ^= (mobileVerified == null) ? 0 : mobileVerified.hashCode();
    h *= 1000003;
    h ^= (uid == null) ? 0 : uid.hashCode();
    h *= 1000003;
    h ^= (street1 == null) ? 0 : street1.hashCode();
    h *= 1000003;
    h ^= (street2 == null) ? 0 : street2.hashCode();
    h *= 1000003;
    h ^= (state == null) ? 0 : state.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : email.hashCode();
    h *= 1000003;
    h ^= (zip == null) ? 0 : zip.hashCode();
    h *= 1000003;
    h ^= (userSetting == null) ? 0 : userSetting.hashCode();
    h *= 1000003;
    h ^= (mobile == null) ? 0 : mobile.hashCode();
    h *= 1000003;
    h ^= (firstName == null) ? 0 : firstName.hashCode();
    h *= 1000003;
    h ^= (emailVerified == null) ? 0 : emailVerified.hashCode();
    h *= 1000003;
    h ^= (additionalInfo == null) ? 0 : additionalInfo.hashCode();
    return h;
  }

  /**
   * Mutable collector for the fifteen account values. Every field starts null and stays null
   * unless its setter is called, and build() does not check for missing values.
   */
  static final class AccountBaseBuilder extends AccountBean.Builder {
    private String lastName;
    private String country;
    private String city;
    private Boolean mobileVerified;
    private String uid;
    private String street1;
    private String street2;
    private String state;
    private String email;
    private String zip;
    private UserSettingsBean userSetting;
    private String mobile;
    private String firstName;
    private Boolean emailVerified;
    private Map<String, Object> additionalInfo;

    AccountBaseBuilder() {
    }

    /**
     * Each setter overwrites any earlier value for its field and returns this same builder, so
     * calls chain in any order and the last call for a field wins.
     */
    @Override
    public AccountBean.Builder setCity(String city) {
      this.city = city;
      return this;
    }

    @Override
    public AccountBean.Builder setCountry(String country) {
      this.country = country;
      return this;
    }

    @Override
    public AccountBean.Builder setEmail(String email) {
      this.email = email;
      return this;
    }

    @Override
    public AccountBean.Builder setEmailVerified(Boolean emailVerified) {
      this.emailVerified = emailVerified;
      return this;
    }

    @Override
    public AccountBean.Builder setAdditionalInfo(Map<String, Object> additionalInfo) {
      this.additionalInfo = additionalInfo;
      return this;
    }

    @Override
    public AccountBean.Builder setFirstName(String firstName) {
      this.firstName = firstName;
      return this;
    }

    @Override
    public AccountBean.Builder setLastName(String lastName) {
      this.lastName = lastName;
      return this;
    }

    @Override
    public AccountBean.Builder setMobile(String mobile) {
      this.mobile = mobile;
      return this;
    }

    @Override
    public AccountBean.Builder setMobileVerified(Boolean mobileVerified) {
      this.mobileVerified = mobileVerified;
      return this;
    }

    @Override
    public AccountBean.Builder setState(String state) {
      this.state = state;
      return this;
    }

    @Override
    public AccountBean.Builder setStreet1(String street1) {
      this.street1 = street1;
      return this;
    }

    @Override
    public AccountBean.Builder setStreet2(String street2) {
      this.street2 = street2;
      return this;
    }

    @Override
    public AccountBean.Builder setUid(String uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public AccountBean.Builder setUserSetting(UserSettingsBean userSetting) {
      this.userSetting = userSetting;
      return this;
    }

    @Override
    public AccountBean.Builder setZip(String zip) {
      this.zip = zip;
      return this;
    }

    @Override
    public AccountBean build() {
      // Creates a new AutoValue_AccountBean from the current values, passing them in the order
      // AccountBase's constructor takes them, lastName first and additionalInfo last. The builder
      // keeps its values, so a second build() gives another object with the same contents.
      return new AutoValue_AccountBean(
          this.lastName,
          this.country,
          this.city,
          this.mobileVerified,
          this.uid,
          this.street1,
          this.street2,
          this.state,
          this.email,
          this.zip,
          this.userSetting,
          this.mobile,
          this.firstName,
          this.emailVerified,
          this.additionalInfo);
    }
  }
}
