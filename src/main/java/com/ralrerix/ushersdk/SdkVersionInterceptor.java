package com.ralrerix.ushersdk;

import j.g0;

final class SdkVersionInterceptor implements j.y {
    private final SdkVersionInterceptorHelper requestRewriter;

    SdkVersionInterceptor(final SdkVersionInterceptorHelper requestRewriter) {
        this.requestRewriter = requestRewriter;
    }

    @Override
    public final g0 intercept(final j.y.a_2 chain) {
        // Every request goes through the helper before it proceeds. The helper returns the
        // original request when it changes nothing.
        return chain.a(this.requestRewriter.rewriteRequest(chain));
    }
}
