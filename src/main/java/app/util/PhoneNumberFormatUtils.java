/*
 * Formats a phone number in national style with libphonenumber, parsing it against a region code
 * that falls back to the app's locale region when none is given; input that fails to parse is
 * returned unchanged.
 */
package app.util;

import android.text.TextUtils;

import app.address.LocaleUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneNumberFormatUtils {

    private static Phonenumber.PhoneNumber getParsedNumber(String countryIso, String phoneNumber) {
        Phonenumber.PhoneNumber phoneNumber1 = null;
        if (TextUtils.isEmpty(countryIso)) {
            countryIso = LocaleUtils.getRegion();
        }
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            phoneNumber1 = phoneUtil.parse(phoneNumber, countryIso);
        } catch (NumberParseException e) {
            LogUtil.debug("PhoneInternationalFormatUtils", "getFormattedNumber()", e);
            // Null tells formatNationalNumber to fall back to the raw input.
            return null;
        }
        return phoneNumber1;
    }

    // format a national phone number
    public static String formatNationalNumber(String countryIso, String phoneNumber) {
        Phonenumber.PhoneNumber number = getParsedNumber(countryIso, phoneNumber);
        if (number != null) {
            // Example: region "US" and "2025550123" give "(202) 555-0123".
            return PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        }
        return phoneNumber;
    }
}
