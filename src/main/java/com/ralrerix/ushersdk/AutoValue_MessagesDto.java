/*
 * Converts a value holding a list of MessageBean to and from a JSON object with one "data" key,
 * using Gson's streaming API. The nested GsonTypeAdapter hands the list to an adapter it fetches
 * from its Gson instance on first use and keeps in a volatile field. On reading, it builds a new
 * AutoValue_MessagesDto from whatever "data" held, or null.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_MessagesDto extends $AutoValue_MessagesDto {

  AutoValue_MessagesDto(final List<MessageBean> data) {
    super(data);
  }

  /**
   * Holds the Gson instance it was built with, because converting the list and its elements is
   * handed to Gson rather than done here.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<$AutoValue_MessagesDto> {

    private final Gson gson;
    private volatile TypeAdapter<List<MessageBean>> listAdapter;

    private List<MessageBean> defaultData = null;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void write(final JsonWriter jsonWriter, final $AutoValue_MessagesDto object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("data");
      if (object.getData() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local so the null check and the call use the same
        // adapter; if two threads race, each fetches from the same Gson and one store wins.
        TypeAdapter<List<MessageBean>> tmpAdapter = listAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = (TypeAdapter<List<MessageBean>>) gson.getAdapter(
              TypeToken.getParameterized(List.class, MessageBean.class));
          listAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getData());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final $AutoValue_MessagesDto read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<MessageBean> tmpData = defaultData;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and skipped, so {"data":null} leaves tmpData at its
        // null default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "data": {
            TypeAdapter<List<MessageBean>> tmpAdapter = listAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = (TypeAdapter<List<MessageBean>>) gson.getAdapter(
                  TypeToken.getParameterized(List.class, MessageBean.class));
              listAdapter = tmpAdapter;
            }
            tmpData = tmpAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped along with any nested value, and a repeated "data" key
          // overwrites the earlier list.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_MessagesDto(tmpData);
    }

  }

}
