/*
 * Maps a password-change request between a PasswordData value and a JSON object of eight string
 * fields through a Gson TypeAdapter nested in a concrete subclass. write reads each value through
 * PasswordData getters and emits all eight names in a fixed order, writing JSON null for null
 * values. read accepts those names in any order, collects them in locals seeded with per-adapter
 * null defaults, and passes them to the AutoValue_PasswordData constructor. A single String
 * adapter, cached on first use and shared by every call on the adapter instance, handles all eight
 * fields.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Request payload for a password change: app, device and user identifiers, locale, uid, and the
 * old and new passwords. All eight values go as they are to $AutoValue_PasswordData.
 */
final class AutoValue_PasswordData extends $AutoValue_PasswordData {

  /**
   * All eight parameters are Strings, so swapping two arguments still compiles; read depends on
   * this exact order, and any argument may be null.
   */
  AutoValue_PasswordData(
      String appId,
      String deviceId,
      String userId,
      String userIdType,
      String locale,
      String uid,
      String oldPassword,
      String newPassword) {
    super(appId, deviceId, userId, userIdType, locale, uid, oldPassword, newPassword);
  }

  /**
   * The declared type is PasswordData, so write accepts any PasswordData, while read builds an
   * AutoValue_PasswordData for any non-null input.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<PasswordData> {

    private final Gson gson;
    /**
     * Filled on first use with Gson's String adapter; because it is volatile, a thread that sees
     * it set also sees the stored adapter, and a race only repeats the lookup, with the last store
     * kept.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * These null defaults are copied into locals at the start of each read and nothing in this
     * class reassigns them, so every absent or JSON-null key reads back as null.
     */
    private String appId = null;
    private String deviceId = null;
    private String userId = null;
    private String userIdType = null;
    private String locale = null;
    private String uid = null;
    private String oldPassword = null;
    private String newPassword = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, PasswordData object) throws IOException {
      // A null request is written as a JSON null instead of an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("appId");
      // Each field follows one pattern: the name is written first, then either JSON null or the
      // string through the cached adapter, so output holds all eight names; appId "a1" with every
      // other field null gives {"appId":"a1","deviceId":null,...,"newPassword":null}.
      if (object.getAppId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getAppId());
      }
      jsonWriter.name("deviceId");
      if (object.getDeviceId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getDeviceId());
      }
      jsonWriter.name("userId");
      if (object.getUserId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getUserId());
      }
      jsonWriter.name("userIdType");
      if (object.getUserIdType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getUserIdType());
      }
      jsonWriter.name("locale");
      if (object.getLocale() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getLocale());
      }
      jsonWriter.name("uid");
      if (object.getUid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getUid());
      }
      jsonWriter.name("oldPassword");
      if (object.getOldPassword() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getOldPassword());
      }
      jsonWriter.name("newPassword");
      if (object.getNewPassword() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getNewPassword());
      }
      jsonWriter.endObject();
    }

    @Override
    public PasswordData read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null; a non-object token makes beginObject throw
      // IllegalStateException.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String appId = this.appId;
      String deviceId = this.deviceId;
      String userId = this.userId;
      String userIdType = this.userIdType;
      String locale = this.locale;
      String uid = this.uid;
      String oldPassword = this.oldPassword;
      String newPassword = this.newPassword;
      // The loop walks every name and value pair of the object, so pairs may arrive in any order.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null value is consumed and skipped, which leaves the local at its null default
        // and so gives the same result as reading the null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A repeated key overwrites the earlier value: {"uid":"1","uid":"2"} gives uid "2".
        switch (_name) {
          case "appId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            appId = stringAdapter.read(jsonReader);
            break;
          }
          case "deviceId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            deviceId = stringAdapter.read(jsonReader);
            break;
          }
          case "userId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            userId = stringAdapter.read(jsonReader);
            break;
          }
          case "userIdType": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            userIdType = stringAdapter.read(jsonReader);
            break;
          }
          case "locale": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            locale = stringAdapter.read(jsonReader);
            break;
          }
          case "uid": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            uid = stringAdapter.read(jsonReader);
            break;
          }
          case "oldPassword": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            oldPassword = stringAdapter.read(jsonReader);
            break;
          }
          case "newPassword": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            newPassword = stringAdapter.read(jsonReader);
            break;
          }
          // Any name outside the eight has its whole value skipped, so extra fields, even nested
          // objects, do not stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject consumes the closing brace, leaving an enclosing reader positioned on the token
      // after this object.
      jsonReader.endObject();
      // Arguments go in the constructor's positional order, and a key never seen leaves its
      // argument null: {"userId":"u","locale":"en"} gives userId "u", locale "en" and six nulls.
      return new AutoValue_PasswordData(
          appId,
          deviceId,
          userId,
          userIdType,
          locale,
          uid,
          oldPassword,
          newPassword);
    }
  }

}
