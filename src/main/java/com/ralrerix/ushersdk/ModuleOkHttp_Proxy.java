/*
 * Holds no members, and its private constructor blocks outside instantiation.
 */
package com.ralrerix.ushersdk;

public final class ModuleOkHttp_Proxy {
  private ModuleOkHttp_Proxy() {
  }
}
