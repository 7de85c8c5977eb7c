/*
 * Converts ContactData values to and from a flat JSON object of eight string keys. The constructor
 * passes them to ContactDataImpl. The nested GsonTypeAdapter writes all eight keys in a fixed
 * order, and reads them back in any order into a new AutoValue_ContactData. A single cached String
 * adapter, fetched from Gson on first need, serves every key in both directions.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ContactData extends ContactDataImpl {

  /**
   * The parameter order, with userIdType first and mobile last, must line up with the super call
   * and with the constructor call in read. All eight are Strings, so a mix-up would not fail to
   * compile.
   */
  AutoValue_ContactData(
      String userIdType,
      String locale,
      String userId,
      String deviceId,
      String uid,
      String appId,
      String sid,
      String mobile) {
    super(userIdType, locale, userId, deviceId, uid, appId, sid, mobile);
  }

  /**
   * The only mutable state is the stringAdapter cache. The per-call values live in read's locals.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ContactData> {

    private final Gson gson;

    /**
     * These are the starting values for read. Any key that is absent or JSON null comes back as
     * null.
     */
    private String userIdType = null;
    private String locale = null;
    private String userId = null;
    private String deviceId = null;
    private String uid = null;
    private String appId = null;
    private String sid = null;
    private String mobile = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * One volatile cache covers all eight keys because each is a String. A race between threads at
     * worst calls gson.getAdapter twice.
     */
    private volatile TypeAdapter<String> stringAdapter;

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, ContactData object) throws IOException {
      // A null ContactData is written as a bare JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are emitted in this fixed order, regardless of the order in which read accepted them.
      jsonWriter.beginObject();
      jsonWriter.name("userIdType");
      // For a null field, nullValue is written. A writer configured not to serialize nulls removes
      // the key as well.
      if (object.getUserIdType() == null) {
        jsonWriter.nullValue();
      } else {
        // The local copy is read from the volatile field once, and it stays non-null for the write
        // call.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getUserIdType());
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
      jsonWriter.name("uid");
      if (object.getUid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getUid());
      }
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
      jsonWriter.name("sid");
      if (object.getSid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getSid());
      }
      // mobile is the last key, so endObject follows directly after it.
      jsonWriter.name("mobile");
      if (object.getMobile() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getMobile());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ContactData read(JsonReader jsonReader) throws IOException {
      // A JSON null standing for the whole object is consumed and returned as null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      // Each read starts its locals from the adapter's fields and never writes back to them.
      String userIdType = this.userIdType;
      String locale = this.locale;
      String userId = this.userId;
      String deviceId = this.deviceId;
      String uid = this.uid;
      String appId = this.appId;
      String sid = this.sid;
      String mobile = this.mobile;
      // Example: {"sid":"s1","mobile":null,"other":{}} yields sid "s1". mobile stays null because
      // the null is consumed, "other" is skipped, and the remaining six keys are null. A repeated
      // key keeps its last value.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming the null token keeps the reader in step before the next nextName call.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "userIdType": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            // Gson's String adapter also turns a JSON number or boolean token into its text, so
            // such values end up here as strings.
            userIdType = stringAdapter.read(jsonReader);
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
          case "deviceId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            deviceId = stringAdapter.read(jsonReader);
            continue;
          }
          case "uid": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            uid = stringAdapter.read(jsonReader);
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
          case "sid": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            sid = stringAdapter.read(jsonReader);
            continue;
          }
          case "mobile": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            mobile = stringAdapter.read(jsonReader);
            continue;
          }
          // Unknown keys are skipped with their whole value, nested or not.
          default: {
            jsonReader.skipValue();
            continue;
          }
        }
      }
      // endObject fails if members were left unread. Otherwise the eight locals are passed in
      // constructor order.
      jsonReader.endObject();
      return new AutoValue_ContactData(
          userIdType,
          locale,
          userId,
          deviceId,
          uid,
          appId,
          sid,
          mobile);
    }
  }

}
