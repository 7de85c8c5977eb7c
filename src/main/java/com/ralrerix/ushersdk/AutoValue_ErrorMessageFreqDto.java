/*
 * Converts ErrorMessageFreqDto to and from a JSON object whose single key, "data", holds a nested
 * ContactEntity. The adapter handles only the wrapper. It hands "data" to whichever adapter the
 * Gson instance resolves for ContactEntity, looked up once and cached. read builds the result
 * through ErrorMessageFreqDtoImpl's constructor.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ErrorMessageFreqDto extends ErrorMessageFreqDtoImpl {

  AutoValue_ErrorMessageFreqDto(ContactEntity data) {
    super(data);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ErrorMessageFreqDto> {

    private final Gson gson;

    /**
     * This is the starting value for read, so an absent or null "data" gives a wrapper holding
     * null.
     */
    private ContactEntity data = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * The nested format is decided by whatever adapter the Gson instance has for ContactEntity.
     * That adapter is looked up on first need and reused afterwards.
     */
    private volatile TypeAdapter<ContactEntity> dataAdapter;

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, ErrorMessageFreqDto object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("data");
      // A null getData() is written as JSON null, or the key is dropped if the writer skips nulls.
      if (object.getData() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ContactEntity> dataAdapter = this.dataAdapter;
        if (dataAdapter == null) {
          this.dataAdapter = dataAdapter = gson.getAdapter(ContactEntity.class);
        }
        dataAdapter.write(jsonWriter, object.getData());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ErrorMessageFreqDto read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      ContactEntity data = this.data;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // The null token is consumed, so {"data":null} behaves like {}.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "data": {
            TypeAdapter<ContactEntity> dataAdapter = this.dataAdapter;
            if (dataAdapter == null) {
              this.dataAdapter = dataAdapter = gson.getAdapter(ContactEntity.class);
            }
            data = dataAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Keys other than "data" are skipped whole.
            jsonReader.skipValue();
            continue;
          }
        }
      }
      jsonReader.endObject();
      // The wrapper holds whatever the delegate adapter returned, or null if no "data" value was
      // read.
      return new AutoValue_ErrorMessageFreqDto(
          data);
    }
  }

}
