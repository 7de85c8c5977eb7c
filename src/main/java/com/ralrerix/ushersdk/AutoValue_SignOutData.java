/*
 * Maps a SignOutData to and from a flat JSON object of seven string keys: userId, userIdType,
 * appId, deviceId, keepLogin, uid and locale. read starts each value from its field default and
 * overwrites it as matching keys arrive, in any order. Once the object closes, it passes all seven
 * to the AutoValue_SignOutData constructor. write reads each getter and emits the keys in that
 * fixed order. One String adapter, looked up lazily from the Gson instance, serves every key in
 * both methods.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SignOutData extends SignOutDataValue {
  AutoValue_SignOutData(final String userId, final String userIdType, final String appId, final String deviceId, final String keepLogin, final String uid, final String locale) {
    super(userId, userIdType, appId, deviceId, keepLogin, uid, locale);
  }

  /**
   * Keeps the Gson instance only to resolve the String adapter. The default fields are never
   * changed, so the cached adapter is the only state that changes, and one instance can handle
   * repeated reads and writes.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<SignOutData> {
    private final Gson gson;

    /**
     * The seven fields from here to locale are the values a key falls back to when it is missing
     * or JSON null. None is assigned after construction, so those keys come out null.
     */
    private String userId = null;

    private String userIdType = null;

    private String appId = null;

    private String deviceId = null;

    private String keepLogin = null;

    private String uid = null;

    private String locale = null;

    /**
     * Cached on first use by either read or write. It is volatile, so a thread that sees it
     * non-null also sees the adapter it points to; two threads racing here only repeat the
     * getAdapter lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final SignOutData read(final JsonReader reader) throws IOException {
      // A top-level JSON null yields a null SignOutData, not an instance with null fields.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // Copying the defaults into locals means each call starts from the same state and parsing
      // never writes to the adapter's fields.
      String userId = this.userId;
      String userIdType = this.userIdType;
      String appId = this.appId;
      String deviceId = this.deviceId;
      String keepLogin = this.keepLogin;
      String uid = this.uid;
      String locale = this.locale;
      while (reader.hasNext()) {
        final String _name = reader.nextName();
        // Null values are consumed and skipped, leaving that local at its default. For {"uid":
        // null, "locale": "en"} the result has uid null and locale "en".
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "userId":
            // Every case repeats the same step: reuse the shared String adapter, or fetch it if it
            // is still null. A key seen twice keeps its last value.
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            userId = stringAdapter.read(reader);
            break;
          case "userIdType":
            TypeAdapter<String> stringAdapter0 = this.stringAdapter;
            if (stringAdapter0 == null) {
              this.stringAdapter = stringAdapter0 = gson.getAdapter(String.class);
            }
            userIdType = stringAdapter0.read(reader);
            break;
          case "appId":
            TypeAdapter<String> stringAdapter1 = this.stringAdapter;
            if (stringAdapter1 == null) {
              this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
            }
            appId = stringAdapter1.read(reader);
            break;
          case "deviceId":
            TypeAdapter<String> stringAdapter2 = this.stringAdapter;
            if (stringAdapter2 == null) {
              this.stringAdapter = stringAdapter2 = gson.getAdapter(String.class);
            }
            deviceId = stringAdapter2.read(reader);
            break;
          case "keepLogin":
            TypeAdapter<String> stringAdapter3 = this.stringAdapter;
            if (stringAdapter3 == null) {
              this.stringAdapter = stringAdapter3 = gson.getAdapter(String.class);
            }
            keepLogin = stringAdapter3.read(reader);
            break;
          case "uid":
            TypeAdapter<String> stringAdapter4 = this.stringAdapter;
            if (stringAdapter4 == null) {
              this.stringAdapter = stringAdapter4 = gson.getAdapter(String.class);
            }
            uid = stringAdapter4.read(reader);
            break;
          case "locale":
            TypeAdapter<String> stringAdapter5 = this.stringAdapter;
            if (stringAdapter5 == null) {
              this.stringAdapter = stringAdapter5 = gson.getAdapter(String.class);
            }
            locale = stringAdapter5.read(reader);
            break;
          default:
            // Unknown keys are skipped whole, including any nested objects or arrays, so extra
            // fields do not stop parsing.
            reader.skipValue();
          }
      }
      reader.endObject();
      // The arguments must stay in the constructor's order. All seven are Strings, so swapping two
      // would still compile but would mix up the values.
      return new AutoValue_SignOutData(userId, userIdType, appId, deviceId, keepLogin, uid, locale);
    }

    @Override
    public final void write(final JsonWriter writer, final SignOutData instance) throws IOException {
      // A null instance is written as a bare JSON null, mirroring the null branch of read.
      if (instance == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      // Each key's name is written before its value is checked. A null value goes out through
      // nullValue, which JsonWriter drops together with the pending name unless serializeNulls is
      // enabled.
      writer.name("userId");
      final String userId = instance.getUserId();
      if (userId == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, userId);
      }
      writer.name("userIdType");
      final String userIdType = instance.getUserIdType();
      if (userIdType == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter0 = this.stringAdapter;
        if (stringAdapter0 == null) {
          this.stringAdapter = stringAdapter0 = gson.getAdapter(String.class);
        }
        stringAdapter0.write(writer, userIdType);
      }
      writer.name("appId");
      final String appId = instance.getAppId();
      if (appId == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
        if (stringAdapter1 == null) {
          this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
        }
        stringAdapter1.write(writer, appId);
      }
      writer.name("deviceId");
      final String deviceId = instance.getDeviceId();
      if (deviceId == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter2 = this.stringAdapter;
        if (stringAdapter2 == null) {
          this.stringAdapter = stringAdapter2 = gson.getAdapter(String.class);
        }
        stringAdapter2.write(writer, deviceId);
      }
      writer.name("keepLogin");
      final String keepLogin = instance.getKeepLogin();
      if (keepLogin == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter3 = this.stringAdapter;
        if (stringAdapter3 == null) {
          this.stringAdapter = stringAdapter3 = gson.getAdapter(String.class);
        }
        stringAdapter3.write(writer, keepLogin);
      }
      writer.name("uid");
      final String uid = instance.getUid();
      if (uid == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter4 = this.stringAdapter;
        if (stringAdapter4 == null) {
          this.stringAdapter = stringAdapter4 = gson.getAdapter(String.class);
        }
        stringAdapter4.write(writer, uid);
      }
      writer.name("locale");
      final String locale = instance.getLocale();
      if (locale == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter5 = this.stringAdapter;
        if (stringAdapter5 == null) {
          this.stringAdapter = stringAdapter5 = gson.getAdapter(String.class);
        }
        stringAdapter5.write(writer, locale);
      }
      writer.endObject();
    }

  }

}
