/*
 * Converts InviteAcceptOrRejectData to and from a flat JSON object of seven string fields: uid,
 * userId, userIdType, code, locale, appId and deviceId. write emits every field in that order.
 * read accepts the fields in any order, ignores unknown keys and null values, and builds
 * AutoValue_InviteAcceptOrRejectData from the strings it collected. All seven fields share one
 * String adapter, taken from the supplied Gson on first use and cached in the adapter instance.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete value type returned by read. It passes all seven strings to
 * InviteAcceptOrRejectDataImpl in constructor order.
 */
final class AutoValue_InviteAcceptOrRejectData extends InviteAcceptOrRejectDataImpl {

  AutoValue_InviteAcceptOrRejectData(
      final String uid,
      final String userId,
      final String userIdType,
      final String code,
      final String locale,
      final String appId,
      final String deviceId) {
    // The order here, in the super call and in read's final constructor call must stay aligned.
    // All seven parameters are Strings, so a swap would still compile.
    super(uid, userId, userIdType, code, locale, appId, deviceId);
  }

  @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
  public static final class GsonTypeAdapter extends TypeAdapter<InviteAcceptOrRejectData> {
    private final Gson gson;
    /**
     * One volatile cache serves every field. Each field's block reads it again, so no more Gson
     * calls are made after the first lookup. A race on first use only repeats the lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Defaults for read. Nothing here reassigns them, so any key missing from the input becomes
     * null.
     */
    private String defaultUid = null;
    private String defaultUserId = null;
    private String defaultUserIdType = null;
    private String defaultCode = null;
    private String defaultLocale = null;
    private String defaultAppId = null;
    private String defaultDeviceId = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, InviteAcceptOrRejectData object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Fields are written in declaration order, which sets the key order of the JSON object. read
      // does not depend on that order.
      jsonWriter.beginObject();
      jsonWriter.name("uid");
      // A null field still gets its name. With serializeNulls off the writer drops the pair; with
      // it on, the output shows "uid":null.
      if (object.getUid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter = this.stringAdapter;
        if (tmpStringAdapter == null) {
          tmpStringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = tmpStringAdapter;
        }
        tmpStringAdapter.write(jsonWriter, object.getUid());
      }
      jsonWriter.name("userId");
      if (object.getUserId() == null) {
        jsonWriter.nullValue();
      } else {
        // Each block repeats the same check-and-cache step in its own local. Only the first block
        // that finds the cache empty calls Gson.
        TypeAdapter<String> tmpStringAdapter2 = this.stringAdapter;
        if (tmpStringAdapter2 == null) {
          tmpStringAdapter2 = gson.getAdapter(String.class);
          this.stringAdapter = tmpStringAdapter2;
        }
        tmpStringAdapter2.write(jsonWriter, object.getUserId());
      }
      jsonWriter.name("userIdType");
      if (object.getUserIdType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter3 = this.stringAdapter;
        if (tmpStringAdapter3 == null) {
          tmpStringAdapter3 = gson.getAdapter(String.class);
          this.stringAdapter = tmpStringAdapter3;
        }
        tmpStringAdapter3.write(jsonWriter, object.getUserIdType());
      }
      jsonWriter.name("code");
      if (object.getCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter4 = this.stringAdapter;
        if (tmpStringAdapter4 == null) {
          tmpStringAdapter4 = gson.getAdapter(String.class);
          this.stringAdapter = tmpStringAdapter4;
        }
        tmpStringAdapter4.write(jsonWriter, object.getCode());
      }
      jsonWriter.name("locale");
      if (object.getLocale() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter5 = this.stringAdapter;
        if (tmpStringAdapter5 == null) {
          tmpStringAdapter5 = gson.getAdapter(String.class);
          this.stringAdapter = tmpStringAdapter5;
        }
        tmpStringAdapter5.write(jsonWriter, object.getLocale());
      }
      jsonWriter.name("appId");
      if (object.getAppId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter6 = this.stringAdapter;
        if (tmpStringAdapter6 == null) {
          tmpStringAdapter6 = gson.getAdapter(String.class);
          this.stringAdapter = tmpStringAdapter6;
        }
        tmpStringAdapter6.write(jsonWriter, object.getAppId());
      }
      jsonWriter.name("deviceId");
      if (object.getDeviceId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter7 = this.stringAdapter;
        if (tmpStringAdapter7 == null) {
          tmpStringAdapter7 = gson.getAdapter(String.class);
          this.stringAdapter = tmpStringAdapter7;
        }
        tmpStringAdapter7.write(jsonWriter, object.getDeviceId());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings({"CheckReturnValue", "unchecked", "SimplifyBooleanExpressions"})
    public InviteAcceptOrRejectData read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null instead of a data object, matching how write handles a
      // null object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String uid = defaultUid;
      String userId = defaultUserId;
      String userIdType = defaultUserIdType;
      String code = defaultCode;
      String locale = defaultLocale;
      String appId = defaultAppId;
      String deviceId = defaultDeviceId;
      while (jsonReader.hasNext()) {
        String jsonReaderNextName = jsonReader.nextName();
        // Null values are consumed and skipped, so {"code":null} leaves code at its default null
        // and never reaches the String adapter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        int switchCase_ = -1;
        // Names are matched exactly and with case. "UserId" would fall to the default branch and
        // be skipped.
        switch (jsonReaderNextName) {
          case "uid":
            switchCase_ = 0;
            break;
          case "userId":
            switchCase_ = 1;
            break;
          case "userIdType":
            switchCase_ = 2;
            break;
          case "code":
            switchCase_ = 3;
            break;
          case "locale":
            switchCase_ = 4;
            break;
          case "appId":
            switchCase_ = 5;
            break;
          case "deviceId":
            switchCase_ = 6;
            break;
          default:
            break;
        }
        switch (switchCase_) {
          case 0:
            TypeAdapter<String> tmpStringAdapter = this.stringAdapter;
            if (tmpStringAdapter == null) {
              tmpStringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = tmpStringAdapter;
            }
            // With Gson's default String adapter, JSON numbers and booleans are read as text, so
            // "code":123 gives "123". An object or array value makes the read fail.
            uid = tmpStringAdapter.read(jsonReader);
            break;
          case 1:
            TypeAdapter<String> tmpStringAdapter2 = this.stringAdapter;
            if (tmpStringAdapter2 == null) {
              tmpStringAdapter2 = gson.getAdapter(String.class);
              this.stringAdapter = tmpStringAdapter2;
            }
            userId = tmpStringAdapter2.read(jsonReader);
            break;
          case 2:
            TypeAdapter<String> tmpStringAdapter3 = this.stringAdapter;
            if (tmpStringAdapter3 == null) {
              tmpStringAdapter3 = gson.getAdapter(String.class);
              this.stringAdapter = tmpStringAdapter3;
            }
            userIdType = tmpStringAdapter3.read(jsonReader);
            break;
          case 3:
            TypeAdapter<String> tmpStringAdapter4 = this.stringAdapter;
            if (tmpStringAdapter4 == null) {
              tmpStringAdapter4 = gson.getAdapter(String.class);
              this.stringAdapter = tmpStringAdapter4;
            }
            code = tmpStringAdapter4.read(jsonReader);
            break;
          case 4:
            TypeAdapter<String> tmpStringAdapter5 = this.stringAdapter;
            if (tmpStringAdapter5 == null) {
              tmpStringAdapter5 = gson.getAdapter(String.class);
              this.stringAdapter = tmpStringAdapter5;
            }
            locale = tmpStringAdapter5.read(jsonReader);
            break;
          case 5:
            TypeAdapter<String> tmpStringAdapter6 = this.stringAdapter;
            if (tmpStringAdapter6 == null) {
              tmpStringAdapter6 = gson.getAdapter(String.class);
              this.stringAdapter = tmpStringAdapter6;
            }
            appId = tmpStringAdapter6.read(jsonReader);
            break;
          case 6:
            TypeAdapter<String> tmpStringAdapter7 = this.stringAdapter;
            if (tmpStringAdapter7 == null) {
              tmpStringAdapter7 = gson.getAdapter(String.class);
              this.stringAdapter = tmpStringAdapter7;
            }
            deviceId = tmpStringAdapter7.read(jsonReader);
            break;
          default:
            // Unknown keys are skipped together with any nested value, so the reader stays at the
            // next name.
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      // If a key appears twice, the last value wins, because each case simply overwrites its
      // local.
      return new AutoValue_InviteAcceptOrRejectData(uid, userId, userIdType, code, locale, appId, deviceId);
    }
  }
}
