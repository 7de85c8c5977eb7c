package com.ralrerix.ushersdk;

import java.util.Map;

/**
 * Keeps the current user both in memory and as JSON under "key_account_entity". cacheUser is the
 * only place that writes either one.
 */
class AccountRepository {
    private final UsherApi api;
    private final CacheManager cache;
    private final AccountDtoMapper mapper;
    private final b.g.c.f_2 gson;
    private UserEntity cachedUser;

    AccountRepository(
            final UsherApi api,
            final CacheManager cache,
            final AccountDtoMapper mapper,
            final b.g.c.f_2 gson) {
        this.api = api;
        this.cache = cache;
        this.mapper = mapper;
        this.gson = gson;
    }

    final e.b.b_2 saveAccount(final AccountData accountData) {
        return api.createAccount(accountData);
    }

    final e.b.b_2 saveContact(final ContactData contactData) {
        return api.updateContactInfo(contactData);
    }

    final e.b.b_2 signOut(final SignOutData signOutData) {
        return api.signOut(signOutData);
    }

    final e.b.b_2 signUp(final SignUpData signInData) {
        return api.signUp(signInData);
    }

    final e.b.b_2 saveAppCode(final AppCodeData appCodeData) {
        return api.updateAppCode(appCodeData).a(() -> cacheAppCodeData(appCodeData));
    }

    final e.b.b_2 submitFields(final Map<String, Object> queryMap) {
        return api.deleteUser(queryMap);
    }


    /**
     * Replaces the whole settings object with only the app code the caller sent, not a server
     * response. Expects cachedUser to be set already, e.g. by an earlier fetchUser.
     */
    private void cacheAppCodeData(final AppCodeData appCodeData) {
        cacheUser(cachedUser.withSettings(
                UserSettingsEntity.builder().setAppCode(AppCodeEntity.builder()
                        .setEnabled(appCodeData.isEnabled()).setValue(appCodeData.getValue()).build()).build())
        );
    }

    /**
     * Missing stored JSON yields an error carrying UsherException 9998. The parsed user is not
     * kept in memory, so each call parses again until fetchUser or an app code save fills it.
     */
    private e.b.t<UserEntity> readCachedUser() {
        final String userJson =
                cache.getString("key_account_entity");
        if (userJson == null) {
            return e.b.t.a(new UsherException(9998));
        }
        return e.b.t.b(gson.a(userJson, UserEntity.class));
    }

    /**
     * The in-memory user takes precedence over the stored JSON.
     */
    public final e.b.t<UserEntity> getUser() {
        return cachedUser != null
                ? e.b.t.b(cachedUser)
                : e.b.t.a(this::readCachedUser);
    }

    /**
     * A user without settings reports a disabled app code with a null value.
     */
    private AppCodeEntity getAppCodeFromUser(final UserEntity userEntity) {
        final UserSettingsEntity userSettingsEntity = userEntity.getSettings();
        if (userSettingsEntity == null) {
            return AppCodeEntity.builder().setEnabled(false).setValue(null).build();
        }
        return userSettingsEntity.getAppCode();
    }

    final e.b.t<SessionBean2> signIn(final SignInData signInData) {
        return api.signIn(signInData).c(SessionMapper::toSession);
    }

    final e.b.t<AppCodeEntity> getAppCode() {
        return getUser().c(this::getAppCodeFromUser);
    }

    final e.b.t<UserEntity> fetchUser(final Map<String, Object> params) {
        return api.getUserDetails(params)
                .c(this::mapAccountDto)
                .b(this::cacheUser);
    }

    private UserEntity mapAccountDto(final AccountDto data) {
        return mapper.toUserEntity(data);
    }

    private void cacheUser(final UserEntity userEntity) {
        this.cachedUser = userEntity;
        cache.putString("key_account_entity", gson.a(userEntity, UserEntity.class));
    }

    private boolean isValid(final UserExistenceDto data) {
        return true;
    }

    final e.b.t<Boolean> validate(final Map<String, Object> params) {
        return api.getUserExists(params)
                .c(this::isValid)
                .a(Boolean.FALSE);
    }

    final e.b.b_2 submitForm(final Map<String, Object> params) {
        return api.verifyAppCode(params);
    }

    final e.b.t<String> fetchErrorMessage(final Map<String, Object> paramName) {
        return api.getUserExists(paramName)
                .c(UserExistenceDto::getData)
                .c(this::extractMessage);
    }

    /**
     * A null mobile yields "".
     */
    private String extractMessage(final UserExistenceBean bodyJson) {
        return bodyJson.mobile() != null ? bodyJson.mobile() : "";
    }
}
