/*
 * Converts UploadNotificationTokenData objects to and from a flat JSON object of ten string keys,
 * deviceType through notificationToken. A single Gson String adapter handles every key in both
 * directions; it is fetched lazily and kept in a volatile field. write emits all ten keys in a
 * fixed order and writes nulls out. read takes the keys in any order, skips nulls and unknown
 * keys, then passes the ten values to this class's constructor.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The ten arguments are passed unchanged to UploadNotificationTokenDataBase in this order. read
 * passes them by position, so reordering these parameters without updating the call at the end of
 * read would silently swap values.
 */
final class AutoValue_UploadNotificationTokenData extends UploadNotificationTokenDataBase {
  AutoValue_UploadNotificationTokenData(
      String deviceType, String uid, String userIdType, String appId, String deviceOsVersion, String locale, String userId, String deviceName, String deviceId, String notificationToken) {
    super(deviceType, uid, userIdType, appId, deviceOsVersion, locale, userId, deviceName, deviceId, notificationToken);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UploadNotificationTokenData> {
    private final Gson gson;
    /**
     * All ten fields share this cache, which write or read fills on first use. It is volatile so
     * other threads see it once set; a race just means getAdapter is called again.
     */
    private volatile TypeAdapter<String> string_adapter;
    /**
     * These defaults are all null and seed every read, so a key that is missing or holds JSON null
     * leaves that component null.
     */
    private String defaultDeviceType = null;
    private String defaultUid = null;
    private String defaultUserIdType = null;
    private String defaultAppId = null;
    private String defaultDeviceOsVersion = null;
    private String defaultLocale = null;
    private String defaultUserId = null;
    private String defaultDeviceName = null;
    private String defaultDeviceId = null;
    private String defaultNotificationToken = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, UploadNotificationTokenData object) throws IOException {
      // A null object is written as JSON null, and read turns a JSON null back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("deviceType");
      // Every field writes its name first, then either null or the value through the cached String
      // adapter. A null field therefore appears as "deviceType": null unless the writer's
      // serializeNulls setting drops the pair.
      if (object.getDeviceType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getDeviceType());
      }
      jsonWriter.name("uid");
      if (object.getUid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter1 = this.string_adapter;
        if (string_adapter1 == null) {
          this.string_adapter = string_adapter1 = gson.getAdapter(String.class);
        }
        string_adapter1.write(jsonWriter, object.getUid());
      }
      jsonWriter.name("userIdType");
      if (object.getUserIdType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter2 = this.string_adapter;
        if (string_adapter2 == null) {
          this.string_adapter = string_adapter2 = gson.getAdapter(String.class);
        }
        string_adapter2.write(jsonWriter, object.getUserIdType());
      }
      jsonWriter.name("appId");
      if (object.getAppId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter3 = this.string_adapter;
        if (string_adapter3 == null) {
          this.string_adapter = string_adapter3 = gson.getAdapter(String.class);
        }
        string_adapter3.write(jsonWriter, object.getAppId());
      }
      jsonWriter.name("deviceOsVersion");
      if (object.getDeviceOsVersion() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter4 = this.string_adapter;
        if (string_adapter4 == null) {
          this.string_adapter = string_adapter4 = gson.getAdapter(String.class);
        }
        string_adapter4.write(jsonWriter, object.getDeviceOsVersion());
      }
      jsonWriter.name("locale");
      if (object.getLocale() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter5 = this.string_adapter;
        if (string_adapter5 == null) {
          this.string_adapter = string_adapter5 = gson.getAdapter(String.class);
        }
        string_adapter5.write(jsonWriter, object.getLocale());
      }
      jsonWriter.name("userId");
      if (object.getUserId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter6 = this.string_adapter;
        if (string_adapter6 == null) {
          this.string_adapter = string_adapter6 = gson.getAdapter(String.class);
        }
        string_adapter6.write(jsonWriter, object.getUserId());
      }
      jsonWriter.name("deviceName");
      if (object.getDeviceName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter7 = this.string_adapter;
        if (string_adapter7 == null) {
          this.string_adapter = string_adapter7 = gson.getAdapter(String.class);
        }
        string_adapter7.write(jsonWriter, object.getDeviceName());
      }
      jsonWriter.name("deviceId");
      if (object.getDeviceId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter8 = this.string_adapter;
        if (string_adapter8 == null) {
          this.string_adapter = string_adapter8 = gson.getAdapter(String.class);
        }
        string_adapter8.write(jsonWriter, object.getDeviceId());
      }
      jsonWriter.name("notificationToken");
      // notificationToken is the last key written. The order here is fixed, but read accepts any
      // order.
      if (object.getNotificationToken() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter9 = this.string_adapter;
        if (string_adapter9 == null) {
          this.string_adapter = string_adapter9 = gson.getAdapter(String.class);
        }
        string_adapter9.write(jsonWriter, object.getNotificationToken());
      }
      jsonWriter.endObject();
    }

    @Override
    public UploadNotificationTokenData read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Fails if the value is not a JSON object, for example a bare string or an array.
      jsonReader.beginObject();
      String deviceType = defaultDeviceType;
      String uid = defaultUid;
      String userIdType = defaultUserIdType;
      String appId = defaultAppId;
      String deviceOsVersion = defaultDeviceOsVersion;
      String locale = defaultLocale;
      String userId = defaultUserId;
      String deviceName = defaultDeviceName;
      String deviceId = defaultDeviceId;
      String notificationToken = defaultNotificationToken;
      // The loop runs until the object's closing brace. For an empty object {}, hasNext is false
      // at once, and all ten fields stay null.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed before the switch, so they cannot overwrite an earlier non-null
        // value: {"userId":"a","userId":null} keeps "a".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The switch matches keys by exact, case-sensitive equality, so "DeviceId" falls to
        // default and is skipped.
        switch (_name) {
          case "deviceType": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            // Gson's String adapter reads a JSON number or boolean as its text, so 5 becomes "5";
            // an object or array makes the read fail.
            deviceType = string_adapter.read(jsonReader);
            continue;
          }
          case "uid": {
            TypeAdapter<String> string_adapter1 = this.string_adapter;
            if (string_adapter1 == null) {
              this.string_adapter = string_adapter1 = gson.getAdapter(String.class);
            }
            uid = string_adapter1.read(jsonReader);
            continue;
          }
          case "userIdType": {
            TypeAdapter<String> string_adapter2 = this.string_adapter;
            if (string_adapter2 == null) {
              this.string_adapter = string_adapter2 = gson.getAdapter(String.class);
            }
            userIdType = string_adapter2.read(jsonReader);
            continue;
          }
          case "appId": {
            TypeAdapter<String> string_adapter3 = this.string_adapter;
            if (string_adapter3 == null) {
              this.string_adapter = string_adapter3 = gson.getAdapter(String.class);
            }
            appId = string_adapter3.read(jsonReader);
            continue;
          }
          case "deviceOsVersion": {
            TypeAdapter<String> string_adapter4 = this.string_adapter;
            if (string_adapter4 == null) {
              this.string_adapter = string_adapter4 = gson.getAdapter(String.class);
            }
            deviceOsVersion = string_adapter4.read(jsonReader);
            continue;
          }
          case "locale": {
            TypeAdapter<String> string_adapter5 = this.string_adapter;
            if (string_adapter5 == null) {
              this.string_adapter = string_adapter5 = gson.getAdapter(String.class);
            }
            locale = string_adapter5.read(jsonReader);
            continue;
          }
          case "userId": {
            TypeAdapter<String> string_adapter6 = this.string_adapter;
            if (string_adapter6 == null) {
              this.string_adapter = string_adapter6 = gson.getAdapter(String.class);
            }
            userId = string_adapter6.read(jsonReader);
            continue;
          }
          case "deviceName": {
            TypeAdapter<String> string_adapter7 = this.string_adapter;
            if (string_adapter7 == null) {
              this.string_adapter = string_adapter7 = gson.getAdapter(String.class);
            }
            deviceName = string_adapter7.read(jsonReader);
            continue;
          }
          case "deviceId": {
            TypeAdapter<String> string_adapter8 = this.string_adapter;
            if (string_adapter8 == null) {
              this.string_adapter = string_adapter8 = gson.getAdapter(String.class);
            }
            deviceId = string_adapter8.read(jsonReader);
            continue;
          }
          case "notificationToken": {
            TypeAdapter<String> string_adapter9 = this.string_adapter;
            if (string_adapter9 == null) {
              this.string_adapter = string_adapter9 = gson.getAdapter(String.class);
            }
            // A repeated non-null key overwrites its earlier value, so the last one wins.
            notificationToken = string_adapter9.read(jsonReader);
            continue;
          }
          default: {
            // Skips the whole value of an unknown key, nested objects and arrays included, and
            // leaves the reader at the next name.
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace, so the caller's reader is left just past this object.
      jsonReader.endObject();
      // Example: {"deviceId":"a","notificationToken":"b","other":[]} yields those two strings and
      // null for the other eight fields.
      return new AutoValue_UploadNotificationTokenData(deviceType, uid, userIdType, appId, deviceOsVersion, locale, userId, deviceName, deviceId, notificationToken);
    }
  }
}
