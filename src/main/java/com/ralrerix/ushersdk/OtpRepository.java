/*
 * Sends and verifies OTPs through UsherApi and, after each successful response, records the
 * returned data in OtpSessionCache keyed by the purpose string. Send methods pass the OtpDto to
 * the cache and drop the result, exposing only a Completable. Verify methods pull the sid out of
 * the response, cache it and emit it. The cache has three pairs of put methods, and each send
 * method shares a slot with one verify method: sendOtp with verifyOtpCode, resendOtp and
 * requestResetOtp with requestOtpByMap, and confirmOtp with updateOtpMap.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Single;

final class OtpRepository {

    private final UsherApi api;
    private final OtpSessionCache store;

    OtpRepository(UsherApi api, OtpSessionCache store) {
        this.api = api;
        this.store = store;
    }

    /**
     * Verify maps carry the purpose under the key "purpose", which OtpVerifyParamFactory always
     * sets. A map without it fails here, and because this runs inside doOnSuccess, the failure
     * surfaces as an error of the returned Single.
     */
    private static String getPurpose(Map<String, Object> otpParameterMap) {
        if (!otpParameterMap.containsKey("purpose")) {
            throw new IllegalStateException("Null sid stored");
        }
        return (String) otpParameterMap.get("purpose");
    }

    final Completable sendOtp(final OtpRequestData data) {
        return api.sendOtp(data)
                  .doOnSuccess(otpDto -> storeSidForVerify(data, otpDto))
                  .ignoreElement();
    }

    /**
     * The reset request data has no purpose field, so the cache key is the RESET_PASSWORD
     * constant.
     */
    final Completable requestResetOtp(RequestOtpToResetPasswordData data) {
        return api.requestOtpToResetPassword(data).doOnSuccess(this::storeResetSid).ignoreElement();
    }

    final Single<String> verifyOtpCode(final Map<String, Object> otpMap) {
        return api.verifyOtp(otpMap)
                  .map(this::extractSid)
                  .doOnSuccess(sid -> storeSidForVerifyMap(otpMap, sid));
    }

    final Completable resendOtp(final OtpRequestData data) {
        return api.sendRegistrationOtp(data)
                  .doOnSuccess(otpDto -> storeSidForData(data, otpDto))
                  .ignoreElement();
    }

    final Single<String> requestOtpByMap(final Map<String, Object> otpMap) {
        return api.verifyRegistrationOtp(otpMap)
                  .map(this::extractSid)
                  .doOnSuccess(sid -> storeSidForPurpose(otpMap, sid));
    }

    final Completable confirmOtp(final OtpRequestData data) {
        return api.sendOtp(data)
                  .doOnSuccess(otpDto -> storeSidForRecipient(data, otpDto))
                  .ignoreElement();
    }

    final Single<String> updateOtpMap(final Map<String, Object> otpMap) {
        return api.verifyOtp(otpMap)
                  .map(this::extractSid)
                  .doOnSuccess(sid -> storeSidForMap(otpMap, sid));
    }

    private String extractSid(OtpDto otpDto) {
        return otpDto.getData().getSid();
    }

    private void storeSidForData(OtpRequestData data, OtpDto otpDto) {
        store.putAltOtp(data.getPurpose(), otpDto);
    }

    private void storeSidForPurpose(Map<String, Object> otpMap, String sid) {
        store.putAltOtpValue(getPurpose(otpMap), sid);
    }

    private void storeSidForVerify(OtpRequestData data, OtpDto otpDto) {
        store.putOtp(data.getPurpose(), otpDto);
    }

    private void storeSidForVerifyMap(Map<String, Object> otpMap, String sid) {
        store.putOtpValue(getPurpose(otpMap), sid);
    }

    private void storeSidForRecipient(OtpRequestData data, OtpDto otpDto) {
        store.putOtpId(data.getPurpose(), otpDto);
    }

    private void storeSidForMap(Map<String, Object> otpMap, String sid) {
        store.putOtpIdValue(getPurpose(otpMap), sid);
    }

    private void storeResetSid(OtpDto otpDto) {
        store.putAltOtp(OtpPurpose.RESET_PASSWORD.toString(), otpDto);
    }
}
