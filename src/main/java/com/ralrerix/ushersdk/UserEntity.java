/*
 * Represents a user profile as exchanged through Gson: identity, contact details with verification
 * flags, address fields, a free-form attributes map and nested settings. It is built through the
 * Builder from builder(), converted by the adapter from createTypeAdapter, and can be copied with
 * new settings through withSettings. The constructor is package-private, so subclasses must live
 * in this package.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import java.util.Map;

public abstract class UserEntity {

    UserEntity() {}

    abstract static class Builder {

        public abstract Builder setUid(String uid);
        public abstract Builder setFirstName(String firstName);
        public abstract Builder setLastName(String lastName);
        public abstract Builder setEmail(String email);
        public abstract Builder setEmailVerified(boolean emailVerified);
        public abstract Builder setMobile(String mobile);
        public abstract Builder setMobileVerified(boolean mobileVerified);
        public abstract Builder setAttributes(Map<String, Object> attributes);
        /**
         * This is the Builder's setter for the value getSettings returns; the Builder has no
         * method named setSettings.
         */
        public abstract Builder withSettings(UserSettingsEntity entity);
        public abstract Builder setCountry(String country);
        public abstract Builder setCity(String city);
        public abstract Builder setState(String state);
        public abstract Builder setStreet1(String street);
        public abstract Builder setStreet2(String street);
        public abstract Builder setZip(String zip);

        public abstract UserEntity build();
    }

    static TypeAdapter<UserEntity> createTypeAdapter(Gson gson) {
        return new AutoValue_UserEntity.GsonTypeAdapter(gson);
    }

    public static Builder builder() {

        return new UserEntityBase.UserEntityBuilder();
    }

    @SerializedName("uid")
    public abstract String getUid();

    @SerializedName("firstName")
    public abstract String getFirstName();

    @SerializedName("lastName")
    public abstract String getLastName();

    @SerializedName("email")
    public abstract String getEmail();

    /**
     * Primitive boolean, so the getter never returns null; the builder decides what an unset flag
     * becomes.
     */
    @SerializedName("emailVerified")
    public abstract boolean isEmailVerified();

    @SerializedName("mobile")
    public abstract String getMobile();

    @SerializedName("mobileVerified")
    public abstract boolean isMobileVerified();

    /**
     * Unlike the other getters, attributes and settings carry no SerializedName, so Gson uses its
     * default naming for them. The map's Object values can be any JSON type.
     */
    public abstract Map<String, Object> getAttributes();

    public abstract UserSettingsEntity getSettings();

    @SerializedName("country")
    public abstract String getCountry();

    @SerializedName("city")
    public abstract String getCity();

    @SerializedName("state")
    public abstract String getState();

    @SerializedName("street1")
    public abstract String getStreet1();

    @SerializedName("street2")
    public abstract String getStreet2();

    @SerializedName("zip")
    public abstract String getZip();

    /**
     * Returns a UserEntity with the given settings. Whether the receiver stays unchanged depends
     * on the implementing subclass.
     */
    public abstract UserEntity withSettings(UserSettingsEntity entity);
}
