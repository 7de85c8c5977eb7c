/*
 * Input-free Dagger factory that makes a fresh ReadyFlag on each get(). create() always returns
 * the same shared factory object.
 */
package com.ralrerix.ushersdk;

public final class LocaleChangedSignalRepository_Factory implements dagger.internal.Factory<ReadyFlag> {
  private static final LocaleChangedSignalRepository_Factory INSTANCE = new LocaleChangedSignalRepository_Factory();

  @Override
  public final ReadyFlag get() {
    return new ReadyFlag();
  }

  public static LocaleChangedSignalRepository_Factory create() {
    return INSTANCE;
  }
}
