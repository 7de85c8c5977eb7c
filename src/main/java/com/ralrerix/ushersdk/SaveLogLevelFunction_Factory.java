/*
 * Dagger factory that builds a new UsherSdkModule from a DataMasker on each get(); create is a
 * static shortcut for the constructor.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SaveLogLevelFunction_Factory implements Factory<UsherSdkModule> {
  private final Provider<DataMasker> dataMaskerProvider;

  public SaveLogLevelFunction_Factory(Provider<DataMasker> dataMaskerProvider) {
    this.dataMaskerProvider = dataMaskerProvider;
  }

  @Override
  public final UsherSdkModule get() {
    // The masker is fetched for each call, not cached in the factory.
    return new UsherSdkModule(dataMaskerProvider.get());
  }

  public static SaveLogLevelFunction_Factory create(Provider<DataMasker> dataMaskerProvider) {
    return new SaveLogLevelFunction_Factory(dataMaskerProvider);
  }
}
