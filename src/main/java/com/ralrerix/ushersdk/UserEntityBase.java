/*
 * Adds a copy-with-new-settings operation on top of the user fields held by UserEntityValue; the
 * constructor forwards its fifteen arguments unchanged.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

abstract class UserEntityBase extends UserEntityValue {

    UserEntityBase(String city, String country, String email, boolean emailVerified, String firstName,
                   String lastName, String mobile, boolean mobileVerified, String state, String street1,
                   String street2, String uid, String zip, Map<String, Object> attributes,
                   UserSettingsEntity settings) {
        super(city, country, email, emailVerified, firstName, lastName, mobile, mobileVerified, state, street1,
                street2, uid, zip, attributes, settings);
    }

    @Override
    public final UserEntity withSettings(UserSettingsEntity settings) {
        // Builds a new AutoValue_UserEntity from this object's getters with only settings
        // replaced, leaving this instance unchanged. The argument order must mirror the
        // constructor above, with settings last, and the attributes map is passed on as the getter
        // returns it.
        return new AutoValue_UserEntity(this.getCity(),
                                        this.getCountry(),
                                        this.getEmail(),
                                        this.isEmailVerified(),
                                        this.getFirstName(),
                                        this.getLastName(),
                                        this.getMobile(),
                                        this.isMobileVerified(),
                                        this.getState(),
                                        this.getStreet1(),
                                        this.getStreet2(),
                                        this.getUid(),
                                        this.getZip(),
                                        this.getAttributes(),
                                        settings);
    }
}
