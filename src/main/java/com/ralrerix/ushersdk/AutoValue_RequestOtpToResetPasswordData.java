/*
 * Converts RequestOtpToResetPasswordData values to and from JSON objects with Gson, and supplies
 * the concrete value class holding six string fields. Write emits the six keys in constructor
 * order. Read accepts members in any order, skips unknown and null-valued ones, and passes the
 * collected values to the constructor. One String adapter, fetched from the Gson instance on first
 * use, is cached and shared by both directions.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Declares no fields of its own; the constructor only forwards its arguments to the superclass.
 */
final class AutoValue_RequestOtpToResetPasswordData extends AbstractRequestOtpToResetPasswordData {

  /**
   * All six parameters are Strings, so a reordering would compile yet swap values; keep this order
   * in step with the superclass and with the call at the end of read.
   */
  AutoValue_RequestOtpToResetPasswordData(
      String userId,
      String userIdType,
      String recipientType,
      String appId,
      String deviceId,
      String locale) {
    super(
        userId,
        userIdType,
        recipientType,
        appId,
        deviceId,
        locale);
  }

  /**
   * Gson adapter whose string fields go through the String adapter of the Gson instance it was
   * built with.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<RequestOtpToResetPasswordData> {

    private final Gson gson;
    /**
     * Starts null and is filled on first use; volatile so a stored reference is visible to other
     * threads sharing this adapter.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Read seeds its locals from these defaults, and nothing in this class changes them, so a
     * missing key yields null.
     */
    private String defaultUserId = null;
    private String defaultUserIdType = null;
    private String defaultRecipientType = null;
    private String defaultAppId = null;
    private String defaultDeviceId = null;
    private String defaultLocale = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, RequestOtpToResetPasswordData object) throws IOException {
      // A null object becomes a bare JSON null, and the early return skips beginObject.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Each field writes its name before its value, either a null value or the string through the
      // cached adapter; whether a null pair appears in the output depends on the writer's
      // serializeNulls setting.
      jsonWriter.name("userId");
      if (object.getUserId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getUserId());
      }
      jsonWriter.name("userIdType");
      if (object.getUserIdType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getUserIdType());
      }
      jsonWriter.name("recipientType");
      if (object.getRecipientType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getRecipientType());
      }
      jsonWriter.name("appId");
      if (object.getAppId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getAppId());
      }
      jsonWriter.name("deviceId");
      if (object.getDeviceId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getDeviceId());
      }
      jsonWriter.name("locale");
      if (object.getLocale() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getLocale());
      }
      jsonWriter.endObject();
    }

    @Override
    public RequestOtpToResetPasswordData read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null result, and nextNull consumes it so the reader moves
      // past the token.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String userId = defaultUserId;
      String userIdType = defaultUserIdType;
      String recipientType = defaultRecipientType;
      String appId = defaultAppId;
      String deviceId = defaultDeviceId;
      String locale = defaultLocale;
      jsonReader.beginObject();
      // Loops until every member is consumed, which endObject after the loop requires.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member is consumed and skipped. For example, {"appId":null,"userId":"u"} gives
        // appId null and userId "u".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched exactly; if a key repeats, the later value overwrites the earlier one.
        switch (_name) {
          case "userId": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            userId = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "userIdType": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            userIdType = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "recipientType": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            recipientType = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "appId": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            appId = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "deviceId": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            deviceId = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "locale": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            locale = stringTypeAdapter.read(jsonReader);
            break;
          }
          // skipValue consumes the entire value of an unknown key, so the loop stays aligned on
          // member names.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // Fields never seen in the input are passed as their null defaults in constructor order.
      return new AutoValue_RequestOtpToResetPasswordData(userId, userIdType, recipientType, appId, deviceId, locale);
    }
  }
}
