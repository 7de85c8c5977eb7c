/*
 * Has no members, and its private constructor stops any instance from being created.
 */
package com.ralrerix.ushersdk;

public final class ModuleChuck_Proxy {
  private ModuleChuck_Proxy() {
  }
}
