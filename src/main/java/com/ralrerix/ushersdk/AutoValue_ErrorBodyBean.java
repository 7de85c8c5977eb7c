/*
 * Converts ErrorBodyBean values to and from a JSON object with four string keys, "reason",
 * "localizedMessage", "status" and "errorFromDownstream". write reads them through the bean's
 * accessors and emits them in that order. read accepts them in any order and builds an
 * AutoValue_ErrorBodyBean through ErrorBodyBeanImpl's constructor. A single String adapter, cached
 * after its first lookup, does every conversion.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ErrorBodyBean extends ErrorBodyBeanImpl {

  /**
   * The argument order must match the super call and the constructor call at the end of read. All
   * four are Strings, so a swap would still compile.
   */
  AutoValue_ErrorBodyBean(
      String reason,
      String localizedMessage,
      String status,
      String errorFromDownstream) {
    super(reason, localizedMessage, status, errorFromDownstream);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ErrorBodyBean> {

    private final Gson gson;

    /**
     * These are the starting values for read. Any of the four keys that is missing or JSON null
     * comes back null.
     */
    private String reason = null;
    private String localizedMessage = null;
    private String status = null;
    private String errorFromDownstream = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Filled by gson.getAdapter on first use and then shared by all four keys. Because it is
     * volatile, other threads see it once it is set.
     */
    private volatile TypeAdapter<String> stringAdapter;

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, ErrorBodyBean object) throws IOException {
      // A null bean becomes a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("reason");
      // Each accessor is checked for null before delegating. A null is written through nullValue,
      // which drops the key entirely on a writer that skips nulls.
      if (object.reason() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.reason());
      }
      jsonWriter.name("localizedMessage");
      if (object.localizedMessage() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.localizedMessage());
      }
      jsonWriter.name("status");
      if (object.status() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.status());
      }
      jsonWriter.name("errorFromDownstream");
      if (object.errorFromDownstream() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.errorFromDownstream());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ErrorBodyBean read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole body is consumed and returned as null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      String reason = this.reason;
      String localizedMessage = this.localizedMessage;
      String status = this.status;
      String errorFromDownstream = this.errorFromDownstream;
      // Example: {"status":"400","reason":"bad","code":7} gives status "400" and reason "bad".
      // code is skipped, and localizedMessage and errorFromDownstream stay null. status is read as
      // a string; a bare number there is turned into its text by Gson's String adapter.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and leave the key at its starting value.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "reason": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            reason = stringAdapter.read(jsonReader);
            continue;
          }
          case "localizedMessage": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            localizedMessage = stringAdapter.read(jsonReader);
            continue;
          }
          case "status": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            status = stringAdapter.read(jsonReader);
            continue;
          }
          case "errorFromDownstream": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            errorFromDownstream = stringAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Keys outside the four are skipped with their values.
            jsonReader.skipValue();
            continue;
          }
        }
      }
      jsonReader.endObject();
      // The locals go to the constructor in declaration order.
      return new AutoValue_ErrorBodyBean(
          reason,
          localizedMessage,
          status,
          errorFromDownstream);
    }
  }

}
