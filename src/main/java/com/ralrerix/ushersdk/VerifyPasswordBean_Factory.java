/*
 * Builds a new VerifyResultChecker on each get, giving it the current ErrorMessageProvider value.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerifyPasswordBean_Factory
        implements Factory<VerifyResultChecker> {
    private Provider<ErrorMessageProvider> errorMessageProvider;

    @Override
    public VerifyResultChecker get() {
        return new VerifyResultChecker(errorMessageProvider.get());
    }
}
