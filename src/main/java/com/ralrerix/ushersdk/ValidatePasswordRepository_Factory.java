/*
 * Builds a new PasswordValidator on each get, passing the ErrorMessageProvider that the stored
 * provider yields at that moment.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ValidatePasswordRepository_Factory
        implements Factory<PasswordValidator> {

    private final Provider<ErrorMessageProvider> errorMessageProvider;

    public ValidatePasswordRepository_Factory(Provider<ErrorMessageProvider> errorMessageProvider) {
        this.errorMessageProvider = errorMessageProvider;
    }

    /**
     * Equivalent to calling the constructor; each call returns a separate factory around the same
     * provider.
     */
    public static ValidatePasswordRepository_Factory create(
            Provider<ErrorMessageProvider> errorMessageProvider) {
        return new ValidatePasswordRepository_Factory(errorMessageProvider);
    }

    @Override
    public PasswordValidator get() {
        return new PasswordValidator(errorMessageProvider.get());
    }
}
