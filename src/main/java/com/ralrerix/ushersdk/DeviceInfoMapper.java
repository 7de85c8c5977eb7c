package com.ralrerix.ushersdk;

import android.os.Build;

/**
 * Mostly reads through DeviceInfo. OS version, platform and account type ignore the argument: they
 * come from Build.VERSION.RELEASE and the constants "Android" and "ACCT".
 */
final class DeviceInfoMapper {

  final String getDeviceModel(DeviceInfo deviceInfo) {
    String result = deviceInfo.getDeviceModel();
    return result;
  }

  final String getDeviceBrand(DeviceInfo deviceInfo) {
    String result = deviceInfo.getDeviceBrand();
    return result;
  }

  final String getDeviceSerial(DeviceInfo deviceInfo) {
    String result = deviceInfo.getDeviceSerial();
    return result;
  }

  final String getDeviceName(DeviceInfo deviceInfo) {
    String result = deviceInfo.getDeviceName();
    return result;
  }

  final String getOsVersion(DeviceInfo deviceInfo) {
    String result = Build.VERSION.RELEASE;
    return result;
  }

  final String getPlatform(DeviceInfo deviceInfo) {
    String result = "Android";
    return result;
  }

  final String getAppVersion(DeviceInfo deviceInfo) {
    String result = deviceInfo.getAppVersion();
    return result;
  }

  final String getAppBuild(DeviceInfo deviceInfo) {
    String result = deviceInfo.getAppBuild();
    return result;
  }

  final String getLocale(DeviceInfo deviceInfo) {
    String result = deviceInfo.getLocale();
    return result;
  }

  final String getAccountType(DeviceInfo deviceInfo) {
    String result = "ACCT";
    return result;
  }

  final String getDeviceToken(DeviceInfo deviceInfo) {
    String result = deviceInfo.getDeviceToken();
    return result;
  }

}
