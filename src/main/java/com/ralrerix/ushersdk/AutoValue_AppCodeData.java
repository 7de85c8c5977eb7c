/*
 * Converts AppCodeData values to and from a flat JSON object with eight keys: seven strings and
 * the boolean "enabled". The constructor only passes its eight values to the superclass. The
 * nested GsonTypeAdapter is what Gson calls. Its write method emits every key in a fixed order.
 * Its read method accepts the keys in any order and builds a new AutoValue_AppCodeData from them.
 * Both directions fetch Gson's String and Boolean adapters on first use and keep them in fields,
 * so later calls on the same adapter instance reuse them.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_AppCodeData extends $AutoValue_AppCodeData {

  /**
   * The parameter order must match both the super call and the constructor call at the end of
   * read. Swapping two String parameters still compiles but silently exchanges their values.
   */
  AutoValue_AppCodeData(
      String uid,
      String userIdType,
      boolean enabled,
      String appId,
      String locale,
      String userId,
      String value,
      String deviceId) {
    super(uid, userIdType, enabled, appId, locale, userId, value, deviceId);
  }

  /**
   * An instance holds the Gson reference, fixed starting values for read and two adapter caches
   * that fill on demand. Each call keeps its own parsed values in locals.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<AppCodeData> {

    private final Gson gson;

    /**
     * These are the starting values for read. A key that is absent or JSON null leaves its value
     * here, so the strings come back null and enabled comes back false.
     */
    private String uid = null;
    private String userIdType = null;
    private boolean enabled = false;
    private String appId = null;
    private String locale = null;
    private String userId = null;
    private String value = null;
    private String deviceId = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Both caches are filled by gson.getAdapter the first time a key of that type is met. They are
     * volatile so a filled value is visible to other threads. If two threads race, both just call
     * getAdapter and each uses the adapter it fetched.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, AppCodeData object) throws IOException {
      // A null object is written as a JSON null, not as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("uid");
      // A null string goes through nullValue. If the JsonWriter does not serialize nulls, the
      // pending name is dropped as well, so the key is missing from the output.
      if (object.getUid() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field into a local costs one volatile read when the cache is warm.
        // It also guarantees a non-null adapter for the write below, even while another thread
        // fills the field.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getUid());
      }
      jsonWriter.name("userIdType");
      if (object.getUserIdType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getUserIdType());
      }
      jsonWriter.name("enabled");
      // enabled is a primitive, so it has no null branch. It is boxed to Boolean for the adapter,
      // and false is written out rather than omitted.
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(jsonWriter, object.isEnabled());
      jsonWriter.name("appId");
      if (object.getAppId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getAppId());
      }
      jsonWriter.name("locale");
      if (object.getLocale() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getLocale());
      }
      jsonWriter.name("userId");
      if (object.getUserId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getUserId());
      }
      jsonWriter.name("value");
      if (object.getValue() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getValue());
      }
      jsonWriter.name("deviceId");
      if (object.getDeviceId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getDeviceId());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public AppCodeData read(JsonReader jsonReader) throws IOException {
      // When the whole value is JSON null, the null token is consumed so the reader ends up past
      // it, and null is returned.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      // The locals start from the adapter's fields, so each call begins from the same values.
      // Nothing parsed here is stored back on the adapter.
      String uid = this.uid;
      String userIdType = this.userIdType;
      boolean enabled = this.enabled;
      String appId = this.appId;
      String locale = this.locale;
      String userId = this.userId;
      String value = this.value;
      String deviceId = this.deviceId;
      // Example: {"uid":"u1","enabled":true,"extra":[1]} yields uid "u1" and enabled true. The
      // extra array is skipped, and the other six strings stay null. If a key repeats, its last
      // value wins.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null under any key, known or not, is consumed here and leaves that value at its
        // start. This check is also what stops a null from being unboxed into enabled below.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "uid": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            uid = stringAdapter.read(jsonReader);
            continue;
          }
          case "userIdType": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            userIdType = stringAdapter.read(jsonReader);
            continue;
          }
          case "enabled": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            // The Boolean result is unboxed into the primitive. Gson's Boolean adapter also
            // accepts a JSON string and parses it with Boolean.parseBoolean.
            enabled = booleanAdapter.read(jsonReader);
            continue;
          }
          case "appId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            appId = stringAdapter.read(jsonReader);
            continue;
          }
          case "locale": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            locale = stringAdapter.read(jsonReader);
            continue;
          }
          case "userId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            userId = stringAdapter.read(jsonReader);
            continue;
          }
          case "value": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            value = stringAdapter.read(jsonReader);
            continue;
          }
          case "deviceId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            deviceId = stringAdapter.read(jsonReader);
            continue;
          }
          // An unknown key's whole value is skipped, including nested objects or arrays, so extra
          // fields do not break parsing.
          default: {
            jsonReader.skipValue();
            continue;
          }
        }
      }
      // endObject requires the loop to have consumed every member. The eight locals are then
      // passed in constructor order.
      jsonReader.endObject();
      return new AutoValue_AppCodeData(
          uid,
          userIdType,
          enabled,
          appId,
          locale,
          userId,
          value,
          deviceId);
    }
  }

}
