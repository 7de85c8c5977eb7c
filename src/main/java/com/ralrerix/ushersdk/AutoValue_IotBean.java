/*
 * Turns IotBean values into JSON objects and back through Gson, and builds the concrete value that
 * reading yields. write emits all eight keys in a fixed order and hands each non-null value to an
 * adapter. Each adapter is fetched from the supplied Gson on first use and cached in volatile
 * fields that write and read share. read accepts the keys in any order and skips unknown keys and
 * explicit nulls. It passes whatever it collected to the AutoValue_IotBean constructor, and any
 * field never seen stays at its per-adapter default, which nothing in this class moves off null.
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

/**
 * Concrete immutable IotBean. The constructor only forwards the eight values to AbstractIotBean
 * in parameter order, so that order must match the superclass signature.
 */
final class AutoValue_IotBean extends AbstractIotBean {
    /**
     * Any argument may be null as far as this class goes, and read passes null for every key that
     * was absent or null in the JSON.
     */
    AutoValue_IotBean(
            final OwnerBean primaryDriver,
            final String partner2Id,
            final String vin,
            final String userRole,
            final Long userRoleUpdatedTs,
            final String status,
            final List<OwnerBean> secondaryDrivers,
            final String nickname) {
        // Five of the eight arguments are Strings, so swapping two of them here or in the
        // superclass still compiles and silently mixes fields such as vin and nickname.
        super(
                primaryDriver,
                partner2Id,
                vin,
                userRole,
                userRoleUpdatedTs,
                status,
                secondaryDrivers,
                nickname);
    }

    /**
     * Each instance is bound to one Gson, and its cached delegates come from that Gson. Every
     * delegate field starts null and is filled the first time a non-null value of its type is
     * written or read, so a bean whose fields are all null never calls gson.getAdapter. The
     * volatile fields are filled without a lock: two threads may both fetch the same adapter type
     * from the same Gson, and the later assignment simply wins.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<IotBean> {
        private final Gson gson;
        private volatile TypeAdapter<OwnerBean> primaryDriverAdapter;
        /**
         * One String adapter serves partner2Id, vin, userRole, status and nickname, so whichever
         * of those is first non-null fills it for all five.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<Long> longAdapter;
        /**
         * Kept apart from primaryDriverAdapter because it handles a JSON array of OwnerBean
         * objects rather than a single object.
         */
        private volatile TypeAdapter<List<OwnerBean>> secondaryDrivers_adapter;
        /**
         * Starting values for read. Each one remains the result when its key is missing or null in
         * the input, and since none is reassigned in this class, a missing key yields null.
         */
        private OwnerBean defaultPrimaryDriver = null;
        private String defaultPartner2Id = null;
        private String defaultVin = null;
        private String defaultUserRole = null;
        private Long defaultUserRoleUpdatedTs = null;
        private String defaultStatus = null;
        private List<OwnerBean> defaultSecondaryDrivers = null;
        private String defaultNickname = null;

        public GsonTypeAdapter(final Gson gson) {
            this.gson = gson;
        }

        /**
         * read matches these keys exactly in a String switch, so a key that differs in case or
         * spelling lands in the default branch and is skipped. Renaming a constant changes both
         * the output and the accepted input.
         */
        private static final String JSON_PROPERTY_NAME_PRIMARYDRIVER = "primaryDriver";
        private static final String JSON_PROPERTY_NAME_PARTNER2ID = "partner2Id";
        private static final String JSON_PROPERTY_NAME_VIN = "vin";
        private static final String JSON_PROPERTY_NAME_USERROLE = "userRole";
        private static final String JSON_PROPERTY_NAME_USERROLEUPDATEDTS = "userRoleUpdatedTs";
        private static final String JSON_PROPERTY_NAME_STATUS = "status";
        private static final String JSON_PROPERTY_NAME_SECONDARYDRIVERS = "secondaryDrivers";
        private static final String JSON_PROPERTY_NAME_NICKNAME = "nickname";

        @Override
        @SuppressWarnings("unchecked")
        public final void write(final JsonWriter jsonWriter, final IotBean object) throws IOException {
            // A null bean becomes a JSON null literal rather than an empty object, which matches
            // the null that read returns for such input.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name(JSON_PROPERTY_NAME_PRIMARYDRIVER);
            // A null field is still written as its name followed by nullValue. Whether the pair
            // reaches the output depends on the writer's serializeNulls setting, because
            // JsonWriter drops the pending name when that setting is off.
            if (object.getPrimaryDriver() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<OwnerBean> typeAdapter =
                        this.primaryDriverAdapter;
                // The local copy avoids reading the volatile field twice, and the chained
                // assignment updates both the field and the local, so the write call below uses
                // the freshly fetched adapter.
                if (typeAdapter == null) {
                    this.primaryDriverAdapter = typeAdapter
                            = this.gson.getAdapter(
                            OwnerBean.class);
                }
                typeAdapter.write(jsonWriter, object.getPrimaryDriver());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_PARTNER2ID);
            if (object.getPartner2Id() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter
                            = this.gson.getAdapter(
                            String.class);
                }
                typeAdapter.write(jsonWriter, object.getPartner2Id());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_VIN);
            if (object.getVin() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter
                            = this.gson.getAdapter(String.class);
                }
                typeAdapter.write(jsonWriter, object.getVin());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_USERROLE);
            if (object.getUserRole() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter
                            = this.gson.getAdapter(
                            String.class);
                }
                typeAdapter.write(jsonWriter, object.getUserRole());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_USERROLEUPDATEDTS);
            if (object.getUserRoleUpdatedTs() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Long> typeAdapter =
                        this.longAdapter;
                if (typeAdapter == null) {
                    this.longAdapter = typeAdapter
                            = this.gson.getAdapter(
                            Long.class);
                }
                // Gson's Long adapter emits the value as a bare JSON number, for example 42 rather
                // than "42".
                typeAdapter.write(jsonWriter, object.getUserRoleUpdatedTs());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_STATUS);
            if (object.getStatus() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter
                            = this.gson.getAdapter(String.class);
                }
                typeAdapter.write(jsonWriter, object.getStatus());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_SECONDARYDRIVERS);
            if (object.getSecondaryDrivers() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<OwnerBean>> typeAdapter =
                        this.secondaryDrivers_adapter;
                if (typeAdapter == null) {
                    // getParameterized builds the List<OwnerBean> token at run time, and
                    // getAdapter returns an adapter typed by a wildcard, hence the unchecked cast
                    // that the method annotation suppresses.
                    this.secondaryDrivers_adapter = typeAdapter
                            = (TypeAdapter<List<OwnerBean>>) this.gson.getAdapter(
                            TypeToken.getParameterized(
                                    List.class,
                                    OwnerBean.class));
                }
                typeAdapter.write(jsonWriter, object.getSecondaryDrivers());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_NICKNAME);
            if (object.getNickname() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter
                            = this.gson.getAdapter(String.class);
                }
                typeAdapter.write(jsonWriter, object.getNickname());
            }

            // The keys always come out in this fixed order, however they were ordered in the JSON
            // that produced the bean.
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings({
            "unchecked",
            "IfCanBeSwitch"
        })
        public final IotBean read(final JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and yields a null bean instead of making
            // beginObject throw.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // The locals start from the default fields, so absent keys fall back to them. For
            // example, input {"vin":"A1"} gives vin "A1" and null for the other seven fields.
            OwnerBean primaryDriver = this.defaultPrimaryDriver;
            String partner2Id = this.defaultPartner2Id;
            String vin = this.defaultVin;
            String userRole = this.defaultUserRole;
            Long userRoleUpdatedTs = this.defaultUserRoleUpdatedTs;
            String status = this.defaultStatus;
            List<OwnerBean> secondaryDrivers = this.defaultSecondaryDrivers;
            String nickname = this.defaultNickname;
            // Duplicate keys are not rejected, and each occurrence overwrites the local, so
            // {"vin":"A","vin":"B"} ends with "B".
            while (jsonReader.hasNext()) {
                final String _name = jsonReader.nextName();
                // An explicit null is consumed and leaves the default in place, so
                // {"nickname":null} reads the same as {}. Consuming the null also keeps the reader
                // positioned on the next name.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case JSON_PROPERTY_NAME_PRIMARYDRIVER: {
                        TypeAdapter<OwnerBean> typeAdapter =
                                this.primaryDriverAdapter;
                        if (typeAdapter == null) {
                            this.primaryDriverAdapter = typeAdapter
                                    = this.gson.getAdapter(
                                    OwnerBean.class);
                        }
                        // Each case ends with continue, which goes back to the while loop instead
                        // of falling into the default branch.
                        primaryDriver = typeAdapter.read(jsonReader);
                        continue;
                    }
                    case JSON_PROPERTY_NAME_PARTNER2ID: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter
                                    = this.gson.getAdapter(String.class);
                        }
                        partner2Id = typeAdapter.read(jsonReader);
                        continue;
                    }
                    case JSON_PROPERTY_NAME_VIN: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter
                                    = this.gson.getAdapter(String.class);
                        }
                        vin = typeAdapter.read(jsonReader);
                        continue;
                    }
                    case JSON_PROPERTY_NAME_USERROLE: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter
                                    = this.gson.getAdapter(String.class);
                        }
                        userRole = typeAdapter.read(jsonReader);
                        continue;
                    }
                    case JSON_PROPERTY_NAME_USERROLEUPDATEDTS: {
                        TypeAdapter<Long> typeAdapter =
                                this.longAdapter;
                        if (typeAdapter == null) {
                            this.longAdapter = typeAdapter
                                    = this.gson.getAdapter(Long.class);
                        }
                        // Gson's Long adapter reads through nextLong, which also accepts a number
                        // written as a JSON string such as "42". A fractional or non-numeric value
                        // makes it throw.
                        userRoleUpdatedTs = typeAdapter.read(jsonReader);
                        continue;
                    }
                    case JSON_PROPERTY_NAME_STATUS: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
                        }
                        status = typeAdapter.read(jsonReader);
                        continue;
                    }
                    case JSON_PROPERTY_NAME_SECONDARYDRIVERS: {
                        TypeAdapter<List<OwnerBean>> typeAdapter =
                                this.secondaryDrivers_adapter;
                        if (typeAdapter == null) {
                            this.secondaryDrivers_adapter = typeAdapter
                                    = (TypeAdapter<List<OwnerBean>>) this.gson.getAdapter(
                                    TypeToken.getParameterized(
                                            List.class,
                                            OwnerBean.class));
                        }
                        // Gson's adapter for a List type builds a new list from the JSON array,
                        // and a value that is not an array makes it throw.
                        secondaryDrivers = typeAdapter.read(jsonReader);
                        continue;
                    }
                    case JSON_PROPERTY_NAME_NICKNAME: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter
                                    = this.gson.getAdapter(String.class);
                        }
                        nickname = typeAdapter.read(jsonReader);
                        continue;
                    }
                    // An unknown key has its whole value skipped, including any nested object or
                    // array, so extra fields in the payload do not stop parsing.
                    default:
                        jsonReader.skipValue();
                }
            }
            // endObject succeeds only once the loop has consumed every member, and it throws if
            // the input ends before the closing brace.
            jsonReader.endObject();
            // The bean is built only after the whole object has been consumed. An exception from
            // any member propagates, and no partial bean is returned.
            return new AutoValue_IotBean(
                    primaryDriver,
                    partner2Id,
                    vin,
                    userRole,
                    userRoleUpdatedTs,
                    status,
                    secondaryDrivers,
                    nickname);
        }
    }
}
