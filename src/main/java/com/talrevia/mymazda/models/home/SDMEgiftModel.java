/*
 * Holds one gift certificate record whose amounts and dates arrive as strings and are parsed only
 * when read. The amount getters parse amount and redemptionAmount to double, treat empty as zero,
 * fall back on any failure and format through AmountFormatter. The status getter maps raw status
 * words to display labels. The two expiry checks parse expirationDate with DateParser and compare
 * it against the current time.
 */
package com.talrevia.mymazda.models.home;

import android.text.TextUtils;

import shared.helper.app.config.AmountFormatter;
import shared.helper.app.util.TextFormatter;
import shared.helper.app.util.DateParser;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.Calendar;
import java.util.Date;

public class SDMEgiftModel extends SDMBaseResponse {
    private String amount;
    private String certificateNo;
    private String dealerName;
    private String egiftStatus;
    private String expirationDate;
    private String issueDate;
    private String redemptionAmount;
    private String redemptionDate;
    private String vinNo;

    /**
     * Private, so the raw strings are reachable only through the parsing getters below.
     */
    private String getAmount() {
        return amount;
    }

    private String getRedemptionAmount() {
        return redemptionAmount;
    }

    public String getAvailableAmount() {
        try {
            // Null or empty counts as 0, while a non-numeric string throws and is caught below.
            double total = !TextUtils.isEmpty(getAmount()) ? Double.parseDouble(getAmount()) : 0;
            double redeemed = !TextUtils.isEmpty(getRedemptionAmount()) ? Double.parseDouble(getRedemptionAmount()) : 0;

            // Example: amount 50 and redemptionAmount 20 give 30 before formatting; a redemption
            // above the amount yields a negative balance.
            return AmountFormatter.format(total - redeemed);
        } catch (Exception e) {

            // Any parse or format failure returns an empty string instead of an amount.
            return "";
        }
    }

    /**
     * Same arithmetic without formatting; failures return 0.0, so an unparsable amount cannot be
     * told apart from a zero balance.
     */
    public double getAvailableAmountDouble() {
        try {
            double total = !TextUtils.isEmpty(getAmount()) ? Double.parseDouble(getAmount()) : 0;
            double redeemed = !TextUtils.isEmpty(getRedemptionAmount()) ? Double.parseDouble(getRedemptionAmount()) : 0;

            return total - redeemed;
        } catch (Exception e) {

            return 0.0;
        }
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getEgiftStatus() {
        // Matching ignores case. Paid and reversed both map to Redeemed, unknown statuses go
        // through TextFormatter.toDisplayText, and null or empty gives an empty string.
        if (!TextUtils.isEmpty(egiftStatus)) {
            if (egiftStatus.equalsIgnoreCase("voided")) {
                return "Void";
            } else if (egiftStatus.equalsIgnoreCase("issued")) {
                return "Issued";
            } else if (egiftStatus.equalsIgnoreCase("paid") || egiftStatus.equalsIgnoreCase("reversed")) {
                return "Redeemed";
            } else if (egiftStatus.equalsIgnoreCase("expired")) {
                return "Expired";
            }

            return TextFormatter.toDisplayText(egiftStatus);
        }

        return "";
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getIssuedAmount() {
        try {

            return AmountFormatter.format(!TextUtils.isEmpty(getAmount()) ? Double.parseDouble(getAmount()) : 0);
        } catch (Exception e) {

            return "";
        }
    }

    public String getRedemptionDate() {
        return redemptionDate;
    }

    public String getUsedAmount() {
        try {

            return AmountFormatter.format(!TextUtils.isEmpty(getRedemptionAmount()) ? Double.parseDouble(getRedemptionAmount()) : 0);
        } catch (Exception e) {

            return "";
        }
    }

    public String getVinNo() {
        return vinNo;
    }

    /**
     * True once now is past the point three months before expiration, so it stays true after
     * expiration too.
     */
    public boolean isIn3MonthExpired() {
        Calendar c = Calendar.getInstance();
        Date expirationDate = DateParser.parse(getExpirationDate());
        c.setTime(expirationDate);
        // Calendar.add clamps the day: the 31st moved back into a 30-day month lands on the 30th.
        c.add(Calendar.MONTH, -3);
        Date in3monthexpired = c.getTime();
        Date now = new Date();
        long diff = in3monthexpired.getTime() - now.getTime();
        // A difference of exactly zero counts as not yet inside the window.
        return diff < 0;
    }

    public boolean isRedeemOutExpired() {
        Date expirationDate = DateParser.parse(getExpirationDate());
        Date now = new Date();
        // Compared in milliseconds; true only when expiration is strictly earlier than now.
        return expirationDate.getTime() < now.getTime();
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public void setEgiftStatus(String egiftStatus) {
        this.egiftStatus = egiftStatus;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setRedemptionAmount(String redemptionAmount) {
        this.redemptionAmount = redemptionAmount;
    }

    public void setRedemptionDate(String redemptionDate) {
        this.redemptionDate = redemptionDate;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }
}
