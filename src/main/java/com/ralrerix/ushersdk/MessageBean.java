/*
 * Read model for a message received as JSON. Each abstract getter is bound to its JSON key by
 * SerializedName. createTypeAdapter hands Gson the AutoValue_MessageBean.GsonTypeAdapter that
 * fills a concrete instance, and MessageEntityMapper turns it into a MessageEntity.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

abstract class MessageBean {

    @com.google.gson.annotations.SerializedName("messageId")
    abstract String getMessageId();

    @com.google.gson.annotations.SerializedName("messageType")
    abstract String getMessageType();

    /**
     * A primitive long, so unlike expiredTs it cannot be null.
     */
    @com.google.gson.annotations.SerializedName("createdTs")
    abstract long getCreatedTs();

    @com.google.gson.annotations.SerializedName("updatedTs")
    abstract long getUpdatedTs();

    /**
     * Boxed and nullable; MessageEntityMapper maps null to 0, as it does for codeExpiredTs.
     */
    @com.google.gson.annotations.SerializedName("expiredTs")
    abstract Long getExpiredTs();

    /**
     * Nullable; MessageEntityMapper turns null into false and stores the value as the read flag.
     */
    @com.google.gson.annotations.SerializedName("isExpired")
    abstract Boolean getExpired();

    @com.google.gson.annotations.SerializedName("iotId")
    abstract String getIotId();

    @com.google.gson.annotations.SerializedName("iotType")
    abstract String getIotType();

    /**
     * Must hold an exact MessageEntity.Purpose constant name, and status an exact Status name, or
     * mapping throws.
     */
    @com.google.gson.annotations.SerializedName("purpose")
    abstract String getPurpose();

    @com.google.gson.annotations.SerializedName("code")
    abstract String getCode();

    @com.google.gson.annotations.SerializedName("codeExpiredTs")
    abstract Long getCodeExpiredTs();

    @com.google.gson.annotations.SerializedName("receiverType")
    abstract String getReceiverType();

    @com.google.gson.annotations.SerializedName("receiverId")
    abstract String getReceiverId();

    @com.google.gson.annotations.SerializedName("senderEmail")
    abstract String getSenderEmail();

    @com.google.gson.annotations.SerializedName("senderFirstName")
    abstract String getSenderFirstName();

    @com.google.gson.annotations.SerializedName("senderLastName")
    abstract String getSenderLastName();

    @com.google.gson.annotations.SerializedName("senderMobile")
    abstract String getSenderMobile();

    @com.google.gson.annotations.SerializedName("status")
    abstract String getStatus();

    @com.google.gson.annotations.SerializedName("content")
    abstract Map<String, String> getContent();

    static com.google.gson.TypeAdapter<MessageBean> createTypeAdapter(com.google.gson.Gson gson) {
        return new AutoValue_MessageBean.GsonTypeAdapter(gson);
    }

}
