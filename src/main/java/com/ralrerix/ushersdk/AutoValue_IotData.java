/*
 * Converts IotData values to and from JSON objects with Gson, and constructs the concrete IotData
 * that parsing produces. All nine fields are Strings, so write and read share one lazily fetched
 * String adapter. write always lists the nine keys in a fixed order, writing nulls explicitly.
 * read takes the keys in any order, ignores unknown keys and JSON nulls, and leaves absent fields
 * at defaults that stay null.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete IotData with nine String fields. The constructor hands them to AbstractIotData in
 * the same order, which must match the superclass.
 */
final class AutoValue_IotData extends AbstractIotData {
    /**
     * No argument is checked here, so any of the nine values may be null. read supplies null for
     * every key missing from the input.
     */
    AutoValue_IotData(
            final String iotName,
            final String iotId,
            final String appId,
            final String deviceId,
            final String userId,
            final String userIdType,
            final String uid,
            final String iotType,
            final String locale) {
        // All nine arguments share the type String, so a reordering here or in the superclass
        // compiles cleanly and quietly moves values into the wrong fields, such as userId into
        // uid.
        super(
                iotName,
                iotId,
                appId,
                deviceId,
                userId,
                userIdType,
                uid,
                iotType,
                locale);
    }

    /**
     * Bound to the Gson passed in, from which it obtains its one delegate on first need. An
     * IotData whose fields are all null is handled without ever asking Gson for an adapter.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<IotData> {
        private final Gson gson;
        /**
         * Filled lazily by whichever write or read path first meets a non-null String. Without a
         * lock, concurrent first uses may each call getAdapter for String, and the later store
         * wins.
         */
        private volatile TypeAdapter<String> stringAdapter;
        /**
         * Fallback values used by read. Nothing in this class reassigns them, so every absent or
         * null key comes back as null.
         */
        private String defaultIotName = null;
        private String defaultIotId = null;
        private String defaultAppId = null;
        private String defaultDeviceId = null;
        private String defaultUserId = null;
        private String defaultUserIdType = null;
        private String defaultUid = null;
        private String defaultIotType = null;
        private String defaultLocale = null;

        public GsonTypeAdapter(final Gson gson) {
            this.gson = gson;
        }

        /**
         * These names serve both directions: write emits them, and read switches on them with
         * exact, case-sensitive matching.
         */
        private static final String JSON_PROPERTY_NAME_IOTNAME = "iotName";
        private static final String JSON_PROPERTY_NAME_IOTID = "iotId";
        private static final String JSON_PROPERTY_NAME_APPID = "appId";
        private static final String JSON_PROPERTY_NAME_DEVICEID = "deviceId";
        private static final String JSON_PROPERTY_NAME_USERID = "userId";
        private static final String JSON_PROPERTY_NAME_USERIDTYPE = "userIdType";
        private static final String JSON_PROPERTY_NAME_UID = "uid";
        private static final String JSON_PROPERTY_NAME_IOTTYPE = "iotType";
        private static final String JSON_PROPERTY_NAME_LOCALE = "locale";

        @Override
        public final void write(final JsonWriter jsonWriter, final IotData object) throws IOException {
            // A null object is written as a JSON null literal, which read turns back into a null
            // result.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name(JSON_PROPERTY_NAME_IOTNAME);
            // Null fields are written as the key followed by nullValue rather than being left out.
            // With JsonWriter's serializeNulls turned off, the writer drops that name and value
            // together.
            if (object.getIotName() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                // The value is read once into a local so the volatile field is not read twice. The
                // chained assignment stores the fetched adapter in both the field and the local.
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter
                            = this.gson.getAdapter(
                            String.class);
                }
                typeAdapter.write(jsonWriter, object.getIotName());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_IOTID);
            if (object.getIotId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter
                            = this.gson.getAdapter(String.class);
                }
                typeAdapter.write(jsonWriter, object.getIotId());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_APPID);
            if (object.getAppId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter
                            = this.gson.getAdapter(
                            String.class);
                }
                typeAdapter.write(jsonWriter, object.getAppId());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_DEVICEID);
            if (object.getDeviceId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter
                            = this.gson.getAdapter(
                            String.class);
                }
                typeAdapter.write(jsonWriter, object.getDeviceId());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_USERID);
            if (object.getUserId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter
                            = this.gson.getAdapter(
                            String.class);
                }
                typeAdapter.write(jsonWriter, object.getUserId());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_USERIDTYPE);
            if (object.getUserIdType() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
                }
                typeAdapter.write(jsonWriter, object.getUserIdType());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_UID);
            if (object.getUid() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter
                            = this.gson.getAdapter(String.class);
                }
                typeAdapter.write(jsonWriter, object.getUid());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_IOTTYPE);
            if (object.getIotType() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter
                            = this.gson.getAdapter(
                            String.class);
                }
                typeAdapter.write(jsonWriter, object.getIotType());
            }

            jsonWriter.name(JSON_PROPERTY_NAME_LOCALE);
            if (object.getLocale() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter =
                        this.stringAdapter;
                if (typeAdapter == null) {
                    this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
                }
                typeAdapter.write(jsonWriter, object.getLocale());
            }

            // The output object always lists iotName through locale in this order, regardless of
            // key order in any JSON it came from.
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings({
            "unchecked",
            "IfCanBeSwitch"
        })
        public final IotData read(final JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and returned as a null IotData rather than being
            // handed to beginObject, which would throw.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each local starts from its default, so a key absent from the input keeps that value.
            // For example, {"appId":"x"} yields appId "x" and null for the other eight fields.
            String iotName = this.defaultIotName;
            String iotId = this.defaultIotId;
            String appId = this.defaultAppId;
            String deviceId = this.defaultDeviceId;
            String userId = this.defaultUserId;
            String userIdType = this.defaultUserIdType;
            String uid = this.defaultUid;
            String iotType = this.defaultIotType;
            String locale = this.defaultLocale;
            // A repeated key is not an error, and the last occurrence wins: {"uid":"a","uid":"b"}
            // gives uid "b".
            while (jsonReader.hasNext()) {
                final String _name = jsonReader.nextName();
                // A JSON null is consumed here and changes nothing, so {"locale":null} parses like
                // {}. Consuming the null keeps the reader positioned for the next nextName call.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case JSON_PROPERTY_NAME_IOTNAME: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
                        }
                        // Gson's String adapter takes a bare number or boolean as text, so
                        // {"iotName":123} yields "123" and true yields "true". An object or array
                        // in this position makes it throw.
                        iotName = typeAdapter.read(jsonReader);
                        // continue returns to the while loop so that control never reaches the
                        // skipValue in the default branch.
                        continue;
                    }
                    case JSON_PROPERTY_NAME_IOTID: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
                        }
                        iotId = typeAdapter.read(jsonReader);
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
                    case JSON_PROPERTY_NAME_DEVICEID: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
                        }
                        deviceId = typeAdapter.read(jsonReader);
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
                    case JSON_PROPERTY_NAME_UID: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
                        }
                        uid = typeAdapter.read(jsonReader);
                        continue;
                    }
                    case JSON_PROPERTY_NAME_IOTTYPE: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter
                                    = this.gson.getAdapter(String.class);
                        }
                        iotType = typeAdapter.read(jsonReader);
                        continue;
                    }
                    case JSON_PROPERTY_NAME_LOCALE: {
                        TypeAdapter<String> typeAdapter =
                                this.stringAdapter;
                        if (typeAdapter == null) {
                            this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
                        }
                        locale = typeAdapter.read(jsonReader);
                        continue;
                    }
                    // Unrecognised keys, including their nested objects or arrays, are skipped
                    // whole, so extra fields in the input are tolerated.
                    default:
                        jsonReader.skipValue();
                }
            }
            // endObject requires every member to have been consumed and fails if the input ends
            // before the closing brace.
            jsonReader.endObject();
            // Construction happens only after the object is fully read. Any exception from a
            // member value leaves the method before this line, so no partly filled IotData is
            // returned.
            return new AutoValue_IotData(
                    iotName,
                    iotId,
                    appId,
                    deviceId,
                    userId,
                    userIdType,
                    uid,
                    iotType,
                    locale);
        }
    }
}
