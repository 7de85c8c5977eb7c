package com.teltara.conductorsdk;

interface ResponseCallback {
    void onSuccess(ConductorError status);
    void onError(String errorMessage);
}
