/*
 * Read-only list of type strings, returned as the stored list or as null.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;
import java.util.List;

public class SDMChargeStationPaymentMethodDetailCreditCardModel implements Serializable {
    private List<String> type;

    public List<String> getType() {
        return type;
    }
}
