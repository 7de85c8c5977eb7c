/*
 * Turns a SignUpParam into SignUpData by encoding the captcha characters with CharEncoder and
 * adding the RequestContext identifiers and the locale tag. Which encoding path runs depends on
 * the opt-in flag.
 */
package com.ralrerix.ushersdk;

import java.util.List;

final class SignUpDataFactory {
    private final RequestContext appInfo;
    private final CharEncoder charEncoder;
    private final LocaleProvider deviceInfo;

    SignUpDataFactory(RequestContext appInfo, CharEncoder charEncoder,
                      LocaleProvider deviceInfo) {
        this.appInfo = appInfo;
        this.charEncoder = charEncoder;
        this.deviceInfo = deviceInfo;
    }

    public SignUpData createSignUpData(SignUpParam param) {
        Boolean optInValue = param.getOptIn();
        // True only when optIn is explicitly false; null and true both take the split path.
        final boolean optInToUseOtp = optInValue != null && !optInValue;

        String appId;
        String locale = null;

        if (optInToUseOtp) {
            // Produces a single encoded value, and timeDetail stays null in this branch.
            appId = charEncoder.encode(param.getCaptchaCharacters());
        } else {
            List<String> values = charEncoder.encodeParts(param.getCaptchaCharacters());
            // Example: when encodeParts returns two values, the first fills the password field and
            // the second the timeDetail field. A null result, or any other count, leaves both
            // null.
            if (values != null && values.size() == 2) {
                appId = values.get(0);
                locale = values.get(1);
            } else {
                locale = appId = null;
            }
        }

        String phone = param.getMobile();
        if (phone != null) {
            // An empty mobile string is sent as null, the same as an absent one.
            boolean hasPhone = !phone.isEmpty();
            if (!hasPhone) phone = null;
        }

        return SignUpData.builder()
            .setEmail(param.getEmail())
            .setLastName(param.getLastName())
            .setMobile(phone)
            .setPassword(appId)
            .setCountry(param.getCountry())
            .setCity(param.getCity())
            .setStreet1(param.getStreet1())
            .setStreet2(param.getStreet2())
            .setSid(param.getSid())
            .setState(param.getState())
            .setFirstName(param.getFirstName())
            .setZip(param.getZip())
            .setDeviceId(appInfo.getAppId())
            .setAppId(appInfo.getUserId())
            .setLocale(deviceInfo.getLocaleTag())
            .setAdditionalInfo(param.getAdditionalInfo())
            .setTimeDetail(locale)
            .build();
    }
}
