/*
 * Converts ErrorMessagesBean values to and from a JSON object with the keys "version" and
 * "messages", using Gson streaming. The concrete subclass only passes its two values to
 * ErrorMessagesBeanImpl, and the nested adapter builds it when reading. Both directions get Gson
 * adapters on first use and keep them in fields of the adapter instance.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

final class AutoValue_ErrorMessagesBean extends ErrorMessagesBeanImpl {

  AutoValue_ErrorMessagesBean(
      final String version,
      final Map<String, String> messages) {
    super(version, messages);
  }

  @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
  public static final class GsonTypeAdapter extends TypeAdapter<ErrorMessagesBean> {
    private final Gson gson;
    /**
     * Caches filled lazily and marked volatile so other threads see the stored adapter. If two
     * threads both find a cache empty on first use, both look the adapter up, which only repeats
     * the call.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Map<String, String>> mapAdapter;
    /**
     * Starting values for read. Nothing in this class changes them, so a key missing from the
     * input gives null.
     */
    private String defaultVersion = null;
    private Map<String, String> defaultMessages = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ErrorMessagesBean object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("version");
      // A null property still gets its name. Whether the pair reaches the output depends on the
      // writer's serializeNulls setting.
      if (object.getVersion() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter = this.stringAdapter;
        if (tmpStringAdapter == null) {
          tmpStringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = tmpStringAdapter;
        }
        tmpStringAdapter.write(jsonWriter, object.getVersion());
      }
      jsonWriter.name("messages");
      if (object.getErrorMessages() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Map<String, String>> tmpMapAdapter = this.mapAdapter;
        if (tmpMapAdapter == null) {
          // The cast is needed because getParameterized returns a wildcard TypeToken, while the
          // token itself describes Map<String, String>.
          tmpMapAdapter = (TypeAdapter<Map<String, String>>) gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, String.class));
          this.mapAdapter = tmpMapAdapter;
        }
        tmpMapAdapter.write(jsonWriter, object.getErrorMessages());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings({"CheckReturnValue", "unchecked", "SimplifyBooleanExpressions"})
    public ErrorMessagesBean read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String version = defaultVersion;
      Map<String, String> messages = defaultMessages;
      while (jsonReader.hasNext()) {
        String jsonReaderNextName = jsonReader.nextName();
        // A JSON null for any key, known or not, is consumed and ignored, so the field keeps its
        // default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        int switchCase_ = -1;
        // The name is first mapped to an index and then acted on. A name that matches no label
        // keeps -1 and reaches the default branch.
        switch (jsonReaderNextName) {
          case "version":
            switchCase_ = 0;
            break;
          case "messages":
            switchCase_ = 1;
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
            // A repeated key overwrites the local, so {"version":"1","version":"2"} gives version
            // "2".
            version = tmpStringAdapter.read(jsonReader);
            break;
          case 1:
            TypeAdapter<Map<String, String>> tmpMapAdapter = this.mapAdapter;
            if (tmpMapAdapter == null) {
              tmpMapAdapter = (TypeAdapter<Map<String, String>>) gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, String.class));
              this.mapAdapter = tmpMapAdapter;
            }
            messages = tmpMapAdapter.read(jsonReader);
            break;
          default:
            // Unknown keys are skipped whole, including nested objects or arrays, and the reader
            // stays at the next name.
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      return new AutoValue_ErrorMessagesBean(version, messages);
    }
  }
}
