/*
 * Converts JSON objects to and from RenewAccessTokenData, whose seven values are all strings. read
 * fills seven String locals, seeded from default fields, by matching JSON keys to constructor
 * slots. It builds an AutoValue_RenewAccessTokenData that passes them unchanged to
 * AbstractRenewAccessTokenData. write emits the same seven keys from the object's accessors. One
 * String adapter serves every key in both directions; it is fetched from Gson on first use and
 * kept in a volatile field.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RenewAccessTokenData extends AbstractRenewAccessTokenData {
  /**
   * Package-private. Every parameter is a String, so if this order and the order in read's
   * constructor call drift apart, the compiler cannot catch it and values land in the wrong slots.
   */
  AutoValue_RenewAccessTokenData(
      final String mRefreshToken,
      final String mEmail,
      final String mEmailType,
      final String mClientId,
      final String mUserId,
      final String mDeviceId,
      final String mLocale) {
    super(mRefreshToken, mEmail, mEmailType, mClientId, mUserId, mDeviceId, mLocale);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<RenewAccessTokenData> {

    private final Gson gsonFactory;
    /**
     * A single cache shared by all seven keys in read and write. It stays null until the first
     * non-null string is read or written, because null values never reach the adapter in either
     * direction.
     */
    private volatile TypeAdapter<String> string_adapter;
    /**
     * All defaults are null, so an absent key and a key holding JSON null both leave the slot
     * null.
     */
    private String defaultMRefreshToken;
    private String defaultMEmail;
    private String defaultMEmailType;
    private String defaultMClientId;
    private String defaultMUserId;
    private String defaultMDeviceId;
    private String defaultMLocale;

    public GsonTypeAdapter(final Gson gson) {
      this.gsonFactory = gson;
      this.defaultMRefreshToken = null;
      this.defaultMEmail = null;
      this.defaultMEmailType = null;
      this.defaultMClientId = null;
      this.defaultMUserId = null;
      this.defaultMDeviceId = null;
      this.defaultMLocale = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RenewAccessTokenData read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null rather than an object with every slot null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String mRefreshToken = defaultMRefreshToken;
      String mEmail = defaultMEmail;
      String mEmailType = defaultMEmailType;
      String mClientId = defaultMClientId;
      String mUserId = defaultMUserId;
      String mDeviceId = defaultMDeviceId;
      String mLocale = defaultMLocale;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // Null values are consumed before the switch. For strings this yields the same null the
        // default already holds, and it also spares the adapter lookup.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "refreshToken": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gsonFactory.getAdapter(String.class);
            }
            mRefreshToken = string_adapter.read(jsonReader);
            continue;
          }
          // Key uid fills the mEmail slot, userIdType fills mEmailType and appId fills mClientId.
          // write reads these keys from getUid, getUserIdType and getAppId.
          case "uid": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gsonFactory.getAdapter(String.class);
            }
            mEmail = string_adapter.read(jsonReader);
            continue;
          }
          case "userIdType": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gsonFactory.getAdapter(String.class);
            }
            mEmailType = string_adapter.read(jsonReader);
            continue;
          }
          case "appId": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gsonFactory.getAdapter(String.class);
            }
            mClientId = string_adapter.read(jsonReader);
            continue;
          }
          case "userId": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gsonFactory.getAdapter(String.class);
            }
            mUserId = string_adapter.read(jsonReader);
            continue;
          }
          case "deviceId": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gsonFactory.getAdapter(String.class);
            }
            mDeviceId = string_adapter.read(jsonReader);
            continue;
          }
          case "locale": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gsonFactory.getAdapter(String.class);
            }
            mLocale = string_adapter.read(jsonReader);
            continue;
          }
          // Unrecognised keys are consumed whole by skipValue, nested values included, and the
          // loop goes on to the next key.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Worked example: {"uid":"u1","appId":"x","other":true} gives mEmail "u1" and mClientId "x",
      // and leaves the other five slots null; other is skipped.
      return new AutoValue_RenewAccessTokenData(
          mRefreshToken,
          mEmail,
          mEmailType,
          mClientId,
          mUserId,
          mDeviceId,
          mLocale);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(final JsonWriter jsonWriter, final RenewAccessTokenData _object) throws IOException {
      // A null object is written as a bare JSON null, matching read's null case.
      if (_object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Every key is written in read's order. Null values become an explicit JSON null, and a
      // JsonWriter with serializeNulls off drops such a key along with its value.
      jsonWriter.name("refreshToken");
      if (_object.getRefreshToken() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gsonFactory.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, _object.getRefreshToken());
      }
      // Key uid is written from getUid; read stores this key through the mEmail constructor slot.
      jsonWriter.name("uid");
      if (_object.getUid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter1 = this.string_adapter;
        if (string_adapter1 == null) {
          this.string_adapter = string_adapter1 = gsonFactory.getAdapter(String.class);
        }
        string_adapter1.write(jsonWriter, _object.getUid());
      }
      jsonWriter.name("userIdType");
      if (_object.getUserIdType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter2 = this.string_adapter;
        if (string_adapter2 == null) {
          this.string_adapter = string_adapter2 = gsonFactory.getAdapter(String.class);
        }
        string_adapter2.write(jsonWriter, _object.getUserIdType());
      }
      jsonWriter.name("appId");
      if (_object.getAppId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter3 = this.string_adapter;
        if (string_adapter3 == null) {
          this.string_adapter = string_adapter3 = gsonFactory.getAdapter(String.class);
        }
        string_adapter3.write(jsonWriter, _object.getAppId());
      }
      jsonWriter.name("userId");
      if (_object.getUserId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter4 = this.string_adapter;
        if (string_adapter4 == null) {
          this.string_adapter = string_adapter4 = gsonFactory.getAdapter(String.class);
        }
        string_adapter4.write(jsonWriter, _object.getUserId());
      }
      jsonWriter.name("deviceId");
      if (_object.getDeviceId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter5 = this.string_adapter;
        if (string_adapter5 == null) {
          this.string_adapter = string_adapter5 = gsonFactory.getAdapter(String.class);
        }
        string_adapter5.write(jsonWriter, _object.getDeviceId());
      }
      jsonWriter.name("locale");
      if (_object.getLocale() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter6 = this.string_adapter;
        if (string_adapter6 == null) {
          this.string_adapter = string_adapter6 = gsonFactory.getAdapter(String.class);
        }
        string_adapter6.write(jsonWriter, _object.getLocale());
      }
      jsonWriter.endObject();
    }

  }

}
