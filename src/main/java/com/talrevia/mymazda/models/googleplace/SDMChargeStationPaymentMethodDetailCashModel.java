/*
 * Read-only list of currency strings. The getter returns the stored list itself, or null if it was
 * never set.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;
import java.util.List;

public class SDMChargeStationPaymentMethodDetailCashModel implements Serializable {
    private List<String> currencies;

    public List<String> getCurrencies() {
        return currencies;
    }
}
