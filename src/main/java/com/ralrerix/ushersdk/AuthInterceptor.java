package com.ralrerix.ushersdk;

import j.g0;

final class AuthInterceptor implements j.y {
    private final AuthRequestRewriter authRequestRewriter;

    AuthInterceptor(final AuthRequestRewriter tokenImpl) {
        this.authRequestRewriter = tokenImpl;
    }

    /**
     * Forwards the request returned by addAuthorizationHeader. That is the unchanged original when
     * no access token is stored.
     */
    @Override
    public final g0 intercept(final j.y.a_2 authChain) {
        // Token injection/manipulation
        final j.e0 requestWithAccessToken = authRequestRewriter
                .addAuthorizationHeader(authChain);

        return authChain.a(requestWithAccessToken);
    }
}
