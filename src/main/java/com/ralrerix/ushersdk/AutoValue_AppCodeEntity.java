/*
 * Converts AppCodeEntity to and from a two-key JSON object, the boolean "enabled" and the string
 * "value". read collects the keys into locals that start at false and null, then builds an
 * AutoValue_AppCodeEntity through AppCodeEntityBase's constructor. write emits both keys in that
 * order. The Boolean and String adapters are fetched from Gson on first use and cached in separate
 * volatile fields.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_AppCodeEntity extends AppCodeEntityBase {

  /**
   * Arguments go straight to AppCodeEntityBase in this order, the flag first and the string
   * second.
   */
  AutoValue_AppCodeEntity(boolean enabled, String value) {
    super(enabled, value);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AppCodeEntity> {

    private final Gson gson;

    /**
     * These are the starting values for read, used when a key is absent or JSON null.
     */
    private boolean enabled = false;
    private String value = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Each cache is filled separately the first time its key is written or read.
     */
    private volatile TypeAdapter<Boolean> enabledAdapter;
    private volatile TypeAdapter<String> valueAdapter;

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, AppCodeEntity object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("enabled");
      TypeAdapter<Boolean> enabledAdapter = this.enabledAdapter;
      if (enabledAdapter == null) {
        this.enabledAdapter = enabledAdapter = gson.getAdapter(Boolean.class);
      }
      // The primitive flag is boxed and always written, so false appears in the output.
      enabledAdapter.write(jsonWriter, object.isEnabled());
      jsonWriter.name("value");
      // A null value becomes a JSON null, or no key at all if the writer skips nulls.
      if (object.getValue() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> valueAdapter = this.valueAdapter;
        if (valueAdapter == null) {
          this.valueAdapter = valueAdapter = gson.getAdapter(String.class);
        }
        valueAdapter.write(jsonWriter, object.getValue());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public AppCodeEntity read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      boolean enabled = this.enabled;
      String value = this.value;
      // Example: {"value":"abc","enabled":true} gives enabled true and value "abc", since key
      // order does not matter. {"enabled":null} gives false and null.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "enabled": {
            TypeAdapter<Boolean> enabledAdapter = this.enabledAdapter;
            if (enabledAdapter == null) {
              this.enabledAdapter = enabledAdapter = gson.getAdapter(Boolean.class);
            }
            // The unboxing here is safe from null because null tokens were consumed above. A
            // string token is parsed by Gson with Boolean.parseBoolean.
            enabled = enabledAdapter.read(jsonReader);
            continue;
          }
          case "value": {
            TypeAdapter<String> valueAdapter = this.valueAdapter;
            if (valueAdapter == null) {
              this.valueAdapter = valueAdapter = gson.getAdapter(String.class);
            }
            value = valueAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Unknown keys are skipped together with their values.
            jsonReader.skipValue();
            continue;
          }
        }
      }
      jsonReader.endObject();
      // The result carries only the two parsed values. Nothing from the adapter's fields changes
      // between calls.
      return new AutoValue_AppCodeEntity(
          enabled,
          value);
    }
  }

}
