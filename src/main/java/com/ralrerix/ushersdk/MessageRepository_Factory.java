package com.ralrerix.ushersdk;

public final class MessageRepository_Factory implements dagger.internal.Factory<InviteService> {
  private final javax.inject.Provider<UsherApi> usherApiProvider;

  public MessageRepository_Factory(javax.inject.Provider<UsherApi> usherApiProvider) {
    this.usherApiProvider = usherApiProvider;
  }

  /**
   * Each call creates a new InviteService with the UsherApi the supplier returns at that time.
   */
  @Override
  public final InviteService get() {
    return new InviteService(usherApiProvider.get());
  }

  public static MessageRepository_Factory create(javax.inject.Provider<UsherApi> usherApiProvider) {
    return new MessageRepository_Factory(usherApiProvider);
  }
}
