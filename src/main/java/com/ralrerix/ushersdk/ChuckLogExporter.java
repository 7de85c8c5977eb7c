/*
 * Writes the HTTP log text from ChuckContentProvider to chuck_log/http_request_log_history.json
 * under the app cache directory, and returns that file's absolute path.
 */
package com.ralrerix.ushersdk;

import android.content.Context;

import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

final class ChuckLogExporter implements LogExporter {
    private final Context context;

    public ChuckLogExporter(Context context) {
        this.context = context;
    }

    @Override
    public final String exportLog() {
        String log = ChuckContentProvider.exportLog(context);
        File filesDir = context.getCacheDir();
        File dir = new File(filesDir, "chuck_log");
        // A failed mkdir is not reported here; it surfaces as an IOException from the writer
        // below.
        if (!dir.exists()) {
            boolean res = dir.mkdir();
            if (res) {
                timber.log.Timber.d("Created directory for log folder :%s", dir.getAbsolutePath());
            }
        }
        File logFile = new File(dir, "http_request_log_history.json");
        String filePath = logFile.getAbsolutePath();
        // FileWriter without append truncates the file, so each export replaces the previous one.
        // A write failure is only logged, and the path is returned anyway.
        try (FileWriter fileWriter = new FileWriter(filePath);
             BufferedWriter bufferedWriter = new BufferedWriter(fileWriter)) {
            bufferedWriter.write(log);
        } catch (IOException e) {
            timber.log.Timber.e(e);
        }
        return filePath;
    }
}
