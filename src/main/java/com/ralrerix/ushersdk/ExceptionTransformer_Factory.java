/*
 * Creates a new ErrorTranslator around an ErrorMessageProvider on each get().
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExceptionTransformer_Factory implements Factory<ErrorTranslator> {
    private final Provider<ErrorMessageProvider> errorMessageLocalizerProvider;

    /**
     * The rpiProvider parameter is stored as errorMessageLocalizerProvider. create() passes it
     * through unchanged, and neither reads it.
     */
    public ExceptionTransformer_Factory(Provider<ErrorMessageProvider> rpiProvider) {
        this.errorMessageLocalizerProvider = rpiProvider;
    }

    public static ExceptionTransformer_Factory create(Provider<ErrorMessageProvider> rpiProvider) {
        return new ExceptionTransformer_Factory(rpiProvider);
    }

    @Override
    public final ErrorTranslator get() {
        return new ErrorTranslator(this.errorMessageLocalizerProvider.get());
    }
}
