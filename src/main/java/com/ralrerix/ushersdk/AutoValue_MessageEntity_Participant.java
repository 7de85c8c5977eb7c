/*
 * Holds a contact record nested under MessageEntity: six optional strings for name, address,
 * display name, avatar, phone and email. The private constructor leaves the nested Builder as the
 * only way to create one. The Builder uses whatever each setter last received, with null for any
 * setter not called. equals, hashCode and toString all read the six fields in the same order.
 */
package com.ralrerix.ushersdk;

final class AutoValue_MessageEntity_Participant extends MessageEntity.Participant {
  private final String name;
  private final String address;
  private final String displayName;
  private final String avatar;
  private final String phone;
  private final String email;

  /**
   * Stores each string as given; nothing checks the format of the email or phone, and no field is
   * required to be set.
   */
  private AutoValue_MessageEntity_Participant(String name, String address, String displayName, String avatar, String phone, String email) {
    this.name = name;
    this.address = address;
    this.displayName = displayName;
    this.avatar = avatar;
    this.phone = phone;
    this.email = email;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getAddress() {
    return address;
  }

  @Override
  public String getDisplayName() {
    return displayName;
  }

  @Override
  public String getAvatar() {
    return avatar;
  }

  @Override
  public String getPhone() {
    return phone;
  }

  @Override
  public String getEmail() {
    return email;
  }

  @Override
  public String toString() {
    // Prints the nested name MessageEntity.Participant and every field, so null values appear as
    // the text null.
    return "MessageEntity.Participant{"
        + "name=" + name + ", "
        + "address=" + address + ", "
        + "displayName=" + displayName + ", "
        + "avatar=" + avatar + ", "
        + "phone=" + phone + ", "
        + "email=" + email
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any MessageEntity.Participant and reads the other object through its getters. Fields
    // are compared in declaration order with two nulls counting as equal, so the first differing
    // field decides.
    if (o instanceof MessageEntity.Participant) {
      MessageEntity.Participant that = (MessageEntity.Participant) o;
      return (this.name == null ? that.getName() == null : this.name.equals(that.getName()))
          && (this.address == null ? that.getAddress() == null : this.address.equals(that.getAddress()))
          && (this.displayName == null ? that.getDisplayName() == null : this.displayName.equals(that.getDisplayName()))
          && (this.avatar == null ? that.getAvatar() == null : this.avatar.equals(that.getAvatar()))
          && (this.phone == null ? that.getPhone() == null : this.phone.equals(that.getPhone()))
          && (this.email == null ? that.getEmail() == null : this.email.equals(that.getEmail()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs each field's hash in turn, with 0 for null; the multiply
    // before each term makes the result depend on field order, not just on the set of values.
    int h = 1;
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (address == null) ? 0 : address.hashCode();
    h *= 1000003;
    h ^= (displayName == null) ? 0 : displayName.hashCode();
    h *= 1000003;
    h ^= (avatar == null) ? 0 : avatar.hashCode();
    h *= 1000003;
    h ^= (phone == null) ? 0 : phone.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : email.hashCode();
    return h;
  }

  static final class Builder extends MessageEntity.Participant.Builder {
    private String name;
    private String address;
    private String displayName;
    private String avatar;
    private String phone;
    private String email;

    Builder() {
    }

    /**
     * Each setter replaces its field and returns this builder for chaining.
     */
    @Override
    public MessageEntity.Participant.Builder setName(String name) {
      this.name = name;
      return this;
    }

    @Override
    public MessageEntity.Participant.Builder setAddress(String address) {
      this.address = address;
      return this;
    }

    @Override
    public MessageEntity.Participant.Builder setDisplayName(String displayName) {
      this.displayName = displayName;
      return this;
    }

    @Override
    public MessageEntity.Participant.Builder setAvatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    @Override
    public MessageEntity.Participant.Builder setPhone(String phone) {
      this.phone = phone;
      return this;
    }

    @Override
    public MessageEntity.Participant.Builder setEmail(String email) {
      this.email = email;
      return this;
    }

    /**
     * Builds a new participant on each call. Nothing is required, so a builder with no setters
     * called yields a participant whose six fields are all null.
     */
    @Override
    public MessageEntity.Participant build() {
      return new AutoValue_MessageEntity_Participant(
          this.name,
          this.address,
          this.displayName,
          this.avatar,
          this.phone,
          this.email);
    }
  }
}
