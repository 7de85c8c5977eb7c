package com.ralrerix.ushersdk;

public final class ModuleTrustManager_Proxy {
    private ModuleTrustManager_Proxy() {
    }
}
