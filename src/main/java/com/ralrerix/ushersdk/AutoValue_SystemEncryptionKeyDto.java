/*
 * Converts a SystemEncryptionKeyDto to and from a JSON object with a single data key. The nested
 * value goes through whatever adapter the Gson instance supplies for SystemEncryptionKeyDto.Data,
 * and that adapter is cached on first use.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SystemEncryptionKeyDto extends SystemEncryptionKeyDtoBase {
  AutoValue_SystemEncryptionKeyDto(
      SystemEncryptionKeyDto.Data data) {
    super(data);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SystemEncryptionKeyDto> {
    private final Gson gson;
    /**
     * Either write or read fills this field lazily; being volatile, other threads see it once set.
     */
    private volatile TypeAdapter<SystemEncryptionKeyDto.Data> SystemEncryptionKeyDtoData_adapter;
    private SystemEncryptionKeyDto.Data defaultData = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, SystemEncryptionKeyDto object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("data");
      // A null data value is written as an explicit null, unless the writer's serializeNulls
      // setting drops it.
      if (object.data() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<SystemEncryptionKeyDto.Data> sED_adapter = this.SystemEncryptionKeyDtoData_adapter;
        if (sED_adapter == null) {
          this.SystemEncryptionKeyDtoData_adapter = sED_adapter = gson.getAdapter(SystemEncryptionKeyDto.Data.class);
        }
        sED_adapter.write(jsonWriter, object.data());
      }
      jsonWriter.endObject();
    }

    @Override
    public SystemEncryptionKeyDto read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      SystemEncryptionKeyDto.Data data = defaultData;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for data leaves data null, as does a missing key, and other keys are
        // skipped; so {}, {"data":null} and {"x":1} all give an instance whose data is null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "data": {
            TypeAdapter<SystemEncryptionKeyDto.Data> sED_adapter = this.SystemEncryptionKeyDtoData_adapter;
            if (sED_adapter == null) {
              this.SystemEncryptionKeyDtoData_adapter = sED_adapter = gson.getAdapter(SystemEncryptionKeyDto.Data.class);
            }
            data = sED_adapter.read(jsonReader);
            continue;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Returns a new instance on every non-null input, even when no data key was present.
      return new AutoValue_SystemEncryptionKeyDto(data);
    }
  }
}
