/*
 * Wraps a UserExistenceBean under a "data" key and converts that wrapper to and from JSON with
 * Gson. The nested value is handled by whatever adapter gson supplies for UserExistenceBean,
 * fetched when first needed and then cached.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Passes the single data value up to UserExistenceDtoBase.
 */
final class AutoValue_UserExistenceDto extends UserExistenceDtoBase {

  AutoValue_UserExistenceDto(
      final UserExistenceBean data) {
    super(
        data);
  }

  /**
   * The adapter holds no per-call state beyond its cached inner adapter, so one instance can serve
   * many reads and writes.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<UserExistenceDto> {

    private final Gson gson;

    private volatile TypeAdapter<UserExistenceBean> userExistenceBean_adapter;

    private UserExistenceBean defaultData = null;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final UserExistenceDto object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("data");
      if (object.data() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<UserExistenceBean> userExistenceBean_adapter = this.userExistenceBean_adapter;
        if (userExistenceBean_adapter == null) {
          this.userExistenceBean_adapter = userExistenceBean_adapter = this.gson.getAdapter(UserExistenceBean.class);
        }
        userExistenceBean_adapter.write(jsonWriter, object.data());
      }
      jsonWriter.endObject();
    }

    @Override
    public UserExistenceDto read(final JsonReader jsonReader) throws java.io.IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      UserExistenceBean data = defaultData;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null members are consumed without touching data, so {"data":null} and {} both give a DTO
        // whose data is null rather than a null DTO.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "data": {
            TypeAdapter<UserExistenceBean> userExistenceBean_adapter = this.userExistenceBean_adapter;
            if (userExistenceBean_adapter == null) {
              this.userExistenceBean_adapter = userExistenceBean_adapter = this.gson.getAdapter(UserExistenceBean.class);
            }
            data = userExistenceBean_adapter.read(jsonReader);
            continue;
          }
          default:
            // Unknown keys are skipped with their full values, so the loop always resumes at the
            // next member name.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_UserExistenceDto(data);
    }

  }

}
