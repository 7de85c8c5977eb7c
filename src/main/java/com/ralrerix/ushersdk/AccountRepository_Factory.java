/*
 * Dagger factory that builds an AccountRepository from the API client, session settings, DTO
 * mapper and Gson, each taken from its own provider.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountRepository_Factory implements Factory<AccountRepository> {
  /**
   * Final fields: the providers are fixed at construction and are read only when get() runs.
   */
  private final Provider<UsherApi> apiProvider;

  private final Provider<SessionSettings> cacheProvider;

  private final Provider<AccountDtoMapper> mapperProvider;

  private final Provider<Gson> gsonProvider;

  public AccountRepository_Factory(Provider<UsherApi> apiProvider, Provider<SessionSettings> cacheProvider, Provider<AccountDtoMapper> mapperProvider, Provider<Gson> gsonProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.mapperProvider = mapperProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static creation path that keeps the argument order api, cache, mapper, gson used by the
   * constructor.
   */
  public static AccountRepository_Factory create(Provider<UsherApi> apiProvider, Provider<SessionSettings> cacheProvider, Provider<AccountDtoMapper> mapperProvider, Provider<Gson> gsonProvider) {
      return new AccountRepository_Factory(apiProvider, cacheProvider, mapperProvider, gsonProvider);
  }

  @Override
  public final AccountRepository get() {
    // Returns a new repository on each call; no instance is cached here.
    return new AccountRepository(apiProvider.get(), cacheProvider.get(), mapperProvider.get(), gsonProvider.get());
  }
}
