/*
 * Holds one charge station's accepted payment options as one detail object per method (cash,
 * check, credit card, debit card, e-payment, EV subscription and other), plus a free-text note.
 * The getters and setters only store and return references, with no checks or defaults, so any
 * method that was never set reads back as null.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;

public class SDMChargeStationPaymentMethodModel implements Serializable {

    private SDMChargeStationPaymentMethodDetailModel cash;
    private SDMChargeStationPaymentMethodDetailModel check;
    private SDMChargeStationPaymentMethodDetailModel creditCard;
    private SDMChargeStationPaymentMethodDetailModel debitCard;
    private SDMChargeStationPaymentMethodDetailModel ePayment;
    private SDMChargeStationPaymentMethodDetailModel evSubscription;
    /**
     * The only field here that is not a detail object; it is separate from the notes string held
     * by SDMChargeStationPaymentModel, which wraps this class.
     */
    private String note;
    private SDMChargeStationPaymentMethodDetailModel other;

    public SDMChargeStationPaymentMethodDetailModel getCash() {
        return cash;
    }

    public SDMChargeStationPaymentMethodDetailModel getCheck() {
        return check;
    }

    public SDMChargeStationPaymentMethodDetailModel getCreditCard() {
        return creditCard;
    }

    public SDMChargeStationPaymentMethodDetailModel getDebitCard() {
        return debitCard;
    }

    public SDMChargeStationPaymentMethodDetailModel getEvSubscription() {
        return evSubscription;
    }

    public String getNote() {
        return note;
    }

    public SDMChargeStationPaymentMethodDetailModel getOther() {
        return other;
    }

    /**
     * These accessor names keep the lowercase e of the field ePayment, so they read getePayment
     * and setePayment rather than getEPayment; callers must use these exact names.
     */
    public SDMChargeStationPaymentMethodDetailModel getePayment() {
        return ePayment;
    }

    public void setCash(SDMChargeStationPaymentMethodDetailModel cash) {
        this.cash = cash;
    }

    public void setCheck(SDMChargeStationPaymentMethodDetailModel check) {
        this.check = check;
    }

    public void setCreditCard(SDMChargeStationPaymentMethodDetailModel creditCard) {
        this.creditCard = creditCard;
    }

    public void setDebitCard(SDMChargeStationPaymentMethodDetailModel debitCard) {
        this.debitCard = debitCard;
    }

    public void setEvSubscription(SDMChargeStationPaymentMethodDetailModel evSubscription) {
        this.evSubscription = evSubscription;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOther(SDMChargeStationPaymentMethodDetailModel other) {
        this.other = other;
    }

    public void setePayment(SDMChargeStationPaymentMethodDetailModel ePayment) {
        this.ePayment = ePayment;
    }
}
