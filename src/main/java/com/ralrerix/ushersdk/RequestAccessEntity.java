/*
 * Read-side model of an access request record parsed from JSON. Unlike the request-body types, it
 * declares no builder; instances come from JSON through the adapter returned by typeAdapter, using
 * the keys in the SerializedName annotations.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

public abstract class RequestAccessEntity {

    /**
     * The package-private constructor limits subclasses to this package.
     */
    RequestAccessEntity() {}

    static TypeAdapter<RequestAccessEntity> typeAdapter(Gson gson) {
        return new AutoValue_RequestAccessEntity.GsonTypeAdapter(gson);
    }

    @SerializedName("recipientId")
    public abstract String getRecipientId();

    @SerializedName("recipientType")
    public abstract String getRecipientType();

    @SerializedName("iotId")
    public abstract String getIotId();

    @SerializedName("iotType")
    public abstract String getIotType();

    @SerializedName("purpose")
    public abstract String getPurpose();

    @SerializedName("message")
    public abstract String getMessage();

    @SerializedName("code")
    public abstract String getCode();

    /**
     * Both timestamps stay as raw strings; nothing here parses them.
     */
    @SerializedName("codeExpiredTs")
    public abstract String getCodeExpiredTs();

    @SerializedName("createdTs")
    public abstract String getCreatedTs();

    /**
     * messageId is a primitive int, unlike the other fields, so it can never be null.
     */
    @SerializedName("messageId")
    public abstract int getMessageId();

    @SerializedName("requesterName")
    public abstract String getRequesterName();

    @SerializedName("requestEmail")
    public abstract String getRequestEmail();

    @SerializedName("requestMobile")
    public abstract String getRequestMobile();
}
