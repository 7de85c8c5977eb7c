/*
 * Describes one remote driver entry: the user, their vehicle, the invitation state and sender
 * details, plus timestamps and a contract service model. Besides the plain accessors it derives
 * two values. getFullName joins the first and family names in an order chosen by
 * FeatureFlags.isMarketMJO and skips empty parts. isSelf compares the stored mail address with the
 * user id held by SDMAppDataUtil. SDMRemoteDriverListResponse reads primaryFlag to put the entry
 * flagged 1 first.
 */
package com.talrevia.mymazda.models.cv.remote;

import android.text.TextUtils;

import app.address.FeatureFlags;

import com.talrevia.mymazda.models.cv.vehicle.SDMContractServiceModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.io.Serializable;

public class SDMRemoteDriverInfo implements Serializable {
    private long createdTs;
    private String custId;
    private long expiredTs;
    private String familyName;
    private String firstName;
    private int internalUserId;
    private int internalVin;
    private String invitationStatus;
    /**
     * This flag is set independently of expiredTs. Nothing here checks expiredTs against a clock,
     * so the two can disagree if only one of them is updated.
     */
    private boolean isExpired;
    private String mailAddress;
    private String messageId;
    /**
     * SDMRemoteDriverListResponse treats the value 1 as the primary driver. Any other value leaves
     * an entry in its original position.
     */
    private int primaryFlag;
    private String senderEmail;
    private String senderFirstName;
    private String senderLastName;
    private String senderPhone;
    private SDMContractServiceModel serviceModel;
    private long updateTs;

    public long getCreatedTs() {
        return this.createdTs;
    }

    public String getCustId() {
        return this.custId;
    }

    public long getExpiredTs() {
        return this.expiredTs;
    }

    public String getFamilyName() {
        return this.familyName;
    }

    public String getFirstName() {
        return this.firstName;
    }

    /**
     * Builds a display name from the two name fields and drops a part that is null or empty. When
     * the second part is empty the result keeps a trailing space; for example, first name Ann with
     * no family name gives "Ann ".
     */
    public String getFullName() {
        // Family name comes first in this market
        if (FeatureFlags.isMarketMJO()) {
            // Family name comes before first name here: familyName Sato and firstName Ken give
            // "Sato Ken", and both empty give "".
            String name = "";
            if (!TextUtils.isEmpty(this.familyName)) {
                name = "" + this.familyName + " ";
            }
            // When only the first name is present, the result is just that name with no leading
            // space, because name is still "".
            if (TextUtils.isEmpty(this.firstName)) {
                return name;
            }
            return name + this.firstName;
        }
        // Outside that market the order flips to first name then family name, and empty parts are
        // handled the same way.
        String name2 = "";
        if (!TextUtils.isEmpty(this.firstName)) {
            name2 = "" + this.firstName + " ";
        }
        if (TextUtils.isEmpty(this.familyName)) {
            return name2;
        }
        return name2 + this.familyName;
    }

    public int getInternalUserId() {
        return this.internalUserId;
    }

    public int getInternalVin() {
        return this.internalVin;
    }

    public String getInvitationStatus() {
        return this.invitationStatus;
    }

    public String getMailAddress() {
        return this.mailAddress;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public int getPrimaryFlag() {
        return this.primaryFlag;
    }

    public String getSenderEmail() {
        return this.senderEmail;
    }

    public String getSenderFirstName() {
        return this.senderFirstName;
    }

    public String getSenderLastName() {
        return this.senderLastName;
    }

    public String getSenderPhone() {
        return this.senderPhone;
    }

    public SDMContractServiceModel getServiceModel() {
        return this.serviceModel;
    }

    public long getUpdateTs() {
        return this.updateTs;
    }

    public boolean isExpired() {
        return this.isExpired;
    }

    public void setCreatedTs(long createdTs) {
        this.createdTs = createdTs;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    /**
     * Writes only the boolean that isExpired() returns; expiredTs is left untouched.
     */
    public void setExpired(boolean expired) {
        this.isExpired = expired;
    }

    public void setExpiredTs(long expiredTs) {
        this.expiredTs = expiredTs;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setInternalUserId(int internalUserId) {
        this.internalUserId = internalUserId;
    }

    public void setInternalVin(int internalVin) {
        this.internalVin = internalVin;
    }

    public void setInvitationStatus(String invitationStatus) {
        this.invitationStatus = invitationStatus;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setPrimaryFlag(int primaryFlag) {
        this.primaryFlag = primaryFlag;
    }

    public void setSenderEmail(String senderEmail) {
        this.senderEmail = senderEmail;
    }

    public void setSenderFirstName(String senderFirstName) {
        this.senderFirstName = senderFirstName;
    }

    public void setSenderLastName(String senderLastName) {
        this.senderLastName = senderLastName;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public void setServiceModel(SDMContractServiceModel serviceModel) {
        this.serviceModel = serviceModel;
    }

    public void setUpdateTs(long updateTs) {
        this.updateTs = updateTs;
    }

    /**
     * True only when the app's stored user id and this entry's mail address are both non-empty and
     * match ignoring case. Null counts as empty through TextUtils.isEmpty. The singleton is read
     * again on every call rather than cached.
     */
    public boolean isSelf() {
        String userId = SDMAppDataUtil.getInstance().getUserId();
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(this.mailAddress) && userId.equalsIgnoreCase(this.mailAddress);
    }
}
