/*
 * Builds an AccessTokenTask from a TaskExecutor, a SchedulerProvider and an AccessTokenRenewer,
 * each drawn from its provider on every get call. The field names do not match the types they
 * hold, so follow the generic types and the argument order.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RefreshAccessTokenUseCase_Factory implements Factory<AccessTokenTask> {
  private Provider<TaskExecutor> userRepository;

  private Provider<SchedulerProvider> sessionManager;

  private Provider<AccessTokenRenewer> renewTokenRepository;


  @Override
  public AccessTokenTask get() {
    return new AccessTokenTask(userRepository.get(), sessionManager.get(), renewTokenRepository.get());
  }

}
