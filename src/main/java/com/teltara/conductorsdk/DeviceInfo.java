/*
 * Supplies device facts to the SDK; getDeviceId returns null until initDeviceId has run.
 * initDeviceId reuses an id stored in private preferences or, when none is stored, derives a UUID
 * from ANDROID_ID and saves it.
 */
package com.teltara.conductorsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

class DeviceInfo {
    private static SharedPreferences prefs = null;
    private static String deviceId;

    public static String getDeviceId() {
        return deviceId;
    }

    public static void initDeviceId(Context context) {
        prefs = context.getSharedPreferences("ConductorDevicePerformance", Context.MODE_PRIVATE);
        String prefsId = prefs.getString("ConductorDeviceIDName", "");
        if (TextUtils.isEmpty(prefsId)) {
            // String.format turns a null ANDROID_ID into the text null, which is then hashed like
            // any other value.
            String androidID = String.format("%s", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            try {
                UUID uuid;
                // The same ANDROID_ID always yields the same name-based UUID; the one value
                // singled out here gets a random UUID instead.
                if (!"9774d56d682e549c".equals(androidID)) {
                    uuid = UUID.nameUUIDFromBytes(androidID.getBytes(StandardCharsets.UTF_8));
                } else {
                    uuid = UUID.randomUUID();
                }
                prefsId = uuid.toString();
            } catch (Exception e) {
                prefsId = UUID.randomUUID().toString();
            }
            if (!TextUtils.isEmpty(prefsId)) {
                // Save in preference
                prefs.edit().putString("ConductorDeviceIDName", prefsId).apply();
            }
        }
        deviceId = prefsId;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static Locale getLocale() {
        // Always en-US, whatever the device setting.
        return new Locale("en", "US");
    }

    public static String getTimeZoneOffset() {
        // Pattern Z gives the current offset as a sign and four digits, for example +0530.
        @SuppressLint("SimpleDateFormat")
        DateFormat df = new SimpleDateFormat("Z");
        return df.format(new Date());
    }

    public static String getPlatform() {
        return "ANDROID";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
