/*
 * Proceeds with the inflation, then has the view's Philology transformer reword it when attributes
 * exist.
 */
package com.jcminarro.philology;

import android.view.View;

import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

/** Stand-in for Philology's ViewPump interceptor (see Philology): runs each inflated view through its transformer. */
public final class PhilologyInterceptor implements Interceptor {
    public static final PhilologyInterceptor INSTANCE = new PhilologyInterceptor();

    @Override
    public InflateResult intercept(Chain chain) {
        InflateResult result = chain.proceed(chain.request());
        View view = result.view();
        if (view != null && result.attrs() != null) {
            ViewTransformer transformer = Philology.INSTANCE.getViewTransformer(view);
            if (transformer != null) {
                transformer.reword(view, result.attrs());
            }
        }
        return result;
    }
}
