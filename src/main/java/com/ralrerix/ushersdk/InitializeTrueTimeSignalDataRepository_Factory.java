/*
 * Dagger factory with no dependencies: create() returns one shared static factory, and get()
 * returns a new ReadyState on each call.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;

public final class InitializeTrueTimeSignalDataRepository_Factory implements Factory<ReadyState> {
  private static final InitializeTrueTimeSignalDataRepository_Factory INSTANCE = new InitializeTrueTimeSignalDataRepository_Factory();

  public static InitializeTrueTimeSignalDataRepository_Factory create() {
    return INSTANCE;
  }

  @Override
  public ReadyState get() {
    return new ReadyState();
  }
}
