/*
 * Dagger factory whose create() hands out one shared instance, while each get() still returns a
 * new LoadedSignal.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;

public final class ServerUrlChangedSignalRepository_Factory
    implements Factory<LoadedSignal> {
  /**
   * Holds no state, so one instance serves all callers.
   */
  private static final ServerUrlChangedSignalRepository_Factory INSTANCE =
      new ServerUrlChangedSignalRepository_Factory();

  @Override
  public final LoadedSignal get() {
    return new LoadedSignal();
  }

  public static ServerUrlChangedSignalRepository_Factory create() {
    return INSTANCE;
  }
}
