/*
 * Gson model of the account-policy response. Its data object holds the password policy bean and
 * three configuration sections kept as untyped maps. The static typeAdapter methods expose the
 * AutoValue-generated Gson adapters for registration.
 */
package com.ralrerix.ushersdk;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import java.util.Map;

@AutoValue
abstract class SystemAccountPolicyDto {
    static TypeAdapter<SystemAccountPolicyDto> typeAdapter(Gson gson) {
        return new AutoValue_SystemAccountPolicyDto.GsonTypeAdapter(gson);
    }

    @SerializedName("data")
    public abstract Data data();

    @AutoValue
    abstract static class Data {
        static TypeAdapter<Data> typeAdapter(Gson gson) {
            return new AutoValue_SystemAccountPolicyDto_Data.GsonTypeAdapter(gson);
        }

        @SerializedName("passwordPolicy")
        public abstract PasswordPolicyBean passwordPolicy();

        /**
         * The JSON key is lowercase "appcodeConfig", unlike the accessor name.
         */
        @SerializedName("appcodeConfig")
        abstract Map<String, Object> appCodeConfig();

        @SerializedName("otpConfig")
        abstract Map<String, Object> otpConfig();

        @SerializedName("verificationPolicy")
        abstract Map<String, Object> verificationPolicy();
    }
}
