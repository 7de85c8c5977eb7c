package shared.helper.app.check;

import app.address.InputValidator;

/**
 * The password rules of the stored policy, one check per line of the password check view. The
 * checks themselves are InputValidator's.
 */
public class PasswordRuleChecker {

    public static boolean isLengthValid(String text) {
        return InputValidator.isPasswordLengthValid(text);
    }

    public static boolean isCombinationValid(String text) {
        return InputValidator.isPasswordDigitsAndLetters(text);
    }

    public static boolean isSpecialCharacterValid(String text) {
        return InputValidator.isPasswordAllowedCharsValid(text);
    }

    public static boolean isUpperLowerValid(String text) {
        return InputValidator.isPasswordCaseValid(text);
    }

    /**
     * The policy keeps its special characters as the inside of a regex character class, so the
     * escaping backslashes are dropped for display. Null gives "".
     */
    public static String formatSpecialCharacters(String characters) {
        return characters == null ? "" : characters.replace("\\", "");
    }
}
