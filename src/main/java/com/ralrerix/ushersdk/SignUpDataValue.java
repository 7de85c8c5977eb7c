/*
 * Carries a sign-up request as an immutable value of seventeen fields: sixteen strings plus a Gson
 * JsonElement for additionalInfo. It is assembled through a nested builder. Seven fields
 * (lastName, deviceId, firstName, password, appId, email, locale) must be non-null. The
 * constructor and the matching builder setters throw NullPointerException on null, and build
 * reports any that were never set. The other ten (sid, zip, country, city, mobile, street1,
 * street2, state, additionalInfo, timeDetail) may be null and are compared and hashed null-safely.
 * The constructor, equals, hashCode and toString all walk the fields in one shared order.
 */
package com.ralrerix.ushersdk;

abstract class SignUpDataValue extends SignUpData {

  private final String sid;
  private final String zip;
  private final String lastName;
  private final String country;
  private final String city;
  private final String mobile;
  private final String deviceId;
  private final String firstName;
  private final String password;
  private final String appId;
  private final String street1;
  private final String street2;
  private final String state;
  private final String email;
  private final String locale;
  /**
   * Kept as a JsonElement, so it can hold any JSON shape (object, array or primitive) rather than
   * a fixed string.
   */
  private final com.google.gson.JsonElement additionalInfo;
  private final String timeDetail;

  /**
   * Checks only the seven required arguments, each just before storing it, so the
   * NullPointerException names the first null one in parameter order. For example, with lastName
   * and email both null it reports lastName. Optional arguments are stored as given, null
   * included.
   */
  SignUpDataValue(
          String sid,
          String zip,
          String lastName,
          String country,
          String city,
          String mobile,
          String deviceId,
          String firstName,
          String password,
          String appId,
          String street1,
          String street2,
          String state,
          String email,
          String locale,
          com.google.gson.JsonElement additionalInfo,
          String timeDetail) {
    this.sid = sid;
    this.zip = zip;
    if (lastName == null) {
      throw new NullPointerException("Null lastName");
    }
    this.lastName = lastName;
    this.country = country;
    this.city = city;
    this.mobile = mobile;
    if (deviceId == null) {
      throw new NullPointerException("Null deviceId");
    }
    this.deviceId = deviceId;
    if (firstName == null) {
      throw new NullPointerException("Null firstName");
    }
    this.firstName = firstName;
    if (password == null) {
      throw new NullPointerException("Null password");
    }
    this.password = password;
    if (appId == null) {
      throw new NullPointerException("Null appId");
    }
    this.appId = appId;
    this.street1 = street1;
    this.street2 = street2;
    this.state = state;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    if (locale == null) {
      throw new NullPointerException("Null locale");
    }
    this.locale = locale;
    this.additionalInfo = additionalInfo;
    this.timeDetail = timeDetail;
  }

  @com.google.gson.annotations.SerializedName("sid")
  @Override
  public final String getSid() {
    return sid;
  }

  @com.google.gson.annotations.SerializedName("zip")
  @Override
  public final String getZip() {
    return zip;
  }

  @com.google.gson.annotations.SerializedName("lastName")
  @Override
  public final String getLastName() {
    return lastName;
  }

  @com.google.gson.annotations.SerializedName("country")
  @Override
  public final String getCountry() {
    return country;
  }

  @com.google.gson.annotations.SerializedName("city")
  @Override
  public final String getCity() {
    return city;
  }

  @com.google.gson.annotations.SerializedName("mobile")
  @Override
  public final String getMobile() {
    return mobile;
  }

  @com.google.gson.annotations.SerializedName("deviceId")
  @Override
  public final String getDeviceId() {
    return deviceId;
  }

  @com.google.gson.annotations.SerializedName("firstName")
  @Override
  public final String getFirstName() {
    return firstName;
  }

  @com.google.gson.annotations.SerializedName("password")
  @Override
  public final String getPassword() {
    return password;
  }

  @com.google.gson.annotations.SerializedName("appId")
  @Override
  public final String getAppId() {
    return appId;
  }

  @com.google.gson.annotations.SerializedName("street1")
  @Override
  public final String getStreet1() {
    return street1;
  }

  @com.google.gson.annotations.SerializedName("street2")
  @Override
  public final String getStreet2() {
    return street2;
  }

  @com.google.gson.annotations.SerializedName("state")
  @Override
  public final String getState() {
    return state;
  }

  @com.google.gson.annotations.SerializedName("email")
  @Override
  public final String getEmail() {
    return email;
  }

  @com.google.gson.annotations.SerializedName("locale")
  @Override
  public final String getLocale() {
    return locale;
  }

  @com.google.gson.annotations.SerializedName("additionalInfo")
  @Override
  public final com.google.gson.JsonElement getAdditionalInfo() {
    return additionalInfo;
  }

  @com.google.gson.annotations.SerializedName("timeDetail")
  @Override
  public final String getTimeDetail() {
    return timeDetail;
  }

  /**
   * Prints additionalInfo under the label "extra" rather than its field name, so anyone reading
   * the text should look for extra. Every field, password included, appears in the output.
   */
  @Override
  public String toString() {
    return "SignUpData{"
         + "sid=" + sid + ", "
         + "zip=" + zip + ", "
         + "lastName=" + lastName + ", "
         + "country=" + country + ", "
         + "city=" + city + ", "
         + "mobile=" + mobile + ", "
         + "deviceId=" + deviceId + ", "
         + "firstName=" + firstName + ", "
         + "password=" + password + ", "
         + "appId=" + appId + ", "
         + "street1=" + street1 + ", "
         + "street2=" + street2 + ", "
         + "state=" + state + ", "
         + "email=" + email + ", "
         + "locale=" + locale + ", "
         + "extra=" + additionalInfo + ", "
         + "timeDetail=" + timeDetail
        + "}";
  }

  /**
   * Matches any SignUpData through its getters. The seven required fields use plain equals, since
   * the constructor has ruled out null for them. Each optional field counts as equal when both
   * sides are null or when its equals holds. Because of &&, comparison stops at the first field
   * that differs.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignUpData) {
      SignUpData that = (SignUpData) o;
      return ((this.sid == null) ? (that.getSid() == null) : this.sid.equals(that.getSid()))
           && ((this.zip == null) ? (that.getZip() == null) : this.zip.equals(that.getZip()))
           && (this.lastName.equals(that.getLastName()))
           && ((this.country == null) ? (that.getCountry() == null) : this.country.equals(that.getCountry()))
           && ((this.city == null) ? (that.getCity() == null) : this.city.equals(that.getCity()))
           && ((this.mobile == null) ? (that.getMobile() == null) : this.mobile.equals(that.getMobile()))
           && (this.deviceId.equals(that.getDeviceId()))
           && (this.firstName.equals(that.getFirstName()))
           && (this.password.equals(that.getPassword()))
           && (this.appId.equals(that.getAppId()))
           && ((this.street1 == null) ? (that.getStreet1() == null) : this.street1.equals(that.getStreet1()))
           && ((this.street2 == null) ? (that.getStreet2() == null) : this.street2.equals(that.getStreet2()))
           && ((this.state == null) ? (that.getState() == null) : this.state.equals(that.getState()))
           && (this.email.equals(that.getEmail()))
           && (this.locale.equals(that.getLocale()))
           && ((this.additionalInfo == null) ? (that.getAdditionalInfo() == null) : this.additionalInfo.equals(that.getAdditionalInfo()))
           && ((this.timeDetail == null) ? (that.getTimeDetail() == null) : this.timeDetail.equals(that.getTimeDetail()));
    }
    return false;
  }

  /**
   * Uses the same field order as equals: h starts at 1, and for each of the seventeen fields it is
   * multiplied by 1000003 and XORed with that field's hash, or with 0 when an optional field is
   * null. Since order matters, two records whose street1 and street2 values are swapped hash
   * differently. Any field added to equals must be added here in the same position.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (sid == null) ? 0 : this.sid.hashCode();
    h *= 1000003;
    h ^= (zip == null) ? 0 : this.zip.hashCode();
    h *= 1000003;
    h ^= this.lastName.hashCode();
    h *= 1000003;
    h ^= (country == null) ? 0 : this.country.hashCode();
    h *= 1000003;
    h ^= (city == null) ? 0 : this.city.hashCode();
    h *= 1000003;
    h ^= (mobile == null) ? 0 : this.mobile.hashCode();
    h *= 1000003;
    h ^= this.deviceId.hashCode();
    h *= 1000003;
    h ^= this.firstName.hashCode();
    h *= 1000003;
    h ^= this.password.hashCode();
    h *= 1000003;
    h ^= this.appId.hashCode();
    h *= 1000003;
    h ^= (street1 == null) ? 0 : this.street1.hashCode();
    h *= 1000003;
    h ^= (street2 == null) ? 0 : this.street2.hashCode();
    h *= 1000003;
    h ^= (state == null) ? 0 : this.state.hashCode();
    h *= 1000003;
    h ^= this.email.hashCode();
    h *= 1000003;
    h ^= this.locale.hashCode();
    h *= 1000003;
    h ^= (additionalInfo == null) ? 0 : this.additionalInfo.hashCode();
    h *= 1000003;
    h ^= (timeDetail == null) ? 0 : this.timeDetail.hashCode();
    return h;
  }

  /**
   * Mutable collector with one nullable slot per field; null means not yet set, and build relies
   * on this to detect missing required values. Setters return the builder for chaining, and
   * calling the same setter again overwrites the earlier value.
   */
  static final class SignUpDataBuilder extends SignUpData.Builder {
    private String sid;
    private String zip;
    private String lastName;
    private String country;
    private String city;
    private String mobile;
    private String deviceId;
    private String firstName;
    private String password;
    private String appId;
    private String street1;
    private String street2;
    private String state;
    private String email;
    private String locale;
    private com.google.gson.JsonElement additionalInfo;
    private String timeDetail;
    SignUpDataBuilder() {
    }
    /**
     * Required-field setters like this one throw at once on null, so a bad value is caught where
     * it is passed rather than later in build.
     */
    @Override
    public final SignUpData.Builder setAppId(String appId) {
      if (appId == null) {
        throw new NullPointerException("Null appId");
      }
      this.appId = appId;
      return this;
    }
    /**
     * Optional-field setters store null as given, which also clears a value set earlier.
     */
    @Override
    public final SignUpData.Builder setCity(String city) {
      this.city = city;
      return this;
    }
    @Override
    public final SignUpData.Builder setCountry(String country) {
      this.country = country;
      return this;
    }
    @Override
    public final SignUpData.Builder setDeviceId(String deviceId) {
      if (deviceId == null) {
        throw new NullPointerException("Null deviceId");
      }
      this.deviceId = deviceId;
      return this;
    }
    @Override
    public final SignUpData.Builder setEmail(String email) {
      if (email == null) {
        throw new NullPointerException("Null email");
      }
      this.email = email;
      return this;
    }
    @Override
    public final SignUpData.Builder setFirstName(String firstName) {
      if (firstName == null) {
        throw new NullPointerException("Null firstName");
      }
      this.firstName = firstName;
      return this;
    }
    @Override
    public final SignUpData.Builder setLastName(String lastName) {
      if (lastName == null) {
        throw new NullPointerException("Null lastName");
      }
      this.lastName = lastName;
      return this;
    }
    @Override
    public final SignUpData.Builder setLocale(String locale) {
      if (locale == null) {
        throw new NullPointerException("Null locale");
      }
      this.locale = locale;
      return this;
    }
    @Override
    public final SignUpData.Builder setMobile(String mobile) {
      this.mobile = mobile;
      return this;
    }
    @Override
    public final SignUpData.Builder setPassword(String password) {
      if (password == null) {
        throw new NullPointerException("Null password");
      }
      this.password = password;
      return this;
    }
    @Override
    public final SignUpData.Builder setSid(String sid) {
      this.sid = sid;
      return this;
    }
    @Override
    public final SignUpData.Builder setState(String state) {
      this.state = state;
      return this;
    }
    @Override
    public final SignUpData.Builder setStreet1(String street1) {
      this.street1 = street1;
      return this;
    }
    @Override
    public final SignUpData.Builder setStreet2(String street2) {
      this.street2 = street2;
      return this;
    }
    @Override
    public final SignUpData.Builder setTimeDetail(String timeDetail) {
      this.timeDetail = timeDetail;
      return this;
    }
    @Override
    public final SignUpData.Builder setZip(String zip) {
      this.zip = zip;
      return this;
    }
    /**
     * Stores the JsonElement reference as passed; this method makes no copy.
     */
    @Override
    public final SignUpData.Builder setAdditionalInfo(com.google.gson.JsonElement additionalInfo) {
      this.additionalInfo = additionalInfo;
      return this;
    }
    /**
     * Checks the seven required slots in a fixed order and appends each unset name with a leading
     * space, then throws one IllegalStateException listing them all. Example: with only password
     * and email unset, missing is " password email" and the message is "Missing required
     * properties: password email". The ten optional slots are not checked and pass through as
     * null.
     */
    @Override
    public final SignUpData build() {
      String missing = "";
      if (this.lastName == null) {
        missing += " lastName";
      }
      if (this.deviceId == null) {
        missing += " deviceId";
      }
      if (this.firstName == null) {
        missing += " firstName";
      }
      if (this.password == null) {
        missing += " password";
      }
      if (this.appId == null) {
        missing += " appId";
      }
      if (this.email == null) {
        missing += " email";
      }
      if (this.locale == null) {
        missing += " locale";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments are listed in the same order as this class's constructor parameters, sid first
      // and timeDetail last. Sixteen of them are Strings, so the compiler cannot catch two swapped
      // positions.
      return new AutoValue_SignUpData(
          this.sid,
          this.zip,
          this.lastName,
          this.country,
          this.city,
          this.mobile,
          this.deviceId,
          this.firstName,
          this.password,
          this.appId,
          this.street1,
          this.street2,
          this.state,
          this.email,
          this.locale,
          this.additionalInfo,
          this.timeDetail);
    }
  }

}
