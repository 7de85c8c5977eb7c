package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Returns a new GetLocaleFunction on each get(), wrapping the LocaleRepository.
 */
public final class GetLocaleFunction_Factory implements Factory<GetLocaleFunction> {
  private Provider<LocaleRepository> localeRepositoryProvider;

  @Override
  public GetLocaleFunction get() {
    return new GetLocaleFunction(localeRepositoryProvider.get());
  }
}
