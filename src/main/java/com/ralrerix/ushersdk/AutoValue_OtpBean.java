/*
 * Maps a value holding one String, sid, to and from the JSON object {"sid": ...}. The nested
 * GsonTypeAdapter writes the key even when sid is null. On reading, it starts from a null default,
 * takes sid from the matching key, ignores every other key and then constructs a new
 * AutoValue_OtpBean.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_OtpBean extends $AutoValue_OtpBean {
  AutoValue_OtpBean(String sid) {
    super(sid);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<$AutoValue_OtpBean> {

    private final Gson gson;
    /**
     * Filled on first use from gson.getAdapter(String.class) and reused by both write and read;
     * volatile so a value stored by one thread is visible to others.
     */
    private volatile TypeAdapter<String> stringAdapter;

    private String defaultSid = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void write(JsonWriter jsonWriter, $AutoValue_OtpBean object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("sid");
      // A null sid still emits the "sid" name followed by a JSON null; whether that pair survives
      // in the output depends on the writer's serializeNulls setting.
      if (object.getSid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getSid());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final $AutoValue_OtpBean read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String tmpSid = defaultSid;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // For input {"sid":null,"x":1}, both values are consumed without effect and the result has
        // a null sid.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "sid": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpSid = tmpAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_OtpBean(tmpSid);
    }
  }

}
