/*
 * Converts a SystemAccountPolicyDto to and from a JSON object whose one key, "data", holds a
 * SystemAccountPolicyDto.Data. The nested value is handed to the Data adapter that Gson provides.
 * read fills data from the key and builds an AutoValue_SystemAccountPolicyDto; write takes the
 * value from the data() accessor and emits it under the same key.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SystemAccountPolicyDto extends SystemAccountPolicyDtoValue {
  AutoValue_SystemAccountPolicyDto(final SystemAccountPolicyDto.Data data) {
    super(data);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SystemAccountPolicyDto> {
    private final Gson gson;

    /**
     * Fallback for a missing or null data key. It is never reassigned, so such input yields an
     * instance whose data is null.
     */
    private SystemAccountPolicyDto.Data data = null;

    private volatile TypeAdapter<SystemAccountPolicyDto.Data> dataAdapter;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final SystemAccountPolicyDto read(final JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      SystemAccountPolicyDto.Data data = this.data;
      while (reader.hasNext()) {
        final String _name = reader.nextName();
        // A null value is consumed and skipped. {"data": null, "other": 1} produces an instance
        // with null data, and the default case drops the other key.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "data":
            TypeAdapter<SystemAccountPolicyDto.Data> dataAdapter = this.dataAdapter;
            if (dataAdapter == null) {
              this.dataAdapter = dataAdapter = gson.getAdapter(SystemAccountPolicyDto.Data.class);
            }
            data = dataAdapter.read(reader);
            break;
          default:
            reader.skipValue();
          }
      }
      reader.endObject();
      return new AutoValue_SystemAccountPolicyDto(data);
    }

    @Override
    public final void write(final JsonWriter writer, final SystemAccountPolicyDto instance) throws IOException {
      if (instance == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("data");
      // Uses the data() accessor, unlike getData() in SignInDto. When data is null, the name is
      // dropped from the output unless serializeNulls is enabled.
      final SystemAccountPolicyDto.Data data = instance.data();
      if (data == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<SystemAccountPolicyDto.Data> dataAdapter = this.dataAdapter;
        if (dataAdapter == null) {
          this.dataAdapter = dataAdapter = gson.getAdapter(SystemAccountPolicyDto.Data.class);
        }
        dataAdapter.write(writer, data);
      }
      writer.endObject();
    }

  }

}
