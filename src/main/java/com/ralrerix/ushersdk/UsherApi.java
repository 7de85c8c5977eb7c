/*
 * Declares the app server endpoints as Retrofit methods, with paths relative to the client's base
 * URL. POST and PUT calls send a JSON body, while GET and DELETE calls put a map of values into
 * the query string. Calls typed Completable or Single signal a non-2xx status as an error, but
 * getEncryptionKey emits the Response itself, so its caller has to check the status code. No
 * request is sent until the returned Rx type is subscribed.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

interface UsherApi {
    @retrofit2.http.GET("appapi/v1/system/accountPolicy")
    io.reactivex.Single<SystemAccountPolicyDto> getAccountPolicy(@retrofit2.http.QueryMap Map<String, Object> params);

    /**
     * Retrofit throws when a QueryMap holds a null key or value, so every parameter put in these
     * maps must be present.
     */
    @retrofit2.http.DELETE("appapi/v1/iot/revokeSecondaryOwner")
    io.reactivex.Completable revokeSecondaryOwner(@retrofit2.http.QueryMap Map<String, Object> params);

    /**
     * Accept and reject post the same InviteAcceptOrRejectData type and differ only in path.
     */
    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("appapi/v1/message/acceptInvite")
    io.reactivex.Completable acceptInvite(@retrofit2.http.Body InviteAcceptOrRejectData data);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("appapi/v1/message/rejectInvite")
    io.reactivex.Completable rejectInvite(@retrofit2.http.Body InviteAcceptOrRejectData data);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("appapi/v1/iot/addToUser")
    io.reactivex.Completable addIotToUser(@retrofit2.http.Body IotAddData data);

    /**
     * appapi/v1/user is shared by four methods told apart only by HTTP method: PUT createAccount,
     * POST signUp, GET getUser and DELETE deleteUser.
     */
    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.PUT("appapi/v1/user")
    io.reactivex.Completable createAccount(@retrofit2.http.Body AccountData data);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.PUT("appapi/v1/iot")
    io.reactivex.Completable updateIot(@retrofit2.http.Body IotData data);

    /**
     * Removing a device from a user and unlinking it use different DELETE paths, removeFromUser
     * and link.
     */
    @retrofit2.http.DELETE("appapi/v1/iot/removeFromUser")
    io.reactivex.Completable removeIotFromUser(@retrofit2.http.QueryMap Map<String, Object> params);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("appapi/v1/message/requestAccess")
    io.reactivex.Completable requestAccess(@retrofit2.http.Body RequestAccessData data);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("appapi/v1/message/sendInvite")
    io.reactivex.Completable sendInvite(@retrofit2.http.Body SendInviteData data);

    /**
     * Logout is a POST, so its values travel as a JSON SignOutData body rather than a query map.
     */
    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("appapi/v1/user/logout")
    io.reactivex.Completable signOut(@retrofit2.http.Body SignOutData data);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("appapi/v1/user")
    io.reactivex.Completable signUp(@retrofit2.http.Body SignUpData data);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("appapi/v1/iot/transferOwnership")
    io.reactivex.Completable transferIotOwnership(@retrofit2.http.Body TransferIotOwnershipData data);

    /**
     * PUT on appapi/v1/mobile uploads the notification token, while GET on
     * appapi/v1/mobile/messages fetches an ErrorMessagesDto.
     */
    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.PUT("appapi/v1/mobile")
    io.reactivex.Completable uploadNotificationToken(@retrofit2.http.Body UploadNotificationTokenData data);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.PUT("appapi/v1/user/contactInfo")
    io.reactivex.Completable updateContactInfo(@retrofit2.http.Body ContactData contactData);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.PUT("appapi/v1/user/appcode")
    io.reactivex.Completable updateAppCode(@retrofit2.http.Body AppCodeData data);

    /**
     * OTP calls come in pairs: send and send/reg take a JSON body by POST, while verify and
     * verify/reg take query parameters by GET; all four emit an OtpDto.
     */
    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("appapi/v1/otp/send")
    io.reactivex.Single<OtpDto> sendOtp(@retrofit2.http.Body OtpRequestData data);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("appapi/v1/account/changePassword")
    io.reactivex.Single<PasswordDto> changePassword(@retrofit2.http.Body PasswordData data);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("appapi/v1/otp/forgotPassword")
    io.reactivex.Single<OtpDto> requestOtpToResetPassword(@retrofit2.http.Body RequestOtpToResetPasswordData data);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("appapi/v1/account/resetPassword")
    io.reactivex.Single<PasswordDto> resetPassword(@retrofit2.http.Body ResetPasswordData data);

    /**
     * signIn returns a SignInDto; the token refresh endpoint is declared separately in
     * RenewAccessTokenApi, not here.
     */
    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("appapi/v1/user/login")
    io.reactivex.Single<SignInDto> signIn(@retrofit2.http.Body SignInData data);

    /**
     * Messages are listed by GET on appapi/v1/messages and deleted by DELETE on the singular
     * appapi/v1/message.
     */
    @retrofit2.http.DELETE("appapi/v1/message")
    io.reactivex.Completable deleteMessage(@retrofit2.http.QueryMap Map<String, Object> params);

    @retrofit2.http.DELETE("appapi/v1/user")
    io.reactivex.Completable deleteUser(@retrofit2.http.QueryMap Map<String, Object> params);

    /**
     * This is the only method here whose result is wrapped in retrofit2.Response instead of being the DTO itself.
     */
    @retrofit2.http.GET("appapi/v1/system/encryptionKey")
    io.reactivex.Single<retrofit2.Response<SystemEncryptionKeyDto>> getEncryptionKey(@retrofit2.http.QueryMap Map<String, Object> params);

    /**
     * Looks up devices by GET on findByEmail, with the lookup values supplied in the query map.
     */
    @retrofit2.http.GET("appapi/v1/iot/findByEmail")
    io.reactivex.Single<IotResponseDto> findIotByEmail(@retrofit2.http.QueryMap Map<String, Object> params);

    @retrofit2.http.DELETE("appapi/v1/iot/link")
    io.reactivex.Completable unlinkIot(@retrofit2.http.QueryMap Map<String, Object> params);

    /**
     * A GET typed Completable: the response body is not read, and only success or failure is
     * reported.
     */
    @retrofit2.http.GET("appapi/v1/user/appcode/verify")
    io.reactivex.Completable verifyAppCode(@retrofit2.http.QueryMap Map<String, Object> params);

    @retrofit2.http.GET("appapi/v1/user/details")
    io.reactivex.Single<AccountDto> getUserDetails(@retrofit2.http.QueryMap Map<String, Object> params);

    @retrofit2.http.GET("appapi/v1/otp/verify/reg")
    io.reactivex.Single<OtpDto> verifyRegistrationOtp(@retrofit2.http.QueryMap Map<String, Object> params);

    @retrofit2.http.GET("appapi/v1/messages")
    io.reactivex.Single<MessagesDto> getMessages(@retrofit2.http.QueryMap Map<String, Object> params);

    @retrofit2.http.GET("appapi/v1/mobile/messages")
    io.reactivex.Single<ErrorMessagesDto> getMobileMessages(@retrofit2.http.QueryMap Map<String, Object> params);

    @retrofit2.http.GET("appapi/v1/user")
    io.reactivex.Single<UserExistenceDto> getUser(@retrofit2.http.QueryMap Map<String, Object> params);

    @retrofit2.http.GET("appapi/v1/system/genericConfig")
    io.reactivex.Single<ErrorMessageFreqDto> getGenericConfig(@retrofit2.http.QueryMap Map<String, Object> params);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("appapi/v1/otp/send/reg")
    io.reactivex.Single<OtpDto> sendRegistrationOtp(@retrofit2.http.Body OtpRequestData data);

    @retrofit2.http.GET("appapi/v1/otp/verify")
    io.reactivex.Single<OtpDto> verifyOtp(@retrofit2.http.QueryMap Map<String, Object> params);
}
