package com.ralrerix.ushersdk;

import java.io.IOException;

final class ErrorHandlerInterceptor implements okhttp3.Interceptor {
    private final ErrorHandler errorHandler;
    private final AuthRequestRewriter authRequestRewriter;
    private final AccessTokenRenewer accessTokenRenewer;

    ErrorHandlerInterceptor(final ErrorHandler errorHandler,
                            final AuthRequestRewriter authRequestRewriter,
                            final AccessTokenRenewer accessTokenRenewer) {
        this.errorHandler = errorHandler;
        this.authRequestRewriter = authRequestRewriter;
        this.accessTokenRenewer = accessTokenRenewer;
    }

    @Override
    public final okhttp3.Response intercept(final okhttp3.Interceptor.Chain chain) throws IOException {
        okhttp3.Response response = chain.proceed(chain.request());
        if (response.code() == 401 && chain.request().header("Authorization") != null) {
            response.close();
            accessTokenRenewer.renewAccessToken();
            response = chain.proceed(authRequestRewriter.addAuthorizationAndRewriteBody(chain));
        }
        if (!response.isSuccessful()) {
            throw errorHandler.toException(response);
        }
        return response;
    }
}
