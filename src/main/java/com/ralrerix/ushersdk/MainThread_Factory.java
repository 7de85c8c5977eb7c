package com.ralrerix.ushersdk;

public final class MainThread_Factory implements dagger.internal.Factory<DefaultSchedulerProvider> {
  /**
   * Stateless factory shared through create(); get() still makes a new DefaultSchedulerProvider each time.
   */
  private static final MainThread_Factory INSTANCE = new MainThread_Factory();

  @Override
  public final DefaultSchedulerProvider get() {
    return new DefaultSchedulerProvider();
  }

  public static MainThread_Factory create() {
    return INSTANCE;
  }
}
