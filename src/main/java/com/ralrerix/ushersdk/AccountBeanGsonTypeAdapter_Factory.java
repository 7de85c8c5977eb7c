/*
 * Dagger factory that builds a new AccountBeanGsonTypeAdapter around the Gson instance supplied by
 * its provider.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountBeanGsonTypeAdapter_Factory implements Factory<AccountBeanGsonTypeAdapter> {
  private final Provider<Gson> gsonProvider;

  public AccountBeanGsonTypeAdapter_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static AccountBeanGsonTypeAdapter_Factory create(Provider<Gson> gsonProvider) {
    return new AccountBeanGsonTypeAdapter_Factory(gsonProvider);
  }

  @Override
  public final AccountBeanGsonTypeAdapter get() {
    // Each call creates a separate deserializer; the Gson instance is whatever the provider
    // returns at that moment.
    return new AccountBeanGsonTypeAdapter(gsonProvider.get());
  }
}
