/*
 * Kinds of OTP recipient. toString returns the lowercase wire value, such as "mobile" for PHONE,
 * while name() still returns the constant name.
 */
package com.ralrerix.ushersdk;

public enum RecipientType {
    PHONE("mobile"),
    EMAIL("email"),
    VEHICLE("vehicle");

    private final String value;

    RecipientType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
