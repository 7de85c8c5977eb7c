/*
 * Serializable inbox entry holding ids, status, action type, push date, message texts and a check
 * flag. isShowDetail is derived rather than stored: on each call it parses resultId through
 * InboxHelper.parsePushStatus.
 */
package com.talrevia.mymazda.models.cv.inbox;

import app.address.InboxHelper;

import com.talrevia.mymazda.constants.InboxStatusEnum;

import java.io.Serializable;

public class SDMInboxInfo implements Serializable {

    private int inboxId;
    private String resultId;
    /**
     * requestInternalUserId and internalVin are ints here, while resultId is a string handed to
     * the status parser.
     */
    private int requestInternalUserId;
    private int internalVin;
    private int status;
    private String actionType;
    private String pushDate;
    private String messageTitle;
    private String messageContents;
    private String messageDetails;
    /**
     * Nothing here sets isCheck from any other field; it changes only through setCheck, and its
     * accessor is named isCheck rather than getCheck.
     */
    private boolean isCheck;

    public String getActionType() {
        return actionType;
    }

    public int getInboxId() {
        return inboxId;
    }

    public int getInternalVin() {
        return internalVin;
    }

    public String getMessageContents() {
        return messageContents;
    }

    public String getMessageDetails() {
        return messageDetails;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getPushDate() {
        return pushDate;
    }

    public int getRequestInternalUserId() {
        return requestInternalUserId;
    }

    public String getResultId() {
        return resultId;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Returns true for every parsed status except INBOX_PUSH_SUCCESS and INBOX_PUSH_OTHERS, so a
     * resultId parsed as success gives false. The parse runs on every call, so a later setResultId
     * changes the answer.
     */
    public boolean isShowDetail() {
        InboxStatusEnum flage = InboxHelper.parsePushStatus(resultId);
        return flage != InboxStatusEnum.INBOX_PUSH_SUCCESS && flage != InboxStatusEnum.INBOX_PUSH_OTHERS;

    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setInboxId(int inboxId) {
        this.inboxId = inboxId;
    }

    public void setInternalVin(int internalVin) {
        this.internalVin = internalVin;
    }

    public void setMessageContents(String messageContents) {
        this.messageContents = messageContents;
    }

    public void setMessageDetails(String messageDetails) {
        this.messageDetails = messageDetails;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    public void setRequestInternalUserId(int requestInternalUserId) {
        this.requestInternalUserId = requestInternalUserId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
