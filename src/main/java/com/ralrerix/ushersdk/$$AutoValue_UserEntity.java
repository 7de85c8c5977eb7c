/*
 * Passes its fifteen user fields to UserEntityValue and adds withSettings, which copies them into
 * a new instance with only the settings replaced.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

abstract class $$AutoValue_UserEntity extends UserEntityValue {
  $$AutoValue_UserEntity(String city, String country, String email, boolean emailVerified, String firstName, String lastName, String mobile, boolean mobileVerified, String state, String street1, String street2, String uid, String zip, Map<String, Object> attributes, UserSettingsEntity settings) {
    super(city, country, email, emailVerified, firstName, lastName, mobile, mobileVerified, state, street1, street2, uid, zip, attributes, settings);
  }

  @Override
  public final UserEntity withSettings(UserSettingsEntity settings) {
    // Arguments follow the constructor's parameter order, and most are Strings, so a swap would
    // still compile. This instance itself is left untouched.
    return new AutoValue_UserEntity(getCity(), getCountry(), getEmail(), isEmailVerified(), getFirstName(), getLastName(), getMobile(), isMobileVerified(), getState(), getStreet1(), getStreet2(), getUid(), getZip(), getAttributes(), settings);
  }
}
