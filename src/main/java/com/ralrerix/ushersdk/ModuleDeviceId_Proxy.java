/*
 * Holds no members, and its private constructor blocks outside instantiation.
 */
package com.ralrerix.ushersdk;

public final class ModuleDeviceId_Proxy {
  private ModuleDeviceId_Proxy() {
  }
}
