/*
 * Converts IotAddData to and from a flat JSON object of nine string fields: iotId, iotName,
 * iotType, appId, deviceId, uid, userId, userIdType and locale. write emits them in that order.
 * read collects them from any order into locals and passes them to AutoValue_IotAddData, whose
 * constructor hands them to AbstractIotAddData. Every field uses one String adapter, fetched from
 * the supplied Gson the first time it is needed and kept in the adapter instance.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete type built by read. All its state and accessors come from AbstractIotAddData.
 */
final class AutoValue_IotAddData extends AbstractIotAddData {

  AutoValue_IotAddData(
      final String iotId,
      final String iotName,
      final String iotType,
      final String appId,
      final String deviceId,
      final String uid,
      final String userId,
      final String userIdType,
      final String locale) {
    // All nine parameters are Strings, so the order here, in the super call and in read's final
    // call must agree. A swap compiles without error and puts values in the wrong fields.
    super(iotId, iotName, iotType, appId, deviceId, uid, userId, userIdType, locale);
  }

  @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
  public static final class GsonTypeAdapter extends TypeAdapter<IotAddData> {
    private final Gson gson;
    /**
     * Shared by all nine fields and marked volatile, so a reference stored by one thread is seen
     * by others. Concurrent first use only repeats the lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * These starting values are only read, never changed, so a key absent from the input leaves
     * its field null.
     */
    private String defaultIotId = null;
    private String defaultIotName = null;
    private String defaultIotType = null;
    private String defaultAppId = null;
    private String defaultDeviceId = null;
    private String defaultUid = null;
    private String defaultUserId = null;
    private String defaultUserIdType = null;
    private String defaultLocale = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, IotAddData object) throws IOException {
      // A null object is written as a JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // The property names written here must match the case labels in read, or a written value
      // would be skipped as unknown when read back.
      jsonWriter.beginObject();
      jsonWriter.name("iotId");
      // A null getter still produces a name. The writer keeps or drops the pair according to its
      // serializeNulls setting.
      if (object.getIotId() == null) {
        jsonWriter.nullValue();
      } else {
        // The first non-null field written triggers the Gson lookup. Later blocks, and later
        // calls, find the cache already filled.
        TypeAdapter<String> tmpStringAdapter = this.stringAdapter;
        if (tmpStringAdapter == null) {
          tmpStringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = tmpStringAdapter;
        }
        tmpStringAdapter.write(jsonWriter, object.getIotId());
      }
      jsonWriter.name("iotName");
      if (object.getIotName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter2 = this.stringAdapter;
        if (tmpStringAdapter2 == null) {
          tmpStringAdapter2 = gson.getAdapter(String.class);
          this.stringAdapter = tmpStringAdapter2;
        }
        tmpStringAdapter2.write(jsonWriter, object.getIotName());
      }
      jsonWriter.name("iotType");
      if (object.getIotType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter3 = this.stringAdapter;
        if (tmpStringAdapter3 == null) {
          tmpStringAdapter3 = gson.getAdapter(String.class);
          this.stringAdapter = tmpStringAdapter3;
        }
        tmpStringAdapter3.write(jsonWriter, object.getIotType());
      }
      jsonWriter.name("appId");
      if (object.getAppId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter4 = this.stringAdapter;
        if (tmpStringAdapter4 == null) {
          tmpStringAdapter4 = gson.getAdapter(String.class);
          this.stringAdapter = tmpStringAdapter4;
        }
        tmpStringAdapter4.write(jsonWriter, object.getAppId());
      }
      jsonWriter.name("deviceId");
      if (object.getDeviceId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter5 = this.stringAdapter;
        if (tmpStringAdapter5 == null) {
          tmpStringAdapter5 = gson.getAdapter(String.class);
          this.stringAdapter = tmpStringAdapter5;
        }
        tmpStringAdapter5.write(jsonWriter, object.getDeviceId());
      }
      jsonWriter.name("uid");
      if (object.getUid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter6 = this.stringAdapter;
        if (tmpStringAdapter6 == null) {
          tmpStringAdapter6 = gson.getAdapter(String.class);
          this.stringAdapter = tmpStringAdapter6;
        }
        tmpStringAdapter6.write(jsonWriter, object.getUid());
      }
      jsonWriter.name("userId");
      if (object.getUserId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter7 = this.stringAdapter;
        if (tmpStringAdapter7 == null) {
          tmpStringAdapter7 = gson.getAdapter(String.class);
          this.stringAdapter = tmpStringAdapter7;
        }
        tmpStringAdapter7.write(jsonWriter, object.getUserId());
      }
      jsonWriter.name("userIdType");
      if (object.getUserIdType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter8 = this.stringAdapter;
        if (tmpStringAdapter8 == null) {
          tmpStringAdapter8 = gson.getAdapter(String.class);
          this.stringAdapter = tmpStringAdapter8;
        }
        tmpStringAdapter8.write(jsonWriter, object.getUserIdType());
      }
      jsonWriter.name("locale");
      if (object.getLocale() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter9 = this.stringAdapter;
        if (tmpStringAdapter9 == null) {
          tmpStringAdapter9 = gson.getAdapter(String.class);
          this.stringAdapter = tmpStringAdapter9;
        }
        tmpStringAdapter9.write(jsonWriter, object.getLocale());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings({"CheckReturnValue", "unchecked", "SimplifyBooleanExpressions"})
    public IotAddData read(JsonReader jsonReader) throws IOException {
      // The null check comes before beginObject, which would otherwise throw on a null token.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String iotId = defaultIotId;
      String iotName = defaultIotName;
      String iotType = defaultIotType;
      String appId = defaultAppId;
      String deviceId = defaultDeviceId;
      String uid = defaultUid;
      String userId = defaultUserId;
      String userIdType = defaultUserIdType;
      String locale = defaultLocale;
      while (jsonReader.hasNext()) {
        String jsonReaderNextName = jsonReader.nextName();
        // Any key whose value is JSON null is consumed and ignored, whether the name is known or
        // not, and the field keeps its default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        int switchCase_ = -1;
        // The name is first turned into an index, -1 when no label matches, and the second switch
        // acts on that index. For example, "iotType" gives 2 and fills iotType, while "iotID"
        // gives -1 and is skipped.
        switch (jsonReaderNextName) {
          case "iotId":
            switchCase_ = 0;
            break;
          case "iotName":
            switchCase_ = 1;
            break;
          case "iotType":
            switchCase_ = 2;
            break;
          case "appId":
            switchCase_ = 3;
            break;
          case "deviceId":
            switchCase_ = 4;
            break;
          case "uid":
            switchCase_ = 5;
            break;
          case "userId":
            switchCase_ = 6;
            break;
          case "userIdType":
            switchCase_ = 7;
            break;
          case "locale":
            switchCase_ = 8;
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
            // Each case overwrites its local, so a repeated key keeps its last value. A value that
            // is not a string goes through the String adapter, which in Gson's default setup reads
            // numbers and booleans as text but fails on objects and arrays.
            iotId = tmpStringAdapter.read(jsonReader);
            break;
          case 1:
            TypeAdapter<String> tmpStringAdapter2 = this.stringAdapter;
            if (tmpStringAdapter2 == null) {
              tmpStringAdapter2 = gson.getAdapter(String.class);
              this.stringAdapter = tmpStringAdapter2;
            }
            iotName = tmpStringAdapter2.read(jsonReader);
            break;
          case 2:
            TypeAdapter<String> tmpStringAdapter3 = this.stringAdapter;
            if (tmpStringAdapter3 == null) {
              tmpStringAdapter3 = gson.getAdapter(String.class);
              this.stringAdapter = tmpStringAdapter3;
            }
            iotType = tmpStringAdapter3.read(jsonReader);
            break;
          case 3:
            TypeAdapter<String> tmpStringAdapter4 = this.stringAdapter;
            if (tmpStringAdapter4 == null) {
              tmpStringAdapter4 = gson.getAdapter(String.class);
              this.stringAdapter = tmpStringAdapter4;
            }
            appId = tmpStringAdapter4.read(jsonReader);
            break;
          case 4:
            TypeAdapter<String> tmpStringAdapter5 = this.stringAdapter;
            if (tmpStringAdapter5 == null) {
              tmpStringAdapter5 = gson.getAdapter(String.class);
              this.stringAdapter = tmpStringAdapter5;
            }
            deviceId = tmpStringAdapter5.read(jsonReader);
            break;
          case 5:
            TypeAdapter<String> tmpStringAdapter6 = this.stringAdapter;
            if (tmpStringAdapter6 == null) {
              tmpStringAdapter6 = gson.getAdapter(String.class);
              this.stringAdapter = tmpStringAdapter6;
            }
            uid = tmpStringAdapter6.read(jsonReader);
            break;
          case 6:
            TypeAdapter<String> tmpStringAdapter7 = this.stringAdapter;
            if (tmpStringAdapter7 == null) {
              tmpStringAdapter7 = gson.getAdapter(String.class);
              this.stringAdapter = tmpStringAdapter7;
            }
            userId = tmpStringAdapter7.read(jsonReader);
            break;
          case 7:
            TypeAdapter<String> tmpStringAdapter8 = this.stringAdapter;
            if (tmpStringAdapter8 == null) {
              tmpStringAdapter8 = gson.getAdapter(String.class);
              this.stringAdapter = tmpStringAdapter8;
            }
            userIdType = tmpStringAdapter8.read(jsonReader);
            break;
          case 8:
            TypeAdapter<String> tmpStringAdapter9 = this.stringAdapter;
            if (tmpStringAdapter9 == null) {
              tmpStringAdapter9 = gson.getAdapter(String.class);
              this.stringAdapter = tmpStringAdapter9;
            }
            locale = tmpStringAdapter9.read(jsonReader);
            break;
          default:
            // skipValue consumes the whole value, nested or not, so the reader stays at the next
            // name.
            jsonReader.skipValue();
            break;
        }
      }
      // endObject needs the reader at the closing brace, which holds once hasNext returns false.
      jsonReader.endObject();
      // Keys that were missing or null arrive here as null arguments. Whether they are accepted is
      // decided in AbstractIotAddData.
      return new AutoValue_IotAddData(iotId, iotName, iotType, appId, deviceId, uid, userId, userIdType, locale);
    }
  }
}
