/*
 * Dagger factory building a new PasswordPolicyTask on each get().
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetPasswordPolicyUseCase_Factory implements Factory<PasswordPolicyTask> {
  private Provider<TaskExecutor> accountRepositoryProvider;

  private Provider<SchedulerProvider> sessionProvider;

  private Provider<AccountPolicyMapper> policyRepositoryProvider;

  private Provider<CommonParamsProvider> passwordPolicyProvider;

  @Override
  public PasswordPolicyTask get() {
    // Takes the same four types, in the same order, as the AccountPolicyTask factory:
    // TaskExecutor, SchedulerProvider, AccountPolicyMapper, CommonParamsProvider.
    return new PasswordPolicyTask(accountRepositoryProvider.get(), sessionProvider.get(), policyRepositoryProvider.get(), passwordPolicyProvider.get());
  }
}
