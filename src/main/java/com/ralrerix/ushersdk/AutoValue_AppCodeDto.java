/*
 * Converts AppCodeDto to and from a JSON object whose only key, "data", holds a nested
 * AppCodeEntity. The adapter handles just this wrapper. It hands the inner object to whatever
 * adapter the Gson instance resolves for AppCodeEntity, fetched once and cached.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_AppCodeDto extends $AutoValue_AppCodeDto {

  AutoValue_AppCodeDto(AppCodeEntity data) {
    super(data);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AppCodeDto> {

    private final Gson gson;

    /**
     * This is the starting value for read, so a missing or null "data" key produces a wrapper
     * holding null.
     */
    private AppCodeEntity data = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Whatever adapter the Gson instance has for AppCodeEntity decides the nested format in both
     * directions. It is fetched on first use, and a thread race only means getAdapter may be
     * called twice.
     */
    private volatile TypeAdapter<AppCodeEntity> entityAdapter;

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, AppCodeDto object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("data");
      // A null getData() is written as a JSON null, which a writer that does not serialize nulls
      // drops together with the "data" name.
      if (object.getData() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AppCodeEntity> entityAdapter = this.entityAdapter;
        if (entityAdapter == null) {
          this.entityAdapter = entityAdapter = gson.getAdapter(AppCodeEntity.class);
        }
        entityAdapter.write(jsonWriter, object.getData());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public AppCodeDto read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      AppCodeEntity data = this.data;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // {} and {"data":null} both give a wrapper whose getData() is null, because the null token
        // is consumed and the loop moves on.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "data": {
            TypeAdapter<AppCodeEntity> entityAdapter = this.entityAdapter;
            if (entityAdapter == null) {
              this.entityAdapter = entityAdapter = gson.getAdapter(AppCodeEntity.class);
            }
            data = entityAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Any other top-level key is skipped with its whole value.
            jsonReader.skipValue();
            continue;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_AppCodeDto(
          data);
    }
  }

}
