/*
 * Returns the device UUID reported by the given DeviceUuidUtil.
 */
package com.ralrerix.ushersdk;

final class ValueExtractor {

  final String extractValue(DeviceUuidUtil uuidUtil) {
    return uuidUtil.getDeviceUuid();
  }

}
