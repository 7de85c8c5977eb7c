/*
 * Checks two helpers of this package under Robolectric: the device UUID derived from the
 * ANDROID_ID setting, and the package's Base64 codec measured against the JDK's standard encoder.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)

public class AppUtilsTest {

    // the device-id header: one stable upper-case name UUID per ANDROID_ID
    @Test
    public void deviceUuidIsStablePerAndroidId() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's settings start with no ANDROID_ID, so one is set before asking for the
        // UUID.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        String first = AppUtils.getDeviceUuid(context);
        assertEquals(first, AppUtils.getDeviceUuid(context));
        // 36 characters is 32 hex digits plus four dashes, and the class admits only upper case.
        assertTrue(first.matches("[0-9A-F-]{36}"));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "d4e5f6");
        assertTrue(!first.equals(AppUtils.getDeviceUuid(context)));
    }

    @Test
    public void base64RoundTripsEveryPaddingLength() {
        // The four lengths cover every padding case: "a" gives YQ==, "ab" gives YWI=, "abc" gives
        // YWJj, and "abcd" gives YWJjZA==.
        for (String s : new String[] {"a", "ab", "abc", "abcd"}) {
            byte[] bytes = s.getBytes();
            assertEquals(java.util.Base64.getEncoder().encodeToString(bytes), Base64.encode(bytes));
            assertEquals(s, new String(Base64.decode(Base64.encode(bytes))));
        }
    }
}
