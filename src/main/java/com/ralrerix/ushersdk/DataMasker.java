/*
 * Masks sensitive field values for logging and caches the SDK log level held in preferences.
 * maskField looks the field name up in a fixed table of {left, right} keep-counts; when a rule is
 * found, it passes the value to mask. Names not in the table pass through unchanged. getLogLevel
 * reads key_log_level once and reuses that value for the object's lifetime.
 */
package com.ralrerix.ushersdk;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

final class DataMasker {

  private final SessionSettings prefs;
  /**
   * True until the first getLogLevel call, which reads preferences and then clears it.
   */
  private boolean loaded;
  private int logLevel;
  private Map<String, Object> maskRules;

  public DataMasker(SessionSettings prefs) {
    this.prefs = prefs;
    loaded = true;
    // 6 is android.util.Log.ERROR, used until preferences are read and whenever they hold no
    // number.
    logLevel = 6;
    // first digit indicates how many characters to keep in the left side
    // second digit indicates how many characters to keep in the right side
    // -1 means masking the whole string
    maskRules = new HashMap<>();
    maskRules.put("accessToken", new int[]{4, 4});
    maskRules.put("refreshToken", new int[]{4, 4});
    maskRules.put("userId", new int[]{2, 2});
    maskRules.put("password", new int[]{-1, -1});
    maskRules.put("notificationToken", new int[]{4, 4});
    maskRules.put("deviceNotificationToken", new int[]{4, 4});
    maskRules.put("mobile", new int[]{2, 2});
    maskRules.put("code", new int[]{-1, -1});
    maskRules.put("sid", new int[]{2, 2});
    maskRules.put("recipient", new int[]{2, 2});
    // {0, 0} keeps no characters but still shows up to six stars. {-1, -1} takes the else branch
    // in mask and yields an empty string.
    maskRules.put("appcode", new int[]{0, 0});
    maskRules.put("value", new int[]{0, 0});
    maskRules.put("firstName", new int[]{-1, -1});
    maskRules.put("lastName", new int[]{-1, -1});
    maskRules.put("fullName", new int[]{-1, -1});
    maskRules.put("street1", new int[]{-1, -1});
    maskRules.put("street2", new int[]{-1, -1});
    maskRules.put("birthday", new int[]{-1, -1});
    maskRules.put("region", new int[]{-1, -1});
    maskRules.put("gender", new int[]{-1, -1});
    maskRules.put("phone", new int[]{2, 2});
    maskRules.put("hobbies", new int[]{-1, -1});
    maskRules.put("country", new int[]{-1, -1});
    maskRules.put("city", new int[]{-1, -1});
    maskRules.put("state", new int[]{-1, -1});
    maskRules.put("zip", new int[]{-1, -1});
    maskRules.put("iotId", new int[]{2, 2});
    maskRules.put("iotName", new int[]{-1, -1});
    maskRules.put("nickname", new int[]{-1, -1});
    maskRules.put("vin", new int[]{2, 2});
  }

  private String maskValue(String input, Object maskPolicy) {
    try {
      // A rule that is not an int[], or that has fewer than two entries, lands in the catch, and
      // the value is returned unmasked.
      int[] mp = (int[]) maskPolicy;
      return mask(input, "*",
              mp[0], mp[1]);
    } catch (Exception e) {
      timber.log.Timber.e(e,  "Cannot parse the mask policy: " + maskPolicy);
      return input;
    }
  }

  public static String mask(String input, String maskString, int left, int right) {
    // Values no longer than left + right come back as they are, for example "ab" with {2, 2}. Null
    // comes back as null. Negative rules pass this test for any string.
    if (input != null && left + right < input.length()) {
      if (left >= 0 && right >= 0) {
        int leftCount = left;
        // Surrounding quotes are kept on top of the counts. Example: quoted abcdefghij (12 chars)
        // with {4, 4} keeps 5 chars per side, drops 2 and becomes quote abcd**ghij quote.
        if (input.startsWith("\"")) {
          ++leftCount;
        }
        int rightCount = right;
        if (input.endsWith("\"")) {
          ++rightCount;
        }
        int dropCount = input.length() - leftCount - rightCount;
        // Quotes can push the kept counts past the length. Quoted abc (5 chars) with {2, 2} keeps
        // 3 + 3, which exceeds 5, so the value is returned unmasked.
        if (dropCount < 0) {
          return input;
        }
        // Capping the stars at six hides the real length: a 20-character middle still becomes six
        // stars.
        int maxStars = 6;
        // A new char array is all NUL characters, so replacing each NUL repeats maskString n
        // times.
        String stars = new String(new char[((dropCount > maxStars) ? maxStars : dropCount)])
            .replace("\0", maskString);
        input = input.substring(0, leftCount) + stars
                + input.substring(input.length() - rightCount);
      } else {
        input = "";
      }
    }

    return input;
  }

  public final int getLogLevel() {
    if (loaded) {
      // A missing or non-numeric value makes parseInt throw and falls back to 6. The value is
      // never re-read, so a changed preference needs a new DataMasker.
      String types = prefs.getString("key_log_level");
      try {
        logLevel = Integer.parseInt(types);
      } catch (Exception e) {
        Log.d("[SDK]", "Log level get from cache is: " + types);
        logLevel = 6;
      }
      loaded = false;
    }
    return logLevel;
  }

  public final String maskField(String fieldName, String fieldValue) {
    String r = fieldValue;
    // The lookup is exact and case-sensitive.
    if (maskRules.get(fieldName) != null) {
      r = maskValue(fieldValue, maskRules.get(fieldName));
    }
    return r;
  }
}
