/*
 * Carries the caller's send-invite input: IoT id and type, receiver and its type, and a content
 * map. It is built through the nested Builder, and builder() returns SendInviteParamImpl.Builder.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

public abstract class SendInviteParam {

  /**
   * Package-private constructors keep implementations within this package.
   */
  SendInviteParam() {}

  public static Builder builder() {
    return new SendInviteParamImpl.Builder();
  }

  public abstract String getIotId();

  public abstract String getReceiver();

  public abstract String getReceiverType();

  public abstract String getIotType();

  public abstract Map<String, String> getContent();

  public abstract static class Builder {

    Builder() {}

    public abstract Builder setIotId(String iotId);

    public abstract Builder setReceiver(String receiver);

    public abstract Builder setReceiverType(String receiverType);

    public abstract Builder setIotType(String iotType);

    public abstract Builder setContent(Map<String, String> content);

    public abstract SendInviteParam build();
  }
}
