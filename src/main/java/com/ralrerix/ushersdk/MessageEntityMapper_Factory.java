/*
 * Input-free Dagger factory that returns a new MessageEntityMapper on every get(). create() always
 * hands out one shared factory.
 */
package com.ralrerix.ushersdk;

public final class MessageEntityMapper_Factory implements dagger.internal.Factory<MessageEntityMapper> {
  private static final MessageEntityMapper_Factory INSTANCE = new MessageEntityMapper_Factory();

  @Override
  public final MessageEntityMapper get() {
    return new MessageEntityMapper();
  }

  public static MessageEntityMapper_Factory create() {
    return INSTANCE;
  }
}
