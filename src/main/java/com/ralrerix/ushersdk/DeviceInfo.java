package com.ralrerix.ushersdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * Device and app facts read from the platform.
 */
final class DeviceInfo {
    private final Context context;

    DeviceInfo(Context context) {
        this.context = context;
    }

    final String getDeviceModel() {
        return Build.MODEL;
    }

    final String getDeviceBrand() {
        return Build.BRAND;
    }

    final String getDeviceSerial() {
        return Build.SERIAL;
    }

    final String getDeviceName() {
        return Build.DEVICE;
    }

    final String getAppVersion() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    final String getAppBuild() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    final String getLocale() {
        return Locale.getDefault().toLanguageTag();
    }

    final String getDeviceToken() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
