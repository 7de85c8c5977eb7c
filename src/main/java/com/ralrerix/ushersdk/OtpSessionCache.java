/*
 * Holds OTP session ids in memory: two maps keyed by purpose strings, plus one single slot used
 * for phone updates. The put methods store either a raw id or the sid taken from an OtpDto. getOtp
 * picks the slot and the key from the verify parameters.
 */
package com.ralrerix.ushersdk;

import java.util.HashMap;
import java.util.Map;

final class OtpSessionCache {
    private final Map<String, String> otpByKey = new HashMap<>();
    private final Map<String, String> otpByKeyAlt = new HashMap<>();
    private String otpPurposeId;

    private void putByTarget(String key, OtpDto value, int target) {
        // Takes the sid out of the response data before storing it.
        putByTarget(key, value.getData().getSid(), target);
    }

    // target 0: otpByKey, 1: otpByKeyAlt, 2: otpPurposeId (key ignored)
    private void putByTarget(String key, String value, int target) {
        switch (target) {
            case 0:
                otpByKey.put(key, value);
                break;
            case 1:
                otpByKeyAlt.put(key, value);
                break;
            case 2:
                otpPurposeId = value;
                break;
        }
    }

    String getOtpId() {
        return otpPurposeId;
    }

    String getOtp(OtpVerifyParam param) {
        // Phone updates read the single slot, whatever the recipient type.
        if (param.getPurpose() == OtpPurpose.UPDATE_PHONE) return otpPurposeId;

        OtpPurpose purpose;
        // Registration looks up the per-channel verification key. For example, REGISTER_ACCOUNT
        // with an EMAIL recipient reads otpByKeyAlt under the string of VERIFY_EMAIL.
        if (param.getPurpose() == OtpPurpose.REGISTER_ACCOUNT) {
            boolean emailVerification = param.getRecipientType() == RecipientType.EMAIL;
            purpose = emailVerification ? OtpPurpose.VERIFY_EMAIL : OtpPurpose.VERIFY_PHONE;
        } else {
            purpose = param.getPurpose();
        }

        // Registration and password reset read the alt map. Every other purpose reads otpByKey
        // under its own string, and gets null when nothing was stored for it.
        boolean altPurpose = param.getPurpose() == OtpPurpose.RESET_PASSWORD
            || param.getPurpose() == OtpPurpose.REGISTER_ACCOUNT;
        Map<String, String> target = altPurpose ? otpByKeyAlt : otpByKey;
        return target.get(purpose.toString());
    }

    void putOtpId(String s, OtpDto value) {
        // The key is ignored, and only the latest id is kept.
        putByTarget(s, value, 2);
    }

    void putOtpIdValue(String s, String value) {
        putByTarget(s, value, 2);
    }

    void putOtp(String s, OtpDto value) {
        putByTarget(s, value, 0);
    }

    void putOtpValue(String s, String value) {
        putByTarget(s, value, 0);
    }

    void putAltOtp(String s, OtpDto value) {
        putByTarget(s, value, 1);
    }

    void putAltOtpValue(String s, String value) {
        putByTarget(s, value, 1);
    }
}
