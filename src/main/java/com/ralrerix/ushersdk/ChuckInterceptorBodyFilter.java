package com.ralrerix.ushersdk;

import com.readystatesoftware.chuck.ChuckInterceptor;

public final class ChuckInterceptorBodyFilter {
    /**
     * The interceptor goes only to the kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull call; no field keeps it.
     */
    public ChuckInterceptorBodyFilter(final ChuckInterceptor interceptor) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(interceptor, "chuckInterceptor");
    }
}
