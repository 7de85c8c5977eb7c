/*
 * Serializes a wrapper whose only field, data, holds a $AutoValue_OtpBean, as {"data": {...}}. The
 * inner object is not handled here: both directions go through whatever adapter the Gson instance
 * returns for $AutoValue_OtpBean, fetched once and cached in a volatile field. Reading tolerates a
 * null or absent "data" and returns a wrapper holding null in that case.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_OtpDto extends $AutoValue_OtpDto {
  AutoValue_OtpDto($AutoValue_OtpBean data) {
    super(data);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<$AutoValue_OtpDto> {
    private final Gson gson;
    private volatile TypeAdapter<$AutoValue_OtpBean> otpBeanAdapter;

    /**
     * Starting value for data on each read; nothing in this class assigns it again, so a missing
     * key yields null.
     */
    private $AutoValue_OtpBean defaultBean = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void write(JsonWriter jsonWriter, $AutoValue_OtpDto object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("data");
      if (object.getData() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<$AutoValue_OtpBean> tmpAdapter = otpBeanAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter($AutoValue_OtpBean.class);
          otpBeanAdapter = tmpAdapter;
        }
        // The cast requires getData() to return a $AutoValue_OtpBean instance; any other object
        // makes it throw ClassCastException after the "data" name has already been written.
        tmpAdapter.write(jsonWriter, ($AutoValue_OtpBean) object.getData());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final $AutoValue_OtpDto read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      $AutoValue_OtpBean tmpData = defaultBean;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "data": {
            TypeAdapter<$AutoValue_OtpBean> tmpAdapter = otpBeanAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter($AutoValue_OtpBean.class);
              otpBeanAdapter = tmpAdapter;
            }
            // The nested adapter consumes the entire inner object, so the loop resumes at the next
            // key of the wrapper.
            tmpData = tmpAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_OtpDto(tmpData);
    }
  }

}
