package com.teltara.conductorsdk;

public interface ActionCallback {
    void onResult(boolean flush, ConductorError status);
}
