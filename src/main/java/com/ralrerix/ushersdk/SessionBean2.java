package com.ralrerix.ushersdk;

/**
 * Session data serialized with the JSON field names below. SessionManager stores it under
 * key_session_status.
 */
abstract class SessionBean2 {
    static b.g.c.w<SessionBean2> typeAdapter(b.g.c.f gson) {
        return new AutoValue_SessionBean.GsonTypeAdapter(gson);
    }

    abstract SessionBean2 withLoginWithTemporaryPassword(Boolean loginWithTemporaryPassword);

    @b.g.c.y.c("accessToken")
    abstract String getAccessToken();

    @b.g.c.y.c("refreshToken")
    abstract String getRefreshToken();

    @b.g.c.y.c("refreshTokenExpirationTs")
    abstract Long getRefreshTokenExpirationTs();

    @b.g.c.y.c("uid")
    abstract String getUid();

    @b.g.c.y.c("userId")
    abstract String getUserId();

    @b.g.c.y.c("userIdType")
    abstract String getUserIdType();

    @b.g.c.y.c("loginWithTemporaryPassword")
    abstract Boolean getLoginWithTemporaryPassword();

    abstract SessionBean2 withAccessToken(String accessToken);

    abstract SessionBean2 withRefreshToken(String refreshToken, String refreshTokenExpirationTs);
}
