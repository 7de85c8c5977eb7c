/*
 * Logging entry points by level, taking a tag, a message and sometimes a throwable. Every method
 * body is empty, so these calls produce no output.
 */
package app.util;

public class LogUtil {


    public static void verbose(String tag, String message) {
    }

    public static void verbose(String tag, String message, Throwable ex) {
    }

    public static void debug(String tag, String message) {
    }

    public static void debug(String tag, String message, Throwable ex) {
    }

    public static void info(String tag, String message) {
    }

    public static void warning(String tag, String message) {
    }

    public static void error(String tag, String message) {
    }

    public static void error(String tag, String message, Throwable ex) {
    }

}
