/*
 * Builds a new CharEncoder from an EncryptionKeyProvider, a TimestampedData and an
 * ErrorMessageProvider each time get() is called.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EncryptionRepository_Factory implements Factory<CharEncoder> {
    private Provider<EncryptionKeyProvider> encryptionKeyProviderProvider;

    private Provider<TimestampedData> timestampedDataProvider;
    private Provider<ErrorMessageProvider> errorMessageLocalizerProvider;

    public EncryptionRepository_Factory(
            Provider<EncryptionKeyProvider> encryptionKeyProviderProvider,
            Provider<TimestampedData> timestampedDataProvider,
            Provider<ErrorMessageProvider> errorMessageLocalizerProvider) {
        this.encryptionKeyProviderProvider = encryptionKeyProviderProvider;
        this.timestampedDataProvider = timestampedDataProvider;
        this.errorMessageLocalizerProvider = errorMessageLocalizerProvider;
    }

    /**
     * The arguments reach the CharEncoder constructor in field order: key provider, timestamped
     * data, error messages. Each provider is called once per get(), so every encoder requests a
     * new TimestampedData unless that provider reuses one.
     */
    @Override
    public final CharEncoder get() {
        return new CharEncoder(this.encryptionKeyProviderProvider.get(),
                this.timestampedDataProvider.get(), this.errorMessageLocalizerProvider.get());
    }
}
