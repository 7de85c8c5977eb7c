/*
 * Builds SignOutUseCase objects in two steps. get() constructs one from five provided
 * dependencies, then hands the masking facade to SignOutUseCase_MembersInjector, which stores it
 * in a field. newSignOutUseCase is a constructor-only path that takes untyped arguments and does
 * no member injection, so objects made there lack the masking facade until it is injected
 * separately.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignOutUseCase_Factory implements Factory<SignOutUseCase> {
  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<SignOutDataFactory> signOutDataFactoryProvider;

  /**
   * Not a constructor argument; it is used only for the field injection step after construction.
   */
  private Provider<MaskingFacade> maskingFacadeProvider;

  private Provider<ClearCacheFunction> clearCacheFunctionProvider;

  public SignOutUseCase_Factory(Provider<TaskExecutor> taskExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SignOutDataFactory> signOutDataFactoryProvider,
      Provider<MaskingFacade> maskingFacadeProvider,
      Provider<ClearCacheFunction> clearCacheFunctionProvider) {
    this.taskExecutorProvider = taskExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.signOutDataFactoryProvider = signOutDataFactoryProvider;
    this.maskingFacadeProvider = maskingFacadeProvider;
    this.clearCacheFunctionProvider = clearCacheFunctionProvider;
  }

  @Override
  public final SignOutUseCase get() {
    // The constructor runs before the masking facade is set, so any SignOutUseCase code that runs
    // during construction sees that field unset.
    SignOutUseCase result = new SignOutUseCase(
        taskExecutorProvider.get(), schedulerProviderProvider.get(), accountRepositoryProvider.get(), signOutDataFactoryProvider.get(), clearCacheFunctionProvider.get());
    SignOutUseCase_MembersInjector.injectMembers(result, maskingFacadeProvider.get());
    return result;
  }

  /**
   * Casts each Object argument to its expected type, so a wrong type fails with ClassCastException
   * at call time.
   */
  public static SignOutUseCase newSignOutUseCase(Object taskExecutor, Object schedulerProvider,
      Object accountRepository, Object signOutDataFactory, ClearCacheFunction clearCacheFunction) {
    return new SignOutUseCase((TaskExecutor) taskExecutor, (SchedulerProvider) schedulerProvider,
        (AccountRepository) accountRepository, (SignOutDataFactory) signOutDataFactory, clearCacheFunction);
  }
}
