/*
 * Validates a new server URL and, if it differs from the stored one, saves it, clears the caches,
 * errors and encryption key, and then signals ready. An unchanged URL completes with no side
 * effects. An empty, null or malformed URL fails with UsherException 10033.
 */
package com.ralrerix.ushersdk;

import java.net.MalformedURLException;
import java.net.URL;

final class ServerUrlTask extends UseCase {
    private final ServerUrlStore urlStore;
    private final ClearCacheFunction cacheClearer;
    private final ErrorMessageProvider messages;
    private final LoadedSignal reloader;
    private String serverUrl = "";

    ServerUrlTask(TaskExecutor errorMapper,
                  SchedulerProvider scheduler,
                  ServerUrlStore urlStore,
                  ClearCacheFunction cacheClearer,
                  ErrorMessageProvider messages,
                  LoadedSignal reloader) {
        super(errorMapper, scheduler);
        this.urlStore = urlStore;
        this.cacheClearer = cacheClearer;
        this.messages = messages;
        this.reloader = reloader;
    }

    private boolean validateUrl(String url) {
        // Malformation is decided by java.net.URL parsing, so a string with no protocol prefix is
        // rejected.
        if (url == null || url.isEmpty() || isMalformed(url)) {
            // 10033: the server url is empty or malformed
            throw new UsherException(10033, messages.getMessage(10033));
        }
        // Never returns false, so the filter either passes the URL on or fails the chain; it never
        // completes empty.
        return true;
    }

    private static boolean isMalformed(String url) {
        try {
            new URL(url);
        } catch (MalformedURLException e) {
            timber.log.Timber.e("server url malformed %s", url);
            return true;
        }

        return false;
    }

    private io.reactivex.Completable checkUrlChanged(String newUrl) {
        if (newUrl.equals(urlStore.getUrl())) {
            return io.reactivex.Completable.complete();
        }

        return io.reactivex.Completable.fromAction(this::applyUrl);
    }

    private void applyUrl() {
        // The new URL is stored before caches and the encryption key are cleared, so it is already
        // saved by the time markReady runs.
        urlStore.setUrl(serverUrl);
        cacheClearer.clearCacheAndErrors();
        cacheClearer.clearEncryptionKey();
        reloader.markReady();
    }

    public final ServerUrlTask setServerUrl(String url) {
        serverUrl = url;
        return this;
    }

    @Override
    protected final io.reactivex.Completable createRequest() {
        return io.reactivex.Single.just(serverUrl)
                .filter(this::validateUrl)
                .flatMapCompletable(this::checkUrlChanged);
    }
}
