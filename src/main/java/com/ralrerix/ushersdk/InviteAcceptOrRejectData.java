/*
 * Gson-serialized value type carrying seven strings: user ID and its type, uid, app ID, locale,
 * device ID and code. @SerializedName fixes the JSON key of each one. Instances come from the
 * Builder that builder() returns, and typeAdapter gives Gson the generated adapter.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

abstract class InviteAcceptOrRejectData {

    /**
     * Passes the Gson instance on to the generated adapter's constructor.
     */
    static TypeAdapter<InviteAcceptOrRejectData> typeAdapter(Gson gson) {
        return new AutoValue_InviteAcceptOrRejectData.GsonTypeAdapter(gson);
    }

    /**
     * Returns InviteAcceptOrRejectDataImpl.Builder, not an AutoValue_ builder; its build()
     * supplies the concrete instance.
     */
    public static InviteAcceptOrRejectData.Builder builder() {
        return new InviteAcceptOrRejectDataImpl.Builder();
    }
    /**
     * The annotation, not the getter name, sets the JSON key, so renaming a getter leaves the JSON
     * unchanged; here the key is userId.
     */
    @SerializedName("userId")
    abstract String getUserId();

    @SerializedName("userIdType")
    abstract String getUserIdType();

    @SerializedName("uid")
    abstract String getUid();

    @SerializedName("appId")
    abstract String getAppId();

    @SerializedName("locale")
    abstract String getLocale();

    @SerializedName("deviceId")
    abstract String getDeviceId();

    @SerializedName("code")
    abstract String getCode();

    /**
     * Each setter returns the builder so calls can chain; there is one setter for each of the
     * seven properties.
     */
    public abstract static class Builder {
        public abstract Builder setAppId(String appId);

        public abstract Builder setLocale(String locale);

        public abstract Builder setUserId(String userId);

        public abstract Builder setUid(String uid);

        public abstract Builder setUserIdType(String userIdType);

        public abstract Builder setDeviceId(String deviceId);

        public abstract Builder setCode(String code);

        public abstract InviteAcceptOrRejectData build();
    }
}
