/*
 * Pairs a station's free-text payment notes with its per-method breakdown in
 * SDMChargeStationPaymentMethodModel; both are plain references that stay null until set.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;

public class SDMChargeStationPaymentModel implements Serializable {

    private String notes;
    private SDMChargeStationPaymentMethodModel paymentMethods;

    public String getNotes() {
        return notes;
    }

    public SDMChargeStationPaymentMethodModel getPaymentMethods() {
        return paymentMethods;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPaymentMethods(SDMChargeStationPaymentMethodModel paymentMethods) {
        this.paymentMethods = paymentMethods;
    }
}
