/*
 * Dagger factory with a single shared instance; every get() returns a new OtpSessionCache from its
 * no-argument constructor.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;

public final class SessionIdRepository_Factory implements Factory<OtpSessionCache> {
  private static final SessionIdRepository_Factory INSTANCE = new SessionIdRepository_Factory();

  @Override
  public final OtpSessionCache get() {
    return new OtpSessionCache();
  }

  /**
   * Always returns the same INSTANCE.
   */
  public static SessionIdRepository_Factory create() {
    return INSTANCE;
  }
}
