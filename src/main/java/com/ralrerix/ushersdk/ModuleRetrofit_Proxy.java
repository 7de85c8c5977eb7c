/*
 * Holds no members; the private constructor keeps other classes from instantiating it.
 */
package com.ralrerix.ushersdk;

public final class ModuleRetrofit_Proxy {
    private ModuleRetrofit_Proxy() {
    }
}
