/*
 * Reads and writes the device list response, a JSON object whose data member is a list of
 * IotDeviceEntity. GsonTypeAdapter.read returns an AutoValue_IotListDto typed as
 * IotDeviceListResponse, and write produces the matching object from any IotDeviceListResponse.
 * The list adapter is looked up from the Gson instance on first use and cached in a volatile field
 * shared by both directions. Each element goes through whichever adapter that Gson instance has
 * for IotDeviceEntity.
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

final class AutoValue_IotListDto extends AbstractIotListDto {

    AutoValue_IotListDto(
            List<IotDeviceEntity> data) {
        super(data);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<IotDeviceListResponse> {
        private final Gson gson;
        /**
         * This field is volatile so a lookup stored by one thread is seen by others; a race only
         * repeats the getAdapter call.
         */
        private volatile TypeAdapter<List<IotDeviceEntity>> list_iotDeviceEntity_adapter;
        private List<IotDeviceEntity> defaultData = null;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("unchecked")
        public IotDeviceListResponse read(JsonReader jsonReader) throws IOException {
            // A null response body maps to null, so callers must check the result before calling
            // getData.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            List<IotDeviceEntity> data = defaultData;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null data member is skipped, leaving data at its null default. For example,
                // {"data":null,"page":2} gives a null list, and page is discarded by skipValue.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }

                switch (_name) {
                    case "data": {
                        TypeAdapter<List<IotDeviceEntity>> list_iotDeviceEntity_adapter = this.list_iotDeviceEntity_adapter;
                        if (list_iotDeviceEntity_adapter == null) {
                            // Without the parameterized TypeToken, Gson would not know to read
                            // each element as an IotDeviceEntity.
                            list_iotDeviceEntity_adapter = this.list_iotDeviceEntity_adapter = (TypeAdapter<List<IotDeviceEntity>>) (TypeAdapter<?>) gson.getAdapter(TypeToken.getParameterized(List.class, IotDeviceEntity.class));
                        }
                        data = list_iotDeviceEntity_adapter.read(jsonReader);
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_IotListDto(data);
        }

        @Override
        public void write(JsonWriter jsonWriter, IotDeviceListResponse object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("data");
            // A null list is written as an explicit null, so read restores a null rather than an
            // empty list.
            if (object.getData() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<IotDeviceEntity>> list_iotDeviceEntity_adapter = this.list_iotDeviceEntity_adapter;
                if (list_iotDeviceEntity_adapter == null) {
                    list_iotDeviceEntity_adapter = this.list_iotDeviceEntity_adapter = (TypeAdapter<List<IotDeviceEntity>>) (TypeAdapter<?>) gson.getAdapter(TypeToken.getParameterized(List.class, IotDeviceEntity.class));
                }
                list_iotDeviceEntity_adapter.write(jsonWriter, object.getData());
            }
            jsonWriter.endObject();
        }

    }

}
