/*
 * Writes SDK log lines both to logcat and to one file per day in the SDKLog folder under the app
 * cache directory. Constructing a FileLogger plants a FileLoggingTree in Timber; the tree creates
 * the folder, prunes old files and opens today's file. logInfo and logWarning then go through
 * Timber into the tree's log method. That method reads the threshold from DataMasker.getLogLevel,
 * rotates to a new file when the date changes and appends a timestamped line. clearLogs and
 * getLogDirectoryPath work on the same folder path.
 */
package com.ralrerix.ushersdk;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Logger that writes to daily files. The constructor registers a FileLoggingTree with rolling
 * policy 0 through timber.log.Timber.a, so the tree is set up before any log call reaches it.
 */
final class FileLogger implements SdkLogger {

  private final Context context;
  /**
   * Used only for its getLogLevel threshold, which the tree reads on every log call.
   */
  private final DataMasker masker;

  FileLogger(Context context, DataMasker masker) {
    this.context = context;
    this.masker = masker;
    // The inner tree reads context and masker from this instance, so both fields must be assigned
    // before this line.
    timber.log.Timber.plant(new FileLoggingTree(0));
  }

  /**
   * Non-static Timber tree. Each FileLogger plants its own, so two FileLoggers write each accepted
   * line twice.
   */
  final class FileLoggingTree extends timber.log.Timber.DebugTree {

    /**
     * Only 0 enables the date check in log. Any other value keeps writing to the file opened at
     * construction.
     */
    private int rollingPolicy;
    private File logDirectory;
    private File currentFile;
    private int currentLevel;

    /**
     * Formats the current time moved back by daysFromToday days, in the default locale.
     * formatDate(true, 6) gives the day six days ago, which is the deletion cutoff.
     */
    private static String formatDate(boolean dayOnly, int daysFromToday) {
      String format = dayOnly ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss.SSSS";
      SimpleDateFormat sdf =
          new SimpleDateFormat(format, Locale.getDefault());
      Calendar cal = Calendar.getInstance();
      cal.add(Calendar.DAY_OF_MONTH, -daysFromToday);
      return sdf.format(cal.getTime());
    }

    FileLoggingTree(int rollingPolicy) {
      this.rollingPolicy = rollingPolicy;
      logDirectory = new File(context.getCacheDir(), "SDKLog");
      int daysToRetain = 7;
      // The folder must exist before old files are listed and today's file is created.
      ensureLogDirectory();
      deleteOldLogs(daysToRetain);
      String msg;
      if (this.rollingPolicy == 0) {
        createLogFile(currentLogFileName());
        msg = "Date rolling Policy selected.";
      } else {
        createLogFile(currentLogFileName());
        msg = "No preferred rolling Policy. Set to Date rolling policy as default.";
      }
      Log.d("[SYSTEM] ", msg);
      Log.d("[SYSTEM] ", "Initializing Timber FileLoggingTree succeed.");
    }

    /**
     * Produces a tag like "[com.ralrerix.ushersdk] [<tag from super.a>]:[methodName] ".
     */
    @Override
    protected final String createStackElementTag(StackTraceElement element) {
      return String.format("[%s] [%s]:[%s] ",
          FileLoggingTree.class.getPackage().getName(),
          super.createStackElementTag(element),
          element.getMethodName());
    }

    /**
     * currentFile points at the name even if creation fails, so later writes still try that path.
     * An existing file is reused and appended to.
     */
    private void createLogFile(String fileName) {
      currentFile = new File(logDirectory, fileName);
      if (!currentFile.exists()) {
        try {
          Log.d("[SYSTEM] ", "Log is not existing, creating one: " + fileName);
          boolean created = currentFile.createNewFile();
          if (!created) {
            Log.d("[SYSTEM] ", "Something wrong during file creation");
          }
        } catch (IOException | SecurityException e) {
          Log.d("[SYSTEM] ", "Something wrong during file creation: " + e.getMessage());
          Log.e("[SYSTEM] ", "Something wrong during file creation: " + e.getMessage(), e);
        }
      } else {
        Log.d("[SYSTEM] ", "Log file exists. " + fileName);
      }
    }

    private void ensureLogDirectory() {
      try {
        if (!logDirectory.exists()) {
          Log.d("[SYSTEM] ", "Log directory is not existing, creating one: " + logDirectory.getName());
          // mkdir creates only the last folder, so this relies on the cache directory existing.
          logDirectory.mkdir();
        }
      } catch (SecurityException e) {
        Log.d("[SYSTEM] ", "Something wrong during file directory creation: " + e.getMessage());
        Log.e("[SYSTEM] ", "Something wrong during file directory creation: " + e.getMessage(), e);
      }
    }

    /**
     * Names have the form AndroidSDK_<day>.log. Stripping the prefix and suffix leaves the day
     * text, which is parsed and compared with six days ago. Example: a file from seven days ago
     * falls before the cutoff and is deleted, while one from six days ago is kept.
     */
    private void deleteOldLogs(int daysToRetain) {
      SimpleDateFormat dateFormat =
          new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
      File[] allFiles = logDirectory.listFiles();
      for (File f : allFiles) {
        String stringFileDate = f.getName().replace("AndroidSDK_", "").replace(".log", "");
        Date logDate;
        try {
          logDate = dateFormat.parse(stringFileDate);
          Date compareDate = dateFormat.parse(formatDate(true, 6));
          // compareDate <= logDate --> Do not clean.
          if (logDate.before(compareDate)) {
            Files.delete(f.toPath());
            Log.d("[SYSTEM] ", "Old log file was deleted.");
          }
        } catch (ParseException e) {
          // A name whose start does not parse as a day lands here, and the file is kept.
          Log.e("[SYSTEM] ", e.getMessage(), e);
        } catch (IOException e) {
          Log.d("[SYSTEM] ", "Old log file was not deleted.");
        }
      }
    }

    private String currentLogFileName() {
      return "AndroidSDK_" + formatDate(true, 0) + ".log";
    }

    /**
     * Any priority outside the six Log constants is labelled INFO.
     */
    private static String levelName(int level) {
      String prefix;
      switch (level) {
        case Log.VERBOSE:
          prefix = "VERBOSE";
          break;
        case Log.DEBUG:
          prefix = "DEBUG";
          break;
        case Log.INFO:
          prefix = "INFO";
          break;
        case Log.WARN:
          prefix = "WARN";
          break;
        case Log.ERROR:
          prefix = "ERROR";
          break;
        case Log.ASSERT:
          prefix = "ASSERT";
          break;
        default:
          prefix = "INFO";
      }
      return prefix;
    }

    @Override
    protected final void log(int priority, String tag, String message,
        Throwable t) {
      // VERBOSE and WARN are dropped before the threshold check, whatever level is configured.
      if (priority == Log.VERBOSE || priority == Log.WARN) return;
      // 6 (Log.ERROR) is the fallback level. Example: with key_log_level "3", DEBUG (3) and INFO
      // (4) pass. With the fallback both are dropped, and only ERROR and ASSERT reach the file.
      currentLevel = masker.getLogLevel();
      Log.d("[SYSTEM] ", "Current log level is: " + currentLevel);
      if(priority < currentLevel) return;
      // If the current name lacks today's date, the day has changed since the file was opened. Old
      // files are pruned and a new dated file is made before writing.
      if (rollingPolicy == 0 && !currentFile.getName().contains(formatDate(true, 0))) {
        Log.d("[SYSTEM] ", "Date changed. Will rotate the log.");
        int daysToRetain = 7;
        deleteOldLogs(daysToRetain);
        createLogFile(currentLogFileName());
      }

      // Logcat gets the level name placed directly in front of the tag built by
      // createStackElementTag.
      Log.println(priority, levelName(priority) + tag, message);

      // The file is opened in append mode and closed again for each line, laid out as [timestamp]
      // [thread] [LEVEL] tag message.
      try (BufferedWriter out = new BufferedWriter(new FileWriter(currentFile, true))) {
        out.append(String.format("[%s] ", formatDate(false, 0)))
            .append(String.format("[%s] ", Thread.currentThread().getName()))
            .append(String.format("[%s] ", levelName(priority)))
            .append(tag)
            .append(message);
        out.newLine();
        out.flush();
        // The throwable goes only to logcat; the file line holds just the message.
        if (t != null) {
          Log.e("[SYSTEM] ", t.getMessage(), t);
        }
      } catch (IOException | SecurityException e) {
        Log.d("[SYSTEM] ", "Failed to save to file: " + e.getMessage());
        Log.e("[SYSTEM] ", "Failed to save to file: " + e.getMessage(), e);
      }
    }
  }

  @Override
  public final void logInfo(String message) {
    // Reaches the tree's log as Log.DEBUG.
    timber.log.Timber.d(message);
  }

  @Override
  public final void logWarning(String message) {
    // Logged at INFO, so it skips the WARN filter in log but still needs a threshold of 4 or
    // lower.
    timber.log.Timber.i(message);
  }

  /**
   * Deletes each plain file whose name contains AndroidSDK_ and reports whether the folder ended
   * up empty. A folder that cannot be listed, such as a missing one, counts as cleared. Leftover
   * files or subfolders make it return false.
   */
  final boolean clearLogs() {
    File logDirectory = new File(context.getCacheDir(), "SDKLog");
    File[] allFiles = logDirectory.listFiles();
    if (allFiles == null) {
      return true;
    }
    for (File f : allFiles) {
      if (!f.isDirectory() && f.getName().contains("AndroidSDK_")) {
        try {
          Files.delete(f.toPath());
          Log.d("[SYSTEM] ", f.getName() + " was deleted successfully.");
        } catch (SecurityException e) {
          Log.d("[SYSTEM] ", "Something wrong during file deletion: " + e.getMessage());
          Log.e("[SYSTEM] ", "Something wrong during file deletion: " + e.getMessage(), e);
        } catch (IOException e) {
          Log.d("[SYSTEM] ", f.getName() + " was deleted failed.");
        }
      }
    }
    return new File(context.getCacheDir(), "SDKLog").list().length == 0;
  }

  final String getLogDirectoryPath() {
    return new File(context.getCacheDir(), "SDKLog").getAbsolutePath();
  }
}
