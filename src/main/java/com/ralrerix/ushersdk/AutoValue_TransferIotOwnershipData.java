/*
 * Converts TransferIotOwnershipData objects to and from a flat JSON object of nine string keys,
 * uid through deviceId. A single Gson String adapter handles every key in both directions; it is
 * fetched lazily and kept in a volatile field. write emits all nine keys in a fixed order and
 * writes nulls out. read takes the keys in any order, skips nulls and unknown keys, then passes
 * the nine values to this class's constructor.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The nine arguments are passed unchanged to TransferIotOwnershipDataBase in this order. read
 * passes them by position, so reordering these parameters without updating the call at the end of
 * read would silently swap values.
 */
final class AutoValue_TransferIotOwnershipData extends TransferIotOwnershipDataBase {
  AutoValue_TransferIotOwnershipData(
      String uid, String iotId, String userIdType, String appId, String iotType, String locale, String transferTo, String userId, String deviceId) {
    super(uid, iotId, userIdType, appId, iotType, locale, transferTo, userId, deviceId);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TransferIotOwnershipData> {
    private final Gson gson;
    /**
     * All nine fields share this cache, which write or read fills on first use. It is volatile so
     * other threads see it once set; a race just means getAdapter is called again.
     */
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Every read starts from these nulls, so a key that is missing or holds JSON null leaves that
     * component null.
     */
    private String defaultUid = null;
    private String defaultIotId = null;
    private String defaultUserIdType = null;
    private String defaultAppId = null;
    private String defaultIotType = null;
    private String defaultLocale = null;
    private String defaultTransferTo = null;
    private String defaultUserId = null;
    private String defaultDeviceId = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, TransferIotOwnershipData object) throws IOException {
      // A null object is written as JSON null, and read turns a JSON null back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("uid");
      // Every field follows the same pattern: write the name, then either null or the value
      // through the cached String adapter. The name comes first, so a null field still appears as
      // "uid": null when the writer serializes nulls.
      if (object.getUid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getUid());
      }
      jsonWriter.name("iotId");
      if (object.getIotId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter1 = this.string_adapter;
        if (string_adapter1 == null) {
          this.string_adapter = string_adapter1 = gson.getAdapter(String.class);
        }
        string_adapter1.write(jsonWriter, object.getIotId());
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
      jsonWriter.name("iotType");
      if (object.getIotType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter4 = this.string_adapter;
        if (string_adapter4 == null) {
          this.string_adapter = string_adapter4 = gson.getAdapter(String.class);
        }
        string_adapter4.write(jsonWriter, object.getIotType());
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
      jsonWriter.name("transferTo");
      if (object.getTransferTo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter6 = this.string_adapter;
        if (string_adapter6 == null) {
          this.string_adapter = string_adapter6 = gson.getAdapter(String.class);
        }
        string_adapter6.write(jsonWriter, object.getTransferTo());
      }
      jsonWriter.name("userId");
      if (object.getUserId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter7 = this.string_adapter;
        if (string_adapter7 == null) {
          this.string_adapter = string_adapter7 = gson.getAdapter(String.class);
        }
        string_adapter7.write(jsonWriter, object.getUserId());
      }
      // deviceId is written last. The key order is fixed here, but read does not depend on it.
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
      jsonWriter.endObject();
    }

    @Override
    public TransferIotOwnershipData read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Fails if the value is not a JSON object, for example a bare string or an array.
      jsonReader.beginObject();
      String uid = defaultUid;
      String iotId = defaultIotId;
      String userIdType = defaultUserIdType;
      String appId = defaultAppId;
      String iotType = defaultIotType;
      String locale = defaultLocale;
      String transferTo = defaultTransferTo;
      String userId = defaultUserId;
      String deviceId = defaultDeviceId;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed before the switch, so they cannot overwrite an earlier non-null
        // value for the same key: {"uid":"a","uid":null} keeps "a".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The switch matches keys by exact, case-sensitive equality, so "UID" or "userID" falls to
        // default and is skipped.
        switch (_name) {
          case "uid": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            // Gson's String adapter reads a JSON number or boolean as its text; an object or array
            // makes the read fail.
            uid = string_adapter.read(jsonReader);
            continue;
          }
          case "iotId": {
            TypeAdapter<String> string_adapter1 = this.string_adapter;
            if (string_adapter1 == null) {
              this.string_adapter = string_adapter1 = gson.getAdapter(String.class);
            }
            iotId = string_adapter1.read(jsonReader);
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
          case "iotType": {
            TypeAdapter<String> string_adapter4 = this.string_adapter;
            if (string_adapter4 == null) {
              this.string_adapter = string_adapter4 = gson.getAdapter(String.class);
            }
            iotType = string_adapter4.read(jsonReader);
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
          case "transferTo": {
            TypeAdapter<String> string_adapter6 = this.string_adapter;
            if (string_adapter6 == null) {
              this.string_adapter = string_adapter6 = gson.getAdapter(String.class);
            }
            transferTo = string_adapter6.read(jsonReader);
            continue;
          }
          case "userId": {
            TypeAdapter<String> string_adapter7 = this.string_adapter;
            if (string_adapter7 == null) {
              this.string_adapter = string_adapter7 = gson.getAdapter(String.class);
            }
            userId = string_adapter7.read(jsonReader);
            continue;
          }
          case "deviceId": {
            TypeAdapter<String> string_adapter8 = this.string_adapter;
            if (string_adapter8 == null) {
              this.string_adapter = string_adapter8 = gson.getAdapter(String.class);
            }
            // A repeated non-null key overwrites its earlier value, so the last one wins.
            deviceId = string_adapter8.read(jsonReader);
            continue;
          }
          default: {
            // Skips the whole value of an unknown key, nested structures included, and leaves the
            // reader at the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Example: {"iotId":"a","appId":"b","extra":{}} yields iotId "a", appId "b" and null for the
      // other seven fields.
      return new AutoValue_TransferIotOwnershipData(uid, iotId, userIdType, appId, iotType, locale, transferTo, userId, deviceId);
    }
  }
}
