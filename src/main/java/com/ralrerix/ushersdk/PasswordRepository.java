/*
 * Calls the password change and reset endpoints and unwraps each response's data into a
 * PasswordBean; API errors pass through the returned Single unchanged.
 */
package com.ralrerix.ushersdk;

import io.reactivex.Single;

final class PasswordRepository {

    private final UsherApi api;

    public PasswordRepository(UsherApi api) {
        this.api = api;
    }

    public final Single<PasswordBean> changePassword(PasswordData data) {
        return api.changePassword(data).map(PasswordDto::getData);
    }

    public final Single<PasswordBean> resetPassword(ResetPasswordData data) {
        return api.resetPassword(data).map(PasswordDto::getData);
    }
}
