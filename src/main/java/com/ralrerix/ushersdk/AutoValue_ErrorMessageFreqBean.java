/*
 * Converts a single long, "messageBundleReloadInterval", between JSON and an
 * AutoValue_ErrorMessageFreqBean. The adapter is typed for ContactEntity, so it accepts any
 * ContactEntity on write, and the bean it creates on read is returned as a ContactEntity. Gson's
 * Long adapter is fetched on first use and cached.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ErrorMessageFreqBean extends ErrorMessageFreqBeanImpl {

  /**
   * The one value is passed to ErrorMessageFreqBeanImpl unchanged.
   */
  AutoValue_ErrorMessageFreqBean(long messageBundleReloadInterval) {
    super(messageBundleReloadInterval);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ContactEntity> {

    private final Gson gson;

    /**
     * This is the starting value for read. A missing or null key yields 0.
     */
    private long messageBundleReloadInterval = 0;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Filled on first use with Gson's Long adapter. Because it is volatile, a value set by one
     * thread is seen by others.
     */
    private volatile TypeAdapter<Long> longAdapter;

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, ContactEntity object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("messageBundleReloadInterval");
      TypeAdapter<Long> longAdapter = this.longAdapter;
      if (longAdapter == null) {
        this.longAdapter = longAdapter = gson.getAdapter(Long.class);
      }
      // getMessageBundleReloadInterval() is boxed to Long and always written, so 0 appears in the
      // output rather than being omitted.
      longAdapter.write(jsonWriter, object.getMessageBundleReloadInterval());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ContactEntity read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      // The local starts at 0 for each call, and the adapter's field is never updated.
      long messageBundleReloadInterval = this.messageBundleReloadInterval;
      // Example: {"messageBundleReloadInterval":3000} yields 3000. {} and a null value both yield
      // 0.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "messageBundleReloadInterval": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            // The Long result is unboxed after nulls were filtered above. A value that is not a
            // whole number makes Gson throw, so the read fails.
            messageBundleReloadInterval = longAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Other keys are skipped.
            jsonReader.skipValue();
            continue;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ErrorMessageFreqBean(
          messageBundleReloadInterval);
    }
  }

}
