package shared.helper.app.util;

import app.util.AppUtils;

public class TextFormatter {

    /**
     * A raw status shown as a title-cased word, for example "PENDING" gives "Pending".
     */
    public static String toDisplayText(String text) {
        return AppUtils.toTitleCase(text);
    }
}
