/*
 * Dagger factory that wraps the LocaleManager from its provider in a new LocaleUpdater on each
 * get() call.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SaveLocaleFunction_Factory implements Factory<LocaleUpdater> {
  private Provider<LocaleManager> localeManagerProvider;

  public SaveLocaleFunction_Factory(Provider<LocaleManager> localeManagerProvider) {
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public final LocaleUpdater get() {
    // The LocaleManager is fetched anew for each call.
    return new LocaleUpdater(localeManagerProvider.get());
  }
}
