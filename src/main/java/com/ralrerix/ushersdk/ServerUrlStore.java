/*
 * Returns the server URL saved in SessionSettings, or the URL given at construction when none is
 * saved.
 */
package com.ralrerix.ushersdk;

final class ServerUrlStore {
    private final String defaultUrl;
    private final SessionSettings settings;

    ServerUrlStore(SessionSettings settings, String serverUrl) {
        this.settings = settings;
        this.defaultUrl = serverUrl;
    }

    String getUrl() {
        String url = settings.getString("key_server_url");
        // Once setUrl has stored a value, later reads return it instead of the constructor
        // default.
        return url != null ? url : defaultUrl;
    }

    void setUrl(String url) {
        settings.putString("key_server_url", url);
    }
}
