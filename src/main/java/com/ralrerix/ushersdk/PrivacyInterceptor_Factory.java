/*
 * Provides a new ChainInterceptor on each get call. The factory holds no state of its own, so
 * create always returns the one shared instance.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;

public final class PrivacyInterceptor_Factory implements Factory<ChainInterceptor> {
  private static final PrivacyInterceptor_Factory INSTANCE = new PrivacyInterceptor_Factory();

  @Override
  public ChainInterceptor get() {
    return new ChainInterceptor();
  }

  public static PrivacyInterceptor_Factory create() {
    return INSTANCE;
  }

}
