/*
 * Keeps the app's circular geofences in step with a list fetched from the server, and turns
 * geofence transitions into messages. refreshGeofences requests the list when enabled is true.
 * loadGeofences then removes the ids stored in SharedPreferences last time, stores the new raw
 * JSON and builds Geofence objects from it. registerGeofences hands those objects to the Play
 * services geofencing client with a broadcast PendingIntent. loadMessageForGeofence later reads
 * the same stored JSON to build a Message2 for a given geofence id and transition. setContext must
 * be called before any of these, since each one reads context.
 */
package com.teltara.conductorsdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared instance whose geofence list and stored JSON persist between refreshes.
 */
class GeofenceManager {

    private Context context;
    private GeofencingClient geofencingClient;
    private PendingIntent pendingIntent;
    /**
     * Rebuilt by each non-empty load; an empty response leaves its previous entries in place.
     */
    private ArrayList<Geofence> geofences = new ArrayList<>();
    private SharedPreferences prefs;

    /**
     * Gates refreshGeofences and needsBackgroundPermission; when false, a refresh only removes
     * stored geofences.
     */
    public static boolean enabled = false;

    private static final GeofenceManager instance = new GeofenceManager();

    private GeofenceManager() {

    }

    public static GeofenceManager getInstance() {
        return instance;
    }

    /**
     * Removing stored ids must run before the new JSON is written, because removeOldGeofences
     * deletes the same preference key; in the other order the new list would be erased. Any
     * exception is printed, and the remaining entries are not processed.
     */
    private void loadGeofences(String responseJson) {
        try {
            prefs = context.getSharedPreferences("ConductorGeofencePerformance", Context.MODE_PRIVATE);

            //remove old geofences
            removeOldGeofences(context);

            try {
                if (!TextUtils.isEmpty(responseJson)) {
                    JSONArray jsonArray = new JSONArray(responseJson);

                    //persist geofence data so these geofences can be removed next time
                    prefs.edit().putString("ConductorGeofenceNewName", responseJson).apply();

                    //reset geofences
                    geofences.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        if (json != null && json.has("endDate")) {
                            // An entry without endDate is skipped.
                            long endDateTime = json.getLong("endDate");
                            // endDate is read as epoch milliseconds through Date, so entries whose
                            // end time has already passed are dropped.
                            Date geofenceEndDate = new Date(endDateTime);
                            Date nowDate = new Date();

                            // An entry without sharpType is skipped by this check.
                            if (nowDate.before(geofenceEndDate) &&
                                    json.has("planId") &&
                                    json.has("geoSettingItemId") &&
                                    json.has("latitude") &&
                                    json.has("longitude") &&
                                    json.has("radius") &&
                                    json.has("sharpType")) {
                                // Ids join the two numbers with no separator: planId 12 and
                                // geoSettingItemId 3 give "conductor_123". removeOldGeofences and
                                // loadMessageForGeofence build the id the same way, so all three
                                // must change together.
                                String geofenceId = "conductor_" + json.getInt("planId") + json.getInt("geoSettingItemId");
                                double lat = json.getDouble("latitude");
                                double lon = json.getDouble("longitude");
                                int radius = json.getInt("radius");
                                String type = json.getString("sharpType");

                                // Entries with a latitude or longitude of exactly 0.0, a
                                // non-positive radius, or a type other than ROUND (in any case)
                                // are ignored.
                                if (lat != 0.0 && lon != 0.0 && radius > 0 && type.equalsIgnoreCase("ROUND")) {
                                    Geofence geofence = new Geofence.Builder()
                                            .setRequestId(geofenceId)
                                            .setCircularRegion(lat, lon, radius)
                                            .setExpirationDuration(endDateTime - nowDate.getTime())
                                            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                                            .build();
                                    geofences.add(geofence);
                                }
                            }
                        }

                        registerGeofences();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The PendingIntent is built once and reused for every registration. Request code 0 with
     * FLAG_UPDATE_CURRENT keeps a single intent for the receiver, and FLAG_MUTABLE lets the
     * location service add the transition details to it.
     */
    private PendingIntent getPendingIntent(Context context) {
        if (pendingIntent != null) {
            return pendingIntent;
        }

        Intent intent = new Intent(context, ConductorGeofenceBroadcastReceiver.class);
        intent.putExtra("packageName", context.getPackageName());

        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;

        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags);

        return pendingIntent;
    }

    /**
     * Clears the geofences listed under two preference keys. The first key uses the current
     * format, whose ids come from planId and geoSettingItemId; entries under the second key carry
     * an "id" field. Removal is asynchronous and its outcome is only logged, while each key is
     * deleted straight away. If parsing fails partway, the ids read before the error are still
     * removed.
     */
    private void removeOldGeofences(Context context) {
        ArrayList<String> oldGeofenceIds;
        prefs = context.getSharedPreferences("ConductorGeofencePerformance", Context.MODE_PRIVATE);

        //Remove new geofences
        String oldJsonGeofence = prefs.getString("ConductorGeofenceNewName", "");
        if (!TextUtils.isEmpty(oldJsonGeofence)) {
            // get old geofence ids to remove
            oldGeofenceIds = new ArrayList<>();

            try {
                JSONArray jsonArray = new JSONArray(oldJsonGeofence);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    oldGeofenceIds.add("conductor_" + json.getInt("planId") + json.getInt("geoSettingItemId"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // An empty array produces no call to the client, but the key is still deleted below.
            if (oldGeofenceIds.size() > 0) {
                geofencingClient = LocationServices.getGeofencingClient(context);
                // removeGeofences takes request ids, so only the id strings need rebuilding from
                // the stored JSON.
                geofencingClient.removeGeofences(oldGeofenceIds)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                Logger.debug("ConductorSDK", "removeGeofences successfully");
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                            }
                        });
            }
            prefs.edit().remove("ConductorGeofenceNewName").apply();
        }

        //Remove old geofences
        oldJsonGeofence = prefs.getString("ConductorGeofenceName", "");
        if (!TextUtils.isEmpty(oldJsonGeofence)) {
            // get old geofence ids to remove
            oldGeofenceIds = new ArrayList<>();

            try {
                JSONArray jsonArray = new JSONArray(oldJsonGeofence);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    // Entries under this key are identified by "conductor_" plus the id field, so
                    // id "7" gives "conductor_7".
                    oldGeofenceIds.add("conductor_" + json.getString("id"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (oldGeofenceIds.size() > 0) {
                geofencingClient = LocationServices.getGeofencingClient(context);
                geofencingClient.removeGeofences(oldGeofenceIds)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                Logger.debug("ConductorSDK", "removeGeofences successfully");
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                            }
                        });
            }

            prefs.edit().remove("ConductorGeofenceName").apply();
        }
    }

    /**
     * On API 29 and above the background location permission is checked, since geofences fire
     * while the app is in the background; below that, fine location is checked.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(context, (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? "android.permission.ACCESS_BACKGROUND_LOCATION" : "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    private GeofencingRequest buildGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        builder.addGeofences(geofences);
        return builder.build();
    }

    /**
     * Does nothing for an empty list or without permission, and does not retry;
     * needsBackgroundPermission reports the missing-permission case so the host can ask for it. A
     * failure is only logged.
     */
    public void registerGeofences() {
        if (geofences != null && geofences.size() > 0) {
            geofencingClient = LocationServices.getGeofencingClient(context);

            if (hasLocationPermission()) {
                // The request wraps the whole current list, so each call registers every loaded
                // geofence.
                geofencingClient.addGeofences(buildGeofencingRequest(), getPendingIntent(context))
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                Logger.debug("ConductorSDK", "addGeofences successfully");
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Logger.debug("ConductorSDK", "addGeofences failed");
                                e.printStackTrace();
                            }
                        });
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Looks up the stored entry whose id matches geofenceId and fills a Message2 from it: the
     * entrance fields for an enter transition, the exit fields for any other value. Every callback
     * is posted to the main thread. With nothing stored, the callback is not called. With no
     * matching entry, it gets an empty Message2 and a null error. If the stored list cannot be
     * parsed, it gets a null message and the exception.
     */
    public void loadMessageForGeofence(String geofenceId, int transitionType, final ResultCallback callback) {
        final Message2 messageObj = new Message2();
        prefs = context.getSharedPreferences("ConductorGeofencePerformance", Context.MODE_PRIVATE);
        String oldJsonGeofence = prefs.getString("ConductorGeofenceNewName", "");
        if (!TextUtils.isEmpty(oldJsonGeofence)) {
            try {
                JSONArray jsonArray = new JSONArray(oldJsonGeofence);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    String id = "conductor_" + json.getInt("planId") + json.getInt("geoSettingItemId");
                    if (id.equals(geofenceId)) {
                        // A missing field is caught here and passed to the callback as the error,
                        // with a null message.
                        try {
                            String contentType, title, content, jsonArrOfButtons = null;

                            if (transitionType == Geofence.GEOFENCE_TRANSITION_ENTER) {
                                contentType = json.getString("entranceType");
                                title = json.getString("entranceTitle");
                                content = json.getString("enterMessage");
                                if (json.has("entranceButtons")) {
                                    jsonArrOfButtons = json.getString("entranceButtons");
                                }
                            } else {
                                contentType = json.getString("exitType");
                                title = json.getString("exitTitle");
                                content = json.getString("exitMessage");
                                if (json.has("exitButtons")) {
                                    jsonArrOfButtons = json.getString("exitButtons");
                                }
                            }

                            messageObj.setContentType(contentType);
                            messageObj.setTitle(title);
                            messageObj.setContent(content);
                            // messageId is required: without it the JSONException path reports an
                            // error even when the content fields exist.
                            messageObj.setMessageId(json.getString("messageId"));

                            if (!TextUtils.isEmpty(jsonArrOfButtons)) {
                                ArrayList<ActionInfo> buttons = new ArrayList<>();
                                // The buttons value is a JSON array held as text; each object
                                // becomes an ActionInfo, and null entries are skipped.
                                JSONArray buttonArray = new JSONArray(jsonArrOfButtons);
                                for (int j = 0; j < buttonArray.length(); j++) {
                                    JSONObject button = buttonArray.getJSONObject(j);
                                    if (button != null) {
                                        buttons.add(new ActionInfo(button));
                                    }
                                }
                                messageObj.setButtons(buttons);
                            }
                        } catch (final JSONException e) {
                            e.printStackTrace();
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResult(null, e);
                                }
                            });
                            // Returning here ends the method, so the success callback below does
                            // not also fire.
                            return;
                        }
                    }
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(messageObj, null);
                    }
                });
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(null, e);
                    }
                });
            }
        }

    }

    /**
     * True only when enabled, at least one geofence is loaded and the permission checked by
     * hasLocationPermission is missing.
     */
    public boolean needsBackgroundPermission() {
        if (GeofenceManager.enabled) {
            if (geofences != null && geofences.size() > 0) {
                return !hasLocationPermission();
            }
        }

        return false;
    }

    /**
     * The geofence JSON is handled in onResponse; onFailure ignores its result.
     */
    public void refreshGeofences() {
        if (GeofenceManager.enabled) {
            JSONObject params = ConductorConfig.getInstance().addDeviceInfo(null);
            ConductorRequests.create().listGeofences(params, new ResponseCallback() {
                @Override
                public void onFailure(ConductorError err) {

                }

                @Override
                public void onResponse(String response) {
                    // delete geofence if exists & set geofence
                    loadGeofences(response);
                }
            });
        } else {
            // With geofencing disabled, any stored geofences are unregistered instead of fetched.
            removeOldGeofences(context);
        }
    }
}
