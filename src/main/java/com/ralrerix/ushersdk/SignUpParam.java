/*
 * Holds the caller's sign-up input: contact and address strings, a sid, optional extra JSON,
 * captcha characters and a flag for signing in right after sign-up. Objects come from the Builder
 * returned by builder(). Both the class and Builder constructors are package-private, so
 * subclasses can only live in this package.
 */
package com.ralrerix.ushersdk;

import java.util.List;

public abstract class SignUpParam {

    SignUpParam() {}

    public static Builder builder() {

        return new SignUpParamImpl.Builder();
    }

    public abstract String getEmail();
    /**
     * Returns a boxed Boolean, so callers must handle null before unboxing.
     */
    public abstract Boolean getOptIn();
    /**
     * The builder accepts any List<Character>, but this getter returns Guava's ImmutableList, so
     * the result cannot be modified through the list it returns.
     */
    public abstract com.google.common.collect.ImmutableList<Character> getCaptchaCharacters();
    public abstract boolean isSignInAfterSignUp();
    public abstract String getFirstName();
    public abstract String getLastName();
    public abstract String getMobile();

    public abstract String getCountry();
    public abstract String getCity();
    public abstract String getState();
    public abstract String getZip();
    public abstract String getStreet1();
    public abstract String getStreet2();
    public abstract String getSid();
    public abstract com.google.gson.JsonElement getAdditionalInfo();


    public static abstract class Builder {

        Builder() {}

        public abstract Builder setFirstName(String firstName);
        public abstract Builder setLastName(String lastName);
        public abstract Builder setEmail(String email);
        public abstract Builder setMobile(String mobile);
        public abstract Builder setCountry(String country);
        public abstract Builder setCity(String city);
        public abstract Builder setState(String state);
        public abstract Builder setZip(String zip);
        public abstract Builder setCaptchaCharacters(List<Character> captchaCharacters);
        public abstract Builder setSignInAfterSignUp(boolean isSignInAfterSignUp);
        public abstract Builder setStreet1(String street1);
        public abstract Builder setStreet2(String street2);
        /**
         * Sets the value that getSid returns.
         */
        public abstract Builder setSid(String locale);
        public abstract Builder setAdditionalInfo(com.google.gson.JsonElement additionalInfo);

        public abstract SignUpParam build();
    }
}
