package com.ralrerix.ushersdk;

public final class MessageRepository_Factory implements c.c.b_2<MessageRepository> {
  private final f.a.a_2<UsherApi> usherApiProvider;

  public MessageRepository_Factory(f.a.a_2<UsherApi> usherApiProvider) {
    this.usherApiProvider = usherApiProvider;
  }

  /**
   * Each call creates a new MessageRepository with the UsherApi the supplier returns at that time.
   */
  @Override
  public final MessageRepository get() {
    return new MessageRepository(usherApiProvider.get());
  }

  public static MessageRepository_Factory create(f.a.a_2<UsherApi> usherApiProvider) {
    return new MessageRepository_Factory(usherApiProvider);
  }
}
