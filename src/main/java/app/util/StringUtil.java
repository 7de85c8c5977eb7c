/*
 * Substitutes a fallback for a null string; empty strings pass through.
 */
package app.util;

public class StringUtil {

    public static String nullToDefault(String value, String defaultValue) {
        return value != null ? value : defaultValue;
    }
}
