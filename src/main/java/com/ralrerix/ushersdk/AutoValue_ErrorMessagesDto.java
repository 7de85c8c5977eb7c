/*
 * Converts ErrorMessagesDto to and from a JSON object whose only key, "data", holds an
 * ErrorMessagesBean. Work on the nested bean is handed to whatever adapter the supplied Gson
 * resolves for ErrorMessagesBean, which is fetched once and cached. The value read is passed to
 * the AutoValue_ErrorMessagesDto constructor.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ErrorMessagesDto extends ErrorMessagesDtoImpl {

  AutoValue_ErrorMessagesDto(
      final ErrorMessagesBean data) {
    super(data);
  }

  @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
  public static final class GsonTypeAdapter extends TypeAdapter<ErrorMessagesDto> {
    private final Gson gson;
    /**
     * Filled on first use and marked volatile so the stored reference is visible across threads. A
     * race on first use only repeats the lookup.
     */
    private volatile TypeAdapter<ErrorMessagesBean> errorMessagesBeanAdapter;
    /**
     * Never reassigned here, so an input object without "data" produces a dto whose data is null.
     */
    private ErrorMessagesBean defaultData = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ErrorMessagesDto object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("data");
      if (object.getData() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ErrorMessagesBean> tmpErrorMessagesBeanAdapter = this.errorMessagesBeanAdapter;
        if (tmpErrorMessagesBeanAdapter == null) {
          // The adapter is resolved by type, so a custom adapter registered in this Gson for
          // ErrorMessagesBean is the one used here.
          tmpErrorMessagesBeanAdapter = gson.getAdapter(ErrorMessagesBean.class);
          this.errorMessagesBeanAdapter = tmpErrorMessagesBeanAdapter;
        }
        tmpErrorMessagesBeanAdapter.write(jsonWriter, object.getData());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings({"CheckReturnValue", "unchecked", "SimplifyBooleanExpressions"})
    public ErrorMessagesDto read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      ErrorMessagesBean data = defaultData;
      while (jsonReader.hasNext()) {
        String jsonReaderNextName = jsonReader.nextName();
        // {"data":null} is treated like a missing key: the null is consumed and data keeps its
        // default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        int switchCase_ = -1;
        switch (jsonReaderNextName) {
          case "data":
            switchCase_ = 0;
            break;
          default:
            break;
        }
        switch (switchCase_) {
          case 0:
            TypeAdapter<ErrorMessagesBean> tmpErrorMessagesBeanAdapter = this.errorMessagesBeanAdapter;
            if (tmpErrorMessagesBeanAdapter == null) {
              tmpErrorMessagesBeanAdapter = gson.getAdapter(ErrorMessagesBean.class);
              this.errorMessagesBeanAdapter = tmpErrorMessagesBeanAdapter;
            }
            // The nested adapter must consume exactly the bean value so that the loop resumes at
            // the next key.
            data = tmpErrorMessagesBeanAdapter.read(jsonReader);
            break;
          default:
            // Any other key is skipped together with its whole value, nested or not.
            jsonReader.skipValue();
            break;
        }
      }
      // endObject needs the reader at the closing brace, which holds once hasNext returns false.
      jsonReader.endObject();
      return new AutoValue_ErrorMessagesDto(data);
    }
  }
}
