/*
 * Fills the six package-private fields of ConnectedIotDeviceManager. injectMembers reads one
 * object from each provider and hands it to a static setter, which casts the Object argument to
 * the field's type and assigns it. Because the setters take Object, a value of the wrong type
 * fails with ClassCastException at injection time rather than at compile time.
 */
package com.ralrerix.ushersdk;

public final class ConnectedIotDeviceManager_MembersInjector implements dagger.MembersInjector<ConnectedIotDeviceManager> {
  private final javax.inject.Provider<InviteAcceptOrRejectOperation> sendMessageRepositoryProvider;

  private final javax.inject.Provider<ParamsSaveTask> messageRepositoryProvider;

  private final javax.inject.Provider<MessageListTask> queryRepositoryProvider;

  private final javax.inject.Provider<MaskingFacade> stringProviderProvider;

  private final javax.inject.Provider<InviteAcceptTask> codeRepositoryProvider;

  private final javax.inject.Provider<SendInviteTask> inviteRepositoryProvider;

  public ConnectedIotDeviceManager_MembersInjector(javax.inject.Provider<InviteAcceptOrRejectOperation> sendMessageRepositoryProvider, javax.inject.Provider<ParamsSaveTask> messageRepositoryProvider, javax.inject.Provider<MessageListTask> queryRepositoryProvider, javax.inject.Provider<MaskingFacade> stringProviderProvider, javax.inject.Provider<InviteAcceptTask> codeRepositoryProvider, javax.inject.Provider<SendInviteTask> inviteRepositoryProvider) {
    this.sendMessageRepositoryProvider = sendMessageRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.queryRepositoryProvider = queryRepositoryProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.codeRepositoryProvider = codeRepositoryProvider;
    this.inviteRepositoryProvider = inviteRepositoryProvider;
  }

  @Override
  public void injectMembers(ConnectedIotDeviceManager instance) {
    // Every field must be filled before the manager's onDestroy runs, because that method calls
    // isDisposed on five of these fields with no null check.
    injectAcceptInvite(instance, sendMessageRepositoryProvider.get());
    injectMessageRepository(instance, messageRepositoryProvider.get());
    injectQueryRepository(instance, queryRepositoryProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
    // codeRepository receives an InviteAcceptTask, which is the field the manager's declineInvite
    // calls.
    injectCodeRepository(instance, codeRepositoryProvider.get());
    injectInviteRepository(instance, inviteRepositoryProvider.get());
  }

  /**
   * This setter fills sendMessageRepository, the field the manager's acceptInvite calls. The
   * setter names do not all match the field names, so follow the assignment, not the name.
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
