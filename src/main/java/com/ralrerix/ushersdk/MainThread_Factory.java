package com.ralrerix.ushersdk;

public final class MainThread_Factory implements dagger.internal.Factory<MainThread> {
  /**
   * Stateless factory shared through create(); get() still makes a new MainThread each time.
   */
  private static final MainThread_Factory INSTANCE = new MainThread_Factory();

  @Override
  public final MainThread get() {
    return new MainThread();
  }

  public static MainThread_Factory create() {
    return INSTANCE;
  }
}
