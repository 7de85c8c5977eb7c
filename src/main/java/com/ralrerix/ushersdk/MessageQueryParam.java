/*
 * AutoValue query parameters for messages, whose getters are package-private. The builder exposes
 * only setType and build.
 */
package com.ralrerix.ushersdk;

public abstract class MessageQueryParam {

  public static Builder builder() {
    return new AutoValue_MessageQueryParam.Builder();
  }

  abstract String getIotType();

  abstract MessageEntity.Type getType();

  abstract MessageEntity.Status getStatus();

  abstract String getIotId();

  abstract MessageEntity.Purpose getPurpose();

  public abstract static class Builder {

    public abstract Builder setType(MessageEntity.Type type);

    public abstract MessageQueryParam build();
  }
}
