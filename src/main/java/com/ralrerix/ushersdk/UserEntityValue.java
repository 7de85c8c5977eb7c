/*
 * Represents a user profile as an immutable value of fifteen fields: eleven strings, two
 * verification booleans, an attribute map and a UserSettingsEntity. email, firstName, lastName,
 * mobile and uid must be non-null, and both the constructor and their builder setters enforce
 * this. city, country, state, street1, street2, zip, the map and the settings may be null. The
 * nested builder holds each value until build confirms the five required strings and both booleans
 * were set, then passes all fifteen in constructor order to AutoValue_UserEntity. equals and
 * hashCode visit the fields in that same order.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

abstract class UserEntityValue extends UserEntity {

  private final String city;
  private final String country;
  private final String email;
  private final boolean emailVerified;
  private final String firstName;
  private final String lastName;
  private final String mobile;
  private final boolean mobileVerified;
  private final String state;
  private final String street1;
  private final String street2;
  private final String uid;
  private final String zip;
  /**
   * Map of free-form values exposed through getAttributes. It is held by reference; neither the
   * constructor nor the getter in this class makes a copy.
   */
  private final Map<String, Object> extra;
  private final UserSettingsEntity userSettings;

  /**
   * Only the five required strings are null-checked, in parameter order, so the exception names
   * the first null one. The two booleans are primitives and cannot be null at this point.
   */
  UserEntityValue(
          String city,
          String country,
          String email,
          boolean emailVerified,
          String firstName,
          String lastName,
          String mobile,
          boolean mobileVerified,
          String state,
          String street1,
          String street2,
          String uid,
          String zip,
          Map<String, Object> extra,
          UserSettingsEntity userSettings) {
    this.city = city;
    this.country = country;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    this.emailVerified = emailVerified;
    if (firstName == null) {
      throw new NullPointerException("Null firstName");
    }
    this.firstName = firstName;
    if (lastName == null) {
      throw new NullPointerException("Null lastName");
    }
    this.lastName = lastName;
    if (mobile == null) {
      throw new NullPointerException("Null mobile");
    }
    this.mobile = mobile;
    this.mobileVerified = mobileVerified;
    this.state = state;
    this.street1 = street1;
    this.street2 = street2;
    if (uid == null) {
      throw new NullPointerException("Null uid");
    }
    this.uid = uid;
    this.zip = zip;
    this.extra = extra;
    this.userSettings = userSettings;
  }

  @com.google.gson.annotations.SerializedName("city")
  @Override
  public String getCity() {
    return city;
  }

  @com.google.gson.annotations.SerializedName("country")
  @Override
  public String getCountry() {
    return country;
  }

  @com.google.gson.annotations.SerializedName("email")
  @Override
  public String getEmail() {
    return email;
  }

  @com.google.gson.annotations.SerializedName("emailVerified")
  @Override
  public boolean isEmailVerified() {
    return emailVerified;
  }

  @com.google.gson.annotations.SerializedName("firstName")
  @Override
  public String getFirstName() {
    return firstName;
  }

  @com.google.gson.annotations.SerializedName("lastName")
  @Override
  public String getLastName() {
    return lastName;
  }

  @com.google.gson.annotations.SerializedName("mobile")
  @Override
  public String getMobile() {
    return mobile;
  }

  @com.google.gson.annotations.SerializedName("mobileVerified")
  @Override
  public boolean isMobileVerified() {
    return mobileVerified;
  }

  @com.google.gson.annotations.SerializedName("state")
  @Override
  public String getState() {
    return state;
  }

  @com.google.gson.annotations.SerializedName("street1")
  @Override
  public String getStreet1() {
    return street1;
  }

  @com.google.gson.annotations.SerializedName("street2")
  @Override
  public String getStreet2() {
    return street2;
  }

  @com.google.gson.annotations.SerializedName("uid")
  @Override
  public String getUid() {
    return uid;
  }

  @com.google.gson.annotations.SerializedName("zip")
  @Override
  public String getZip() {
    return zip;
  }

  /**
   * Returns the map stored by the constructor, which the builder fills through setAttributes;
   * extra, attributes and setAttributes all refer to the same field.
   */
  @Override
  public Map<String, Object> getAttributes() {
    return extra;
  }

  @Override
  public UserSettingsEntity getSettings() {
    return userSettings;
  }

  /**
   * Uses the field names "extra" and "userSettings" as labels, not the getter names getAttributes
   * and getSettings.
   */
  @Override
  public String toString() {
    return "UserEntity{"
         + "city=" + city + ", "
         + "country=" + country + ", "
         + "email=" + email + ", "
         + "emailVerified=" + emailVerified + ", "
         + "firstName=" + firstName + ", "
         + "lastName=" + lastName + ", "
         + "mobile=" + mobile + ", "
         + "mobileVerified=" + mobileVerified + ", "
         + "state=" + state + ", "
         + "street1=" + street1 + ", "
         + "street2=" + street2 + ", "
         + "uid=" + uid + ", "
         + "zip=" + zip + ", "
         + "extra=" + extra + ", "
         + "userSettings=" + userSettings
        + "}";
  }

  /**
   * Matches any UserEntity through its getters. Required strings use plain equals and the booleans
   * use ==. Each nullable field, including the map and the settings, counts as equal when both
   * sides are null or when its own equals holds, so map equality follows the map's equals.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserEntity) {
      UserEntity that = (UserEntity) o;
      return ((this.city == null) ? (that.getCity() == null) : this.city.equals(that.getCity()))
           && ((this.country == null) ? (that.getCountry() == null) : this.country.equals(that.getCountry()))
           && (this.email.equals(that.getEmail()))
           && (this.emailVerified == that.isEmailVerified())
           && (this.firstName.equals(that.getFirstName()))
           && (this.lastName.equals(that.getLastName()))
           && (this.mobile.equals(that.getMobile()))
           && (this.mobileVerified == that.isMobileVerified())
           && ((this.state == null) ? (that.getState() == null) : this.state.equals(that.getState()))
           && ((this.street1 == null) ? (that.getStreet1() == null) : this.street1.equals(that.getStreet1()))
           && ((this.street2 == null) ? (that.getStreet2() == null) : this.street2.equals(that.getStreet2()))
           && (this.uid.equals(that.getUid()))
           && ((this.zip == null) ? (that.getZip() == null) : this.zip.equals(that.getZip()))
           && ((this.extra == null) ? (that.getAttributes() == null) : this.extra.equals(that.getAttributes()))
           && ((this.userSettings == null) ? (that.getSettings() == null) : this.userSettings.equals(that.getSettings()));
    }
    return false;
  }

  /**
   * Mixes fields in equals order by multiplying h by 1000003 and XOR-ing in each hash, using 0 for
   * a null field. Booleans contribute 1231 for true and 1237 for false, the same values
   * Boolean.hashCode uses. Example: a null city gives h = 1000003 ^ 0 = 1000003 before country is
   * mixed in.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (city == null) ? 0 : this.city.hashCode();
    h *= 1000003;
    h ^= (country == null) ? 0 : this.country.hashCode();
    h *= 1000003;
    h ^= this.email.hashCode();
    h *= 1000003;
    h ^= this.emailVerified ? 1231 : 1237;
    h *= 1000003;
    h ^= this.firstName.hashCode();
    h *= 1000003;
    h ^= this.lastName.hashCode();
    h *= 1000003;
    h ^= this.mobile.hashCode();
    h *= 1000003;
    h ^= this.mobileVerified ? 1231 : 1237;
    h *= 1000003;
    h ^= (state == null) ? 0 : this.state.hashCode();
    h *= 1000003;
    h ^= (street1 == null) ? 0 : this.street1.hashCode();
    h *= 1000003;
    h ^= (street2 == null) ? 0 : this.street2.hashCode();
    h *= 1000003;
    h ^= this.uid.hashCode();
    h *= 1000003;
    h ^= (zip == null) ? 0 : this.zip.hashCode();
    h *= 1000003;
    h ^= (extra == null) ? 0 : this.extra.hashCode();
    h *= 1000003;
    h ^= (userSettings == null) ? 0 : this.userSettings.hashCode();
    return h;
  }

  /**
   * The verification flags are kept as boxed Boolean so that null can mean not set. A primitive
   * would default to false, and build could not tell an omitted flag from an explicit false.
   */
  static final class UserEntityBuilder extends UserEntity.Builder {
    private String city;
    private String country;
    private String email;
    private Boolean emailVerified;
    private String firstName;
    private String lastName;
    private String mobile;
    private Boolean mobileVerified;
    private String state;
    private String street1;
    private String street2;
    private String uid;
    private String zip;
    private Map<String, Object> extra;
    private UserSettingsEntity userSettings;
    UserEntityBuilder() {
    }
    @Override
    public final UserEntity.Builder setCity(String city) {
      this.city = city;
      return this;
    }
    @Override
    public final UserEntity.Builder setCountry(String country) {
      this.country = country;
      return this;
    }
    /**
     * Required setters like this one throw NullPointerException on null at the call; build
     * separately catches the ones that were never called.
     */
    @Override
    public final UserEntity.Builder setEmail(String email) {
      if (email == null) {
        throw new NullPointerException("Null email");
      }
      this.email = email;
      return this;
    }
    /**
     * Autoboxes the primitive argument, so after any call the slot is non-null, whether it holds
     * true or false.
     */
    @Override
    public final UserEntity.Builder setEmailVerified(boolean emailVerified) {
      this.emailVerified = emailVerified;
      return this;
    }
    @Override
    public final UserEntity.Builder setFirstName(String firstName) {
      if (firstName == null) {
        throw new NullPointerException("Null firstName");
      }
      this.firstName = firstName;
      return this;
    }
    @Override
    public final UserEntity.Builder setLastName(String lastName) {
      if (lastName == null) {
        throw new NullPointerException("Null lastName");
      }
      this.lastName = lastName;
      return this;
    }
    @Override
    public final UserEntity.Builder setMobile(String mobile) {
      if (mobile == null) {
        throw new NullPointerException("Null mobile");
      }
      this.mobile = mobile;
      return this;
    }
    @Override
    public final UserEntity.Builder setMobileVerified(boolean mobileVerified) {
      this.mobileVerified = mobileVerified;
      return this;
    }
    @Override
    public final UserEntity.Builder setState(String state) {
      this.state = state;
      return this;
    }
    @Override
    public final UserEntity.Builder setStreet1(String street1) {
      this.street1 = street1;
      return this;
    }
    @Override
    public final UserEntity.Builder setStreet2(String street2) {
      this.street2 = street2;
      return this;
    }
    @Override
    public final UserEntity.Builder setUid(String uid) {
      if (uid == null) {
        throw new NullPointerException("Null uid");
      }
      this.uid = uid;
      return this;
    }
    @Override
    public final UserEntity.Builder setZip(String zip) {
      this.zip = zip;
      return this;
    }
    /**
     * Stores the caller's map reference as given, null allowed.
     */
    @Override
    public final UserEntity.Builder setAttributes(Map<String, Object> extra) {
      this.extra = extra;
      return this;
    }
    /**
     * Named withSettings rather than setSettings. It accepts null and, like setAttributes, is not
     * checked by build.
     */
    @Override
    public final UserEntity.Builder withSettings(UserSettingsEntity userSettings) {
      this.userSettings = userSettings;
      return this;
    }
    /**
     * Reports every unset required value at once, checking email, emailVerified, firstName,
     * lastName, mobile, mobileVerified and uid in that order. Example: a builder given only email
     * and uid fails with "Missing required properties: emailVerified firstName lastName mobile
     * mobileVerified".
     */
    @Override
    public final UserEntity build() {
      String missing = "";
      if (this.email == null) {
        missing += " email";
      }
      if (this.emailVerified == null) {
        missing += " emailVerified";
      }
      if (this.firstName == null) {
        missing += " firstName";
      }
      if (this.lastName == null) {
        missing += " lastName";
      }
      if (this.mobile == null) {
        missing += " mobile";
      }
      if (this.mobileVerified == null) {
        missing += " mobileVerified";
      }
      if (this.uid == null) {
        missing += " uid";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // emailVerified and mobileVerified are unboxed here. The checks above guarantee both are
      // non-null, so the unboxing cannot throw.
      return new AutoValue_UserEntity(
          this.city,
          this.country,
          this.email,
          this.emailVerified,
          this.firstName,
          this.lastName,
          this.mobile,
          this.mobileVerified,
          this.state,
          this.street1,
          this.street2,
          this.uid,
          this.zip,
          this.extra,
          this.userSettings);
    }
  }

}
