/*
 * Serializable holder for one message, filled by MessageParser from server JSON and by
 * GeofenceManager from stored geofence data. Most members are plain accessors. Two getters
 * convert: getContentType maps the stored text to MessageType, and getNativeType never returns
 * null.
 */
package com.teltara.conductorsdk;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Message2 implements Serializable {

    private String messageId;
    private String title;
    private String subTitle;
    private String content;
    /**
     * Stored as the server's text, while getContentType returns the matching MessageType; the
     * setter and getter therefore use different types.
     */
    private String contentType;
    private String image;
    private MediaContent media;
    private boolean read;
    private int state;
    private String nativeType;
    private String actionCode;
    /**
     * MessageParser stores this only when the JSON value is non-empty, so it is null rather than
     * "" when absent.
     */
    private String parameters;
    /**
     * Copied as a long from "sentDate"; it is 0 when the key is missing.
     */
    private long sentDate;
    private MapLocation map;
    /**
     * Null until buttons are set, so a message without a buttons key keeps it null rather than an
     * empty list.
     */
    private ArrayList<ActionInfo> buttons;

    public ArrayList<ActionInfo> getButtons() {
        return buttons;
    }

    public void setButtons(ArrayList<ActionInfo> buttons) {
        this.buttons = buttons;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSentDate(long sentDate) {
        this.sentDate = sentDate;
    }

    public void setMap(MapLocation map) {
        this.map = map;
    }

    public void setMedia(MediaContent media) {
        this.media = media;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public MapLocation getMap() {
        return map;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public MediaContent getMedia() {
        return media;
    }

    public void setNativeType(String nativeType) {
        this.nativeType = nativeType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    /**
     * Compares the text against each value case-insensitively: "HTML" gives MESSAGE_HTML. Null,
     * empty or unknown text such as "video" gives MESSAGE_OTHERS, as does "others".
     */
    public MessageType getContentType() {
        if (!TextUtils.isEmpty(contentType)) {
            for (MessageType item : MessageType.values()) {
                if (contentType.equalsIgnoreCase(item.getValue())) {
                    return item;
                }
            }
        }

        return MessageType.MESSAGE_OTHERS;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * A null value is replaced by "" and kept, so callers can compare the result without a null
     * check.
     */
    public String getNativeType() {
        if (nativeType == null){
            nativeType = "";
        }

        return nativeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParameters() {
        return parameters;
    }

    public int getState() {
        return state;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public long getSentDate() {
        return sentDate;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRead() {
        return read;
    }
}
