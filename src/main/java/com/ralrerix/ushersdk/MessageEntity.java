/*
 * Immutable message value built through AutoValue builders. A MessageEntity holds an id, text
 * fields, a map of string extras, read state and times, and a nested Participant with contact
 * details. It also carries Type, Status and Purpose enums, each of which overrides toString to
 * return its own label. readAt and expiresAt are set as epoch milliseconds through their builder
 * setters.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

public abstract class MessageEntity {

  public static Builder builder () {
    return new AutoValue_MessageEntity.Builder();
  }

  public abstract String getId();

  public abstract long getCreatedAt();

  public abstract String getSubject();

  public abstract String getMessage();

  public abstract String getBody();

  /**
   * Extras are plain String to String pairs.
   */
  public abstract Map<String, String> getExtras();

  public abstract boolean isRead();

  public abstract long getReadAt();

  public abstract long getExpiresAt();

  public abstract Type getType();

  public abstract Status getStatus();

  public abstract Purpose getPurpose();

  public abstract long getTimestamp();

  public abstract Participant getParticipant();

  /**
   * toString gives the lowercase label, so Type.SEND prints as send, while name() still returns
   * SEND.
   */
  public enum Type {

    SEND("send"),
    RECEIVE("receive");

    private final String label;

    Type(String label) {
      this.label = label;
    }

    @Override
    public final String toString() {
      return this.label;
    }
  }

  /**
   * Each label equals its constant name, so toString and name() agree; for example, PENDING gives
   * PENDING.
   */
  public enum Status {

    PENDING("PENDING"),
    COMPLETE("COMPLETE"),
    REJECT("REJECT");

    private final String label;

    Status(String label) {
      this.label = label;
    }

    @Override
    public final String toString() {
      return this.label;
    }
  }

  /**
   * Holds a single constant, and toString returns its label INVITATION.
   */
  public enum Purpose {

    INVITATION(0, "INVITATION");

    private final String label;

    Purpose(int index, String label) {
      this.label = label;
    }

    @Override
    public final String toString() {
      return this.label;
    }
  }

  /**
   * AutoValue builder whose package-private constructor keeps implementations inside this package.
   * No property is marked nullable, so build() fails if any setter was never called.
   */
  public abstract static class Builder {

    Builder() {
    }

    public abstract Builder setId(String id);

    public abstract Builder setCreatedAt(long createdAt);

    public abstract Builder setSubject(String subject);

    public abstract Builder setMessage(String message);

    public abstract Builder setBody(String body);

    public abstract Builder setExtras(Map<String, String> extras);

    /**
     * Sets the value that isRead returns.
     */
    public abstract Builder setRead(boolean flag);

    public abstract Builder setReadAt(long epochMilli);

    public abstract Builder setExpiresAt(long epochMilli);

    public abstract Builder setType(Type type);

    public abstract Builder setStatus(Status status);

    public abstract Builder setPurpose(Purpose purpose);

    public abstract Builder setTimestamp(long timestamp);

    public abstract Builder setParticipant(Participant participant);

    public abstract MessageEntity build();
  }

  /**
   * Contact details of a message participant, built through its own AutoValue builder obtained
   * from builder().
   */
  public abstract static class Participant {

    Participant() {
    }

    public static Builder builder() {
      return new AutoValue_MessageEntity_Participant.Builder();
    }

    public abstract String getName();

    public abstract String getAddress();

    public abstract String getDisplayName();

    public abstract String getAvatar();

    public abstract String getPhone();

    public abstract String getEmail();

    public abstract static class Builder {

      Builder() {
      }

      public abstract Builder setName(String name);

      public abstract Builder setAddress(String address);

      public abstract Builder setDisplayName(String name);

      public abstract Builder setAvatar(String avatar);

      public abstract Builder setPhone(String phone);

      public abstract Builder setEmail(String email);

      public abstract Participant build();
    }
  }
}
