/*
 * Holds sixteen text values for sharing a point of interest, grouped into four kinds (address,
 * location, phone, title). Each kind has a default pair and a yahoo pair, and each pair has a
 * plain and an Android variant. The one-argument getters pick one of the four fields for their
 * kind. A non-empty mapSearch containing "yahoo" selects the yahoo pair and anything else selects
 * the default pair; within the pair a non-empty Android variant wins over the plain one. The
 * no-argument getters and all setters read and write single fields with no selection.
 */
package com.talrevia.mymazda.models.contents;

import android.text.TextUtils;

import java.io.Serializable;

public class SDMPOIShareRE implements Serializable {
    /**
     * Plain default-pair values; the mapSearch overload returns one of these only when mapSearch
     * does not contain "yahoo" and the matching Android counterpart is null or empty.
     */
    private String shortUrlAddressRE;
    private String shortUrlAddressREAndroid;
    private String shortUrlLocationRE;
    private String shortUrlLocationREAndroid;
    private String shortUrlPhoneRE;
    private String shortUrlPhoneREAndroid;
    private String shortUrlTitleRE;
    private String shortUrlTitleREAndroid;
    /**
     * Yahoo-pair values, reached through the mapSearch overloads only when mapSearch is non-empty
     * and contains "yahoo"; the Android variant again takes precedence when it is non-empty.
     */
    private String yahooShortUrlAddressRE;
    private String yahooShortUrlAddressREAndroid;
    private String yahooShortUrlLocationRE;
    private String yahooShortUrlLocationREAndroid;
    private String yahooShortUrlPhoneRE;
    private String yahooShortUrlPhoneREAndroid;
    private String yahooShortUrlTitleRE;
    private String yahooShortUrlTitleREAndroid;

    /**
     * Returns the raw field with no yahoo or Android selection; the overload below gives the
     * selected value.
     */
    public String getShortUrlAddressRE() {
        return shortUrlAddressRE;
    }

    /**
     * Example: mapSearch "yahoo_map" with yahooShortUrlAddressREAndroid empty returns
     * yahooShortUrlAddressRE, and mapSearch null with shortUrlAddressREAndroid "a" returns "a".
     * The fallback field is returned as is, so the result can still be null or empty when both
     * fields of the chosen pair are unset.
     */
    public String getShortUrlAddressRE(String mapSearch) {
        // TextUtils.isEmpty treats null as empty, so a null mapSearch falls to the default pair
        // without a null dereference; contains is case-sensitive, so "Yahoo" also goes to the
        // default pair.
        if (!TextUtils.isEmpty(mapSearch) && mapSearch.contains("yahoo")) {
            if (!TextUtils.isEmpty(yahooShortUrlAddressREAndroid)) {
                return yahooShortUrlAddressREAndroid;
            } else {
                return yahooShortUrlAddressRE;
            }
        } else {
            if (!TextUtils.isEmpty(shortUrlAddressREAndroid)) {
                return shortUrlAddressREAndroid;
            } else {
                return shortUrlAddressRE;
            }
        }
    }

    public String getShortUrlAddressREAndroid() {
        return shortUrlAddressREAndroid;
    }

    public String getShortUrlLocationRE() {
        return shortUrlLocationRE;
    }

    /**
     * Applies the same selection as the address overload to the location fields: the yahoo pair
     * when mapSearch contains "yahoo", then the Android variant if non-empty, else the plain one.
     */
    public String getShortUrlLocationRE(String mapSearch) {
        if (!TextUtils.isEmpty(mapSearch) && mapSearch.contains("yahoo")) {
            if (!TextUtils.isEmpty(yahooShortUrlLocationREAndroid)) {
                return yahooShortUrlLocationREAndroid;
            } else {
                return yahooShortUrlLocationRE;
            }
        } else {
            if (!TextUtils.isEmpty(shortUrlLocationREAndroid)) {
                return shortUrlLocationREAndroid;
            } else {
                return shortUrlLocationRE;
            }
        }
    }

    public String getShortUrlLocationREAndroid() {
        return shortUrlLocationREAndroid;
    }

    public String getShortUrlPhoneRE() {
        return shortUrlPhoneRE;
    }

    /**
     * Uses the same selection rule for the phone fields; all four overloads must be kept in step
     * if the rule changes.
     */
    public String getShortUrlPhoneRE(String mapSearch) {
        if (!TextUtils.isEmpty(mapSearch) && mapSearch.contains("yahoo")) {
            if (!TextUtils.isEmpty(yahooShortUrlPhoneREAndroid)) {
                return yahooShortUrlPhoneREAndroid;
            } else {
                return yahooShortUrlPhoneRE;
            }
        } else {
            if (!TextUtils.isEmpty(shortUrlPhoneREAndroid)) {
                return shortUrlPhoneREAndroid;
            } else {
                return shortUrlPhoneRE;
            }
        }
    }

    public String getShortUrlPhoneREAndroid() {
        return shortUrlPhoneREAndroid;
    }

    public String getShortUrlTitleRE() {
        return shortUrlTitleRE;
    }

    /**
     * Uses the same selection rule for the title fields; an empty Android value counts as unset,
     * so setting it to an empty string brings back the plain value.
     */
    public String getShortUrlTitleRE(String mapSearch) {
        if (!TextUtils.isEmpty(mapSearch) && mapSearch.contains("yahoo")) {
            if (!TextUtils.isEmpty(yahooShortUrlTitleREAndroid)) {
                return yahooShortUrlTitleREAndroid;
            } else {
                return yahooShortUrlTitleRE;
            }
        } else {
            if (!TextUtils.isEmpty(shortUrlTitleREAndroid)) {
                return shortUrlTitleREAndroid;
            } else {
                return shortUrlTitleRE;
            }
        }
    }

    public String getShortUrlTitleREAndroid() {
        return shortUrlTitleREAndroid;
    }

    public String getYahooShortUrlAddressRE() {
        return yahooShortUrlAddressRE;
    }

    public String getYahooShortUrlAddressREAndroid() {
        return yahooShortUrlAddressREAndroid;
    }

    public String getYahooShortUrlLocationRE() {
        return yahooShortUrlLocationRE;
    }

    public String getYahooShortUrlLocationREAndroid() {
        return yahooShortUrlLocationREAndroid;
    }

    public String getYahooShortUrlPhoneRE() {
        return yahooShortUrlPhoneRE;
    }

    public String getYahooShortUrlPhoneREAndroid() {
        return yahooShortUrlPhoneREAndroid;
    }

    public String getYahooShortUrlTitleRE() {
        return yahooShortUrlTitleRE;
    }

    public String getYahooShortUrlTitleREAndroid() {
        return yahooShortUrlTitleREAndroid;
    }

    public void setShortUrlAddressRE(String shortUrlAddressRE) {
        this.shortUrlAddressRE = shortUrlAddressRE;
    }

    public void setShortUrlAddressREAndroid(String shortUrlAddressREAndroid) {
        this.shortUrlAddressREAndroid = shortUrlAddressREAndroid;
    }

    public void setShortUrlLocationRE(String shortUrlLocationRE) {
        this.shortUrlLocationRE = shortUrlLocationRE;
    }

    public void setShortUrlLocationREAndroid(String shortUrlLocationREAndroid) {
        this.shortUrlLocationREAndroid = shortUrlLocationREAndroid;
    }

    public void setShortUrlPhoneRE(String shortUrlPhoneRE) {
        this.shortUrlPhoneRE = shortUrlPhoneRE;
    }

    public void setShortUrlPhoneREAndroid(String shortUrlPhoneREAndroid) {
        this.shortUrlPhoneREAndroid = shortUrlPhoneREAndroid;
    }

    public void setShortUrlTitleRE(String shortUrlTitleRE) {
        this.shortUrlTitleRE = shortUrlTitleRE;
    }

    public void setShortUrlTitleREAndroid(String shortUrlTitleREAndroid) {
        this.shortUrlTitleREAndroid = shortUrlTitleREAndroid;
    }

    public void setYahooShortUrlAddressRE(String yahooShortUrlAddressRE) {
        this.yahooShortUrlAddressRE = yahooShortUrlAddressRE;
    }

    public void setYahooShortUrlAddressREAndroid(String yahooShortUrlAddressREAndroid) {
        this.yahooShortUrlAddressREAndroid = yahooShortUrlAddressREAndroid;
    }

    public void setYahooShortUrlLocationRE(String yahooShortUrlLocationRE) {
        this.yahooShortUrlLocationRE = yahooShortUrlLocationRE;
    }

    public void setYahooShortUrlLocationREAndroid(String yahooShortUrlLocationREAndroid) {
        this.yahooShortUrlLocationREAndroid = yahooShortUrlLocationREAndroid;
    }

    public void setYahooShortUrlPhoneRE(String yahooShortUrlPhoneRE) {
        this.yahooShortUrlPhoneRE = yahooShortUrlPhoneRE;
    }

    public void setYahooShortUrlPhoneREAndroid(String yahooShortUrlPhoneREAndroid) {
        this.yahooShortUrlPhoneREAndroid = yahooShortUrlPhoneREAndroid;
    }

    public void setYahooShortUrlTitleRE(String yahooShortUrlTitleRE) {
        this.yahooShortUrlTitleRE = yahooShortUrlTitleRE;
    }

    public void setYahooShortUrlTitleREAndroid(String yahooShortUrlTitleREAndroid) {
        this.yahooShortUrlTitleREAndroid = yahooShortUrlTitleREAndroid;
    }

}
