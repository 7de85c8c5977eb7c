/*
 * Sets the five task fields of a LogManager from javax.inject Providers. injectMembers fetches one
 * value per Provider in field order and passes each to a static setter, which casts the Object and
 * writes the package-private field. A value of the wrong type fails with ClassCastException at
 * that cast.
 */
package com.ralrerix.ushersdk;

public final class LogManager_MembersInjector implements dagger.MembersInjector<LogManager> {
  private final javax.inject.Provider<FlagCheckTask> bodyModeTaskProvider;

  private final javax.inject.Provider<DeviceNameTask> logSettingTaskProvider;

  private final javax.inject.Provider<UnusedHolder> logDataTaskProvider;

  private final javax.inject.Provider<UsherSdkModule> maskTaskProvider;

  private final javax.inject.Provider<TokenTask> exportLogTaskProvider;

  public LogManager_MembersInjector(javax.inject.Provider<FlagCheckTask> bodyModeTaskProvider, javax.inject.Provider<DeviceNameTask> logSettingTaskProvider, javax.inject.Provider<UnusedHolder> logDataTaskProvider, javax.inject.Provider<UsherSdkModule> maskTaskProvider, javax.inject.Provider<TokenTask> exportLogTaskProvider) {
    this.bodyModeTaskProvider = bodyModeTaskProvider;
    this.logSettingTaskProvider = logSettingTaskProvider;
    this.logDataTaskProvider = logDataTaskProvider;
    this.maskTaskProvider = maskTaskProvider;
    this.exportLogTaskProvider = exportLogTaskProvider;
  }

  @Override
  public void injectMembers(LogManager instance) {
    // Each get() runs once per injection, and if one throws, the fields set earlier stay set.
    // onDestroy later calls isDisposed on bodyModeTask, logSettingTask and exportLogTask, so those
    // three must come out non-null.
    injectBodyModeTask(instance, bodyModeTaskProvider.get());
    injectLogSettingTask(instance, logSettingTaskProvider.get());
    injectLogDataTask(instance, logDataTaskProvider.get());
    injectMaskTask(instance, maskTaskProvider.get());
    injectExportLogTask(instance, exportLogTaskProvider.get());
  }

  /**
   * Can be called alone to set just this field. The cast is the only type check.
   */
  public static void injectBodyModeTask(LogManager instance, Object bodyModeTask) {
    instance.bodyModeTask = (FlagCheckTask) bodyModeTask;
  }

  public static void injectLogSettingTask(LogManager instance, Object logSettingTask) {
    instance.logSettingTask = (DeviceNameTask) logSettingTask;
  }

  public static void injectLogDataTask(LogManager instance, Object logDataTask) {
    instance.logDataTask = (UnusedHolder) logDataTask;
  }

  public static void injectMaskTask(LogManager instance, Object maskTask) {
    instance.maskTask = (UsherSdkModule) maskTask;
  }

  public static void injectExportLogTask(LogManager instance, Object exportLogTask) {
    instance.exportLogTask = (TokenTask) exportLogTask;
  }
}
