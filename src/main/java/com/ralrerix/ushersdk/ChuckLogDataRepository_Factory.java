/*
 * Supplies ChuckLogExporter objects built from an Android Context. create is a static shorthand
 * for the constructor.
 */
package com.ralrerix.ushersdk;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChuckLogDataRepository_Factory implements Factory<ChuckLogExporter> {
    private final Provider<Context> contextProvider;

    public ChuckLogDataRepository_Factory(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ChuckLogDataRepository_Factory create(final Provider<Context> contextProvider) {
        return new ChuckLogDataRepository_Factory(contextProvider);
    }

    @Override
    public ChuckLogExporter get() {
        // Builds a new exporter per call, each holding the Context the provider returns at that
        // moment.
        return new ChuckLogExporter(this.contextProvider.get());
    }
}
