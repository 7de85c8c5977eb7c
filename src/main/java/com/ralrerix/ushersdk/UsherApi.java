package com.ralrerix.ushersdk;

import java.util.Map;

/**
 * All paths are relative and start with appapi/v1. Methods that take a data object declare a JSON
 * Content-Type, and methods that take a Map pass the map as parameters.
 */
interface UsherApi {
    @o.b0.e_2("appapi/v1/system/accountPolicy")
    e.b.t<SystemAccountPolicyDto> getAccountPolicy(@o.b0.r Map<String, Object> params);

    @o.b0.b_2("appapi/v1/iot/revokeSecondaryOwner")
    e.b.b_2 revokeSecondaryOwner(@o.b0.r Map<String, Object> params);

    @o.b0.i_2("Content-Type: application/json")
    @o.b0.l_2("appapi/v1/message/acceptInvite")
    e.b.b_2 acceptInvite(@o.b0.a_2 InviteAcceptOrRejectData data);

    @o.b0.i_2("Content-Type: application/json")
    @o.b0.l_2("appapi/v1/message/rejectInvite")
    e.b.b_2 rejectInvite(@o.b0.a_2 InviteAcceptOrRejectData data);

    @o.b0.i_2("Content-Type: application/json")
    @o.b0.l_2("appapi/v1/iot/addToUser")
    e.b.b_2 addIotToUser(@o.b0.a_2 IotAddData data);

    /**
     * Several methods share appapi/v1/user and differ only by annotation and argument, so editing
     * this path affects all of them.
     */
    @o.b0.i_2("Content-Type: application/json")
    @o.b0.m_2("appapi/v1/user")
    e.b.b_2 createAccount(@o.b0.a_2 AccountData data);

    @o.b0.i_2("Content-Type: application/json")
    @o.b0.m_2("appapi/v1/iot")
    e.b.b_2 updateIot(@o.b0.a_2 IotData data);

    @o.b0.b_2("appapi/v1/iot/removeFromUser")
    e.b.b_2 removeIotFromUser(@o.b0.r Map<String, Object> params);

    @o.b0.i_2("Content-Type: application/json")
    @o.b0.l_2("appapi/v1/message/requestAccess")
    e.b.b_2 requestAccess(@o.b0.a_2 RequestAccessData data);

    @o.b0.i_2("Content-Type: application/json")
    @o.b0.l_2("appapi/v1/message/sendInvite")
    e.b.b_2 sendInvite(@o.b0.a_2 SendInviteData data);

    @o.b0.i_2("Content-Type: application/json")
    @o.b0.l_2("appapi/v1/user/logout")
    e.b.b_2 signOut(@o.b0.a_2 SignOutData data);

    @o.b0.i_2("Content-Type: application/json")
    @o.b0.l_2("appapi/v1/user")
    e.b.b_2 signUp(@o.b0.a_2 SignUpData data);

    @o.b0.i_2("Content-Type: application/json")
    @o.b0.l_2("appapi/v1/iot/transferOwnership")
    e.b.b_2 transferIotOwnership(@o.b0.a_2 TransferIotOwnershipData data);

    @o.b0.i_2("Content-Type: application/json")
    @o.b0.m_2("appapi/v1/mobile")
    e.b.b_2 uploadNotificationToken(@o.b0.a_2 UploadNotificationTokenData data);

    @o.b0.i_2("Content-Type: application/json")
    @o.b0.m_2("appapi/v1/user/contactInfo")
    e.b.b_2 updateContactInfo(@o.b0.a_2 ContactData contactData);

    @o.b0.i_2("Content-Type: application/json")
    @o.b0.m_2("appapi/v1/user/appcode")
    e.b.b_2 updateAppCode(@o.b0.a_2 AppCodeData data);

    /**
     * Differs from sendRegistrationOtp only by the /reg suffix. Both send the same OtpRequestData.
     */
    @o.b0.i_2("Content-Type: application/json")
    @o.b0.l_2("appapi/v1/otp/send")
    e.b.t<OtpDto2> sendOtp(@o.b0.a_2 OtpRequestData data);

    @o.b0.i_2("Content-Type: application/json")
    @o.b0.l_2("appapi/v1/account/changePassword")
    e.b.t<PasswordDto2> changePassword(@o.b0.a_2 PasswordData data);

    @o.b0.i_2("Content-Type: application/json")
    @o.b0.l_2("appapi/v1/otp/forgotPassword")
    e.b.t<OtpDto2> requestOtpToResetPassword(@o.b0.a_2 RequestOtpToResetPasswordData data);

    @o.b0.i_2("Content-Type: application/json")
    @o.b0.l_2("appapi/v1/account/resetPassword")
    e.b.t<PasswordDto2> resetPassword(@o.b0.a_2 ResetPasswordData data);

    @o.b0.i_2("Content-Type: application/json")
    @o.b0.l_2("appapi/v1/user/login")
    e.b.t<SignInDto> signIn(@o.b0.a_2 SignInData data);

    @o.b0.b_2("appapi/v1/message")
    e.b.b_2 deleteMessage(@o.b0.r Map<String, Object> params);

    @o.b0.b_2("appapi/v1/user")
    e.b.b_2 deleteUser(@o.b0.r Map<String, Object> params);

    /**
     * This is the only method here whose result is wrapped in o.t instead of being the DTO itself.
     */
    @o.b0.e_2("appapi/v1/system/encryptionKey")
    e.b.t<o.t<SystemEncryptionKeyDto>> getEncryptionKey(@o.b0.r Map<String, Object> params);

    @o.b0.e_2("appapi/v1/iot/findByEmail")
    e.b.t<IotResponseDto> findIotByEmail(@o.b0.r Map<String, Object> params);

    @o.b0.b_2("appapi/v1/iot/link")
    e.b.b_2 unlinkIot(@o.b0.r Map<String, Object> params);

    @o.b0.e_2("appapi/v1/user/appcode/verify")
    e.b.b_2 verifyAppCode(@o.b0.r Map<String, Object> params);

    @o.b0.e_2("appapi/v1/user/details")
    e.b.t<AccountDto> getUserDetails(@o.b0.r Map<String, Object> params);

    /**
     * Differs from verifyOtp only by the /reg suffix. Both take parameters as a Map.
     */
    @o.b0.e_2("appapi/v1/otp/verify/reg")
    e.b.t<OtpDto2> verifyRegistrationOtp(@o.b0.r Map<String, Object> params);

    @o.b0.e_2("appapi/v1/messages")
    e.b.t<MessagesDto2> getMessages(@o.b0.r Map<String, Object> params);

    @o.b0.e_2("appapi/v1/mobile/messages")
    e.b.t<ErrorMessagesDto> getMobileMessages(@o.b0.r Map<String, Object> params);

    @o.b0.e_2("appapi/v1/user")
    e.b.t<UserExistenceDto> getUser(@o.b0.r Map<String, Object> params);

    @o.b0.e_2("appapi/v1/system/genericConfig")
    e.b.t<ErrorMessageFreqDto> getGenericConfig(@o.b0.r Map<String, Object> params);

    @o.b0.i_2("Content-Type: application/json")
    @o.b0.l_2("appapi/v1/otp/send/reg")
    e.b.t<OtpDto2> sendRegistrationOtp(@o.b0.a_2 OtpRequestData data);

    @o.b0.e_2("appapi/v1/otp/verify")
    e.b.t<OtpDto2> verifyOtp(@o.b0.r Map<String, Object> params);
}
