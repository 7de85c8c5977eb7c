package com.ralrerix.ushersdk;

/**
 * Each setter takes Object and casts it to the field type. A wrong instance fails with
 * ClassCastException at injection time, not at compile time.
 */
public final class ConnectedIotDeviceManager_MembersInjector implements dagger.MembersInjector<ConnectedIotDeviceManager> {
  /**
   * Writes sendMessageRepository, the field that acceptInvite uses.
   */
  public static void injectAcceptInvite( ConnectedIotDeviceManager instance,
      Object sendMessageRepository) {
    instance.sendMessageRepository = (InviteAcceptOrRejectOperation) sendMessageRepository;
  }

  public static void injectMessageRepository( ConnectedIotDeviceManager instance,
      Object messageRepository) {
    instance.messageRepository = (ParamsSaveTask) messageRepository;
  }

  public static void injectQueryRepository( ConnectedIotDeviceManager instance,
      Object queryRepository) {
    instance.queryRepository = (MessageListTask) queryRepository;
  }

  public static void injectStringProvider( ConnectedIotDeviceManager instance,
      Object stringProvider) {
    instance.stringProvider = (MaskingFacade) stringProvider;
  }

  public static void injectCodeRepository( ConnectedIotDeviceManager instance,
      Object codeRepository) {
    instance.codeRepository = (InviteAcceptTask) codeRepository;
  }

  public static void injectInviteRepository( ConnectedIotDeviceManager instance,
      Object inviteRepository) {
    instance.inviteRepository = (SendInviteTask) inviteRepository;
  }
}
