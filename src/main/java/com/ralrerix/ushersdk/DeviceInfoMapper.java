/*
 * Exposes DeviceInfo fields one getter at a time, mostly by direct delegation. Three getters
 * ignore their argument: the OS version comes from Build.VERSION.RELEASE of the running device,
 * the platform is always "Android" and the account type is always "ACCT".
 */
package com.ralrerix.ushersdk;

import android.os.Build;

final class DeviceInfoMapper {

  final String getDeviceModel(DeviceInfo deviceInfo) {
    return deviceInfo.getDeviceModel();
  }

  final String getDeviceBrand(DeviceInfo deviceInfo) {
    return deviceInfo.getDeviceBrand();
  }

  final String getDeviceSerial(DeviceInfo deviceInfo) {
    return deviceInfo.getDeviceSerial();
  }

  final String getDeviceName(DeviceInfo deviceInfo) {
    return deviceInfo.getDeviceName();
  }

  /**
   * Reads the running device and never touches its argument, so a null DeviceInfo works here.
   */
  final String getOsVersion(DeviceInfo deviceInfo) {
    return Build.VERSION.RELEASE;
  }

  final String getPlatform(DeviceInfo deviceInfo) {
    return "Android";
  }

  final String getAppVersion(DeviceInfo deviceInfo) {
    return deviceInfo.getAppVersion();
  }

  final String getAppBuild(DeviceInfo deviceInfo) {
    return deviceInfo.getAppBuild();
  }

  final String getLocale(DeviceInfo deviceInfo) {
    return deviceInfo.getLocale();
  }

  final String getAccountType(DeviceInfo deviceInfo) {
    return "ACCT";
  }

  final String getDeviceToken(DeviceInfo deviceInfo) {
    return deviceInfo.getDeviceToken();
  }

}
