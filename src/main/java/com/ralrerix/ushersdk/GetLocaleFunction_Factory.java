package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Returns a new UnusedTask on each get(), wrapping the LocaleManager.
 */
public final class GetLocaleFunction_Factory implements Factory<UnusedTask> {
  private Provider<LocaleManager> localeRepositoryProvider;

  @Override
  public UnusedTask get() {
    return new UnusedTask(localeRepositoryProvider.get());
  }
}
