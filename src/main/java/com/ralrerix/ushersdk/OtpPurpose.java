/*
 * Lists OTP purposes, each with a code string.
 */
package com.ralrerix.ushersdk;

public enum OtpPurpose {
    VERIFY_PHONE("v_mobile"),
    VERIFY_EMAIL("v_email"),
    VERIFY_VEHICLE("cv_enroll"),
    RESET_PASSWORD("4got_pwd"),
    REGISTER_ACCOUNT("register_account"),
    UPDATE_PHONE("update_phone");

    private final String value;

    OtpPurpose(String value) {
        this.value = value;
    }

    /**
     * toString gives the code, so RESET_PASSWORD prints as "4got_pwd"; valueOf still expects the
     * constant name.
     */
    @Override
    public final String toString() {
        return value;
    }
}
