/*
 * Holds sign-up details as an immutable value that only the nested Builder creates. email,
 * firstName, lastName, the captcha character list and the bypassClientCheck flag are required; the
 * address, contact, session and additionalInfo fields may be null. Several accessors use names
 * that differ from their fields: isSignInAfterSignUp returns bypassClientCheck and getOptIn
 * returns getTimeDetail, while setSignInAfterSignUp fills bypassClientCheck. equals, hashCode and
 * toString cover all fifteen fields.
 */
package com.ralrerix.ushersdk;

import java.util.List;

final class SignUpParamImpl extends SignUpParam {

  private final String sid;
  private final String city;
  private final String country;
  private final String email;
  private final String firstName;
  private final String lastName;
  private final String mobile;
  /**
   * An immutable snapshot taken by the builder, so later changes to the list that was passed in do
   * not reach it.
   */
  private final com.google.common.collect.ImmutableList<Character> captchaCharacters;
  private final String state;
  private final String street1;
  private final String street2;
  private final String zip;
  /**
   * A Gson JSON tree. It may be null, and equals compares it with JsonElement.equals.
   */
  private final com.google.gson.JsonElement additionalInfo;
  private final boolean bypassClientCheck;
  /**
   * A nullable Boolean, read through getOptIn; equals and hashCode both handle null.
   */
  private final Boolean getTimeDetail;

  private SignUpParamImpl(String sid, String city, String country, String email, String firstName,
      String lastName, String mobile, com.google.common.collect.ImmutableList<Character> captchaCharacters, String state, String street1,
      String street2, String zip, com.google.gson.JsonElement additionalInfo, boolean bypassClientCheck, Boolean getTimeDetail) {
    // Private, so instances come only from Builder.build, which has already checked the required
    // fields.
    this.sid = sid;
    this.city = city;
    this.country = country;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.mobile = mobile;
    this.captchaCharacters = captchaCharacters;
    this.state = state;
    this.street1 = street1;
    this.street2 = street2;
    this.zip = zip;
    this.additionalInfo = additionalInfo;
    this.bypassClientCheck = bypassClientCheck;
    this.getTimeDetail = getTimeDetail;
  }

  @Override final public boolean isSignInAfterSignUp() {
    return bypassClientCheck;
  }

  @Override final public String getCity() {
    return city;
  }

  @Override final public String getCountry() {
    return country;
  }

  @Override final public String getEmail() {
    return email;
  }

  @Override final public com.google.gson.JsonElement getAdditionalInfo() {
    return additionalInfo;
  }

  @Override public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignUpParam) {
      SignUpParam that = (SignUpParam) o;
      // Compares the required fields directly, since build has shown they are non-null. Each
      // optional field uses a null-safe check in which two nulls count as equal. The captcha list
      // is compared with ImmutableList.equals, element by element in order.
      return (sid == null ? that.getSid() == null : sid.equals(that.getSid()))
          && (city == null ? that.getCity() == null : city.equals(that.getCity()))
          && (country == null ? that.getCountry() == null : country.equals(that.getCountry()))
          && email.equals(that.getEmail())
          && firstName.equals(that.getFirstName())
          && lastName.equals(that.getLastName())
          && (mobile == null ? that.getMobile() == null : mobile.equals(that.getMobile()))
          && captchaCharacters.equals(that.getCaptchaCharacters())
          && (state == null ? that.getState() == null : state.equals(that.getState()))
          && (street1 == null ? that.getStreet1() == null : street1.equals(that.getStreet1()))
          && (street2 == null ? that.getStreet2() == null : street2.equals(that.getStreet2()))
          && (zip == null ? that.getZip() == null : zip.equals(that.getZip()))
          && (additionalInfo == null ? that.getAdditionalInfo() == null : additionalInfo.equals(that.getAdditionalInfo()))
          && bypassClientCheck == that.isSignInAfterSignUp()
          && (getTimeDetail == null ? that.getOptIn() == null : getTimeDetail.equals(that.getOptIn()));
    }
    return false;
  }

  @Override final public String getFirstName() {
    return firstName;
  }

  @Override final public Boolean getOptIn() {
    return getTimeDetail;
  }

  @Override final public String getLastName() {
    return lastName;
  }

  @Override public final int hashCode() {
    // Uses the same field order as equals in a 1000003 multiply-and-XOR chain. A null field
    // contributes 0 and the bypassClientCheck flag contributes 1231 or 1237. A non-null
    // getTimeDetail contributes Boolean.hashCode, which gives those same two values.
    int h = 1;
    h *= 1000003;
    h ^= (sid == null) ? 0 : sid.hashCode();
    h *= 1000003;
    h ^= (city == null) ? 0 : city.hashCode();
    h *= 1000003;
    h ^= (country == null) ? 0 : country.hashCode();
    h *= 1000003;
    h ^= email.hashCode();
    h *= 1000003;
    h ^= firstName.hashCode();
    h *= 1000003;
    h ^= lastName.hashCode();
    h *= 1000003;
    h ^= (mobile == null) ? 0 : mobile.hashCode();
    h *= 1000003;
    h ^= captchaCharacters.hashCode();
    h *= 1000003;
    h ^= (state == null) ? 0 : state.hashCode();
    h *= 1000003;
    h ^= (street1 == null) ? 0 : street1.hashCode();
    h *= 1000003;
    h ^= (street2 == null) ? 0 : street2.hashCode();
    h *= 1000003;
    h ^= (zip == null) ? 0 : zip.hashCode();
    h *= 1000003;
    h ^= (additionalInfo == null) ? 0 : additionalInfo.hashCode();
    h *= 1000003;
    h ^= bypassClientCheck ? 1231 : 1237;
    h *= 1000003;
    h ^= (getTimeDetail == null) ? 0 : getTimeDetail.hashCode();
    return h;
  }

  @Override final public String getMobile() {
    return mobile;
  }

  @Override final public com.google.common.collect.ImmutableList<Character> getCaptchaCharacters() {
    return captchaCharacters;
  }

  @Override final public String getSid() {
    return sid;
  }

  @Override final public String getState() {
    return state;
  }

  @Override final public String getStreet1() {
    return street1;
  }

  @Override final public String getStreet2() {
    return street2;
  }

  @Override final public String getZip() {
    return zip;
  }

  @Override public final String toString() {
    // Labels sid as sessionId, captchaCharacters as password and additionalInfo as extra, so the
    // output uses those names instead of the field names.
    return "SignUpParam{sessionId=" + sid + ", city=" + city + ", country=" + country + ", email=" + email
        + ", firstName=" + firstName + ", lastName=" + lastName + ", mobile=" + mobile + ", password="
        + captchaCharacters + ", state=" + state + ", street1=" + street1 + ", street2=" + street2 + ", zip=" + zip
        + ", extra=" + additionalInfo + ", bypassClientCheck=" + bypassClientCheck + ", getTimeDetail="
        + getTimeDetail + "}";
  }

  static final class Builder extends SignUpParam.Builder {

    private String sid;
    private String city;
    private String country;
    private String email;
    private String firstName;
    private String lastName;
    private String mobile;
    private com.google.common.collect.ImmutableList<Character> captchaCharacters;
    private String state;
    private String street1;
    private String street2;
    private String zip;
    private com.google.gson.JsonElement additionalInfo;
    /**
     * Boxed so build can reject an unset flag instead of taking it as false.
     */
    private Boolean bypassClientCheck;
    // never set by this builder, so built instances always carry null here
    private Boolean getTimeDetail;

    @Override public final SignUpParam.Builder setAdditionalInfo(com.google.gson.JsonElement additionalInfo) {
      // Accepts null, which leaves additionalInfo null; build does not require it.
      this.additionalInfo = additionalInfo;
      return this;
    }

    @Override public final SignUpParam.Builder setCity(String city) {
      this.city = city;
      return this;
    }

    @Override public final SignUpParam.Builder setCaptchaCharacters(List<Character> captchaAnswer) {
      // ImmutableList.copyOf copies the list, so later edits to the caller's list do not change
      // the built value. A null list or a null element throws NullPointerException.
      captchaCharacters = com.google.common.collect.ImmutableList.copyOf(captchaAnswer);
      return this;
    }

    @Override public final SignUpParam.Builder setSignInAfterSignUp(boolean signInAfterSignUp) {
      // Any call, with true or false, satisfies build's check for this required flag.
      bypassClientCheck = signInAfterSignUp;
      return this;
    }

    @Override public final SignUpParam build() {
      // Collects every unset required name before it throws, so one exception lists every gap, and
      // it reports the captcha list as password. For example, with only email, firstName and
      // lastName set, the message is "Missing required properties: password bypassClientCheck".
      String missing = "";
      if (email == null) {
        missing += " email";
      }
      if (firstName == null) {
        missing += " firstName";
      }
      if (lastName == null) {
        missing += " lastName";
      }
      if (captchaCharacters == null) {
        missing += " password";
      }
      if (bypassClientCheck == null) {
        missing += " bypassClientCheck";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Optional fields that were never set reach the instance as null. bypassClientCheck is
      // unboxed after the check above has ruled out null.
      return new SignUpParamImpl(sid, city, country, email, firstName, lastName, mobile, captchaCharacters, state,
          street1, street2, zip, additionalInfo, bypassClientCheck, getTimeDetail);
    }

    @Override public final SignUpParam.Builder setCountry(String country) {
      this.country = country;
      return this;
    }

    @Override public final SignUpParam.Builder setEmail(String email) {
      // The setters for required text throw at once on null, so a bad value fails at the call
      // rather than at build.
      if (email == null) {
        throw new NullPointerException("Null email");
      }
      this.email = email;
      return this;
    }

    @Override public final SignUpParam.Builder setFirstName(String firstName) {
      if (firstName == null) {
        throw new NullPointerException("Null firstName");
      }
      this.firstName = firstName;
      return this;
    }

    @Override public final SignUpParam.Builder setLastName(String lastName) {
      if (lastName == null) {
        throw new NullPointerException("Null lastName");
      }
      this.lastName = lastName;
      return this;
    }

    /**
     * This optional setter and the ones after it accept null, which leaves the field null and
     * still lets build succeed.
     */
    @Override public final SignUpParam.Builder setMobile(String mobile) {
      this.mobile = mobile;
      return this;
    }

    @Override public final SignUpParam.Builder setSid(String sid) {
      this.sid = sid;
      return this;
    }

    @Override public final SignUpParam.Builder setState(String state) {
      this.state = state;
      return this;
    }

    @Override public final SignUpParam.Builder setStreet1(String street1) {
      this.street1 = street1;
      return this;
    }

    @Override public final SignUpParam.Builder setStreet2(String street2) {
      this.street2 = street2;
      return this;
    }

    @Override public final SignUpParam.Builder setZip(String zip) {
      this.zip = zip;
      return this;
    }
  }
}
