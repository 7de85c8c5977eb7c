package com.ralrerix.ushersdk;

import com.readystatesoftware.chuck.ChuckInterceptor;

public final class ChuckInterceptorBodyFilter {
    /**
     * The interceptor goes only to the g.b0.d.i_2.e call; no field keeps it.
     */
    public ChuckInterceptorBodyFilter(final ChuckInterceptor interceptor) {
        g.b0.d.i_2.e(interceptor, "chuckInterceptor");
    }
}
