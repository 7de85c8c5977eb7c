/*
 * Converts SignInData, six sign-in strings, to and from a JSON object through a Gson TypeAdapter
 * that looks up and caches Gson's String adapter on first use. The outer class only forwards the
 * six values to AbstractSignInData's constructor. write emits the members in a fixed order and
 * writes a null value itself rather than passing it to the adapter. read takes members in any
 * order, skips null values and unknown names, and builds a new instance, leaving any missing
 * member null.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SignInData extends AbstractSignInData {
  /**
   * Parameter order must match AbstractSignInData's constructor; read passes its locals in this
   * same order.
   */
  AutoValue_SignInData(String password, String appId, String userIdType, String userId, String locale, String deviceId) {
    super(password, appId, userIdType, userId, locale, deviceId);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SignInData> {
    private final Gson gson;
    /**
     * Volatile and lazily filled by stringAdapter(), so other threads see a fully built adapter
     * once it is stored.
     */
    private volatile TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, SignInData object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("password");
      // A null value goes straight to jsonWriter.nullValue() and never reaches the String adapter;
      // the same pattern repeats for each of the six members.
      if (object.getPassword() == null) {
        jsonWriter.nullValue();
      } else {
        stringAdapter().write(jsonWriter, object.getPassword());
      }
      jsonWriter.name("appId");
      if (object.getAppId() == null) {
        jsonWriter.nullValue();
      } else {
        stringAdapter().write(jsonWriter, object.getAppId());
      }
      jsonWriter.name("userIdType");
      if (object.getUserIdType() == null) {
        jsonWriter.nullValue();
      } else {
        stringAdapter().write(jsonWriter, object.getUserIdType());
      }
      jsonWriter.name("userId");
      if (object.getUserId() == null) {
        jsonWriter.nullValue();
      } else {
        stringAdapter().write(jsonWriter, object.getUserId());
      }
      jsonWriter.name("locale");
      if (object.getLocale() == null) {
        jsonWriter.nullValue();
      } else {
        stringAdapter().write(jsonWriter, object.getLocale());
      }
      jsonWriter.name("deviceId");
      if (object.getDeviceId() == null) {
        jsonWriter.nullValue();
      } else {
        stringAdapter().write(jsonWriter, object.getDeviceId());
      }
      jsonWriter.endObject();
    }

    @Override
    public SignInData read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String password = null;
      String appId = null;
      String userIdType = null;
      String userId = null;
      String locale = null;
      String deviceId = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and skipped, so the field keeps its null default, the same as an
        // absent member.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A repeated member name overwrites the earlier value, since each case only reassigns its
        // local.
        switch (_name) {
          case "password": {
            password = stringAdapter().read(jsonReader);
            break;
          }
          case "appId": {
            appId = stringAdapter().read(jsonReader);
            break;
          }
          case "userIdType": {
            userIdType = stringAdapter().read(jsonReader);
            break;
          }
          case "userId": {
            userId = stringAdapter().read(jsonReader);
            break;
          }
          case "locale": {
            locale = stringAdapter().read(jsonReader);
            break;
          }
          case "deviceId": {
            deviceId = stringAdapter().read(jsonReader);
            break;
          }
          default: {
            // Unknown members are skipped whole, including nested objects, so extra fields do not
            // stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Arguments follow the constructor's order, which here also matches the JSON member order
      // used by write.
      return new AutoValue_SignInData(password, appId, userIdType, userId, locale, deviceId);
    }

    private TypeAdapter<String> stringAdapter() {
      // Reads the volatile field once, fills it from gson when it is still null and returns the
      // local copy; a race between threads at worst repeats the lookup.
      TypeAdapter<String> string_adapter = this.string_adapter;
      if (string_adapter == null) {
        this.string_adapter = string_adapter = gson.getAdapter(String.class);
      }
      return string_adapter;
    }
  }
}
