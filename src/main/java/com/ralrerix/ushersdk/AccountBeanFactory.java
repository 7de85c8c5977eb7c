/*
 * Builds a RequestContext from caller-supplied identifiers plus fixed type fields, and reads the
 * locale tag from a LocaleManager.
 */
package com.ralrerix.ushersdk;

final class AccountBeanFactory {

  final RequestContext createAccountBean(String appCode,
                                         String accountId,
                                         String accountType,
                                         String id,
                                         String token) {
    // userIdType and identityType are always "email" and iotType is always "vehicle"; only the
    // five arguments vary.
    return RequestContext.builder()
            .accountId(accountId)
            .userIdType("email")
            .iotType("vehicle")
            .identityType("email")
            .id(id)
            .accountType(accountType)
            .token(token)
            .appCode(appCode)
            .build();
  }

  final String extractValue(LocaleManager localeManager) {
    return localeManager.getLocaleTag();
  }

}
