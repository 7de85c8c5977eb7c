/*
 * Writes debug and info lines to the Android log, splitting long text into 3072-character pieces
 * so that each piece fits the log's per-line limit.
 */
package com.teltara.conductorsdk;

import android.util.Log;

class Logger {

    /**
     * When false, both methods return at once and log nothing.
     */
    public static boolean enabled = true;

    public static void debug(String tag, String content) {
        if (!enabled) {
            return;
        }


        // A null tag or content is dropped silently rather than logged.
        if (tag == null || content == null) {
            return;
        }

        long partSize = 3 * 1024; // 3KB part size
        if (content.length() > partSize) {
            // A 7000-character message is written as 3072, 3072 and then 856 characters; a message
            // of exactly 3072 characters goes out as one line.
            while (content.length() > partSize) {
                String logContent = content.substring(0, (int) partSize);
                content = content.substring((int) partSize);
                Log.d(tag, logContent);
            }
        }

        Log.d(tag, content);
    }

    public static void info(String tag, String content) {
        if (!enabled) {
            return;
        }

        if (tag == null || content == null) {
            return;
        }

        long partSize = 3 * 1024; // 3KB part size
        if (content.length() > partSize) {
            while (content.length() > partSize) {
                String logContent = content.substring(0, (int) partSize);
                content = content.substring((int) partSize);
                Log.i(tag, logContent);
            }
        }

        Log.i(tag, content);
    }
}
