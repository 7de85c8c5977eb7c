/*
 * Static helpers that check and format user input for profile, address and password forms.
 * Locale-dependent rules come from getPropertiesModel, which prefers the downloaded properties
 * data and falls back to a bundled JSON asset. Separators, postcode formats and address layouts
 * are all read from that model. Phone formatters strip punctuation and reinsert it by market flag.
 * Validators compile regular expressions on each call and return boolean flags, several of them
 * phrased as "invalid". Password checks read the policy held by the app data singleton, and most
 * of them pass when no policy is loaded.
 */
package app.address;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;

import app.util.PhoneNumberFormatUtils;
import app.util.AppUtils;

import com.google.gson.Gson;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.constants.ProfileEnum;
import com.talrevia.mymazda.models.auth.SDMPropertiesModel;
import com.talrevia.mymazda.models.auth.SDMPropertiesResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.models.language.SDMCountryModel;
import com.ralrerix.ushersdk.PasswordPolicyEntity;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class InputValidator {

    private static final String KATAKANA_PATTERN = "^[\u30A0-\u30FF]+$";

    /**
     * Returns the locale's configured decimal separator, or "." when no properties model resolves
     * or its separator is empty.
     */
    public static String getDecimalSeparator() {
        SDMPropertiesModel propertiesModel = getPropertiesModel(null);

        if (propertiesModel != null && !TextUtils.isEmpty(propertiesModel.getDecimalSeparator())) {
            return propertiesModel.getDecimalSeparator();
        } else {
            return ".";
        }
    }

    /**
     * Looks up the separator for the minOrHour key in the current locale's properties and falls
     * back to ":" when none is configured or the properties cannot be loaded.
     */
    public static String getTimeSeparator(int minOrHour) {
        SDMPropertiesModel propertiesModel = getPropertiesModel(null);

        if (propertiesModel != null && !TextUtils.isEmpty(propertiesModel.getTimeSeperator(minOrHour))) {
            return propertiesModel.getTimeSeperator(minOrHour);
        } else {
            return ":";
        }
    }

    /**
     * Turns a minute count into zero-padded hours and minutes joined by the separator for key 2.
     * For example, 125 gives hour 2 and remainder 5, so the result is "02:05" with the default
     * separator. Hours are not wrapped at 24, so 1500 becomes "25:00".
     */
    public static String formatMinutesAsTime(int min) {
        String result;
        int hour = min / 60;
        int minRemaining = min % 60;
        if (minRemaining == 0) {
            minRemaining = 0;
        }
        String hourStr;
        if (hour < 10) {
            hourStr = "0" + hour;
        } else {
            hourStr = hour + "";
        }

        String minRemainingStr;
        if (minRemaining < 10) {
            minRemainingStr = "0" + minRemaining;
        } else {
            minRemainingStr = minRemaining + "";
        }

        result = hourStr + getTimeSeparator(2) + minRemainingStr;

        return result;
    }

    /**
     * Returns true only when a postcode pattern is known and the input does not match it. With no
     * pattern, or if compiling or matching throws, the postcode counts as valid.
     */
    public static boolean isInvalidPostcode(String input, String cc) {
        boolean result = false;

        try {
            String postCodeFormat = "";

            // The MNAO and MJO markets use a fixed digit count from config, so a length of 5
            // yields ^[0-9]{5}$ and "1234" fails. Other markets use the postcodeFormat from the
            // properties for cc.
            if (FeatureFlags.isMarketMNAO() || FeatureFlags.isMarketMJO()) {
                postCodeFormat = "^[0-9]{" + SDMConfigDataUtil.getInstance().getZipCodeLength() + "}$";
            } else {
                SDMPropertiesModel propertiesModel = getPropertiesModel(cc);

                if (propertiesModel != null && !TextUtils.isEmpty(propertiesModel.getPostcodeFormat())) {
                    postCodeFormat = propertiesModel.getPostcodeFormat();
                }
            }

            if (!TextUtils.isEmpty(postCodeFormat)) {

                Pattern p = Pattern.compile(postCodeFormat);
                Matcher m = p.matcher(input);
                // find() is used, so a configured pattern without anchors only has to occur
                // somewhere in the input.
                result = !m.find();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Maps a displayed salutation label back to its code by exact, case-sensitive comparison with
     * localized strings. Male or Mr gives "1", female or Mrs "2", Ms or corporation "3", Dr "4"
     * and other "9". An unknown or empty label yields an empty string.
     */
    public static String getSalutationCode(Context context, String salutation) {
        if (!TextUtils.isEmpty(salutation)) {
            if (salutation.equals(context.getString(R.string.app_profile_pv_male)) || salutation.equals(context.getString(R.string.app_profile_pv_mr))) {
                return "1";
            } else if (salutation.equals(context.getString(R.string.app_profile_pv_female)) || salutation.equals(context.getString(R.string.app_profile_pv_mrs))) {
                return "2";
            } else if (salutation.equals(context.getString(R.string.app_profile_pv_ms)) || salutation.equals(context.getString(R.string.app_profile_pv_corporation))) {
                return "3";
            } else if (salutation.equals(context.getString(R.string.app_profile_pv_dr))) {
                return "4";
            } else if (salutation.equals(context.getString(R.string.app_profile_pv_other))) {
                return "9";
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Formats a phone number for display according to the active market flag; null or empty input
     * is returned unchanged.
     */
    public static String formatPhoneNumber(String countryCode, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // MME removes dashes and delegates to the national-number formatter. Every other
            // market skips formatting entirely when the input already contains a parenthesis.
            if (FeatureFlags.isMarketMME()) {

                phone = phone.replace("-", "");

                phone = PhoneNumberFormatUtils.formatNationalNumber(countryCode, phone);
            } else if (!phone.contains("(") && !phone.contains(")")) {

                if (FeatureFlags.isMarketMJO()) {

                    phone = phone.replace("-", "");

                    if (phone.length() > 7) {
                        // Groups the digits as 3-4-rest, so "09012345678" becomes "090-1234-5678".
                        // Input of 4 to 7 characters gets a single dash after the third character.
                        phone = phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7);
                    } else if (phone.length() > 3) {
                        phone = phone.substring(0, 3) + "-" + phone.substring(3);
                    }
                } else if (FeatureFlags.isMarketMA()) {

                    phone = phone.replace("-", "");

                    if (phone.length() > 7) {
                        // Groups as 4-3-rest with spaces, so "0412345678" becomes "0412 345 678".
                        phone = phone.substring(0, 4) + " " + phone.substring(4, 7) + " " + phone.substring(7);
                    } else if (phone.length() > 4) {
                        phone = phone.substring(0, 4) + " " + phone.substring(4);
                    }

                } else {

                    phone = phone.replace("-", "");

                    if (phone.length() > 6) {
                        // The default layout is (3) 3-rest, so "5551234567" becomes "(555)
                        // 123-4567". Input of three characters or fewer is left as it is.
                        phone = "(" + phone.substring(0, 3) + ") " + phone.substring(3, 6) + "-" + phone.substring(6);
                    } else if (phone.length() > 3) {
                        phone = "(" + phone.substring(0, 3) + ") " + phone.substring(3);
                    }
                }

            }
        }

        return phone;
    }

    /**
     * Passes the configured phone-number length, converted to a string, to AppUtils.formatString
     * together with input.
     */
    public static String formatWithPhoneLength(String input) {
        return AppUtils.formatString(input, SDMConfigDataUtil.getInstance().getPhoneNumberLength() + "");
    }

    /**
     * Passes the view's hint in title case to AppUtils.formatString together with input.
     */
    public static String formatWithViewHint(String input, SDMInputView view) {
        return AppUtils.formatString(input, AppUtils.toTitleCase(view.getHint()));
    }

    /**
     * Reads the per-market character limit for first name, last name or either address line. It
     * returns 0 when the rules or the key are missing, when the enum is any other field, or when
     * the value cannot be read as an int.
     */
    public static int getLengthLimit(ProfileEnum profileEnum) {
        int limit = 0;
        try {
            JSONObject jsonObject = getInputLimitRules();

            if (profileEnum == ProfileEnum.FIRST_NAME) {
                if (jsonObject != null && jsonObject.has("lengthLimitForFirstName")) {
                    limit = jsonObject.getInt("lengthLimitForFirstName");
                }
            } else if (profileEnum == ProfileEnum.LAST_NAME) {
                if (jsonObject != null && jsonObject.has("lengthLimitForLastName")) {
                    limit = jsonObject.getInt("lengthLimitForLastName");
                }
            } else if (profileEnum == ProfileEnum.ADDRESS1) {
                if (jsonObject != null && jsonObject.has("lengthLimitForAddress1")) {
                    limit = jsonObject.getInt("lengthLimitForAddress1");
                }
            } else if (profileEnum == ProfileEnum.ADDRESS2) {
                if (jsonObject != null && jsonObject.has("lengthLimitForAddress2")) {
                    limit = jsonObject.getInt("lengthLimitForAddress2");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return limit;
    }

    /**
     * Reads and parses the bundled input_limit_rules.json on every call and returns the object
     * stored under the current market code. The result is null if that market is absent or if
     * reading or parsing fails.
     */
    public static JSONObject getInputLimitRules() {

        JSONObject jsonObject = null;
        try {

            String shortestLengthRequiredFirstNames = AppUtils.readAssetText(SDMApplication.getInstance(), "appdata/input_limit_rules.json");
            JSONObject rulesByMarket = new JSONObject(shortestLengthRequiredFirstNames);

            if (rulesByMarket.has(LocaleUtils.getMarketCode()))
                jsonObject = rulesByMarket.getJSONObject(LocaleUtils.getMarketCode());
        } catch (Exception ignore) {
        }

        return jsonObject;
    }

    /**
     * For +81 and +61 a leading zero is dropped before joining, so "+81" and "09012345678" give
     * "+819012345678". Other codes are joined unchanged, and a null code or phone is concatenated
     * as the text "null".
     */
    public static String joinCountryCodeAndPhone(String countryCode, String phone) {

        if (!TextUtils.isEmpty(countryCode) && (countryCode.equals("+81") || countryCode.equals("+61")) && !TextUtils.isEmpty(phone) && phone.startsWith("0")) {
            phone = phone.substring(1);
        }

        return countryCode + phone;
    }

    /**
     * Applies the (3) 3-rest layout only when the MNAO market is active, after removing
     * parentheses, spaces, dashes and plus signs. Otherwise the input is returned unchanged.
     */
    public static String formatUsPhoneNumber(String phone) {
        if (!TextUtils.isEmpty(phone) && FeatureFlags.isMarketMNAO()) {

            phone = stripPhoneFormatting(phone);

            if (phone.length() > 6) {
                phone = "(" + phone.substring(0, 3) + ") " + phone.substring(3, 6) + "-" + phone.substring(6);
            } else if (phone.length() > 3) {
                phone = "(" + phone.substring(0, 3) + ") " + phone.substring(3);
            }
        }
        return phone;
    }

    /**
     * Removes parentheses, spaces and dashes. If more than five characters remain, it inserts
     * dashes after the third and sixth characters, so "(555) 123-4567" becomes "555-123-4567".
     */
    public static String formatPhoneDashed(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            try {

                phone = phone.replace("(", "");
                phone = phone.replace(" ", "");
                phone = phone.replace(")", "");
                phone = phone.replace("-", "");

                if (phone.length() > 5) {
                    phone = phone.substring(0, 3) + "-" + phone.substring(3, 6) + "-" + phone.substring(6);
                }
            } catch (Exception e) {

            }
        }

        return phone;
    }

    /**
     * Applies the same (3) 3-rest layout as formatUsPhoneNumber but with no market check, so
     * "555-123-4567" becomes "(555) 123-4567".
     */
    public static String formatPhoneParens(String phone) {
        if (!TextUtils.isEmpty(phone)) {

            phone = stripPhoneFormatting(phone);

            if (phone.length() > 6) {
                phone = "(" + phone.substring(0, 3) + ") " + phone.substring(3, 6) + "-" + phone.substring(6);
            } else if (phone.length() > 3) {
                phone = "(" + phone.substring(0, 3) + ") " + phone.substring(3);
            }
        }

        return phone;
    }

    /**
     * Only a string of exactly seven characters is touched. After dashes and spaces are removed it
     * gets a dash after the third character, so "5551234" becomes "555-1234".
     */
    static String formatSevenDigitPhone(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.length() == 7) {

            phone = phone.replace("-", "");
            phone = phone.replace(" ", "");

            if (phone.length() > 3) {
                phone = phone.substring(0, 3) + "-" + phone.substring(3);
            }
        }

        return phone;
    }

    /**
     * Appends a space after every character, so "abc" becomes "a b c " with a trailing space. The
     * regex dot does not match line terminators, so those get no space. Null input makes
     * replaceAll throw; the exception is caught and null is returned.
     */
    public static String insertSpaces(String input) {
        try {
            input = input.replaceAll("(.)", "$1 ");
        } catch (Exception ignore) {
        }

        return input;
    }

    /**
     * Removes parentheses, spaces, dashes and plus signs and keeps every other character. Null or
     * empty input is returned unchanged.
     */
    public static String stripPhoneFormatting(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            phone = phone.replace("(", "");
            phone = phone.replace(" ", "");
            phone = phone.replace(")", "");
            phone = phone.replace("-", "");
            phone = phone.replace("+", "");
        }

        return phone;
    }

    /**
     * Delegates to the current locale's properties model to build the address layout map, and
     * returns null when no properties can be loaded.
     */
    public static Map<Integer, String> getAddressFormat(String country, String name1, String street, String name2, String countryCode) {
        SDMPropertiesModel propertiesModel = getPropertiesModel(null);

        if (propertiesModel != null) {
            return propertiesModel.getAddressFormatMap(country, name1, street, name2, countryCode);
        } else {
            return null;
        }
    }

    /**
     * Resolves locale properties for cc, or for the current locale when cc is empty. The
     * downloaded properties data is tried first. If that data is missing or has no entry for the
     * locale, the bundled getAllProperties.json asset is parsed with Gson on each such call. Any
     * exception while loading or parsing results in null.
     */
    public static SDMPropertiesModel getPropertiesModel(String cc) {


        try {
            if (TextUtils.isEmpty(cc)) {
                cc = LocaleUtils.getLocale();
            }

            SDMPropertiesResponse sdmPropertiesResponse = SDMAppDataUtil.getInstance().getPropertiesData();
            SDMPropertiesModel result = sdmPropertiesResponse != null ? sdmPropertiesResponse.getLocaleProperties(cc) : null;

            if (result == null) {
                String json = AppUtils.readAssetText(SDMApplication.getInstance(), "appdata/getAllProperties.json");
                result = new Gson().fromJson(json, SDMPropertiesResponse.class).getLocaleProperties(cc);
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reverses getSalutationCode for codes 1 to 4, returning the Mr, Mrs, Ms or Dr string
     * resource. Code "9", unknown codes and empty input give 0, which Android never uses as a
     * resource id.
     */
    public static int getSalutationResId(String salutation) {
        if (!TextUtils.isEmpty(salutation)) {
            switch (salutation) {
                case "1":
                    return R.string.app_profile_pv_mr;
                case "2":
                    return R.string.app_profile_pv_mrs;
                case "3":
                    return R.string.app_profile_pv_ms;
                case "4":
                    return R.string.app_profile_pv_dr;
            }
        }

        return 0;
    }

    /**
     * Compares the view's visible rect in screen coordinates with the display area above the
     * bottom contentHeight pixels. The view counts as hidden if its visible height is less than
     * its full height or if it does not intersect that area. For example, on a 2000-pixel display
     * with contentHeight 800, a view starting at y=1300 is hidden.
     */
    public static boolean isViewHiddenByKeyboard(SDMInputView view, int contentHeight) {
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        int displayWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int displayHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        int realDisplayHeight = displayHeight - contentHeight;

        Rect boundary = new Rect(0, 0, displayWidth, realDisplayHeight);

        if (r.bottom - r.top < view.getHeight()) {
            return true;
        }

        if (!Rect.intersects(r, boundary)) {
            return true;
        }

        return false;
    }

    /**
     * Finds the first region country whose code equals code and returns whether its name equals
     * countryName, ignoring case. The loop stops at that first code match, so later entries with
     * the same code are never checked. No match or an empty list gives false.
     */
    public static boolean isCountryMatch(String code, String countryName) {
        List<SDMCountryModel> regionCountryList = SDMAppDataUtil.getInstance().getRegionCountryList();
        boolean isMatch = false;

        if (regionCountryList.size() > 0) {

            for (SDMCountryModel model : regionCountryList) {
                if (model.getCountryCode() != null && model.getCountryCode().equals(code)) {

                    if (model.getCountryName() != null && model.getCountryName().equalsIgnoreCase(countryName)) {
                        isMatch = true;
                    }
                    break;
                }
            }
        }

        return isMatch;
    }

    // 1: domain suffix is listed; 2: suffix not listed or no list available; 0: otherwise
    public static int getEmailDomainStatus(String email) {
        // Status stays 0 for empty or malformed email and for a domain with no dot. It also stays
        // 0 when the suffix only starts a listed entry, or when an exception is thrown.
        int status = 0;

        try {


            if (!TextUtils.isEmpty(email)) {
                if (!isInvalidEmail(email)) {
                    String[] strings = email.split("@", -1);
                    if (strings.length >= 2) {
                        String end = strings[strings.length - 1];
                        int pointIndex = end.indexOf(".");
                        if (pointIndex >= 0) {
                            String dateStr = end.substring(pointIndex);
                            List<String> emailDomainList = SDMAppDataUtil.getInstance().getEmailDomainList();
                            if (!TextUtils.isEmpty(dateStr) && emailDomainList != null && emailDomainList.size() > 0) {
                                if (emailDomainList.contains(dateStr)) {
                                    status = 1;
                                } else {
                                    boolean hasFound = false;
                                    // A suffix that is the start of some listed entry, such as
                                    // ".co" against ".com", yields 0 rather than 2.
                                    for (String domainItem : emailDomainList) {
                                        if (domainItem.startsWith(dateStr)) {
                                            hasFound = true;
                                            break;
                                        }
                                    }

                                    if (hasFound) {
                                        status = 0;
                                    } else {
                                        status = 2;
                                    }
                                }
                            } else {
                                status = 2;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    public static boolean isInvalidEmail(String input) {

        String emailPattern = "^.+@.+\\..+$";

        Pattern p = Pattern.compile(emailPattern);
        Matcher m = p.matcher(input);
        boolean result = m.find();

        return !result;
    }

    /**
     * Removes parentheses, dashes and spaces, then checks the length for the country code. Empty
     * input or an empty code is invalid, and codes other than +61, +81 and +1 accept any non-empty
     * input.
     */
    public static boolean isInvalidPhoneNumber(String countryCode, String input) {
        if (!TextUtils.isEmpty(input)) {
            input = input.replace("(", "");
            input = input.replace(")", "");
            input = input.replace("-", "");
            input = input.replace(" ", "");
        }

        if (TextUtils.isEmpty(input)) {
            return true;
        }
        if (TextUtils.isEmpty(countryCode)) {
            return true;
        }

        switch (countryCode) {
            case "+61":
                // accepted with or without the leading 0
                if (input.startsWith("04") && input.length() == 10) {
                    return false;
                } else if (input.startsWith("4") && input.length() == 9) {
                    return false;
                }

                return true;
            case "+81":
                // accepted with or without the leading 0
                if (input.startsWith("0") && input.length() == 11) {
                    return false;
                } else if (!input.startsWith("0") && input.length() == 10) {
                    return false;
                }

                return true;
            case "+1":

                // +1 needs exactly ten characters after stripping, so "(555) 123-4567" strips to
                // 10 and passes. Plus signs are not removed here.
                return input.length() != 10;


            default:
                return false;
        }
    }

    /**
     * Accepts input made only of ASCII letters and the characters in delimiter, plus overrideRule
     * when it is non-empty. Both strings are inserted raw into a character class, so they must be
     * valid class syntax. Empty input fails because the class needs at least one character.
     */
    public static boolean isValidAlphabetic(String input, String delimiter, String overrideRule) {

        Pattern firstCharCheckPattern = Pattern.compile("^[A-Za-z" + delimiter + "]+$");
        if (!TextUtils.isEmpty(overrideRule)) {
            firstCharCheckPattern = Pattern.compile("^[A-Za-z" + delimiter + overrideRule + "]+$");
        }

        Matcher m = firstCharCheckPattern.matcher(input);
        return m.find();
    }

    /**
     * Applies the same rules as isValidAlphabetic, with the digits 0-9 added to the allowed class.
     */
    public static boolean isValidAlphanumeric(String input, String delimiter, String overrideRule) {

        Pattern firstCharCheckPattern = Pattern.compile("^[A-Za-z0-9" + delimiter + "]+$");
        if (!TextUtils.isEmpty(overrideRule)) {
            firstCharCheckPattern = Pattern.compile("^[A-Za-z0-9" + delimiter + overrideRule + "]+$");
        }

        Matcher m = firstCharCheckPattern.matcher(input);
        return m.find();
    }

    /**
     * Compiles pattern on every call and returns true if it matches anywhere in text, unless the
     * pattern itself is anchored.
     */
    public static boolean matchesPattern(String pattern, String text) {

        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(text);

        return m.find();
    }

    /**
     * Returns true unless every character lies in the Unicode Katakana block U+30A0 to U+30FF.
     * Empty input also returns true, because the pattern needs at least one character.
     */
    public static boolean isNotKatakana(String input) {
        Pattern p = Pattern.compile(KATAKANA_PATTERN);
        Matcher m = p.matcher(input);

        return !m.find();
    }

    /**
     * The length must fall between the policy's getMinDigits and getMaxLength, inclusive; with 8
     * and 20, "abc12345" passes. With no policy loaded the check passes, but an exception while
     * reading the policy makes it fail.
     */
    public static boolean isPasswordLengthValid(String text) {
        try {

            PasswordPolicyEntity policyEntity = SDMAppDataUtil.getInstance().getPasswordPolicyEntity();

            if (policyEntity != null) {

                return (!TextUtils.isEmpty(text) && text.length() >= policyEntity.getMinDigits() && text.length() <= policyEntity.getMaxLength());
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Each requirement is checked with find(), so a single matching character anywhere satisfies
     * it. When no policy is loaded, both checks pass.
     */
    public static boolean isPasswordDigitsAndLetters(String text) {
        boolean isDigitValid;
        boolean isLetterValid;
        PasswordPolicyEntity policyEntity = SDMAppDataUtil.getInstance().getPasswordPolicyEntity();

        if (policyEntity != null && policyEntity.isRequireDigit()) {
            Pattern p = Pattern.compile("[0-9]+");
            Matcher m = p.matcher(text);
            isDigitValid = m.find();
        } else {
            isDigitValid = true;
        }

        if (policyEntity != null && policyEntity.isRequireUpper()) {
            Pattern p = Pattern.compile("[A-Za-z]+");
            Matcher m = p.matcher(text);
            isLetterValid = m.find();
        } else {
            isLetterValid = true;
        }

        return (isDigitValid && isLetterValid);
    }

    /**
     * Checks for at least one uppercase and one lowercase ASCII letter, each only when its policy
     * flag is set. Without a policy both checks pass.
     */
    public static boolean isPasswordCaseValid(String text) {

        boolean isUpperValid;
        boolean isLowerValid;

        PasswordPolicyEntity policyEntity = SDMAppDataUtil.getInstance().getPasswordPolicyEntity();

        if (policyEntity != null && policyEntity.isAllowReuse()) {
            Pattern p = Pattern.compile("[A-Z]+");
            Matcher m = p.matcher(text);
            isUpperValid = m.find();
        } else {
            isUpperValid = true;
        }

        if (policyEntity != null && policyEntity.isRequireLower()) {
            Pattern p = Pattern.compile("[a-z]+");
            Matcher m = p.matcher(text);
            isLowerValid = m.find();
        } else {
            isLowerValid = true;
        }

        return (isUpperValid && isLowerValid);
    }

    /**
     * Builds an allowed set of digits, ASCII letters and the characters from the policy's getName.
     * When isRequireSymbol is set, a lookahead also demands one of those characters, so with "!@"
     * the text "abc1" fails and "abc1!" passes. A null getName with no symbol requirement fails
     * outright, and no policy passes.
     */
    public static boolean isPasswordAllowedCharsValid(String text) {

        PasswordPolicyEntity policyEntity = SDMAppDataUtil.getInstance().getPasswordPolicyEntity();


        if (policyEntity != null) {
            String pattern;

            if (policyEntity.isRequireSymbol()) {
                pattern = "^(?=.*[" + policyEntity.getName() + "])[0-9A-Za-z" + policyEntity.getName() + "]+$";
            } else if (policyEntity.getName() != null) {
                pattern = "^[0-9A-Za-z" + policyEntity.getName() + "]+$";
            } else {
                return false;
            }

            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(text);

            return m.find();
        } else {
            return true;
        }
    }


}
