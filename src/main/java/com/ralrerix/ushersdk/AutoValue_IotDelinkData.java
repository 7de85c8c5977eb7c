/*
 * Serialises IotDelinkBean values to JSON with Gson and parses JSON back into
 * AutoValue_IotDelinkData instances, which read returns typed as IotDelinkBean. Ten String fields
 * share one lazily cached String adapter, and the ts field uses a separate Integer adapter. write
 * emits all eleven keys in a fixed order and writes a null String field explicitly. read accepts
 * any key order, skips unknown keys and JSON nulls, and falls back to per-adapter defaults: null
 * for the Strings and 0 for ts.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete IotDelinkData with ten String fields and a primitive int ts, forwarded to
 * AbstractIotDelinkData in parameter order.
 */
final class AutoValue_IotDelinkData extends AbstractIotDelinkData {
    /**
     * The ten String parameters may each be null, and read passes null for every String key
     * missing from the input. ts is a primitive, so it always has a number, 0 when read finds no
     * usable value.
     */
    AutoValue_IotDelinkData(
            final String deviceType,
            final String uid,
            final String partner2Id,
            final String userIdType,
            final String appId,
            final String deviceOsVersion,
            final String locale,
            final String userId,
            final String deviceName,
            final String deviceId,
            final int ts) {
        // With ten consecutive String arguments, reordering any of them compiles without complaint
        // and silently swaps fields such as deviceId and deviceName, so this list must track the
        // superclass exactly.
        super(
                deviceType,
                uid,
                partner2Id,
                userIdType,
                appId,
                deviceOsVersion,
                locale,
                userId,
                deviceName,
                deviceId,
                ts);
    }

    /**
     * Holds one Gson and fetches its two delegates from it on first need. Neither delegate field
     * is filled under a lock, so concurrent first uses may each call getAdapter, and the later
     * store wins.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<IotDelinkBean> {
        private final Gson gson;
        /**
         * Used by all ten String fields in both directions, so the first non-null String
         * encountered fills it for the rest.
         */
        private volatile TypeAdapter<String> stringAdapter;
        /**
         * Used only for ts. Writing always goes through it, while reading reaches it only when a
         * non-null ts value appears.
         */
        private volatile TypeAdapter<Integer> integerAdapter;
        /**
         * Fallbacks for read that nothing in this class reassigns, so a missing String key gives
         * null.
         */
        private String defaultDeviceType = null;
        private String defaultUid = null;
        private String defaultPartner2Id = null;
        private String defaultUserIdType = null;
        private String defaultAppId = null;
        private String defaultDeviceOsVersion = null;
        private String defaultLocale = null;
        private String defaultUserId = null;
        private String defaultDeviceName = null;
        private String defaultDeviceId = null;
        /**
         * Because ts is an int, a missing or null ts is read as 0, which cannot be told apart from
         * an explicit 0 in the JSON.
         */
        private int defaultTs = 0;

        public GsonTypeAdapter(final Gson gson) {
            this.gson = gson;
        }

        /**
         * read compares incoming keys against these names case-sensitively in a String switch, and
         * write emits exactly these names.
         */
        private static final String JSON_PROPERTY_NAME_DEVICETYPE = "deviceType";
        private static final String JSON_PROPERTY_NAME_UID = "uid";
        private static final String JSON_PROPERTY_NAME_PARTNER2ID = "partner2Id";
        private static final String JSON_PROPERTY_NAME_USERIDTYPE = "userIdType";
        private static final String JSON_PROPERTY_NAME_APPID = "appId";
        private static final String JSON_PROPERTY_NAME_DEVICEOSVERSION = "deviceOsVersion";
        private static final String JSON_PROPERTY_NAME_LOCALE = "locale";
        private static final String JSON_PROPERTY_NAME_USERID = "userId";
        private static final String JSON_PROPERTY_NAME_DEVICENAME = "deviceName";
        private static final String JSON_PROPERTY_NAME_DEVICEID = "deviceId";
        private static final String JSON_PROPERTY_NAME_TS = "ts";

        @Override
        public final void write(final JsonWriter jsonWriter, final IotDelinkBean object) throws IOException {
            // A null bean is written as a JSON null literal, matching the null that read returns
            // for one.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name(JSON_PROPERTY_NAME_DEVICETYPE);
            // Null Strings still produce their key, written as the name followed by nullValue.
            // JsonWriter omits the pair only when its serializeNulls setting is off.
            if (object.getDeviceType() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                // The volatile field is copied into a local first so it is read once. The chained
                // assignment stores the fetched adapter in both the field and the local.
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter
                            = this.gson.getAdapter(
                            String.class);
                }
                typeAdapter.write(jsonWriter, object.getDeviceType());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_UID);
            if (object.getUid() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
                }
                typeAdapter.write(jsonWriter, object.getUid());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_PARTNER2ID);
            if (object.getPartner2Id() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
                }
                typeAdapter.write(jsonWriter, object.getPartner2Id());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_USERIDTYPE);
            if (object.getUserIdType() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter
                            = this.gson.getAdapter(String.class);
                }
                typeAdapter.write(jsonWriter, object.getUserIdType());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_APPID);
            if (object.getAppId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
                }
                typeAdapter.write(jsonWriter, object.getAppId());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_DEVICEOSVERSION);
            if (object.getDeviceOsVersion() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter
                            = this.gson.getAdapter(String.class);
                }
                typeAdapter.write(jsonWriter, object.getDeviceOsVersion());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_LOCALE);
            if (object.getLocale() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter
                            = this.gson.getAdapter(String.class);
                }
                typeAdapter.write(jsonWriter, object.getLocale());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_USERID);
            if (object.getUserId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
                }
                typeAdapter.write(jsonWriter, object.getUserId());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_DEVICENAME);
            if (object.getDeviceName() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
                }
                typeAdapter.write(jsonWriter, object.getDeviceName());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_DEVICEID);
            if (object.getDeviceId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter
                            = this.gson.getAdapter(String.class);
                }
                typeAdapter.write(jsonWriter, object.getDeviceId());
            }

            // Unlike the String fields, ts has no null branch: its value goes straight to the
            // Integer adapter, which is fetched here if this is its first use.
            jsonWriter.name(JSON_PROPERTY_NAME_TS);
            // Declared at method scope rather than in a block because no else branch wraps this
            // field.
            TypeAdapter<Integer> typeAdapter =
                    this.integerAdapter;
            if (typeAdapter == null) {
                this.integerAdapter = typeAdapter
                        = this.gson.getAdapter(Integer.class);
            }
            typeAdapter.write(jsonWriter, object.getTs());
            // The eleven keys always appear in this order, deviceType first and ts last, whatever
            // order the source JSON used.
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings({
            "unchecked",
            "IfCanBeSwitch"
        })
        public final IotDelinkBean read(final JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and gives a null result, so beginObject is never
            // reached for it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each local starts from its default, so absent keys keep it. For example,
            // {"deviceId":"d1"} yields deviceId "d1", null for the other nine Strings, and ts 0.
            String deviceType = this.defaultDeviceType;
            String uid = this.defaultUid;
            String partner2Id = this.defaultPartner2Id;
            String userIdType = this.defaultUserIdType;
            String appId = this.defaultAppId;
            String deviceOsVersion = this.defaultDeviceOsVersion;
            String locale = this.defaultLocale;
            String userId = this.defaultUserId;
            String deviceName = this.defaultDeviceName;
            String deviceId = this.defaultDeviceId;
            int ts = this.defaultTs;
            // Repeated keys are accepted, and each occurrence overwrites the last, so
            // {"ts":1,"ts":2} gives ts 2.
            while (jsonReader.hasNext()) {
                final String _name = jsonReader.nextName();
                // A JSON null is consumed and skipped, leaving the default in place. This also
                // means the Integer read further down never receives null, so unboxing it into ts
                // cannot meet a null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case JSON_PROPERTY_NAME_DEVICETYPE: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter
                                    = this.gson.getAdapter(String.class);
                        }
                        // Gson's String adapter also accepts a bare number or boolean and returns
                        // its text, so {"deviceType":5} yields "5". An object or array here makes
                        // it throw.
                        deviceType = typeAdapter.read(jsonReader);
                        continue;
                    }
                    case JSON_PROPERTY_NAME_UID: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
                        }
                        uid = typeAdapter.read(jsonReader);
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
                    case JSON_PROPERTY_NAME_USERIDTYPE: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter
                                    = this.gson.getAdapter(String.class);
                        }
                        userIdType = typeAdapter.read(jsonReader);
                        continue;
                    }
                    case JSON_PROPERTY_NAME_APPID: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
                        }
                        appId = typeAdapter.read(jsonReader);
                        continue;
                    }
                    case JSON_PROPERTY_NAME_DEVICEOSVERSION: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter
                                    = this.gson.getAdapter(String.class);
                        }
                        deviceOsVersion = typeAdapter.read(jsonReader);
                        continue;
                    }
                    case JSON_PROPERTY_NAME_LOCALE: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter
                                    = this.gson.getAdapter(String.class);
                        }
                        locale = typeAdapter.read(jsonReader);
                        continue;
                    }
                    case JSON_PROPERTY_NAME_USERID: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
                        }
                        userId = typeAdapter.read(jsonReader);
                        continue;
                    }
                    case JSON_PROPERTY_NAME_DEVICENAME: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter
                                    = this.gson.getAdapter(String.class);
                        }
                        deviceName = typeAdapter.read(jsonReader);
                        continue;
                    }
                    case JSON_PROPERTY_NAME_DEVICEID: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
                        }
                        deviceId = typeAdapter.read(jsonReader);
                        continue;
                    }
                    case JSON_PROPERTY_NAME_TS: {
                        TypeAdapter<Integer> typeAdapter =
                                this.integerAdapter;
                        if (typeAdapter == null) {
                            this.integerAdapter = typeAdapter = this.gson.getAdapter(Integer.class);
                        }
                        // The Integer adapter reads through nextInt, which also accepts a quoted
                        // number such as "7". A value like 1.5, or 3000000000 that is outside int
                        // range, makes it throw. The returned Integer is unboxed into ts.
                        ts = typeAdapter.read(jsonReader);
                        continue;
                    }
                    // Unknown keys have their entire value skipped, including nested objects or
                    // arrays, so extra fields do not stop parsing.
                    default:
                        jsonReader.skipValue();
                }
            }
            // endObject fails unless the loop has consumed every member up to the closing brace.
            jsonReader.endObject();
            // The result is built only after the whole object has been read. An exception from any
            // member propagates before this point, so no partly filled bean is returned.
            return new AutoValue_IotDelinkData(
                    deviceType,
                    uid,
                    partner2Id,
                    userIdType,
                    appId,
                    deviceOsVersion,
                    locale,
                    userId,
                    deviceName,
                    deviceId,
                    ts);
        }
    }
}
