/*
 * Has no members, and its private constructor stops any instance from being created.
 */
package com.ralrerix.ushersdk;

public final class ModuleConfig_Proxy {
  private ModuleConfig_Proxy() {
  }
}
