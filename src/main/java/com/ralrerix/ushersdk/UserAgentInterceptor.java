package com.ralrerix.ushersdk;

import j.e0;
import j.g0;
import java.io.IOException;

/**
 * On each request, passes the value given at construction to the request builder under the name
 * "User-Agent".
 */
final class UserAgentInterceptor implements j.y {
    private final String userAgent;

    UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public final g0 intercept(j.y.a_2 chain) throws IOException {
        j.x original = chain.s().g();
        e0.a_2 builder = chain.s().f();
        builder.b("User-Agent", userAgent);
        builder.a(original);
        return chain.a(builder.a());
    }
}
