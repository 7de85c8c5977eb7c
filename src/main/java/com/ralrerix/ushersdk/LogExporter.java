/*
 * Exports collected logs and returns a string; ChuckLogExporter returns a file path.
 */
package com.ralrerix.ushersdk;

interface LogExporter {
    String exportLog();
}
