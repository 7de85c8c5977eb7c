/*
 * Turns SDK calls into service requests and routes their replies back to caller callbacks. Most
 * public methods build a payload, add call fields, wrap it with a service name and pass the string
 * to sendRequest. sendRequest checks ConductorBuilder.started and whether the config is
 * initialised; if it is not, it runs initApp first, and otherwise it sends through a
 * ServiceRequest wrapped in RetryOnInitCallback. Replies are encrypted strings that parseResponse
 * or decodePayload decrypt with the config key. The post helpers deliver typed results on the main
 * looper, so caller callbacks run on the main thread even when a failure is detected
 * synchronously.
 */
package com.teltara.conductorsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds each request as {"service": name, "payload": payload}; most payloads are device info from
 * ConductorConfig.addDeviceInfo plus call-specific fields, serialised to a string. Results reach
 * the caller through ResponseCallback, where onResponse carries the server response body and
 * onFailure carries a ConductorError.
 */
class ConductorRequests {
  /**
   * The class declares no fields, so separate instances behave the same and share state only
   * through ConductorConfig.
   */
  public static ConductorRequests create() {
    return new ConductorRequests();
  }

  /**
   * Returns null when the response is empty, cannot be decrypted with the config encryption key,
   * or is not a JSON object. Pass isInternal=true to keep the decrypted body out of the debug log.
   */
  private JSONObject parseResponse(String response, boolean isInternal) {
    JSONObject jsonResponse = null;
    try {
      if (!TextUtils.isEmpty(response)) {
        String decryptedResponse =
            CryptoUtils.aesDecrypt(response, ConductorConfig.getInstance().getEncryptionKey());
        if (!isInternal) Logger.debug("ConductorSDK", "Response : " + decryptedResponse);
        // aesDecrypt may yield null, which leaves the result null; a decrypted body that is not a
        // JSON object throws a JSONException, which the catch below turns into a null return.
        if (decryptedResponse != null) jsonResponse = new JSONObject(decryptedResponse);
      }
    } catch (Exception ex) {
      // Every failure, decryption errors included, is only printed here, so each caller must
      // handle a null result itself.
      ex.printStackTrace();
    }
    return jsonResponse;
  }

  public void updatePushToken(String token, final ActionCallback callback) {
    try {
      // A null or empty token returns at once: nothing is sent and the callback is never called.
      if (TextUtils.isEmpty(token)) return;
      // OPERATE_CLEAN, in any letter case, is still sent as pushToken below but is not stored as
      // the client id.
      if (!TextUtils.isEmpty(token) && !token.equalsIgnoreCase("OPERATE_CLEAN")) {
        ConductorConfig.getInstance().setClientId(token);
      }
      // addDeviceInfo(null) supplies the device-info object that call-specific fields such as
      // pushToken are added to.
      JSONObject userPayload = ConductorConfig.getInstance().addDeviceInfo(null);
      userPayload.put("pushToken", token);

      JSONObject service = new JSONObject();
      service.put("service", "service.setting.updateuser");
      // The payload is stored as a JSON string, not a nested object, so it travels escaped inside
      // the outer request object.
      service.put("payload", userPayload.toString());
      // In these callbacks onResponse receives the response, so it maps to a transfer success
      // (true, no error). onFailure receives an error and maps to a failure that carries it.
      sendRequest(
          service.toString(),
          new WeakReference<ResponseCallback>(
              new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                  postResult(callback, true, null);
                }

                @Override
                public void onFailure(ConductorError errorResult) {
                  postResult(callback, false, errorResult);
                }
              }));
    } catch (JSONException e) {
      e.printStackTrace();
      // A failure while building the request reaches the caller through the same main-thread path
      // as a network failure.
      postResult(callback, false, new ConductorError(e.getLocalizedMessage()));
    }
  }

  public void userLoggedOut(final ActionCallback callback) {
    try {
      JSONObject userPayload = ConductorConfig.getInstance().addDeviceInfo(null);
      JSONObject service = new JSONObject();
      service.put("service", "service.setting.userLoggedOut");
      service.put("payload", userPayload.toString());
      // Only device info is sent; the reply body is not read and any reply counts as success.
      sendRequest(
          service.toString(),
          new WeakReference<ResponseCallback>(
              new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                  postResult(callback, true, null);
                }

                @Override
                public void onFailure(ConductorError errorResult) {
                  postResult(callback, false, errorResult);
                }
              }));
    } catch (JSONException e) {
      e.printStackTrace();
      postResult(callback, false, new ConductorError(e.getLocalizedMessage()));
    }
  }

  public void getSettings(final UserDataCallback userDataCallback) {
    try {
      JSONObject userPayload = ConductorConfig.getInstance().addDeviceInfo(null);
      JSONObject service = new JSONObject();
      service.put("service", "service.setting.get");
      service.put("payload", userPayload.toString());

      sendRequest(
          service.toString(),
          new WeakReference<ResponseCallback>(
              new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                  try {
                    // For an empty or undecryptable body jsonResponse is null, so the has call
                    // below throws and the catch reports an error instead of a result.
                    JSONObject jsonResponse = parseResponse(response, false);
                    // Stays null when the reply lacks notifySettings, so the caller can tell an
                    // absent value from false; "1" gives true and any other string gives false.
                    Boolean settingState = null;
                    if (jsonResponse.has("notifySettings")) {
                      settingState = jsonResponse.getString("notifySettings").equals("1");
                    }
                    ArrayList<ConductorInboxMessage> inboxMessages = null;
                    // With no settings key the list stays null; an empty array gives an empty,
                    // non-null list.
                    if (jsonResponse.has("settings")) {
                      inboxMessages = new ArrayList<>();
                      JSONArray messages = jsonResponse.getJSONArray("settings");
                      for (int index = 0; index < messages.length(); ++index) {
                        ConductorInboxMessage notification = new ConductorInboxMessage();
                        JSONObject object = messages.getJSONObject(index);
                        // Entries without a non-empty code are dropped; for example
                        // [{code:"A",state:"1"},{state:"0"}] yields one message with code A and
                        // state true.
                        if (!object.has("code") || TextUtils.isEmpty(object.getString("code")))
                          continue;

                        notification.setCode(object.getString("code"));
                        // groupId, state and inboxState are each optional; when absent or empty
                        // the message keeps whatever default it was constructed with.
                        if (object.has("groupId")
                            && !TextUtils.isEmpty(object.getString("groupId")))
                          notification.setGroupId(object.getString("groupId"));
                        if (object.has("state") && !TextUtils.isEmpty(object.getString("state")))
                          notification.setState(object.getString("state").equals("1"));
                        if (object.has("inboxState")
                            && !TextUtils.isEmpty(object.getString("inboxState")))
                          notification.setInboxState(object.getString("inboxState").equals("1"));

                        inboxMessages.add(notification);
                      }
                    }
                    // On success the error argument is null; either list or state may still be
                    // null as described above.
                    postSettingsResult(userDataCallback, settingState, inboxMessages, null);
                  } catch (Exception ex) {
                    postSettingsResult(
                        userDataCallback,
                        null,
                        null,
                        new ConductorError(ex.getLocalizedMessage()));
                  }
                }

                @Override
                public void onFailure(ConductorError errorResult) {
                  // A transport failure carries no partial data: both state and list are null.
                  postSettingsResult(userDataCallback, null, null, errorResult);
                }
              }));
    } catch (JSONException e) {
      e.printStackTrace();
      postSettingsResult(
          userDataCallback, null, null, new ConductorError(e.getLocalizedMessage()));
    }
  }

  public void setSettings(
      final Boolean settingState,
      final List<ConductorInboxMessage> settings,
      final ActionCallback callback) {
    try {
      JSONObject userPayload = ConductorConfig.getInstance().addDeviceInfo(null);

      // A null state leaves notifySettings out of the payload; true sends "1" and false sends "0",
      // the same encoding getSettings reads back.
      if (settingState != null)
        userPayload.put("notifySettings", settingState ? "1" : "0");

      // A null or empty list omits the settings key rather than sending an empty array.
      if (settings != null && settings.size() > 0) {
        JSONArray notificationList = new JSONArray();
        for (ConductorInboxMessage setting : settings) {
          // Entries whose toJson returns null are skipped; toJson is called twice for each entry
          // that passes.
          if (setting.toJson() != null) notificationList.put(setting.toJson());
        }
        userPayload.put("settings", notificationList);
      }

      JSONObject service = new JSONObject();
      service.put("service", "service.setting.set");
      service.put("payload", userPayload.toString());

      sendRequest(
          service.toString(),
          new WeakReference<ResponseCallback>(
              new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                  postResult(callback, true, null);
                }

                @Override
                public void onFailure(ConductorError errorResult) {
                  postResult(callback, false, errorResult);
                }
              }));
    } catch (JSONException e) {
      e.printStackTrace();
      postResult(callback, false, new ConductorError(e.getLocalizedMessage()));
    }
  }

  public void loadInbox(
      final int page,
      final int limit,
      final JSONObject conditions,
      final MessageListCallback callback) {
    JSONObject service = new JSONObject();
    try {
      // The caller's conditions object goes through addDeviceInfo, so filter fields travel with
      // device info; page and size are then added to that same payload.
      JSONObject inboxRequestPayload = ConductorConfig.getInstance().addDeviceInfo(conditions);
      inboxRequestPayload.put("page", page);
      inboxRequestPayload.put("size", limit);

      service.put("service", "service.message.inbox");
      service.put("payload", inboxRequestPayload.toString());

      sendRequest(
          service.toString(),
          new WeakReference<ResponseCallback>(
              new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                  // Parsing happens before the try, so a null result is not an error here and
                  // falls through to an empty list.
                  JSONObject jsonResponse = parseResponse(response, false);
                  try {
                    ArrayList<Message2> messages = new ArrayList<>();

                    // A missing content key or undecryptable body still gives an empty, non-null
                    // list, which looks the same to the caller as an empty inbox.
                    if (jsonResponse != null && jsonResponse.has("content")) {
                      // A content value that is not an array throws ClassCastException, caught
                      // below and reported as an error with no list.
                      JSONArray messageList = (JSONArray) jsonResponse.get("content");
                      for (int index = 0; index < messageList.length(); ++index) {
                        messages.add(
                            MessageParser.parseMessage(
                                messageList.getJSONObject(index)));
                      }
                    }
                    postMessageList(callback, messages, null);
                  } catch (Exception ex) {
                    ex.printStackTrace();
                    postMessageList(
                        callback, null, new ConductorError(ex.getLocalizedMessage()));
                  }
                }

                @Override
                public void onFailure(ConductorError errorResult) {
                  postMessageList(callback, null, errorResult);
                }
              }));
    } catch (Exception ex) {
      ex.printStackTrace();
      postMessageList(callback, null, new ConductorError(ex.getLocalizedMessage()));
    }
  }

  public void addCrashLog(JSONObject crashLog, final ResponseCallback responseCallback) {
    try {
      JSONObject service = new JSONObject();
      service.put("service", "service.crash.add");
      // Unlike the other calls, the crash log goes in as a JSONObject rather than a string, and no
      // device info is added.
      service.put("payload", crashLog);

      sendRequest(
          service.toString(),
          new WeakReference<ResponseCallback>(
              new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                  // The reply is forwarded raw, still encrypted, to the optional caller callback.
                  if (responseCallback != null) responseCallback.onResponse(response);
                }

                @Override
                public void onFailure(ConductorError errorResult) {
                  if (responseCallback != null) responseCallback.onFailure(errorResult);
                }
              }));
    } catch (JSONException e) {
      // A build failure is only printed; the caller's callback hears nothing.
      e.printStackTrace();
    }
  }

  public void markNoticesRead(List<String> messageIds, final ActionCallback callback) {
    try {
      JSONObject userPayload = ConductorConfig.getInstance().addDeviceInfo(null);
      // The ids are sent as a JSON array under items, in list order.
      userPayload.put("items", new JSONArray(messageIds));

      JSONObject service = new JSONObject();
      service.put("service", "service.notice.read");
      service.put("payload", userPayload.toString());

      sendRequest(
          service.toString(),
          new WeakReference<ResponseCallback>(
              new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                  postResult(callback, true, null);
                }

                @Override
                public void onFailure(ConductorError errorResult) {
                  postResult(callback, false, errorResult);
                }
              }));
    } catch (JSONException e) {
      e.printStackTrace();
      postResult(callback, false, new ConductorError(e.getLocalizedMessage()));
    }
  }

  public void deleteNotices(List<String> messageIds, final ActionCallback callback) {
    try {
      JSONObject userPayload = ConductorConfig.getInstance().addDeviceInfo(null);
      // Same payload shape as markNoticesRead; only the service name differs.
      userPayload.put("items", new JSONArray(messageIds));

      JSONObject service = new JSONObject();
      service.put("service", "service.notice.delete");
      service.put("payload", userPayload.toString());

      sendRequest(
          service.toString(),
          new WeakReference<ResponseCallback>(
              new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                  postResult(callback, true, null);
                }

                @Override
                public void onFailure(ConductorError errorResult) {
                  postResult(callback, false, errorResult);
                }
              }));
    } catch (JSONException e) {
      e.printStackTrace();
      postResult(callback, false, new ConductorError(e.getLocalizedMessage()));
    }
  }

  public void updateProfile(final ActionCallback callback) {
    try {
      // buildUserPayload is used instead of addDeviceInfo, and the wider catch below also reports
      // non-JSON failures thrown from it.
      JSONObject userPayload = ConductorConfig.getInstance().buildUserPayload();

      JSONObject service = new JSONObject();
      service.put("service", "service.setting.configuration");
      service.put("payload", userPayload.toString());

      sendRequest(
          service.toString(),
          new WeakReference<ResponseCallback>(
              new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                  postResult(callback, true, null);
                }

                @Override
                public void onFailure(ConductorError errorResult) {
                  postResult(callback, false, errorResult);
                }
              }));
    } catch (Exception e) {
      e.printStackTrace();
      postResult(callback, false, new ConductorError(e.getLocalizedMessage()));
    }
  }

  public void scrollNotice(String messageId) {
    try {
      JSONObject userPayload = ConductorConfig.getInstance().addDeviceInfo(null);
      JSONObject stateJson = new JSONObject();
      // A single item records the scroll, with actionDate as epoch milliseconds from the device
      // clock at call time.
      stateJson.put("messageId", messageId);
      stateJson.put("actionTitle", "scrollmsg");
      stateJson.put("actionDate", (new Date()).getTime());

      JSONArray array = new JSONArray();
      array.put(stateJson);

      userPayload.put("items", array);

      JSONObject service = new JSONObject();
      service.put("service", "service.notice.scroll");
      service.put("payload", userPayload.toString());

      // Fire-and-forget: the empty callbacks mean the reply is neither parsed nor reported.
      sendRequest(
          service.toString(),
          new WeakReference<ResponseCallback>(
              new ResponseCallback() {
                @Override
                public void onResponse(String response) {}

                @Override
                public void onFailure(ConductorError errorResult) {}
              }));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public void uploadVehicles(final List<TrackEvent> events, final ActionCallback callback) {
    try {
      // The getMode() value is passed to each ConductorTag in the mode position.
      String mode = ConductorConfig.getInstance().getMode();

      JSONArray tags = new JSONArray();

      // Null or empty events still send a request, with an empty items array.
      if (events != null && events.size() > 0) {
        for (TrackEvent trackEvent : events) {
          HashMap<String, String> properties = trackEvent.getProperties();
          if (properties != null) {
            // One timestamp per event, shared by every tag built from that event's properties.
            long tagDate = (new Date()).getTime();
            // Keys are copied from a HashMap, so the order of tags within an event is not defined.
            ArrayList<String> keys = new ArrayList<>(properties.keySet());
            for (int index = 0; index < keys.size(); ++index) {
              String key = keys.get(index);
              String value = properties.get(key);
              ConductorTag tag =
                  new ConductorTag(key, value, tagDate, trackEvent.getName(), mode);
              // Only tags with a non-empty name that isFieldAllowed accepts are sent; the rest are
              // only logged, so an event with two properties where only one tag is allowed
              // contributes one item.
              if (!TextUtils.isEmpty(tag.getTagName())
                  && ConductorConfig.getInstance().isFieldAllowed(tag.getTagName())) {
                tags.put(tag.toJson());
              } else {
                Logger.debug(
                    " ConductorConnectionQueueManager",
                    "vehicle list:" + tag.getTagName() + " tag is not in the white list configs");
              }
            }
          }
        }
      }

      // Device info is fetched after the tags are built, and the filtered tags go under items.
      JSONObject userPayload = ConductorConfig.getInstance().addDeviceInfo(null);
      userPayload.put("items", tags);

      JSONObject service = new JSONObject();
      service.put("service", "service.vehicle.list");
      service.put("payload", userPayload.toString());

      sendRequest(
          service.toString(),
          new WeakReference<ResponseCallback>(
              new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                  postResult(callback, true, null);
                }

                @Override
                public void onFailure(ConductorError errorResult) {
                  postResult(callback, false, errorResult);
                }
              }));
    } catch (JSONException e) {
      e.printStackTrace();
      postResult(callback, false, new ConductorError(e.getLocalizedMessage()));
    }
  }

  public void deleteVehicle(final String uuid, final ActionCallback callback) {
    try {
      JSONArray vehicles = new JSONArray();
      // Even one uuid is wrapped in an items array, the same list shape the other item payloads
      // use.
      vehicles.put(uuid);

      JSONObject userPayload = ConductorConfig.getInstance().addDeviceInfo(null);
      userPayload.put("items", vehicles);

      JSONObject service = new JSONObject();
      service.put("service", "service.vehicle.delete");
      service.put("payload", userPayload.toString());

      sendRequest(
          service.toString(),
          new WeakReference<ResponseCallback>(
              new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                  postResult(callback, true, null);
                }

                @Override
                public void onFailure(ConductorError errorResult) {
                  postResult(callback, false, errorResult);
                }
              }));
    } catch (JSONException e) {
      e.printStackTrace();
      postResult(callback, false, new ConductorError(e.getLocalizedMessage()));
    }
  }

  /**
   * Its work happens in the constructor, so creating an instance is enough and no reference to it
   * is kept.
   */
  class TagRequest extends ConductorApiClient {
    public TagRequest(final String name, final String value, ResponseCallback responseCallback) {
      super(responseCallback);
      notifyMessageDelivered(name, value);
    }
  }

  /**
   * Constructing this sends the request through ConductorApiClient. As an inner class it needs a
   * ConductorRequests instance, so the retry callbacks create it through the api reference.
   */
  class ServiceRequest extends ConductorApiClient {
    public ServiceRequest(String request, ResponseCallback responseCallback) {
      super(responseCallback);
      sendRequest(request);
    }
  }

  /**
   * serverUrl and messageId become TagRequest's name and value; with a null callback no result
   * reaches anyone.
   */
  public void notifyMessageDelivered(String serverUrl, String messageId) {
    new TagRequest(serverUrl, messageId, null);
  }

  public void deleteAccount(final ActionCallback callback) {
    try {
      JSONObject userPayload = ConductorConfig.getInstance().addDeviceInfo(null);

      JSONObject service = new JSONObject();
      service.put("service", "service.setting.deleteAccount");
      service.put("payload", userPayload.toString());

      // Same shape as userLoggedOut: device info only, and any reply counts as success.
      sendRequest(
          service.toString(),
          new WeakReference<ResponseCallback>(
              new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                  postResult(callback, true, null);
                }

                @Override
                public void onFailure(ConductorError errorResult) {
                  postResult(callback, false, errorResult);
                }
              }));
    } catch (JSONException e) {
      e.printStackTrace();
      postResult(callback, false, new ConductorError(e.getLocalizedMessage()));
    }
  }

  public void triggerPop(JSONObject trigger) {
    try {
      JSONObject service = new JSONObject();
      service.put("service", "service.trigger.pop");
      // The given trigger is the whole payload, with no device info added, and the result is
      // ignored.
      service.put("payload", trigger.toString());

      sendRequest(
          service.toString(),
          new WeakReference<ResponseCallback>(
              new ResponseCallback() {
                @Override
                public void onResponse(String response) {}

                @Override
                public void onFailure(ConductorError errorResult) {}
              }));

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public void reportGeofenceEvent(JSONObject event) {
    try {
      JSONObject service = new JSONObject();
      service.put("service", "service.geofence.event");
      service.put("payload", event.toString());

      // The send runs on a new thread, so this method returns before sendRequest's checks, any
      // init, or the network call.
      new Thread(
              new Runnable() {
                @Override
                public void run() {
                  sendRequest(
                      service.toString(),
                      new WeakReference<ResponseCallback>(
                          new ResponseCallback() {
                            @Override
                            public void onResponse(String response) {}

                            @Override
                            public void onFailure(ConductorError errorResult) {}
                          }));
                }
              })
          .start();

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public void reportWebviewClick(final String messageId, final String url) {
    try {
      JSONObject userPayload = ConductorConfig.getInstance().addDeviceInfo(null);
      JSONObject stateJson = new JSONObject();
      stateJson.put("messageId", messageId);
      stateJson.put("actionTitle", "webviewclick");
      stateJson.put("actionDate", (new Date()).getTime());
      // The clicked url is sent in remark, with the action title fixed to webviewclick.
      stateJson.put("remark", url);

      JSONArray array = new JSONArray();
      array.put(stateJson);

      userPayload.put("items", array);

      JSONObject service = new JSONObject();
      service.put("service", "service.notice.html");
      service.put("payload", userPayload.toString());

      sendRequest(
          service.toString(),
          new WeakReference<ResponseCallback>(
              new ResponseCallback() {
                @Override
                public void onResponse(String response) {}

                @Override
                public void onFailure(ConductorError errorResult) {}
              }));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public void reportNoticeClick(
      final String messageId, final String actionTitle, final String actionCode) {
    try {
      JSONObject userPayload = ConductorConfig.getInstance().addDeviceInfo(null);
      JSONObject stateJson = new JSONObject();
      stateJson.put("messageId", messageId);
      // An empty title or code leaves that key out instead of sending an empty string.
      if (!TextUtils.isEmpty(actionTitle)) stateJson.put("actionTitle", actionTitle);
      if (!TextUtils.isEmpty(actionCode)) stateJson.put("actionCode", actionCode);
      stateJson.put("actionDate", (new Date()).getTime());

      JSONArray array = new JSONArray();
      array.put(stateJson);

      userPayload.put("items", array);

      JSONObject service = new JSONObject();
      service.put("service", "service.notice.click");
      service.put("payload", userPayload.toString());

      sendRequest(
          service.toString(),
          new WeakReference<ResponseCallback>(
              new ResponseCallback() {
                @Override
                public void onResponse(String response) {}

                @Override
                public void onFailure(ConductorError errorResult) {}
              }));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * The callback gets the decrypted payload string, which is null if the response was empty or
   * could not be decrypted. A JSONException is reported through onFailure with the error.
   */
  public void listTriggers(JSONObject payload, final ResponseCallback responseCallback) {
    try {
      JSONObject service = new JSONObject();
      service.put("service", "service.trigger.list");
      service.put("payload", payload.toString());

      sendRequest(
          service.toString(),
          new WeakReference<ResponseCallback>(
              new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                  // decodePayload returns null for an empty or undecryptable reply, and that null
                  // is passed on as the response.
                  if (responseCallback != null) responseCallback.onResponse(decodePayload(response));
                }

                @Override
                public void onFailure(ConductorError errorResult) {
                  if (responseCallback != null) responseCallback.onFailure(errorResult);
                }
              }));

    } catch (JSONException e) {
      e.printStackTrace();
      if (responseCallback != null) {
        responseCallback.onFailure(new ConductorError(e.getLocalizedMessage()));
      }
    }
  }

  public void getMessageDetail(String messageId, final MessageCallback callback) {
    JSONObject service = new JSONObject();
    try {
      JSONObject payload = ConductorConfig.getInstance().addDeviceInfo(null);
      payload.put("id", messageId);
      service.put("service", "service.message.detail");
      service.put("payload", payload.toString());

      sendRequest(
          service.toString(),
          new WeakReference<ResponseCallback>(
              new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                  // The reply is decrypted and parsed, then handed to MessageParser whether or not
                  // parsing produced an object.
                  JSONObject jsonResponse = parseResponse(response, false);
                  Message2 message = MessageParser.parseMessage(jsonResponse);
                  // A parsed message with an empty id counts as CONDUCTOR_ERROR_UNEXPECTED_ERROR
                  // rather than a result.
                  if (!TextUtils.isEmpty(message.getMessageId())) {
                    postMessageDetail(callback, message, null);
                  } else {
                    postMessageDetail(
                        callback,
                        null,
                        new ConductorError(
                            ConductorErrorCode.CONDUCTOR_ERROR_UNEXPECTED_ERROR));
                  }
                }

                @Override
                public void onFailure(ConductorError errorResult) {
                  postMessageDetail(callback, null, errorResult);
                }
              }));
    } catch (Exception ex) {
      ex.printStackTrace();
      postMessageDetail(callback, null, new ConductorError(ex.getLocalizedMessage()));
    }
  }

  public void listGeofences(JSONObject payload, final ResponseCallback responseCallback) {
    try {
      JSONObject service = new JSONObject();
      service.put("service", "service.geofence.list");
      service.put("payload", payload.toString());

      sendRequest(
          service.toString(),
          new WeakReference<ResponseCallback>(
              new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                  // The decrypted text is passed on without JSON parsing, and it is null when the
                  // reply was empty or could not be decrypted.
                  String decryptedResponse = decodePayload(response);
                  if (responseCallback != null) responseCallback.onResponse(decryptedResponse);
                }

                @Override
                public void onFailure(ConductorError errorResult) {
                  if (responseCallback != null) responseCallback.onFailure(errorResult);
                }
              }));

    } catch (JSONException e) {
      // Unlike listTriggers, a build failure here is only printed and the callback is not told.
      e.printStackTrace();
    }
  }

  /**
   * Same decryption as parseResponse, but it returns the text unparsed and always logs it, with no
   * option to keep it out of the log.
   */
  private String decodePayload(String response) {
    try {
      if (!TextUtils.isEmpty(response)) {
        String decryptedResponse =
            CryptoUtils.aesDecrypt(response, ConductorConfig.getInstance().getEncryptionKey());
        Logger.debug("ConductorSDK", "Response Payload : " + decryptedResponse);
        return decryptedResponse;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  public void initApp(final boolean isRecursiveCall, final ResponseCallback responseCallback) {
    // Keys are derived before every init request, including the re-init that follows error 600001.
    ConductorConfig.getInstance().deriveKeys();
    // The bare service name is sent, not a service/payload object; because it contains
    // service.app.init, sendRequest neither runs init first nor retries it on 600001.
    sendRequest(
        "service.app.init",
        new WeakReference<ResponseCallback>(
            new ResponseCallback() {
              @Override
              public void onResponse(String response) {
                // isInternal=true keeps the init reply out of the debug log; a null parse result
                // is still handed to loadRemoteConfig.
                JSONObject decryptedResponse = parseResponse(response, true);
                ConductorConfig.getInstance().loadRemoteConfig(decryptedResponse);
                // Only the init that sendRequest starts before a first request passes true and
                // uploads saved crash logs; the re-init from RetryOnInitCallback passes false.
                if (isRecursiveCall) {
                  CrashLogger.getInstance().uploadSavedCrashLogs();
                }
                // The caller receives the raw, still encrypted reply, not the parsed config.
                if (responseCallback != null) responseCallback.onResponse(response);
              }

              @Override
              public void onFailure(ConductorError errorResult) {
                if (responseCallback != null) responseCallback.onFailure(errorResult);
              }
            }));
  }

  /**
   * When started is false, nothing is sent and the callback only receives
   * CONDUCTOR_ERROR_NOT_INIT. The callback is held strongly until the reply arrives.
   */
  public void sendRequest(String request, WeakReference<ResponseCallback> responseCallback) {
    if (ConductorBuilder.started) {
      // The weak reference is read once, here; if its referent is already gone, heldCallback is
      // null and any result is dropped.
      final ResponseCallback heldCallback =
          responseCallback != null ? responseCallback.get() : null;
      // Init requests never take this branch, which stops initApp from starting another init
      // through sendRequest.
      if (!ConductorConfig.getInstance().isInitialized()
          && !request.contains("service.app.init")) {
        // Not initialised yet: run app init first, then send the request.
        initApp(
            true,
            new ResponseCallback() {
              @Override
              public void onFailure(ConductorError errorResult) {
                // Any init failure reaches the caller as CONDUCTOR_ERROR_UNEXPECTED_ERROR, not as
                // the init's own error.
                if (heldCallback != null) {
                  heldCallback
                      .onFailure(
                          new ConductorError(
                              ConductorErrorCode
                                  .CONDUCTOR_ERROR_UNEXPECTED_ERROR));
                }
              }

              @Override
              public void onResponse(String response) {
                // After init succeeds the request is sent once, with the plain callback and no
                // 600001 retry wrapper.
                new ServiceRequest(request, heldCallback);
              }
            });
      } else {
        // Normal path: if the server answers with code 600001, RetryOnInitCallback runs
        // initApp(false) and, on success, sends one more ServiceRequest with this same request
        // string.
        new ServiceRequest(request, new RetryOnInitCallback(this, responseCallback, request));
      }
    } else {
      // This failure is delivered synchronously on the calling thread; the request methods then
      // post it to the main thread.
      if (responseCallback != null && responseCallback.get() != null) {
        responseCallback
            .get()
            .onFailure(new ConductorError(ConductorErrorCode.CONDUCTOR_ERROR_NOT_INIT));
      }
    }
  }

  private void postSettingsResult(
      final UserDataCallback callback,
      final Boolean settingState,
      final ArrayList<ConductorInboxMessage> settings,
      final ConductorError errorResult) {
    // Each call creates a Handler on the main looper and posts to it, so results arrive
    // asynchronously; a null callback means nothing is posted.
    if (callback != null)
      new Handler(Looper.getMainLooper())
          .post(
              new Runnable() {
                @Override
                public void run() {
                  callback.onResult(settingState, settings, errorResult);
                }
              });
  }

  private void postResult(
      final ActionCallback callback,
      final boolean isTransferSuccessful,
      final ConductorError errorResult) {
    // Request methods pass true with a null error after any reply, and false with the error
    // otherwise.
    if (callback != null)
      new Handler(Looper.getMainLooper())
          .post(
              new Runnable() {
                @Override
                public void run() {
                  callback.onResult(isTransferSuccessful, errorResult);
                }
              });
  }

  private void postMessageDetail(
      final MessageCallback callback,
      final Message2 message,
      final ConductorError errorResult) {
    // message and error are exclusive in the callers above: exactly one of them is non-null.
    if (callback != null)
      new Handler(Looper.getMainLooper())
          .post(
              new Runnable() {
                @Override
                public void run() {
                  callback.onMessageResult(message, errorResult);
                }
              });
  }

  private void postMessageList(
      final MessageListCallback callback,
      final ArrayList<Message2> messages,
      final ConductorError errorResult) {
    // Posted the same way as the other helpers; callers pass a null list whenever they pass an
    // error.
    if (callback != null)
      new Handler(Looper.getMainLooper())
          .post(
              new Runnable() {
                @Override
                public void run() {
                  callback.onMessagesResult(messages, errorResult);
                }
              });
  }
}
