/*
 * Static helpers that share no state. They convert sizes and read screen and system-bar
 * dimensions, load bitmaps from assets, files or a URL, build identity strings for the device and
 * the app, format and re-case text, and start system settings screens. Most I/O and formatting
 * helpers catch their exceptions and return null or "" instead of throwing, so callers must check
 * the result. downloadBitmap does blocking network I/O on whatever thread calls it.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    public static float spToPx(Context context, float sp){
        // scaledDensity includes the user's font scale. Adding 0.5 makes a later cast to int round
        // instead of truncate: 14sp at 2.0 gives 28.5, which casts to 28.
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        return sp * density + 0.5f;
    }

    public static int getNavigationBarHeight(Activity context) {
        int result = 0;
        String NAV_BAR_HEIGHT_RES_NAME = "navigation_bar_height";
        String RES_TYPE = "dimen";
        String PACKAGE_TYPE = "android";
        // getIdentifier returns 0 when the platform has no resource with this name, and the method
        // then reports a height of 0.
        int resourceId = context.getResources().getIdentifier(NAV_BAR_HEIGHT_RES_NAME, RES_TYPE, PACKAGE_TYPE);
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);}
        return result;
    }

    /**
     * Returns null when the asset cannot be opened or cannot be decoded. The stream is closed in
     * finally on both paths.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetName){
        Bitmap bitmap=null;
        Resources   r  =  context.getResources();
        AssetManager assetManager = r.getAssets();
        InputStream is=null;
        try {
            is=assetManager.open(assetName);
            bitmap=  BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                if (is!=null){
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public static String getFullVersion() {
        return "8.7.2" + "(567)";
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceUuid(Context context) {
        String identifier;
        // String.format("%s", …) turns a null ANDROID_ID into the text "null", so the name-based
        // UUID below is still computed.
        String androidId = String.format("%s", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        try {
            UUID uuid;
            // For every other value the UUID is derived from the ID bytes and is the same on each
            // call for the same ID. For this one compared value a new random UUID is made on each
            // call.
            if (!"9774d56d682e549c".equals(androidId)) {
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
            } else {
                uuid = UUID.randomUUID();
            }
            identifier = uuid.toString();
        } catch (Exception e) {
            identifier = UUID.randomUUID().toString();
        }
        // Upper-casing with a fixed locale keeps the output the same whatever the device locale
        // is.
        return identifier.toUpperCase(getUsLocale());
    }

    // capitalizes each word after its leading digits (words made only of digits
    // get their first character upper-cased) and the letter after the first dash
    public static String toTitleCase(String text) {
        try {
            if (!TextUtils.isEmpty(text)) {
                String[] arr = text.split(" ");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < arr.length; i++) {
                    String unit = arr[i];
                    if (!TextUtils.isEmpty(unit)) {
                        char[] chars = unit.toCharArray();
                        int length = chars.length;
                        int startIndex = 0;
                        // Counts the leading digits of a word; that count is where capitalisation
                        // starts. For "4wd" it is 1, giving "4Wd".
                        for (int j = 0; j < length; j++) {
                            if (containsDigit(String.valueOf(chars[j]))) {
                                startIndex++;
                            } else {
                                break;
                            }
                        }
                        // A word made only of digits would otherwise index past its end in charAt,
                        // so capitalisation restarts at 0.
                        if (startIndex == length) {
                            startIndex = 0;
                        }
                        if (startIndex != 0) {
                            sb.append(unit.substring(0, startIndex));
                        }
                        sb.append(Character.toUpperCase(unit.charAt(startIndex)));
                        if (unit.length() > startIndex + 1) {
                            sb.append(unit.substring(startIndex + 1).toLowerCase());
                        }
                        // Empty pieces from repeated spaces are skipped after the space was
                        // already added, so "a  b" becomes "A B".
                        if (i != arr.length - 1) {
                            sb.append(" ");
                        }
                    }
                }
                text = sb.toString();
                try {
                    // Only the first dash is handled. "x-ray" becomes "X-ray" in the loop, and
                    // then "X-Ray" here.
                    if (text.contains("-")) {
                        int startDashIndex = text.indexOf("-");
                        if (text.length() > startDashIndex + 1) {
                            String head = text.substring(0, startDashIndex + 1) + Character.toUpperCase(text.charAt(startDashIndex + 1));
                            if (text.length() > startDashIndex + 2) {
                                text = head + text.substring(startDashIndex + 2);
                            } else {
                                text = head;
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.debug("Utils", "changeToUpperCase", e);
                }
            }
        } catch (Exception e) {
            LogUtil.debug("Utils", "changeToUpperCase", e);
        }
        return text;
    }

    /**
     * Called with one character at a time; true when the string holds any ASCII digit 0 to 9.
     */
    private static boolean containsDigit(String s) {
        boolean containsDigit = false;
        Pattern p = Pattern.compile("[0-9]");
        Matcher m = p.matcher(s);
        while (m.find()) {
            containsDigit = true;
            break;
        }
        return containsDigit;
    }

    public static String formatString(String format, String arg1){
        String content = "";
        try {
            // Any formatting failure, such as a null format or a specifier without an argument,
            // yields "" instead of an exception.
            content = String.format(format, arg1);
        }catch (Exception ignored){}
        return content;
    }

    public static String formatString(String format, String arg1, String arg2){
        String content = "";
        try {
            content = String.format(format, arg1, arg2);
        }catch (Exception ignored){}
        return content;
    }

    public static String formatString(String format, String arg1, String arg2, String arg3){
        String content = "";
        try {
            content = String.format(format, arg1, arg2, arg3);
        }catch (Exception ignored){}
        return content;
    }

    public static String formatString(String format, String arg1, String arg2, String arg3, String arg4){
        String content = "";
        try {
            content = String.format(format, arg1, arg2, arg3, arg4);
        }catch (Exception ignored){}
        return content;
    }

    public static String format(String format, Object... args){
        String content = "";
        try {
            content = String.format(format, args);
        }catch (Exception ignored){}
        return content;
    }

    public static boolean isAsciiChar(char c){
        // The range covers code points 0 to 255, so Latin-1 letters such as 'é' count as true as
        // well.
        Pattern p = Pattern.compile("^[\\x00-\\xff]$");
        Matcher m = p.matcher(String.valueOf(c));
        return m.find();
    }

    public static int getContentHeight(Activity context){
        DisplayMetrics outMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The full display height from the default display, minus getNavigationBarHeight, which is
        // 0 when the resource is missing.
        return outMetrics.heightPixels - getNavigationBarHeight(context);
    }

    public static String getVersionName(){
        return "8.7.2";
    }

    public static String readAssetText(Context context, String assetName){
        StringBuilder sb = new StringBuilder();
        try {
            InputStream is = context.getResources().getAssets().open(assetName);
            InputStreamReader inputReader = new InputStreamReader(is, StandardCharsets.UTF_8);
            BufferedReader buffReader = new BufferedReader(inputReader);
            String line;
            // readLine strips line endings and the lines are appended with no separator, so "a\nb"
            // comes back as "ab". After an IOException the text read so far is returned.
            while ((line = buffReader.readLine()) != null) {
                sb.append(line);
            }
            buffReader.close();
            is.close();
        }catch (IOException e){
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String getPostalCode(String input) {
        // Finds the first "〒" followed by three digits, a dash and four digits anywhere in the
        // input. "to 〒123-4567 x" yields "〒123-4567", and no match yields "".
        String pattern = "〒[0-9]{3}-[0-9]{4}";
        Pattern pt = Pattern.compile(pattern);
        Matcher matcher = pt.matcher(input);
        if(matcher.find()) {
            return(matcher.group());
        } else {
            return "";
        }
    }

    public static String getQueryParameter(String urlString, String paramName) {
        Uri uri = Uri.parse(urlString);
        // Returns null when the parameter is absent from the URL.
        return uri.getQueryParameter(paramName);
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", "com.talrevia.mymazda", null));
        context.startActivity(intent);
    }

    public static int getScreenHeight(Activity context){
        DisplayMetrics outMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static Bitmap loadBitmapFromFile(String filePath){
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String getEnvironmentTag() {
        // add environment tag if needed
        String curEnvironment = "prod".toUpperCase(AppUtils.getUsLocale());
        if (curEnvironment.equals("PROD")) {
            return "";
        } else {
            return "2404" + "_" + curEnvironment + "_8.7.2" + ".4";
        }
    }

    public static void openLocationSettings(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }

    public static int getScreenWidth(Activity context){
        DisplayMetrics outMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        // Returns null for an empty URL, an I/O failure or data that cannot be decoded. The stream
        // and the connection are released in finally.
        if (!TextUtils.isEmpty(url)) {
            HttpURLConnection conn = null;
            InputStream is = null;
            try {
                URL aUrl = new URL(url);
                conn = (HttpURLConnection) aUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return bitmap;
    }

    public static Locale getUsLocale() {
        // A new Locale object is created on each call.
        return new Locale("en", "US");
    }

    public static int getStatusBarHeight(Activity context) {
        int result = 0;
        String PACKAGE_TYPE = "android";
        String STATUS_BAR_HEIGHT_RES_NAME = "status_bar_height";
        String RES_TYPE = "dimen";
        int resourceId = context.getResources().getIdentifier(STATUS_BAR_HEIGHT_RES_NAME, RES_TYPE, PACKAGE_TYPE);
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);}
        return result;
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguageTag() {
        return Locale.getDefault().toLanguageTag();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static void hideKeyboard(Activity activity) {
        // The soft keyboard is tied to the focused view, so without a current focus there is
        // nothing to act on.
        if (activity == null || activity.isFinishing() || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboard(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(activity.getCurrentFocus(), 0);
    }

    public static boolean isValidUrl(String urlText) {
        return Patterns.WEB_URL.matcher(urlText).find() &&
                URLUtil.isNetworkUrl(urlText);
    }

    public static String getPlatformName() {
        return "Android";
    }

    public static String getAppPackageName() {
        return "com.talrevia.mymazda";
    }

    public static String getUserAgent() {
        return "MyMazda-Android/" + getVersionName();
    }
    public static int getDayOfWeek(){
        Calendar cal = Calendar.getInstance();
        // Calendar numbers the days 1 (Sunday) to 7 (Saturday); subtracting 1 gives 0 for Sunday
        // through 6 for Saturday.
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

}
