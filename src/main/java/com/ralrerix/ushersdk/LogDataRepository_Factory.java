/*
 * Dagger factory that builds a FileLogger from an Android Context and a DataMasker. Both are
 * fetched from their Providers on each get(), and create() is a plain static wrapper around the
 * constructor.
 */
package com.ralrerix.ushersdk;

import android.content.Context;

public final class LogDataRepository_Factory implements dagger.internal.Factory<FileLogger> {
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the DataMasker passed as FileLogger's second argument.
   */
  private final javax.inject.Provider<DataMasker> logSettingRepositoryProvider;

  public LogDataRepository_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DataMasker> logSettingRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.logSettingRepositoryProvider = logSettingRepositoryProvider;
  }

  /**
   * Creates a new FileLogger each call; the Context and DataMasker are fetched
   * anew per call, in constructor parameter order.
   */
  @Override
  public final FileLogger get() {
    return new FileLogger(contextProvider.get(), logSettingRepositoryProvider.get());
  }

  public static LogDataRepository_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DataMasker> logSettingRepositoryProvider) {
    return new LogDataRepository_Factory(contextProvider, logSettingRepositoryProvider);
  }
}
