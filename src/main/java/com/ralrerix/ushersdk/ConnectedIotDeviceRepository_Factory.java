/*
 * Provides MessageService objects, each built from an UsherApi and a MessageEntityMapper read
 * fresh from two final providers. create is a static shorthand for the constructor.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectedIotDeviceRepository_Factory implements Factory<MessageService> {
    private final Provider<UsherApi> usherApiProvider;
    private final Provider<MessageEntityMapper> messageEntityMapperProvider;

    public ConnectedIotDeviceRepository_Factory(final Provider<UsherApi> usherApiProvider,
                                                final Provider<MessageEntityMapper> messageEntityMapperProvider) {
        this.usherApiProvider = usherApiProvider;
        this.messageEntityMapperProvider = messageEntityMapperProvider;
    }

    public static ConnectedIotDeviceRepository_Factory create(final Provider<UsherApi> usherApiProvider,
                                                              final Provider<MessageEntityMapper> messageEntityMapperProvider) {
        return new ConnectedIotDeviceRepository_Factory(usherApiProvider, messageEntityMapperProvider);
    }

    @Override
    public MessageService get() {
        // Builds a new service per call. Any sharing of the API client or mapper comes only from
        // the providers.
        return new MessageService(this.usherApiProvider.get(),
                this.messageEntityMapperProvider.get());
    }
}
