/*
 * Dagger factory that creates a new AccountPolicyTask on every get() from four provided
 * dependencies.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetAccountPolicyUseCase_Factory implements Factory<AccountPolicyTask> {
  private Provider<TaskExecutor> accountRepositoryProvider;

  private Provider<SchedulerProvider> sessionProvider;

  private Provider<AccountPolicyMapper> policyRepositoryProvider;

  private Provider<CommonParamsProvider> passwordPolicyProvider;

  @Override
  public AccountPolicyTask get() {
    // Values go in the order TaskExecutor, SchedulerProvider, AccountPolicyMapper,
    // CommonParamsProvider; the PasswordPolicyTask factory uses the same four types.
    return new AccountPolicyTask(
        accountRepositoryProvider.get(),
        sessionProvider.get(),
        policyRepositoryProvider.get(),
        passwordPolicyProvider.get());
  }
}
