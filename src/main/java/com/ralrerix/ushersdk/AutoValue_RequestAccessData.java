/*
 * Converts RequestAccessData values to and from JSON objects with Gson, and supplies the concrete
 * value class that carries the eleven string fields. The nested adapter's write method emits the
 * fields under fixed keys in a fixed order. Its read method accepts members in any order, collects
 * them in locals and passes them all to the constructor once the object ends. Both directions
 * share one String adapter, which is fetched from the Gson instance on first use and then kept in
 * a field. On read, unknown keys and keys whose value is JSON null are skipped, so those fields
 * keep their default of null.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Declares no fields of its own; the constructor only forwards its arguments, so every getter used
 * by the adapter below reads superclass state.
 */
final class AutoValue_RequestAccessData extends AbstractRequestAccessData {

  /**
   * Every parameter is a String, so a swapped pair would still compile yet silently exchange two
   * values; keep this order identical to the superclass constructor and to the call at the end of
   * read.
   */
  AutoValue_RequestAccessData(
      String deviceType,
      String uid,
      String iotId,
      String userIdType,
      String appId,
      String iotType,
      String deviceOsVersion,
      String locale,
      String userId,
      String deviceName,
      String deviceId) {
    super(
        deviceType,
        uid,
        iotId,
        userIdType,
        appId,
        iotType,
        deviceOsVersion,
        locale,
        userId,
        deviceName,
        deviceId);
  }

  /**
   * Gson adapter for RequestAccessData, built around a Gson instance so that string fields go
   * through whatever String adapter that instance provides.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<RequestAccessData> {

    /**
     * Used only to look up the String adapter lazily; it is not consulted for anything else.
     */
    private final Gson gson;
    /**
     * Starts null and is filled on the first non-null field that is written or read; volatile so a
     * reference stored by one thread is seen by other threads sharing this adapter.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Read seeds each local from these defaults, and nothing in this class assigns them, so any
     * key that is absent from the input leaves its field null.
     */
    private String defaultDeviceType = null;
    private String defaultUid = null;
    private String defaultIotId = null;
    private String defaultUserIdType = null;
    private String defaultAppId = null;
    private String defaultIotType = null;
    private String defaultDeviceOsVersion = null;
    private String defaultLocale = null;
    private String defaultUserId = null;
    private String defaultDeviceName = null;
    private String defaultDeviceId = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, RequestAccessData object) throws IOException {
      // A null object becomes a bare JSON null rather than an object with null members, and the
      // early return keeps beginObject from being called.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Each name call must come before its value. A null field is written as the name followed by
      // nullValue; when the writer's serializeNulls setting is off, JsonWriter drops that pair, so
      // the key is missing from the output rather than shown as null.
      jsonWriter.name("deviceType");
      if (object.getDeviceType() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local so that the null check and the use see the
        // same reference; the first time through, the adapter comes from Gson and is stored for
        // every later field and call.
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getDeviceType());
      }
      jsonWriter.name("uid");
      if (object.getUid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getUid());
      }
      jsonWriter.name("iotId");
      if (object.getIotId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getIotId());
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
      jsonWriter.name("iotType");
      if (object.getIotType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getIotType());
      }
      jsonWriter.name("deviceOsVersion");
      if (object.getDeviceOsVersion() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getDeviceOsVersion());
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
      jsonWriter.name("deviceName");
      if (object.getDeviceName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getDeviceName());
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
      // Must pair with beginObject above; without it the writer is left inside an unfinished
      // object.
      jsonWriter.endObject();
    }

    @Override
    public RequestAccessData read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null result; nextNull consumes the token so the reader is
      // positioned after it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Starting each local from its default is what makes an omitted key come out as null in the
      // built value.
      String deviceType = defaultDeviceType;
      String uid = defaultUid;
      String iotId = defaultIotId;
      String userIdType = defaultUserIdType;
      String appId = defaultAppId;
      String iotType = defaultIotType;
      String deviceOsVersion = defaultDeviceOsVersion;
      String locale = defaultLocale;
      String userId = defaultUserId;
      String deviceName = defaultDeviceName;
      String deviceId = defaultDeviceId;
      jsonReader.beginObject();
      // Loops until every member is consumed; endObject after the loop requires that nothing in
      // the object is left unread.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member whose value is null is consumed and skipped, so its field keeps the default.
        // For example, {"locale":null,"uid":"u1"} gives locale null and uid "u1", the same result
        // as omitting locale.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched exactly and case-sensitively; if a key repeats, the later value wins,
        // so {"uid":"a","uid":"b"} gives uid "b".
        switch (_name) {
          case "deviceType": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            // Each case reads through the same cached String adapter, fetching it from Gson only
            // if no earlier call has stored it.
            deviceType = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "uid": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            uid = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "iotId": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            iotId = stringTypeAdapter.read(jsonReader);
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
          case "appId": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            appId = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "iotType": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            iotType = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "deviceOsVersion": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            deviceOsVersion = stringTypeAdapter.read(jsonReader);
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
          case "userId": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            userId = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "deviceName": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            deviceName = stringTypeAdapter.read(jsonReader);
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
          // skipValue consumes the whole value, including nested objects and arrays. For example,
          // {"extra":{"x":[1,2]},"appId":"p"} skips extra entirely, and the next nextName lands on
          // appId.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // Arguments follow the constructor's parameter order; fields never seen in the input pass
      // their null defaults.
      return new AutoValue_RequestAccessData(deviceType, uid, iotId, userIdType, appId, iotType, deviceOsVersion, locale, userId, deviceName, deviceId);
    }
  }
}
