/*
 * Dagger factory for SignInTask, which is built in two steps: constructor injection of seven
 * dependencies, then field injection of a MaskingFacade through SignInUseCase_MembersInjector.
 * get() resolves all eight providers, builds the task and sets its userMessages field before
 * returning it. newInstance does only the constructor step from untyped arguments, so a task made
 * there has no MaskingFacade until it is injected.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignInUseCase_Factory implements Factory<SignInTask> {
  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<SignInDataFactory> signInDataFactoryProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<UserTask> userTaskProvider;

  private Provider<ReadyState> readyStateProvider;

  /**
   * Not passed to the constructor; its value goes into the userMessages field after construction.
   */
  private Provider<MaskingFacade> userMessagesProvider;

  public SignInUseCase_Factory(
      Provider<TaskExecutor> taskExecutorProvider,
      Provider<SignInDataFactory> signInDataFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserTask> userTaskProvider,
      Provider<ReadyState> readyStateProvider,
      Provider<MaskingFacade> userMessagesProvider) {
    this.taskExecutorProvider = taskExecutorProvider;
    this.signInDataFactoryProvider = signInDataFactoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userTaskProvider = userTaskProvider;
    this.readyStateProvider = readyStateProvider;
    this.userMessagesProvider = userMessagesProvider;
  }

  @Override
  public final SignInTask get() {
    final SignInTask instance =
        new SignInTask(
            taskExecutorProvider.get(),
            signInDataFactoryProvider.get(),
            schedulerProvider.get(),
            accountRepositoryProvider.get(),
            sessionManagerProvider.get(),
            userTaskProvider.get(),
            readyStateProvider.get());
    // Runs before return, so callers of get() never receive a task whose userMessages is unset.
    SignInUseCase_MembersInjector.injectSignInUseCase(instance, userMessagesProvider.get());
    return instance;
  }

  /**
   * Arguments are cast to their real types in order, so a wrong type or order fails with
   * ClassCastException at runtime instead of at compile time.
   */
  public static SignInTask newInstance(
      Object taskExecutor,
      Object signInDataFactory,
      Object schedulerProvider,
      Object accountRepository,
      Object sessionManager,
      Object userTask,
      Object readyState) {
    return new SignInTask(
        (TaskExecutor) taskExecutor,
        (SignInDataFactory) signInDataFactory,
        (SchedulerProvider) schedulerProvider,
        (AccountRepository) accountRepository,
        (SessionManager) sessionManager,
        (UserTask) userTask,
        (ReadyState) readyState);
  }
}
