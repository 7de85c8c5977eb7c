/*
 * Converts a SignInDto to and from a JSON object with one key, "data", which holds a SessionBean.
 * read walks the object's keys, hands the "data" value to Gson's SessionBean adapter and builds an
 * AutoValue_SignInDto from the result. write emits the same key from getData(). The SessionBean
 * adapter is fetched from the Gson instance on first use, then reused by both directions.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SignInDto extends AbstractSignInDto {
  AutoValue_SignInDto(final SessionBean data) {
    super(data);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SignInDto> {
    private final Gson gson;

    /**
     * Fallback for data when the key is absent or its value is null. Nothing here ever assigns it,
     * so such input gives an instance whose data is null.
     */
    private SessionBean data = null;

    private volatile TypeAdapter<SessionBean> dataAdapter;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final SignInDto read(final JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      SessionBean data = this.data;
      while (reader.hasNext()) {
        final String _name = reader.nextName();
        // A JSON null value is consumed and skipped, so {"data": null} gives the same result as an
        // object without the key.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "data":
            TypeAdapter<SessionBean> dataAdapter = this.dataAdapter;
            if (dataAdapter == null) {
              this.dataAdapter = dataAdapter = gson.getAdapter(SessionBean.class);
            }
            data = dataAdapter.read(reader);
            break;
          default:
            // Keys other than data are skipped along with their whole value. If data appears
            // twice, the last value wins.
            reader.skipValue();
          }
      }
      reader.endObject();
      return new AutoValue_SignInDto(data);
    }

    @Override
    public final void write(final JsonWriter writer, final SignInDto instance) throws IOException {
      if (instance == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("data");
      final SessionBean data = instance.getData();
      if (data == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<SessionBean> dataAdapter = this.dataAdapter;
        if (dataAdapter == null) {
          this.dataAdapter = dataAdapter = gson.getAdapter(SessionBean.class);
        }
        dataAdapter.write(writer, data);
      }
      writer.endObject();
    }

  }

}
