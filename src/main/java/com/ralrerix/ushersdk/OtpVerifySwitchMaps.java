package com.ralrerix.ushersdk;

final class OtpVerifySwitchMaps {
    static final int[] recipientTypeMap = new int[RecipientType.values().length];
    static final int[] otpPurposeMap = new int[OtpPurpose.values().length];

    static {
        recipientTypeMap[RecipientType.EMAIL.ordinal()] = 1;
        recipientTypeMap[RecipientType.PHONE.ordinal()] = 2;
        recipientTypeMap[RecipientType.VEHICLE.ordinal()] = 3;
        otpPurposeMap[OtpPurpose.UPDATE_PHONE.ordinal()] = 1;
        otpPurposeMap[OtpPurpose.REGISTER_ACCOUNT.ordinal()] = 2;
    }
}
