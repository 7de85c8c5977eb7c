package shared.helper.app.common;

import app.address.InputValidator;
import app.util.PhoneNumberFormatUtils;

public class PhoneFormatter {

    /**
     * Drops brackets, spaces, dashes and plus signs.
     */
    public static String normalize(String phone) {
        return InputValidator.stripPhoneFormatting(phone);
    }

    /**
     * National format for the app's region; text that does not parse comes back unchanged.
     */
    public static String format(String phone) {
        if (phone == null) {
            return null;
        }
        return PhoneNumberFormatUtils.formatNationalNumber(null, phone);
    }
}
