package com.ralrerix.ushersdk;

/**
 * Each inject method casts its argument to the field's type; a value of another type throws
 * ClassCastException, and null is stored unchanged.
 */
public final class LogManager_MembersInjector implements dagger.MembersInjector<LogManager> {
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

  public static void injectCleanupTask1(LogManager instance, Object cleanupTask1) {
    instance.cleanupTask1 = (TokenTask) cleanupTask1;
  }
}
