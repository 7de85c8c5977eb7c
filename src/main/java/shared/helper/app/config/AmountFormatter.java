package shared.helper.app.config;

import java.util.Locale;

public class AmountFormatter {

    /**
     * Two decimals with a dot, for example 30.0 gives "30.00".
     */
    public static String format(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
