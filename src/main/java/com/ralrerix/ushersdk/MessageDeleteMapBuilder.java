/*
 * Builds the request parameter map for a message operation from the current session, the
 * RequestContext and the locale.
 */
package com.ralrerix.ushersdk;

import java.util.HashMap;
import java.util.Map;

final class MessageDeleteMapBuilder {

  private final RequestContext appInfo;
  private final SessionManager userRepository;
  private final LocaleProvider localeProvider;
  private final ErrorMessageProvider errorMessages;

  MessageDeleteMapBuilder(RequestContext appInfo,
                       SessionManager userRepository, LocaleProvider localeProvider, ErrorMessageProvider errorMessages) {
    this.appInfo = appInfo;
    this.userRepository = userRepository;
    this.localeProvider = localeProvider;
    this.errorMessages = errorMessages;
  }

  /**
   * Throws UsherException 10032, with the text from ErrorMessageProvider, when there is no
   * session, before any map is built. Otherwise it returns a new HashMap with seven entries: two
   * from the session, three from the RequestContext, the given messageId and the locale tag.
   */
  final Map<String, Object> buildMessageParams(String messageId) {
    SessionBean session = userRepository.getSession();
    if (session == null) {
      throw new UsherException(10032, errorMessages.getMessage(10032));
    }
     Map<String, Object> commands = new HashMap<>();
     commands.put("userId", session.getUserId());
     commands.put("userIdType", appInfo.getDeviceId());
     commands.put("uid", session.getUid());
     commands.put("appId", appInfo.getUserId());
     commands.put("deviceId", appInfo.getAppId());
     commands.put("messageId", messageId);
     commands.put("locale", localeProvider.getLocaleTag());
     return commands;
  }
}
