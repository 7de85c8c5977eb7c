/*
 * Serializable details for one payment method: whether it is accepted, a provider name, and nested
 * card-type and currency lists. The two join methods flatten those lists into comma-separated
 * text, which SDMChargeStationModel.getPaymentMethod places in parentheses after a method's label.
 */
package com.talrevia.mymazda.models.googleplace;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Charge Station Payment Method Detail Model
 */
public class SDMChargeStationPaymentMethodDetailModel implements Serializable {

    private boolean accept;

    private String provider;

    private SDMChargeStationPaymentMethodDetailCreditCardModel types;

    private SDMChargeStationPaymentMethodDetailCashModel currencies;

    public SDMChargeStationPaymentMethodDetailModel() {
        super();
    }

    /**
     * Joins the non-empty currency codes with ", ", skipping null and empty entries, so ["EUR",
     * "", null, "USD"] gives "EUR, USD". Returns an empty string when the currency object or its
     * list is null or empty.
     */
    public String getCashCurrencies() {
        String joinCurrenciesStr = "";

        if (currencies != null && currencies.getCurrencies() != null && currencies.getCurrencies().size() > 0) {
            for (String currency : currencies.getCurrencies()) {
                if (!TextUtils.isEmpty(currency)) {
                    joinCurrenciesStr = !TextUtils.isEmpty(joinCurrenciesStr)
                            ? joinCurrenciesStr + ", " + currency
                            : currency;
                }
            }
        }

        return joinCurrenciesStr;
    }

    /**
     * Applies the same joining rule as getCashCurrencies to the types list, so ["A", "", "B"]
     * gives "A, B". An empty result leads getPaymentMethod to show the label with no parentheses.
     */
    public String getCreditCardType() {
        String joinCreditCardsStr = "";

        if (types != null && types.getType() != null && types.getType().size() > 0) {
            for (String type : types.getType()) {
                if (!TextUtils.isEmpty(type)) {
                    joinCreditCardsStr = !TextUtils.isEmpty(joinCreditCardsStr)
                            ? joinCreditCardsStr + ", " + type
                            : type;
                }
            }
        }

        return joinCreditCardsStr;
    }

    public SDMChargeStationPaymentMethodDetailCashModel getCurrencies() {
        return currencies;
    }

    public String getProvider() {
        return provider;
    }

    public SDMChargeStationPaymentMethodDetailCreditCardModel getTypes() {
        return types;
    }

    public boolean isAccept() {
        return accept;
    }

    public void setAccept(boolean accept) {
        this.accept = accept;
    }

    public void setCurrencies(SDMChargeStationPaymentMethodDetailCashModel currencies) {
        this.currencies = currencies;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setTypes(SDMChargeStationPaymentMethodDetailCreditCardModel types) {
        this.types = types;
    }

}
