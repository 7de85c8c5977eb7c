package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Returns a new GetLocaleFunction on each get(), wrapping the LocaleManager.
 */
public final class GetLocaleFunction_Factory implements Factory<GetLocaleFunction> {
  private Provider<LocaleManager> localeRepositoryProvider;

  @Override
  public GetLocaleFunction get() {
    return new GetLocaleFunction(localeRepositoryProvider.get());
  }
}
