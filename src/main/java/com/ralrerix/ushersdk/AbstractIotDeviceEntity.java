/*
 * Describes one IoT device: its id, name, type, primary and secondary owners, status, the caller's
 * role and a last-update time. The nested builder collects values through chained setters that
 * each return the same builder, and build() hands them to AutoValue_IotDeviceEntity in field
 * declaration order. Values are stored as given with no null checks. equals and hashCode use the
 * same eight fields, so equal entities hash alike.
 */
package com.ralrerix.ushersdk;

import java.util.List;

abstract class AbstractIotDeviceEntity extends IotDeviceEntity {
  private final String iotId;
  private final String iotName;
  private final String iotType;
  private final OwnerEntity primaryOwner;
  /**
   * The list is kept by reference as passed, so later changes made through another reference to it
   * show up in the getter, equals and hashCode.
   */
  private final List<OwnerEntity> secondaryOwners;
  private final IotDeviceEntity.Status status;
  private final IotDeviceEntity.UserRole userRole;
  private final long lastUpdated;

  AbstractIotDeviceEntity(String iotId, String iotName, String iotType, OwnerEntity primaryOwner, List<OwnerEntity> secondaryOwners, IotDeviceEntity.Status status, IotDeviceEntity.UserRole userRole, long lastUpdated) {
    this.iotId = iotId;
    this.iotName = iotName;
    this.iotType = iotType;
    this.primaryOwner = primaryOwner;
    this.secondaryOwners = secondaryOwners;
    this.status = status;
    this.userRole = userRole;
    this.lastUpdated = lastUpdated;
  }

  @Override
  public String getIotId() {
    return iotId;
  }

  @Override
  public String getIotName() {
    return iotName;
  }

  @Override
  public String getIotType() {
    return iotType;
  }

  @Override
  public OwnerEntity getPrimaryOwner() {
    return primaryOwner;
  }

  @Override
  public List<OwnerEntity> getSecondaryOwners() {
    return secondaryOwners;
  }

  @Override
  public Status getStatus() {
    return status;
  }

  @Override
  public UserRole getUserRole() {
    return userRole;
  }

  @Override
  public long getLastUpdated() {
    return lastUpdated;
  }

  @Override
  public String toString() {
    return "IotDeviceEntity{"
        + "iotId=" + iotId + ", "
        + "iotName=" + iotName + ", "
        + "iotType=" + iotType + ", "
        + "primaryOwner=" + primaryOwner + ", "
        + "secondaryOwners=" + secondaryOwners + ", "
        + "status=" + status + ", "
        + "userRole=" + userRole + ", "
        + "lastUpdated=" + lastUpdated
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's getters, so equality can hold across any IotDeviceEntity
    // implementation. Each nullable field equals only a null getter result, and lastUpdated is
    // compared as a primitive.
    if (o instanceof IotDeviceEntity) {
      IotDeviceEntity that = (IotDeviceEntity) o;
      return (this.iotId == null ? that.getIotId() == null : this.iotId.equals(that.getIotId()))
          && (this.iotName == null ? that.getIotName() == null : this.iotName.equals(that.getIotName()))
          && (this.iotType == null ? that.getIotType() == null : this.iotType.equals(that.getIotType()))
          && (this.primaryOwner == null ? that.getPrimaryOwner() == null : this.primaryOwner.equals(that.getPrimaryOwner()))
          && (this.secondaryOwners == null ? that.getSecondaryOwners() == null : this.secondaryOwners.equals(that.getSecondaryOwners()))
          && (this.status == null ? that.getStatus() == null : this.status.equals(that.getStatus()))
          && (this.userRole == null ? that.getUserRole() == null : this.userRole.equals(that.getUserRole()))
          && this.lastUpdated == that.getLastUpdated();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // the field's hash, with null counting as 0 and int overflow wrapping. After the first step h
    // is 1000003 ^ iotId.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= (iotId == null) ? 0 : iotId.hashCode();
    h *= 1000003;
    h ^= (iotName == null) ? 0 : iotName.hashCode();
    h *= 1000003;
    h ^= (iotType == null) ? 0 : iotType.hashCode();
    h *= 1000003;
    h ^= (primaryOwner == null) ? 0 : primaryOwner.hashCode();
    h *= 1000003;
    h ^= (secondaryOwners == null) ? 0 : secondaryOwners.hashCode();
    h *= 1000003;
    h ^= (status == null) ? 0 : status.hashCode();
    h *= 1000003;
    h ^= (userRole == null) ? 0 : userRole.hashCode();
    h *= 1000003;
    // XORs the high and low halves of the long, so 4294967297 contributes 0 and 5 contributes 5.
    h ^= (int) ((lastUpdated >>> 32) ^ lastUpdated);
    return h;
  }

  /**
   * Every field starts null and stays so if its setter is never called. Calling a setter twice
   * keeps the last value.
   */
  static final class IotDeviceEntityAutoBuilder extends IotDeviceEntity.IotDeviceEntityBuilder {
    private String iotId;
    private String iotName;
    private String iotType;
    private OwnerEntity primaryOwner;
    private List<OwnerEntity> secondaryOwners;
    private IotDeviceEntity.Status status;
    private IotDeviceEntity.UserRole userRole;
    private Long lastUpdated;

    IotDeviceEntityAutoBuilder() {
    }

    @Override
    public IotDeviceEntity.IotDeviceEntityBuilder setIotId(String iotId) {
      this.iotId = iotId;
      return this;
    }

    @Override
    public IotDeviceEntity.IotDeviceEntityBuilder setIotType(String iotType) {
      this.iotType = iotType;
      return this;
    }

    @Override
    public IotDeviceEntity.IotDeviceEntityBuilder setIotName(String iotName) {
      this.iotName = iotName;
      return this;
    }

    @Override
    public IotDeviceEntity.IotDeviceEntityBuilder setPrimaryOwner(OwnerEntity primaryOwner) {
      this.primaryOwner = primaryOwner;
      return this;
    }

    @Override
    public IotDeviceEntity.IotDeviceEntityBuilder setSecondaryOwners(List<OwnerEntity> secondaryOwners) {
      this.secondaryOwners = secondaryOwners;
      return this;
    }

    @Override
    public IotDeviceEntity.IotDeviceEntityBuilder setLastUpdated(long lastUpdated) {
      this.lastUpdated = lastUpdated;
      return this;
    }

    @Override
    public IotDeviceEntity.IotDeviceEntityBuilder setStatus(Status status) {
      this.status = status;
      return this;
    }

    @Override
    public IotDeviceEntity.IotDeviceEntityBuilder setUserRole(UserRole userRole) {
      this.userRole = userRole;
      return this;
    }

    @Override
    public IotDeviceEntity build() {
      // Arguments follow field declaration order, not the order of the setters above. Several are
      // Strings, so swapping two of them would still compile.
      return new AutoValue_IotDeviceEntity(
          this.iotId,
          this.iotName,
          this.iotType,
          this.primaryOwner,
          this.secondaryOwners,
          this.status,
          this.userRole,
          this.lastUpdated);
    }
  }
}
