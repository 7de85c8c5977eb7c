/*
 * Reads and writes the JSON wrapper whose only member, data, holds a list of IotBean values.
 * GsonTypeAdapter.read builds an AutoValue_IotDto and returns it as an IotResponseDto, and write
 * emits the data list of any IotResponseDto. Both directions share one lazily cached list adapter
 * obtained from the Gson instance.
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

final class AutoValue_IotDto extends AbstractIotDto {

    AutoValue_IotDto(
            List<IotBean> data) {
        super(data);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<IotResponseDto> {
        private final Gson gson;
        /**
         * This field is volatile so a lookup stored by one thread is seen by others; a race
         * between threads only repeats the getAdapter call.
         */
        private volatile TypeAdapter<List<IotBean>> list_iotBean_adapter;
        /**
         * data keeps this value when the object has no data key or data is null. Such input yields
         * a wrapper whose list is null rather than empty.
         */
        private List<IotBean> defaultData = null;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("unchecked")
        public IotResponseDto read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            List<IotBean> data = defaultData;
            // Only data is kept. Every other key's value is skipped whole, and a repeated data key
            // keeps its last list.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }

                switch (_name) {
                    case "data": {
                        TypeAdapter<List<IotBean>> list_iotBean_adapter = this.list_iotBean_adapter;
                        if (list_iotBean_adapter == null) {
                            // The parameterized TypeToken makes Gson read each element with its
                            // IotBean adapter rather than as a generic JSON value.
                            list_iotBean_adapter = this.list_iotBean_adapter = (TypeAdapter<List<IotBean>>) (TypeAdapter<?>) gson.getAdapter(TypeToken.getParameterized(List.class, IotBean.class));
                        }
                        data = list_iotBean_adapter.read(jsonReader);
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_IotDto(data);
        }

        @Override
        public void write(JsonWriter jsonWriter, IotResponseDto object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("data");

            // A null list becomes an explicit JSON null, while an empty list is written as [].
            // read turns the null back into a null list.
            if (object.getData() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<IotBean>> list_iotBean_adapter = this.list_iotBean_adapter;
                if (list_iotBean_adapter == null) {
                    list_iotBean_adapter = this.list_iotBean_adapter = (TypeAdapter<List<IotBean>>) (TypeAdapter<?>) gson.getAdapter(TypeToken.getParameterized(List.class, IotBean.class));
                }
                list_iotBean_adapter.write(jsonWriter, object.getData());
            }
            jsonWriter.endObject();
        }

    }

}
