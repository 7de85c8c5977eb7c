/*
 * Converts IotDeviceEntity values to and from Gson JSON objects. AutoValue_IotDeviceEntity only
 * passes its eight values to AbstractIotDeviceEntity. Its nested GsonTypeAdapter builds such
 * instances in read and turns any IotDeviceEntity back into an object in write. Both methods share
 * the lazily filled adapter fields: the first use of a value type asks the Gson instance for its
 * adapter, and later uses reuse it. Several JSON keys differ from the Java names: nickName feeds
 * iotName, partner2Id feeds iotType, primaryDriverEntity and secondaryDriverEntityList feed the
 * two owner values, and userRoleUpdatedTs feeds lastUpdated.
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

final class AutoValue_IotDeviceEntity extends AbstractIotDeviceEntity {

    /**
     * The argument order must match the constructor call at the end of read. iotId, iotName and
     * iotType are all Strings, so swapping two of them in either place still compiles but stores
     * values under the wrong getters.
     */
    AutoValue_IotDeviceEntity(
            String iotId,
            String iotName,
            String iotType,
            OwnerEntity primaryOwner,
            List<OwnerEntity> secondaryOwners,
            IotDeviceEntity.Status status,
            IotDeviceEntity.UserRole userRole,
            long lastUpdated) {
        super(iotId, iotName, iotType, primaryOwner, secondaryOwners, status, userRole, lastUpdated);
    }

    /**
     * Holds one Gson instance, used only through getAdapter, which supplies the adapters for
     * nested values in both read and write.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<IotDeviceEntity> {
        private final Gson gson;
        /**
         * These caches start null and are filled on first use by read or write. They are volatile
         * so an adapter stored by one thread is seen by others. Two threads racing on an empty
         * cache may each call getAdapter and each store an adapter for the same type, which only
         * repeats the lookup.
         */
        private volatile TypeAdapter<String> string_adapter;
        private volatile TypeAdapter<OwnerEntity> ownerEntity_adapter;
        private volatile TypeAdapter<List<OwnerEntity>> list_ownerEntity_adapter;
        private volatile TypeAdapter<IotDeviceEntity.Status> status_adapter;
        private volatile TypeAdapter<IotDeviceEntity.UserRole> userRole_adapter;
        private volatile TypeAdapter<Long> long_adapter;
        /**
         * These are the starting values for read. A key that is absent or holds JSON null leaves
         * its value here, so such objects come out with null references and a lastUpdated of 0.
         */
        private String defaultIotId = null;
        private String defaultIotName = null;
        private String defaultIotType = null;
        private OwnerEntity defaultPrimaryOwner = null;
        private List<OwnerEntity> defaultSecondaryOwners = null;
        private IotDeviceEntity.Status defaultStatus = null;
        private IotDeviceEntity.UserRole defaultUserRole = null;
        private long defaultLastUpdated = 0;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("unchecked")
        public IotDeviceEntity read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and returned as null rather than as an object, so
            // callers must expect null. Any other token that is not an object start makes
            // beginObject throw.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Locals start from the defaults and are overwritten as keys arrive. Key order
            // therefore does not matter, and a repeated key keeps its last value.
            String iotId = defaultIotId;
            String iotName = defaultIotName;
            String iotType = defaultIotType;
            OwnerEntity primaryOwner = defaultPrimaryOwner;
            List<OwnerEntity> secondaryOwners = defaultSecondaryOwners;
            IotDeviceEntity.Status status = defaultStatus;
            IotDeviceEntity.UserRole userRole = defaultUserRole;
            long lastUpdated = defaultLastUpdated;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null member is consumed and skipped before the switch. It never overwrites a
                // value set by an earlier duplicate key and never reaches the adapters. This also
                // means the Long read below is never null when it is unboxed into the primitive.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }

                switch (_name) {
                    case "iotId": {
                        // Copying the volatile field into a local reads it once, so the null check
                        // and the read that follows use the same reference.
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.string_adapter = gson.getAdapter(String.class);
                        }
                        iotId = string_adapter.read(jsonReader);
                        break;
                    }
                    case "nickName": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.string_adapter = gson.getAdapter(String.class);
                        }
                        iotName = string_adapter.read(jsonReader);
                        break;
                    }
                    case "partner2Id": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.string_adapter = gson.getAdapter(String.class);
                        }
                        iotType = string_adapter.read(jsonReader);
                        break;
                    }
                    case "primaryDriverEntity": {
                        TypeAdapter<OwnerEntity> ownerEntity_adapter = this.ownerEntity_adapter;
                        if (ownerEntity_adapter == null) {
                            ownerEntity_adapter = this.ownerEntity_adapter = gson.getAdapter(OwnerEntity.class);
                        }
                        primaryOwner = ownerEntity_adapter.read(jsonReader);
                        break;
                    }
                    // The list adapter comes from a parameterized TypeToken so that Gson reads
                    // each element as an OwnerEntity. The double cast through TypeAdapter<?> is
                    // the unchecked step that the annotation on read covers.
                    case "secondaryDriverEntityList": {
                        TypeAdapter<List<OwnerEntity>> list_ownerEntity_adapter = this.list_ownerEntity_adapter;
                        if (list_ownerEntity_adapter == null) {
                            list_ownerEntity_adapter = this.list_ownerEntity_adapter = (TypeAdapter<List<OwnerEntity>>) (TypeAdapter<?>) gson.getAdapter(TypeToken.getParameterized(List.class, OwnerEntity.class));
                        }
                        secondaryOwners = list_ownerEntity_adapter.read(jsonReader);
                        break;
                    }
                    case "status": {
                        TypeAdapter<IotDeviceEntity.Status> status_adapter = this.status_adapter;
                        if (status_adapter == null) {
                            status_adapter = this.status_adapter = gson.getAdapter(IotDeviceEntity.Status.class);
                        }
                        status = status_adapter.read(jsonReader);
                        break;
                    }
                    case "userRole": {
                        TypeAdapter<IotDeviceEntity.UserRole> userRole_adapter = this.userRole_adapter;
                        if (userRole_adapter == null) {
                            userRole_adapter = this.userRole_adapter = gson.getAdapter(IotDeviceEntity.UserRole.class);
                        }
                        userRole = userRole_adapter.read(jsonReader);
                        break;
                    }
                    // The value is read through the boxed Long adapter and unboxed. For example,
                    // {"iotId":"a1","userRoleUpdatedTs":42,"extra":[1]} yields iotId a1,
                    // lastUpdated 42 and every other value at its default, with extra skipped. A
                    // value the Long adapter cannot read as a number makes it throw, and no object
                    // is returned.
                    case "userRoleUpdatedTs": {
                        TypeAdapter<Long> long_adapter = this.long_adapter;
                        if (long_adapter == null) {
                            long_adapter = this.long_adapter = gson.getAdapter(Long.class);
                        }
                        lastUpdated = long_adapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are consumed whole, including nested objects or arrays, so the
                    // reader stays positioned on the next name.
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            // endObject consumes this object's closing brace, leaving the reader at whatever
            // encloses it.
            jsonReader.endObject();
            return new AutoValue_IotDeviceEntity(iotId, iotName, iotType, primaryOwner, secondaryOwners, status, userRole, lastUpdated);
        }

        @Override
        public void write(JsonWriter jsonWriter, IotDeviceEntity object) throws IOException {
            // A null device is written as a JSON null, matching read's handling of a null token.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Every key is emitted in a fixed order under the same names read matches. A null
            // reference becomes an explicit nullValue; whether the name is kept depends on the
            // writer's serializeNulls setting.
            jsonWriter.beginObject();
            jsonWriter.name("iotId");

            if (object.getIotId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getIotId());
            }
            jsonWriter.name("nickName");

            if (object.getIotName() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getIotName());
            }
            jsonWriter.name("partner2Id");

            if (object.getIotType() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getIotType());
            }
            jsonWriter.name("primaryDriverEntity");

            if (object.getPrimaryOwner() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<OwnerEntity> ownerEntity_adapter = this.ownerEntity_adapter;
                if (ownerEntity_adapter == null) {
                    ownerEntity_adapter = this.ownerEntity_adapter = gson.getAdapter(OwnerEntity.class);
                }
                ownerEntity_adapter.write(jsonWriter, object.getPrimaryOwner());
            }
            jsonWriter.name("secondaryDriverEntityList");

            if (object.getSecondaryOwners() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<OwnerEntity>> list_ownerEntity_adapter = this.list_ownerEntity_adapter;
                if (list_ownerEntity_adapter == null) {
                    list_ownerEntity_adapter = this.list_ownerEntity_adapter = (TypeAdapter<List<OwnerEntity>>) (TypeAdapter<?>) gson.getAdapter(TypeToken.getParameterized(List.class, OwnerEntity.class));
                }
                list_ownerEntity_adapter.write(jsonWriter, object.getSecondaryOwners());
            }
            jsonWriter.name("status");

            if (object.getStatus() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<IotDeviceEntity.Status> status_adapter = this.status_adapter;
                if (status_adapter == null) {
                    status_adapter = this.status_adapter = gson.getAdapter(IotDeviceEntity.Status.class);
                }
                status_adapter.write(jsonWriter, object.getStatus());
            }
            jsonWriter.name("userRole");
            if (object.getUserRole() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<IotDeviceEntity.UserRole> userRole_adapter = this.userRole_adapter;
                if (userRole_adapter == null) {
                    userRole_adapter = this.userRole_adapter = gson.getAdapter(IotDeviceEntity.UserRole.class);
                }
                userRole_adapter.write(jsonWriter, object.getUserRole());
            }
            // lastUpdated is a primitive, so it has no null branch and is always written, boxed
            // into a Long. A device read without userRoleUpdatedTs is therefore written back out
            // with the value 0.
            jsonWriter.name("userRoleUpdatedTs");
            TypeAdapter<Long> long_adapter = this.long_adapter;
            if (long_adapter == null) {
                long_adapter = this.long_adapter = gson.getAdapter(Long.class);
            }
            long_adapter.write(jsonWriter, object.getLastUpdated());
            jsonWriter.endObject();
        }

    }

}
