/*
 * JSON body for requesting an OTP to reset a password. It carries user and app identifiers, the
 * locale, the device id and the recipient type, each under its SerializedName key. It is created
 * through the builder and serialized by the Gson adapter from typeAdapter.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

abstract class RequestOtpToResetPasswordData {

    /**
     * Returns the generated Gson adapter for this package-private type.
     */
    static TypeAdapter<RequestOtpToResetPasswordData> typeAdapter(Gson gson) {
        return new AutoValue_RequestOtpToResetPasswordData.GsonTypeAdapter(gson);
    }

    @SerializedName("userId")
    abstract String getUserId();

    @SerializedName("userIdType")
    abstract String getUserIdType();

    @SerializedName("appId")
    abstract String getAppId();

    @SerializedName("locale")
    abstract String getLocale();

    @SerializedName("deviceId")
    abstract String getDeviceId();

    /**
     * The recipient type is a plain String here, not the RecipientType enum used by the
     * caller-side parameters.
     */
    @SerializedName("recipientType")
    abstract String getRecipientType();

    /**
     * Returns a new builder from AbstractRequestOtpToResetPasswordData; its setters chain and
     * build produces the body.
     */
    public static Builder builder() {
        return new AbstractRequestOtpToResetPasswordData.RequestOtpToResetPasswordDataBuilder();
    }

    public static abstract class Builder {
        public abstract Builder setUserId(String value);

        public abstract Builder setUserIdType(String value);

        public abstract Builder setAppId(String value);

        public abstract Builder setLocale(String value);

        public abstract Builder setDeviceId(String value);

        public abstract Builder setRecipientType(String value);

        public abstract RequestOtpToResetPasswordData build();
    }
}
