/*
 * Pairs a payment category with a list of detail strings and formats those details for display.
 */
package com.talrevia.mymazda.models.googleplace;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class SDMCPPaymentModel implements Serializable {
    private String paymentCategory;
    private List<String> paymentDetailList;

    public String getPaymentCategory() {
        return paymentCategory;
    }

    /**
     * Example: ["Visa", "Cash"] builds "Visa, Cash, ", loses the trailing separator and becomes
     * "(Visa, Cash)". A null or empty list returns an empty string with no brackets.
     */
    public String getPaymentDetail() {
        String details = "";
        if(paymentDetailList != null && paymentDetailList.size() > 0){
            for (String item : paymentDetailList){
                details += item + ", ";
            }

        }

        if(details.endsWith(", ")){
            details =  details.substring(0, details.length() - 2);        }
        if(!TextUtils.isEmpty(details)){
            details = "(" + details + ")";
        }
        return details;
    }

    public List<String> getPaymentDetailList() {
        return paymentDetailList;
    }

    public void setPaymentCategory(String paymentCategory) {
        this.paymentCategory = paymentCategory;
    }

    public void setPaymentDetailList(List<String> paymentDetailList) {
        this.paymentDetailList = paymentDetailList;
    }
}
