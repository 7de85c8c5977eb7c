/*
 * Builds the OtpRequestData body for sending an OTP from the caller's parameters plus app, locale,
 * clock and session details. It first rejects recipient-type and purpose pairs that are not
 * allowed, then picks one of three fill patterns by purpose. Two of those patterns need a
 * logged-in session and throw UsherException 10032 without one. The case numbers in both switches
 * come from OtpRequestSwitchMaps, which turns enum ordinals into case labels.
 */
package com.ralrerix.ushersdk;

final class OtpRequestFactory {

    private final RequestContext appInfo;
    private final LocaleProvider localeProvider;
    private final TimestampedData timeProvider;
    private final SessionManager userProvider;
    private final UserTask userSession;
    private final ErrorMessageProvider resources;

    OtpRequestFactory(RequestContext appInfo,
                      TimestampedData timeProvider,
                      SessionManager userProvider,
                      UserTask userSession,
                      LocaleProvider localeProvider,
                      ErrorMessageProvider resources) {
        this.appInfo = appInfo;
        this.localeProvider = localeProvider;
        this.timeProvider = timeProvider;
        this.userProvider = userProvider;
        this.userSession = userSession;
        this.resources = resources;
    }

    @SuppressWarnings("ConstantConditions")
    final OtpRequestData createOtpRequest(OtpRequestParam param) {
        // Each recipient type only accepts some purposes
        boolean valid;
        // Unmapped recipient types fall to default and are rejected. A purpose outside its type's
        // list, for instance VERIFY_VEHICLE under the case-1 type, throws IllegalArgumentException
        // naming both values.
        switch (OtpRequestSwitchMaps.recipientTypeMap[param.getRecipientType().ordinal()]) {
            case 1:
                valid = param.getPurpose() == OtpPurpose.VERIFY_EMAIL
                        || param.getPurpose() == OtpPurpose.REGISTER_ACCOUNT;
                break;
            case 2:
                valid = param.getPurpose() == OtpPurpose.VERIFY_PHONE
                        || param.getPurpose() == OtpPurpose.REGISTER_ACCOUNT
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

        SessionBean session;
        OtpRequestData.Builder builder;

        // This switch runs only after validation passes, so each branch can assume an allowed
        // pair.
        switch (OtpRequestSwitchMaps.otpPurposeMap[param.getPurpose().ordinal()]) {
            case 1:
                // In this session-bound branch the request always carries VERIFY_PHONE as its
                // purpose, whichever purpose mapped here. It also carries uid and userId from the
                // session and a fresh timestamp from the clock.
                SessionBean auth = userProvider.getSession();
                if (auth == null) {
                    throw new UsherException(10032, getErrorMessage());
                }
                builder = OtpRequestData.builder()
                                        .setPurpose(OtpPurpose.VERIFY_PHONE.toString())
                                        .setRecipientType(param.getRecipientType().toString())
                                        .setRecipient(param.getRecipient())
                                        .setLocale(localeProvider.getLocaleTag())
                                        .setDeviceId(appInfo.getAppId())
                                        .setAppId(appInfo.getUserId())
                                        .setTs(timeProvider.timestamp())
                                        .setUid(auth.getUid())
                                        .setUserId(auth.getUserId())
                                        .setUserIdType(appInfo.getDeviceId());
                break;
            case 2:
                // This branch reads no session and sets no uid, userId or timestamp. The purpose
                // sent is derived from the recipient type: an EMAIL recipient yields VERIFY_EMAIL,
                // and any other type yields VERIFY_PHONE.
                builder = OtpRequestData.builder()
                                        .setAppId(appInfo.getUserId())
                                        .setDeviceId(appInfo.getAppId())
                                        .setLocale(localeProvider.getLocaleTag())
                                        .setRecipient(param.getRecipient())
                                        .setRecipientType(param.getRecipientType().toString())
                                        .setPurpose(param.getRecipientType() == RecipientType.EMAIL ?
                                                                  OtpPurpose.VERIFY_EMAIL.toString() :
                                                                  OtpPurpose.VERIFY_PHONE.toString());
                break;
            default:
                String id;
                // When no recipient is given, it is filled from the account: the session's userId
                // for EMAIL, otherwise the user's mobile number.
                if (param.getRecipient() == null) {
                    session = userProvider.getSession();
                    if (session == null) {
                        throw new UsherException(10032, getErrorMessage());
                    }
                    // blockingGet holds the calling thread until the user task emits, so this path
                    // blocks whoever calls createOtpRequest; an error from the task is thrown from
                    // here.
                    id = param.getRecipientType() == RecipientType.EMAIL ?
                            session.getUserId() :
                            userSession.createObservable().blockingGet().getMobile();
                    builder = OtpRequestData.builder()
                                            .setRecipient(id)
                                            .setPurpose(param.getPurpose().toString())
                                            .setRecipientType(param.getRecipientType().toString())
                                            .setAppId(appInfo.getUserId())
                                            .setDeviceId(appInfo.getAppId())
                                            .setUserId(session.getUserId());
                } else {
                    session = userProvider.getSession();
                    if (session == null) {
                        throw new UsherException(10032, getErrorMessage());
                    }
                    builder = OtpRequestData.builder()
                                            .setRecipient(param.getRecipient())
                                            .setPurpose(param.getPurpose().toString())
                                            .setRecipientType(param.getRecipientType().toString())
                                            .setAppId(appInfo.getUserId())
                                            .setDeviceId(appInfo.getAppId())
                                            .setUserId(session.getUserId());
                }
                // Fields common to both default sub-branches are added after the if/else so they
                // are set once; session is non-null here because each sub-branch throws otherwise.
                builder.setLocale(localeProvider.getLocaleTag())
                       .setUserIdType(appInfo.getDeviceId())
                       .setUid(session.getUid())
                       .setTs(timeProvider.timestamp());
                break;
        }

        return builder.build();
    }

    /**
     * Error 10032 is paired with the message text that the resource provider returns for the same
     * number.
     */
    private String getErrorMessage() {
        return resources.getMessage(10032);
    }
}
