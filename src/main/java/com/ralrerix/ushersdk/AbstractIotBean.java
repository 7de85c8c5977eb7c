/*
 * Holds a vehicle record with its primary driver, a list of secondary drivers, a role and its
 * update time, a status, a nickname and a partner id, and gives it value semantics. Only vin is
 * required: the constructor throws if vin is null and stores every other argument as given. equals
 * and hashCode cover all eight fields and are null-aware for every field except vin.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Value implementation of {@link IotBean}; only the vin is required.
 */
abstract class AbstractIotBean extends IotBean {

    /**
     * Fields are assigned once in the constructor. The secondaryDrivers list is kept by reference,
     * so later changes to the caller's list show through getSecondaryDrivers and also change the
     * results of equals and hashCode.
     */
    private final OwnerBean primaryDriver;
    private final String partner2Id;
    private final String vin;
    private final String userRole;
    private final Long userRoleUpdatedTs;
    private final String status;
    private final List<OwnerBean> secondaryDrivers;
    private final String nickname;

    AbstractIotBean(OwnerBean primaryDriver, String partner2Id, String vin, String userRole,
                    Long userRoleUpdatedTs, String status, List<OwnerBean> secondaryDrivers,
                    String nickname) {
        this.primaryDriver = primaryDriver;
        this.partner2Id = partner2Id;
        // vin is the only argument checked for null, so every other getter may return null.
        if (vin == null) {
            throw new NullPointerException("Null iotId");
        } else {
            this.vin = vin;
            this.userRole = userRole;
            this.userRoleUpdatedTs = userRoleUpdatedTs;
            this.status = status;
            this.secondaryDrivers = secondaryDrivers;
            this.nickname = nickname;
        }
    }

    @Override()
    @SerializedName("vin")
    String getVin() {
        return vin;
    }
    @Override()
    @SerializedName("nickname")
    String getNickname() {
        return nickname;
    }

    @Override()
    @SerializedName("partner2Id")
    String getPartner2Id() {
        return partner2Id;
    }

    @Override()
    @SerializedName("primaryDriver")
    OwnerBean getPrimaryDriver() {
        return primaryDriver;
    }

    @Override()
    @SerializedName("secondaryDrivers")
    List<OwnerBean> getSecondaryDrivers() {
        return secondaryDrivers;
    }

    @Override()
    @SerializedName("status")
    String getStatus() {
        return status;
    }

    @Override()
    @SerializedName("userRole")
    String getUserRole() {
        return userRole;
    }

    @Override()
    @SerializedName("userRoleUpdatedTs")
    Long getUserRoleUpdatedTs() {
        return userRoleUpdatedTs;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any IotBean and reads it through its getters; optional fields use a null-aware
        // test in which null matches only null. secondaryDrivers is compared with List.equals,
        // which depends on order, so the same drivers in a different order make two beans unequal.
        if (o instanceof IotBean) {
            IotBean that = (IotBean) o;
            return (this.primaryDriver == null ? that.getPrimaryDriver() == null : this.primaryDriver.equals(that.getPrimaryDriver()))
                    && (this.partner2Id == null ? that.getPartner2Id() == null : this.partner2Id.equals(that.getPartner2Id()))
                    && (this.vin.equals(that.getVin()))
                    && (this.userRole == null ? that.getUserRole() == null : this.userRole.equals(that.getUserRole()))
                    && (this.userRoleUpdatedTs == null ? that.getUserRoleUpdatedTs() == null : this.userRoleUpdatedTs.equals(that.getUserRoleUpdatedTs()))
                    && (this.status == null ? that.getStatus() == null : this.status.equals(that.getStatus()))
                    && (this.secondaryDrivers == null ? that.getSecondaryDrivers() == null : this.secondaryDrivers.equals(that.getSecondaryDrivers()))
                    && (this.nickname == null ? that.getNickname() == null : this.nickname.equals(that.getNickname()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the multiply-by-1000003-then-XOR scheme over the same fields as equals, with each
        // null field adding 0, so equal beans hash alike. secondaryDrivers contributes
        // List.hashCode, which also depends on element order.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (this.primaryDriver == null) ? 0 : this.primaryDriver.hashCode();
        h$ *= 1000003;
        h$ ^= (this.partner2Id == null) ? 0 : this.partner2Id.hashCode();
        h$ *= 1000003;
        h$ ^= this.vin.hashCode();
        h$ *= 1000003;
        h$ ^= (this.userRole == null) ? 0 : this.userRole.hashCode();
        h$ *= 1000003;
        h$ ^= (this.userRoleUpdatedTs == null) ? 0 : this.userRoleUpdatedTs.hashCode();
        h$ *= 1000003;
        h$ ^= (this.status == null) ? 0 : this.status.hashCode();
        h$ *= 1000003;
        h$ ^= (this.secondaryDrivers == null) ? 0 : this.secondaryDrivers.hashCode();
        h$ *= 1000003;
        h$ ^= (this.nickname == null) ? 0 : this.nickname.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        // The vin value appears under the label iotId in this text.
        return "IotBean{primaryDriver=" + primaryDriver + ", partner2Id=" + partner2Id + ", iotId=" + vin +
                ", userRole=" + userRole + ", userRoleUpdatedTs=" + userRoleUpdatedTs + ", status=" + status +
                ", secondaryDrivers=" + secondaryDrivers + ", nickname=" + nickname +"}";
    }
}
