/*
 * Builds a UserFetchTask on each get call from four providers, passed in field order. The field
 * names do not match the types: for example, userRepository holds the TaskExecutor and
 * tokenRepository holds the FingerprintHelper.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RefreshAccountUseCase_Factory implements Factory<UserFetchTask> {
  private Provider<TaskExecutor> userRepository;

  private Provider<SchedulerProvider> sessionManager;

  private Provider<AccountRepository> accountRepository;

  private Provider<FingerprintHelper> tokenRepository;


  @Override
  public UserFetchTask get() {
    return new UserFetchTask(userRepository.get(), sessionManager.get(), accountRepository.get(), tokenRepository.get());
  }

}
