/*
 * Converts AccountDto, a wrapper holding one AccountBean under the key "data", to and from JSON
 * using Gson. The nested adapter writes and reads only that single property. It delegates the bean
 * itself to the AccountBean adapter from gson, which is fetched on first use and cached in a
 * volatile field.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds nothing beyond the nested adapter; the single value is held by $AutoValue_AccountDto.
 */
final class AutoValue_AccountDto extends $AutoValue_AccountDto {

    AutoValue_AccountDto(
        AccountBean data
    ) {
        super(data);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<AccountDto>{
        private final Gson gson;
        /**
         * Fetched on first use by either direction and then reused. It is volatile so other
         * threads see the stored delegate.
         */
        private volatile TypeAdapter<AccountBean> accountBeanAdapter;
        // Value used when "data" is missing from the JSON
        private AccountBean data = null;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public final void write(JsonWriter jsonWriter, AccountDto object) throws IOException {
            if(object == null){
                jsonWriter.nullValue();
            } else {
                jsonWriter.beginObject();
                jsonWriter.name("data");
                AccountBean dataValue = object.getData();
                // A null bean still writes the "data" name, and whether the pair appears then
                // depends on the writer's null setting.
                if(dataValue == null){
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<AccountBean> accountBeanAdapter = this.accountBeanAdapter;
                    if(accountBeanAdapter == null){
                        accountBeanAdapter = this.gson.getAdapter(AccountBean.class);
                        this.accountBeanAdapter = accountBeanAdapter;
                    }
                    accountBeanAdapter.write(jsonWriter, dataValue);
                }

                jsonWriter.endObject();
            }
        }

        @Override
        public final AccountDto read(JsonReader jsonReader) throws IOException {
            if(jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            } else {
                jsonReader.beginObject();
                AccountBean data = this.data;

                while(jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    // An explicit null for "data" is consumed and leaves data null, the same as a
                    // missing key.
                    if(jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                    } else {
                        byte fieldIndex = -1;
                        // The hash switch picks a candidate name and equals confirms it, so
                        // another name sharing the same hash keeps fieldIndex -1 and is skipped.
                        switch (name.hashCode()) {
                        case 3076010:
                            if (name.equals("data")) {
                                fieldIndex = 0;
                            }
                            break;
                        }

                        switch (fieldIndex) {
                            case 0:
                                TypeAdapter<AccountBean> accountBeanAdapter = this.accountBeanAdapter;
                                if (accountBeanAdapter == null) {
                                    accountBeanAdapter = this.gson.getAdapter(AccountBean.class);
                                    this.accountBeanAdapter = accountBeanAdapter;
                                }
                                data = accountBeanAdapter.read(jsonReader);
                                break;
                            default:
                                // Unknown keys have their whole value skipped, so
                                // {"data":{...},"meta":1} reads only the bean.
                                jsonReader.skipValue();
                                break;
                        }
                    }
                }

                jsonReader.endObject();
                // An empty object {} yields an AccountDto whose data is null.
                return new AutoValue_AccountDto(data);
            }
        }
    }
}
