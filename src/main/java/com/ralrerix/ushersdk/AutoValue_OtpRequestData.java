/*
 * Converts an OtpRequestData value of ten fields to and from a flat JSON object whose keys match
 * the getter names, for example {"userId":"u1","ts":42,...}. Nine fields are Strings and ts is a
 * Long; the nested GsonTypeAdapter converts them with two adapters that it looks up from its Gson
 * instance when first needed and then caches. write emits the keys in a fixed order, userId first
 * and locale last. read accepts them in any order and leaves absent, null or unknown ones out of
 * the result.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The constructor forwards its ten arguments to AbstractOtpRequestData in the same order, so read
 * must pass them in exactly that order; nine of them share the String type, so a swap would still
 * compile.
 */
final class AutoValue_OtpRequestData extends AbstractOtpRequestData {
  AutoValue_OtpRequestData(String userId, String userIdType, String uid, Long ts, String recipientType, String purpose, String appId, String recipient, String deviceId, String locale) {
    super(userId, userIdType, uid, ts, recipientType, purpose, appId, recipient, deviceId, locale);
  }

  /**
   * Typed on OtpRequestData, so write accepts any implementation of that type, and read returns an
   * AutoValue_OtpRequestData whenever the input is not null.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<OtpRequestData> {
    private final Gson gson;
    /**
     * Shared by all nine String fields in both write and read; the first field that needs it
     * performs the lookup and later fields reuse it.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Used only for ts, on both the write and the read path.
     */
    private volatile TypeAdapter<Long> longAdapter;

    /**
     * Starting values for each read; all ten are null and none is reassigned, so any key missing
     * from the input yields a null field.
     */
    private String defaultUserId = null;
    private String defaultUserIdType = null;
    private String defaultUid = null;
    private Long defaultTs = null;
    private String defaultRecipientType = null;
    private String defaultPurpose = null;
    private String defaultAppId = null;
    private String defaultRecipient = null;
    private String defaultDeviceId = null;
    private String defaultLocale = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void write(JsonWriter jsonWriter, OtpRequestData object) throws IOException {
      // A null request serializes as the JSON literal null rather than an empty object, matching
      // the null check at the start of read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Each key is written even when its value is null, so the output lists all ten names unless
      // the writer's serializeNulls setting drops the null pairs.
      jsonWriter.beginObject();
      jsonWriter.name("userId");
      if (object.getUserId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getUserId());
      }
      jsonWriter.name("userIdType");
      if (object.getUserIdType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getUserIdType());
      }
      jsonWriter.name("uid");
      if (object.getUid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getUid());
      }
      // ts goes through the Long adapter, so a value of 42 is written as the bare number 42, not a
      // string.
      jsonWriter.name("ts");
      if (object.getTs() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> tmpAdapter = longAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(Long.class);
          longAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getTs());
      }
      jsonWriter.name("recipientType");
      if (object.getRecipientType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getRecipientType());
      }
      jsonWriter.name("purpose");
      if (object.getPurpose() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getPurpose());
      }
      jsonWriter.name("appId");
      if (object.getAppId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getAppId());
      }
      jsonWriter.name("recipient");
      if (object.getRecipient() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getRecipient());
      }
      jsonWriter.name("deviceId");
      if (object.getDeviceId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getDeviceId());
      }
      jsonWriter.name("locale");
      if (object.getLocale() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getLocale());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final OtpRequestData read(JsonReader jsonReader) throws IOException {
      // Top-level null input is consumed and returns null, so callers of read must handle a null
      // request.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local starts from its default and is overwritten only if its key appears with a
      // non-null value; a key that appears twice keeps the later value.
      String tmpUserId = defaultUserId;
      String tmpUserIdType = defaultUserIdType;
      String tmpUid = defaultUid;
      Long tmpTs = defaultTs;
      String tmpRecipientType = defaultRecipientType;
      String tmpPurpose = defaultPurpose;
      String tmpAppId = defaultAppId;
      String tmpRecipient = defaultRecipient;
      String tmpDeviceId = defaultDeviceId;
      String tmpLocale = defaultLocale;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped before the switch, so {"purpose":null} leaves
        // tmpPurpose at null, the same result as omitting the key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "userId": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpUserId = tmpAdapter.read(jsonReader);
            break;
          }
          case "userIdType": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpUserIdType = tmpAdapter.read(jsonReader);
            break;
          }
          case "uid": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpUid = tmpAdapter.read(jsonReader);
            break;
          }
          // ts is read through the Long adapter; a value that adapter cannot convert makes read
          // throw, and no object is returned.
          case "ts": {
            TypeAdapter<Long> tmpAdapter = longAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(Long.class);
              longAdapter = tmpAdapter;
            }
            tmpTs = tmpAdapter.read(jsonReader);
            break;
          }
          case "recipientType": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpRecipientType = tmpAdapter.read(jsonReader);
            break;
          }
          case "purpose": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpPurpose = tmpAdapter.read(jsonReader);
            break;
          }
          case "appId": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpAppId = tmpAdapter.read(jsonReader);
            break;
          }
          case "recipient": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpRecipient = tmpAdapter.read(jsonReader);
            break;
          }
          case "deviceId": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpDeviceId = tmpAdapter.read(jsonReader);
            break;
          }
          case "locale": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpLocale = tmpAdapter.read(jsonReader);
            break;
          }
          // Unrecognized keys, including ones that differ only in case such as "userid", are
          // skipped together with any nested value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Arguments follow the constructor's parameter order; the result is built even when every
      // field is null, for example from the input {}.
      return new AutoValue_OtpRequestData(tmpUserId, tmpUserIdType, tmpUid, tmpTs, tmpRecipientType, tmpPurpose, tmpAppId, tmpRecipient, tmpDeviceId, tmpLocale);
    }
  }

}
