package com.ralrerix.ushersdk;

/**
 * Has no members, and the private constructor means it is never instantiated.
 */
public final class ModuleDeviceInfo_Proxy {
  private ModuleDeviceInfo_Proxy() {
  }
}
