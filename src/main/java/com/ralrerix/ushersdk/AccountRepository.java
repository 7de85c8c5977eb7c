/*
 * Account data access over UsherApi. Most calls pass straight through to the API, while the user
 * record is also kept in memory and as JSON in SessionSettings under "key_account_entity".
 * fetchUser and saveAppCode refresh that copy after a successful call. getUser and getAppCode read
 * it, preferring the in-memory value and falling back to the stored JSON. API errors propagate
 * unchanged, except in validate, which turns any error into false.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

class AccountRepository {
    static final int[] otpPurposeMap = new int[OtpPurpose.values().length];

    static {
        otpPurposeMap[OtpPurpose.UPDATE_PHONE.ordinal()] = 1;
        otpPurposeMap[OtpPurpose.REGISTER_ACCOUNT.ordinal()] = 2;
        otpPurposeMap[OtpPurpose.RESET_PASSWORD.ordinal()] = 3;
    }

    private final UsherApi api;
    private final SessionSettings cache;
    private final AccountDtoMapper mapper;
    private final com.google.gson.Gson gson;
    /**
     * In-memory copy of the last cached user. It stays null until cacheUser runs in this instance,
     * even if JSON is already stored.
     */
    private UserEntity cachedUser;

    AccountRepository(
            final UsherApi api,
            final SessionSettings cache,
            final AccountDtoMapper mapper,
            final com.google.gson.Gson gson) {
        this.api = api;
        this.cache = cache;
        this.mapper = mapper;
        this.gson = gson;
    }

    final io.reactivex.Completable saveAccount(final AccountData accountData) {
        return api.createAccount(accountData);
    }

    final io.reactivex.Completable saveContact(final ContactData contactData) {
        return api.updateContactInfo(contactData);
    }

    final io.reactivex.Completable signOut(final SignOutData signOutData) {
        return api.signOut(signOutData);
    }

    final io.reactivex.Completable signUp(final SignUpData signInData) {
        return api.signUp(signInData);
    }

    final io.reactivex.Completable saveAppCode(final AppCodeData appCodeData) {
        // The local copy changes only after the server call completes. If caching then throws, the
        // completion becomes an error.
        return api.updateAppCode(appCodeData).doOnComplete(() -> cacheAppCodeData(appCodeData));
    }

    final io.reactivex.Completable submitFields(final Map<String, Object> queryMap) {
        return api.deleteUser(queryMap);
    }


    /**
     * Replaces the whole settings object with only the app code the caller sent, not a server
     * response. Uses cachedUser when set, otherwise the user read from the stored JSON.
     */
    private void cacheAppCodeData(final AppCodeData appCodeData) {
        // With no user in memory this blocks on the stored JSON and fails when nothing is stored,
        // which makes saveAppCode report an error.
        final UserEntity user = cachedUser != null ? cachedUser : getUser().blockingGet();
        cacheUser(user.withSettings(
                UserSettingsEntity.builder().setAppCode(AppCodeEntity.builder()
                        .setEnabled(appCodeData.isEnabled()).setValue(appCodeData.getValue()).build()).build())
        );
    }

    private io.reactivex.Single<UserEntity> readCachedUser() {
        final String userJson =
                cache.getString("key_account_entity");
        // A missing entry reaches the subscriber as an error in the Single, because this method
        // only runs inside defer.
        if (userJson == null) {
            return io.reactivex.Single.error(new UsherException(9998));
        }
        // The parsed user is not assigned to cachedUser, so each subscription reads and parses the
        // JSON again.
        return io.reactivex.Single.just(gson.fromJson(userJson, UserEntity.class));
    }

    public final io.reactivex.Single<UserEntity> getUser() {
        // The choice is made when getUser is called, not when the Single is subscribed. A Single
        // obtained before cacheUser ran keeps reading storage, and one obtained after keeps
        // emitting that same cached object.
        return cachedUser != null
                ? io.reactivex.Single.just(cachedUser)
                : io.reactivex.Single.defer(this::readCachedUser);
    }

    private AppCodeEntity getAppCodeFromUser(final UserEntity userEntity) {
        final UserSettingsEntity userSettingsEntity = userEntity.getSettings();
        if (userSettingsEntity == null) {
            // A user without settings reports a disabled app code with a null value instead of
            // null.
            return AppCodeEntity.builder().setEnabled(false).setValue(null).build();
        }
        return userSettingsEntity.getAppCode();
    }

    final io.reactivex.Single<SessionBean> signIn(final SignInData signInData) {
        return api.signIn(signInData).map(SignInDto::getData);
    }

    final io.reactivex.Single<AppCodeEntity> getAppCode() {
        return getUser().map(this::getAppCodeFromUser);
    }

    final io.reactivex.Single<UserEntity> fetchUser(final Map<String, Object> params) {
        // Caching happens only on success and updates memory and storage together.
        return api.getUserDetails(params)
                .map(this::mapAccountDto)
                .doOnSuccess(this::cacheUser);
    }

    private UserEntity mapAccountDto(final AccountDto data) {
        return mapper.toUserEntity(data);
    }

    private void cacheUser(final UserEntity userEntity) {
        this.cachedUser = userEntity;
        cache.putString("key_account_entity", gson.toJson(userEntity, UserEntity.class));
    }

    private boolean isValid(final UserExistenceDto data) {
        return true;
    }

    final io.reactivex.Single<Boolean> validate(final Map<String, Object> params) {
        // Emits true whenever the lookup succeeds and false on any error, network failures
        // included.
        return api.getUser(params)
                .map(this::isValid)
                .onErrorReturnItem(Boolean.FALSE);
    }

    final io.reactivex.Completable submitForm(final Map<String, Object> params) {
        return api.verifyAppCode(params);
    }

    final io.reactivex.Single<String> fetchErrorMessage(final Map<String, Object> paramName) {
        return api.getUser(paramName)
                .map(UserExistenceDto::data)
                .map(this::extractMessage);
    }

    private String extractMessage(final UserExistenceBean bodyJson) {
        // A null mobile maps to an empty string, since a Single cannot emit null.
        return bodyJson.mobile() != null ? bodyJson.mobile() : "";
    }
}
