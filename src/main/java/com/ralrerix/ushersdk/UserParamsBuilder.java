/*
 * Builds a six-entry parameter map, taking userId and uid from the stored session and the other
 * entries from the request context and the locale provider.
 */
package com.ralrerix.ushersdk;

import java.util.HashMap;
import java.util.Map;

final class UserParamsBuilder {
  private final RequestContext appInfo;
  private final SessionManager sessionStore;
  private final LocaleProvider localeProvider;
  private final ErrorMessageProvider messages;

  UserParamsBuilder(RequestContext appInfo,
      SessionManager sessionStore,
      LocaleProvider localeProvider,
      ErrorMessageProvider messages) {

    this.appInfo = appInfo;
    this.sessionStore = sessionStore;
    this.localeProvider = localeProvider;
    this.messages = messages;
  }

  final Map<String, Object> buildParams() {
    SessionBean sessionBean = this.sessionStore.getSession();
    // Without a session this throws UsherException 10032 before any map is created, so callers
    // never get a partial map.
    if (sessionBean == null) {
      // 10032: no stored session
      throw new UsherException(10032,
          this.messages.getMessage(10032));
    }

    // A new HashMap is created on each call, so callers may change it, and null values from the
    // providers are stored as null.
    Map<String, Object> params = new HashMap<>();
    params.put("userId", sessionBean.getUserId());
    params.put("userIdType", this.appInfo.getDeviceId());
    params.put("appId", this.appInfo.getUserId());
    params.put("deviceId", this.appInfo.getAppId());
    params.put("locale", this.localeProvider.getLocaleTag());
    params.put("uid", sessionBean.getUid());

    return params;
  }
}
