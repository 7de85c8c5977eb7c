/*
 * Builds the request map used to verify an OTP code from the caller's parameters, the sid from the
 * send step, and app, locale, clock and session details. It validates the recipient-type and
 * purpose pair the same way OtpRequestFactory does, but also accepts RESET_PASSWORD for the first
 * two types. The map always contains a "purpose" key, which OtpRepository later reads to choose
 * the cache key.
 */
package com.ralrerix.ushersdk;

import java.util.HashMap;
import java.util.Map;

final class OtpVerifyParamFactory {

    private final RequestContext appInfo;
    private final TimestampedData timeProvider;
    private final SessionManager userProvider;
    private final LocaleProvider localeProvider;
    private final ErrorMessageProvider resources;

    OtpVerifyParamFactory(RequestContext appInfo,
                          TimestampedData timeProvider,
                          SessionManager userProvider,
                          LocaleProvider localeProvider,
                          ErrorMessageProvider resources) {
        this.appInfo = appInfo;
        this.timeProvider = timeProvider;
        this.userProvider = userProvider;
        this.localeProvider = localeProvider;
        this.resources = resources;
    }

    @SuppressWarnings("ConstantConditions")
    final Map<String, Object> buildVerifyParams(OtpVerifyParam param, String sid) {
        // Each recipient type only accepts some purposes
        boolean valid;
        switch (OtpVerifySwitchMaps.recipientTypeMap[param.getRecipientType().ordinal()]) {
            case 1:
                valid = param.getPurpose() == OtpPurpose.VERIFY_EMAIL
                        || param.getPurpose() == OtpPurpose.REGISTER_ACCOUNT
                        || param.getPurpose() == OtpPurpose.RESET_PASSWORD;
                break;
            case 2:
                valid = param.getPurpose() == OtpPurpose.VERIFY_PHONE
                        || param.getPurpose() == OtpPurpose.REGISTER_ACCOUNT
                        || param.getPurpose() == OtpPurpose.RESET_PASSWORD
                        || param.getPurpose() == OtpPurpose.UPDATE_PHONE;
                break;
            case 3:
                valid = param.getPurpose() == OtpPurpose.VERIFY_VEHICLE;
                break;
            default:
                valid = false;
                break;
        }
        if (!valid) {
            throw new IllegalArgumentException("Combination of recipient type: " + param.getRecipientType() +
                                               " and purpose: " + param.getPurpose() +
                                               " are not valid");
        }

        final Map<String, Object> otpBodyMap = new HashMap<>();
        // Only purposes other than registration and password reset require a session and add
        // userId, userIdType, uid and ts. For example, REGISTER_ACCOUNT with an EMAIL recipient
        // produces a map without those four keys.
        if (param.getPurpose() != OtpPurpose.REGISTER_ACCOUNT && param.getPurpose() != OtpPurpose.RESET_PASSWORD) {
            SessionBean session = userProvider.getSession();
            if (session == null) {
                throw new UsherException(10032, resources.getMessage(10032));
            }
            otpBodyMap.put("userId", session.getUserId());
            otpBodyMap.put("userIdType", appInfo.getDeviceId());
            otpBodyMap.put("uid", session.getUid());
            otpBodyMap.put("ts", timeProvider.timestamp());
        }
        otpBodyMap.put("recipient", param.getRecipient());
        otpBodyMap.put("recipientType", param.getRecipientType().toString());
        OtpPurpose otpPurpose;
        // The purpose written to the map may differ from the one passed in: case 1 always sends
        // VERIFY_PHONE, case 2 sends VERIFY_EMAIL for EMAIL recipients and VERIFY_PHONE otherwise,
        // and any other case keeps the original purpose.
        switch (OtpVerifySwitchMaps.otpPurposeMap[param.getPurpose().ordinal()]) {
            case 1:
                otpPurpose = OtpPurpose.VERIFY_PHONE;
                break;
            case 2:
                if (param.getRecipientType() == RecipientType.EMAIL) {
                    otpPurpose = OtpPurpose.VERIFY_EMAIL;
                } else {
                    otpPurpose = OtpPurpose.VERIFY_PHONE;
                }
                break;
            default:
                otpPurpose = param.getPurpose();
                break;
        }
        otpBodyMap.put("purpose", otpPurpose.toString());
        // code, sid and recipient are stored as given; HashMap accepts null values, and nothing
        // here checks them.
        otpBodyMap.put("code", param.getCode());
        otpBodyMap.put("appId", appInfo.getUserId());
        otpBodyMap.put("sid", sid);
        otpBodyMap.put("deviceId", appInfo.getAppId());
        otpBodyMap.put("locale", localeProvider.getLocaleTag());
        return otpBodyMap;
    }
}
