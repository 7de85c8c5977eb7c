/*
 * Renews the access token synchronously: it reads the stored session, builds a refresh request
 * from it, runs the HTTP call on the calling thread, and writes the returned tokens back into the
 * session. A missing session, a non-2xx status or an empty body ends the renewal with an exception
 * before anything is stored.
 */
package com.ralrerix.ushersdk;

import java.io.IOException;

final class AccessTokenRenewer {
    private final SessionManager session;
    private final RenewAccessTokenApi renewAccessTokenApi;
    private final RenewAccessTokenDataFactory renewDataFactory;
    private final ErrorHandler errorMapper;
    private final ErrorMessageProvider stringResolver;
    /**
     * Not set by the constructor; it must be assigned before a renewal whose returned user id
     * differs from the session uid, because only that branch uses it.
     */
    public MaskingFacade messageFormatter;

    AccessTokenRenewer(final SessionManager session,
                       final RenewAccessTokenApi renewAccessTokenApi,
                       final RenewAccessTokenDataFactory renewDataFactory,
                       ErrorHandler errorMapper,
                       final ErrorMessageProvider stringResolver) {
        this.session = session;
        this.renewAccessTokenApi = renewAccessTokenApi;
        this.renewDataFactory = renewDataFactory;
        this.errorMapper = errorMapper;
        this.stringResolver = stringResolver;
    }

    final String renewAccessToken() throws IOException {
        timber.log.Timber.i("Renew access token");

        SessionBean session = this.session.getSession();
        if (session == null) {
            throw new UsherException(10032, stringResolver.getMessage(10032));
        }

        RenewAccessTokenData renewData = renewDataFactory.buildRenewAccessTokenData(session);
        // execute() blocks until the server answers and throws IOException on a network failure.
        final retrofit2.Response<RenewAccessTokenDto> response = renewAccessTokenApi.refreshAccessToken(renewData).execute();
        if (!response.isSuccessful()) {
            throw errorMapper.toException(response);
        }

        final RenewAccessTokenDto body = response.body();
        if (body == null) {
            throw new IOException("response body is null");
        }

        timber.log.Timber.i("Save access token");
        final RenewAccessTokenDto.Data tokenData = body.getData();
        this.session.updateRefreshToken(tokenData.getAccessToken(), tokenData.getRefreshToken());

        // Runs after the tokens are saved, so a changed user id is stored on top of the new
        // tokens.
        if (!tokenData.getUserId().equals(this.session.getUid())) {
            timber.log.Timber.i("Update user id to " + messageFormatter.maskField("userId", tokenData.getUserId()));
            this.session.updateAccessToken(tokenData.getUserId());
        }

        return tokenData.getAccessToken();
    }
}
