/*
 * Reports whether the device shows any of four signs of root access: a marker in Build.TAGS, one
 * of ten file paths existing, a command producing output, or one of two packages installed.
 * isDeviceRooted checks them in that order and stops at the first hit, so the process start and
 * package lookups run only when the earlier checks find nothing. Every marker, path, command and
 * package name is decoded once when the class initializes and kept in static constants.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class RootDetector {
    private static final String buildTagMarker = new String(Base64.decode(""));
    private static final String checkedFilePath1 = new String(Base64.decode(""));
    private static final String checkedFilePath2 = new String(Base64.decode(""));
    private static final String checkedFilePath3 = new String(Base64.decode(""));
    private static final String checkedFilePath4 = new String(Base64.decode(""));
    private static final String checkedFilePath5 = new String(Base64.decode(""));
    private static final String checkedFilePath6 = new String(Base64.decode(""));
    private static final String checkedFilePath7 = new String(Base64.decode(""));
    private static final String checkedFilePath8 = new String(Base64.decode(""));
    private static final String checkedFilePath9 = new String(Base64.decode(""));
    private static final String checkedFilePath10 = new String(Base64.decode(""));
    private static final String checkCommand = new String(Base64.decode(""));
    private static final String checkCommandArg = new String(Base64.decode(""));
    private static final String checkedPackage1 = new String(Base64.decode(""));
    private static final String checkedPackage2 = new String(Base64.decode(""));

    private static boolean hasBuildTagMarker() {
        String buildTags = Build.TAGS;
        // A null TAGS value counts as no marker.
        return buildTags != null && buildTags.contains(buildTagMarker);
    }


    private static boolean hasCheckedPackage(Context context) {
        return isPackageInstalled(checkedPackage1, context) || isPackageInstalled(checkedPackage2, context);
    }

    private static boolean isPackageInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Returning normally means the package is installed; a missing package throws
            // NameNotFoundException, the only exception caught.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean hasCheckedFile() {
        String[] checkedFilePaths = {checkedFilePath1, checkedFilePath2, checkedFilePath3, checkedFilePath4, checkedFilePath5, checkedFilePath6, checkedFilePath7, checkedFilePath8, checkedFilePath9, checkedFilePath10};
        try {
            for (String filePath : checkedFilePaths) {
                // Returns at the first path that exists; an exception, such as a SecurityException
                // from exists, ends the scan and reports false even if a later path exists.
                if (new File(filePath).exists()) {
                    return true;
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    public static boolean isDeviceRooted(Context context) {
        return hasBuildTagMarker() || hasCheckedFile() || canExecuteCheckCommand() || hasCheckedPackage(context);
    }

    private static boolean canExecuteCheckCommand() {
        Process process = null;
        try {
            // The command and its argument are started directly, not through a shell; a failure to
            // start, such as a missing command, lands in the catch and gives false.
            process = Runtime.getRuntime().exec(new String[]{checkCommand, checkCommandArg});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = in.readLine();
            // Only the first line is read; any output counts as a hit, while no output gives
            // false.
            return (line != null);
        } catch (Throwable ignored) {
            return false;
        } finally {
            // destroy runs on every path once the process has started, whether or not it has
            // finished.
            if (process != null) process.destroy();
        }
    }
}
