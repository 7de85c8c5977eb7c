/*
 * Converts AppCodeBean, an optional Boolean flag and an optional string, to and from a JSON object
 * with the keys "enabled" and "value" using Gson. The nested adapter writes both values through
 * the getters and reads them back into AutoValue_AppCodeBean. It fetches its Boolean and String
 * delegates from gson on first use and caches them in volatile fields.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds nothing beyond the nested adapter; both values are held by $AutoValue_AppCodeBean.
 */
final class AutoValue_AppCodeBean extends $AutoValue_AppCodeBean {

    AutoValue_AppCodeBean(
        Boolean enabled,
        String value
    ) {
        super(enabled, value);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<AppCodeBean> {
        private final Gson gson;
        private volatile TypeAdapter<Boolean> booleanAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        // Values used for properties that are missing from the JSON
        private Boolean enabled = (Boolean) null;
        private String value = (String) null;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public final void write(JsonWriter jsonWriter, AppCodeBean object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
            } else {
                jsonWriter.beginObject();
                jsonWriter.name("enabled");
                Boolean enabledValue = object.getEnabled();
                // A null flag is written as a JSON null, which the writer may drop under its null
                // setting, rather than as false, and read restores it as null.
                if (enabledValue == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                    if (booleanAdapter == null) {
                        booleanAdapter = this.gson.getAdapter(Boolean.class);
                        this.booleanAdapter = booleanAdapter;
                    }

                    booleanAdapter.write(jsonWriter, enabledValue);
                }

                jsonWriter.name("value");
                String valueValue = object.getValue();
                if (valueValue == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }

                    stringAdapter.write(jsonWriter, valueValue);
                }

                jsonWriter.endObject();
            }
        }

        /**
         * Returns null for a JSON null. For an object such as {"enabled":true,"value":"x","v2":1},
         * it yields enabled true and value "x" and skips "v2". An empty object {} yields both
         * values null.
         */
        @Override
        public final AppCodeBean read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            } else {
                jsonReader.beginObject();
                Boolean enabled = this.enabled;
                String value = this.value;

                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                    } else {
                        // -1 marks a key that matched neither name. The hash switch picks a
                        // candidate and equals confirms it, so a different name that shares a hash
                        // is still skipped.
                        byte fieldIndex = -1;
                        switch (name.hashCode()) {
                            case -1609594047:
                                if (name.equals("enabled")) {
                                    fieldIndex = 0;
                                }
                                break;
                            case 111972721:
                                if (name.equals("value")) {
                                    fieldIndex = 1;
                                }
                        }

                        switch (fieldIndex) {
                            case 0:
                                TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                                if (booleanAdapter == null) {
                                    booleanAdapter = this.gson.getAdapter(Boolean.class);
                                    this.booleanAdapter = booleanAdapter;
                                }

                                // Parsing goes through gson's Boolean delegate, so any Boolean
                                // adapter registered on that Gson decides how the token is
                                // interpreted.
                                enabled = booleanAdapter.read(jsonReader);
                                break;
                            case 1:
                                TypeAdapter<String> stringAdapter = this.stringAdapter;
                                if (stringAdapter == null) {
                                    stringAdapter = this.gson.getAdapter(String.class);
                                    this.stringAdapter = stringAdapter;
                                }

                                // The String delegate reads the value into value; duplicate keys
                                // leave the last one read.
                                value = stringAdapter.read(jsonReader);
                                break;
                            default:
                                // Unknown keys have their whole value skipped, nested structures
                                // included.
                                jsonReader.skipValue();
                        }
                    }
                }

                jsonReader.endObject();
                // Arguments are passed as enabled then value, matching the constructor's order.
                return new AutoValue_AppCodeBean(enabled, value);
            }
        }
    }
}
