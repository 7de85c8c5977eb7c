/*
 * Holds no members, and its private constructor blocks outside instantiation.
 */
package com.ralrerix.ushersdk;

public final class ModuleGson_Proxy {
  private ModuleGson_Proxy() {
  }
}
