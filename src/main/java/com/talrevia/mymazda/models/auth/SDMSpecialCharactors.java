/*
 * Holds the special-character lists for names, French text and addresses, and gives display
 * versions of the name and address lists with their backslash escapes removed. Each display getter
 * returns the stored value unchanged when it is null or empty.
 */
package com.talrevia.mymazda.models.auth;

import android.text.TextUtils;

import java.io.Serializable;

public class SDMSpecialCharactors implements Serializable {

    private String specialCharactersForName;
    private String specialCharactersForFrench;
    private String specialCharactersForAddress;

    public SDMSpecialCharactors() {
    }

    public String getSpecialCharactersForAddress() {
        return specialCharactersForAddress;
    }

    public String getSpecialCharactersForAddressForDisplay() {
        String specialCharactersForAddress = getSpecialCharactersForAddress();
        if (!TextUtils.isEmpty(specialCharactersForAddress)) {
            // drops the escaping backslash before each character
            String re = "\\\\(.{1})";
            // The regex matches a backslash plus the single character after it and keeps only that
            // character. So \-\. becomes -. and a doubled backslash becomes one backslash. A
            // trailing lone backslash, or one before a line break, stays in place because "."
            // matches neither.
            String newStr = specialCharactersForAddress.replaceAll(re, "$1");
            if (!TextUtils.isEmpty(newStr))
                return newStr;
            else
                return specialCharactersForAddress;
        } else {
            return specialCharactersForAddress;
        }
    }

    public String getSpecialCharactersForFrench() {
        return specialCharactersForFrench;
    }

    public String getSpecialCharactersForName() {
        return specialCharactersForName;
    }

    public String getSpecialCharactersForNameForDisplay() {
        String specialCharactersForName = getSpecialCharactersForName();
        if (!TextUtils.isEmpty(specialCharactersForName)) {
            // drops the escaping backslash before each character
            String re = "\\\\(.{1})";
            // Applies the same unescaping as getSpecialCharactersForAddressForDisplay, here to the
            // name list.
            String newStr =  specialCharactersForName.replaceAll(re, "$1");
            if (!TextUtils.isEmpty(newStr))
                return newStr;
            else
                return specialCharactersForName;
        } else {
            return specialCharactersForName;
        }
    }

    public void setSpecialCharactersForAddress(String specialCharactersForAddress) {
        this.specialCharactersForAddress = specialCharactersForAddress;
    }

    public void setSpecialCharactersForFrench(String specialCharactersForFrench) {
        this.specialCharactersForFrench = specialCharactersForFrench;
    }

    public void setSpecialCharactersForName(String specialCharactersForName) {
        this.specialCharactersForName = specialCharactersForName;
    }
}
