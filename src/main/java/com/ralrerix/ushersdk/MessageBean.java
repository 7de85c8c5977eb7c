package com.ralrerix.ushersdk;

import java.util.Map;

/**
 * Gson-bound message payload. The annotation strings are the JSON keys, so getters can be renamed
 * but the key strings must match the payload.
 */
abstract class MessageBean {

    @b.g.c.y.c_2("messageId")
    abstract String getMessageId();

    @b.g.c.y.c_2("messageType")
    abstract String getMessageType();

    @b.g.c.y.c_2("createdTs")
    abstract long getCreatedTs();

    @b.g.c.y.c_2("updatedTs")
    abstract long getUpdatedTs();

    /**
     * Boxed types may be absent from the payload and come back null. MessageEntityMapper
     * substitutes defaults for them.
     */
    @b.g.c.y.c_2("expiredTs")
    abstract Long getExpiredTs();

    @b.g.c.y.c_2("isExpired")
    abstract Boolean getExpired();

    @b.g.c.y.c_2("iotId")
    abstract String getIotId();

    @b.g.c.y.c_2("iotType")
    abstract String getIotType();

    @b.g.c.y.c_2("purpose")
    abstract String getPurpose();

    @b.g.c.y.c_2("code")
    abstract String getCode();

    @b.g.c.y.c_2("codeExpiredTs")
    abstract Long getCodeExpiredTs();

    @b.g.c.y.c_2("receiverType")
    abstract String getReceiverType();

    @b.g.c.y.c_2("receiverId")
    abstract String getReceiverId();

    @b.g.c.y.c_2("senderEmail")
    abstract String getSenderEmail();

    @b.g.c.y.c_2("senderFirstName")
    abstract String getSenderFirstName();

    @b.g.c.y.c_2("senderLastName")
    abstract String getSenderLastName();

    @b.g.c.y.c_2("senderMobile")
    abstract String getSenderMobile();

    @b.g.c.y.c_2("status")
    abstract String getStatus();

    @b.g.c.y.c_2("content")
    abstract Map<String, String> getContent();

    static b.g.c.w<MessageBean> createTypeAdapter(b.g.c.f_2 gson) {
        return new AutoValue_MessageBean.GsonTypeAdapter(gson);
    }

}
