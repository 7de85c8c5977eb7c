/*
 * Converts RequestAccessDto to and from a JSON object with the single key "data", and supplies the
 * concrete value class that holds one RequestAccessEntity. The adapter does not encode the entity
 * itself; it delegates to whichever adapter the Gson instance supplies for RequestAccessEntity,
 * fetched on first use and cached.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RequestAccessDto extends BaseRequestAccessDto {

  AutoValue_RequestAccessDto(
      RequestAccessEntity data) {
    super(data);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<RequestAccessDto> {

    private final Gson gson;
    /**
     * Cached delegate for the nested entity, volatile so threads sharing this adapter see a stored
     * reference.
     */
    private volatile TypeAdapter<RequestAccessEntity> requestAccessEntityAdapter;
    private RequestAccessEntity defaultData = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, RequestAccessDto object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("data");
      // A null entity is written as the name followed by a JSON null value instead of going
      // through the delegate.
      if (object.getData() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<RequestAccessEntity> requestAccessEntityTypeAdapter = requestAccessEntityAdapter;
        if (requestAccessEntityTypeAdapter == null) {
          requestAccessEntityTypeAdapter = gson.getAdapter(RequestAccessEntity.class);
          requestAccessEntityAdapter = requestAccessEntityTypeAdapter;
        }
        requestAccessEntityTypeAdapter.write(jsonWriter, object.getData());
      }
      jsonWriter.endObject();
    }

    @Override
    public RequestAccessDto read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      RequestAccessEntity data = defaultData;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // "data": null is skipped and leaves data null, the same as an absent key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "data": {
            TypeAdapter<RequestAccessEntity> requestAccessEntityTypeAdapter = requestAccessEntityAdapter;
            if (requestAccessEntityTypeAdapter == null) {
              requestAccessEntityTypeAdapter = gson.getAdapter(RequestAccessEntity.class);
              requestAccessEntityAdapter = requestAccessEntityTypeAdapter;
            }
            data = requestAccessEntityTypeAdapter.read(jsonReader);
            break;
          }
          // Any other key is skipped. For example, {"data":{...},"status":1} builds the value from
          // data alone.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_RequestAccessDto(data);
    }
  }
}
