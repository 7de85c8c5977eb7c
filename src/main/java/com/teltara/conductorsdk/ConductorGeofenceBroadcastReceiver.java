/*
 * Handles geofence transitions from the Play services location API. It matches the first
 * triggering geofence against a JSON array of fence settings kept in private SharedPreferences and
 * decides whether a popup should show. It then reports the event to the server and, when a popup
 * title was chosen, rebroadcasts the title and message to the app. Fences outside their time
 * window are unregistered instead of reported. For one-time fences, markPopShown writes the popup
 * state back into the same preference entry. The context and packageName fields are filled at the
 * start of onReceive, and the private helpers depend on that.
 */
package com.teltara.conductorsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建一个广播接收器，用于接收地理围栏事件
 */
public class ConductorGeofenceBroadcastReceiver extends BroadcastReceiver {


    /**
     * Read from the intent extra on every onReceive; when it is empty, the outgoing broadcast is
     * not limited to one package.
     */
    private String packageName;
    private SharedPreferences geofencePerformance;
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;
        packageName = intent.getStringExtra("packageName");
        geofencePerformance = this.context.getSharedPreferences("ConductorGeofencePerformance", Context.MODE_PRIVATE);
        // The empty-string default means no stored settings, and then nothing below is matched,
        // reported or broadcast.
        String allGeofences = geofencePerformance.getString("ConductorGeofenceNewName", "");


        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        // On an error the code only logs the numeric error code and returns, with no report or
        // broadcast.
        if (geofencingEvent.hasError()) {
            Logger.debug("ConductorSDK", geofencingEvent.getErrorCode() + "");
            return;
        }

        // 获取触发地理围栏的区域
        List<Geofence> triggeredGeofences = geofencingEvent.getTriggeringGeofences();
        String geoRequestId = "";
        // Only the first triggering geofence is handled, even when several fire in one event.
        if (triggeredGeofences.size() > 0) {

            // 获取触发地理围栏的区域
            geoRequestId = triggeredGeofences.get(0).getRequestId();
            // Read once so that the enter or exit choice below and the broadcast extra use the
            // same transition value.
            int transitionType = geofencingEvent.getGeofenceTransition();
            String geoType = "";

            if (!TextUtils.isEmpty(allGeofences)) {
                String geoMessage = "";
                String geoTitle = "";
                try {
                    // Each entry carries planId, geoSettingItemId, startDate, endDate, onlyOnce,
                    // geoType, the hasPop flags and the enter and exit texts read below.
                    JSONArray geoArray = new JSONArray(allGeofences);
                    for (int i = 0; i < geoArray.length(); i++) {
                        JSONObject geoJson = geoArray.getJSONObject(i);
                        // Request ids are "conductor_" followed by planId and geoSettingItemId
                        // with no separator; for example, planId 12 and item 3 give conductor_123.
                        String geoId = "conductor_" + geoJson.getInt("planId") + geoJson.getInt("geoSettingItemId");
                        if (geoId.equals(geoRequestId)) {
                            JSONObject geoObj = new JSONObject();
                            /**
                             * 判断是否有效时间内
                             */
                            Date startDate = new Date(geoJson.getLong("startDate"));
                            Date endDate = new Date(geoJson.getLong("endDate"));
                            Date nowDate = new Date();

                            // Both bounds are exclusive and the stored values are epoch
                            // milliseconds, so a fence outside its window goes to the removal
                            // branch below.
                            if (nowDate.after(startDate) && nowDate.before(endDate)) {

                                boolean onlyOnce = geoJson.getBoolean("onlyOnce");
                                geoType = geoJson.getString("geoType");

                                // Any transition other than ENTER, including dwell, takes the exit
                                // branch.
                                if (transitionType == Geofence.GEOFENCE_TRANSITION_ENTER) {
                                    // The stored geoType is only checked for the substrings
                                    // ENTRANCE or EXIT, then overwritten with "enter" or "exit"
                                    // for the report.
                                    if (geoType.contains("ENTRANCE")) {
                                        boolean hasPopEnter = geoJson.getBoolean("hasPopEnter");
                                        // Repeatable fences always show the popup. One-time fences
                                        // show it only while hasPopEnter is false, and the first
                                        // showing sets that flag so later entries report showPop
                                        // false.
                                        if (!onlyOnce) {
                                            String entranceType = geoJson.getString("entranceType");
                                            geoTitle = geoJson.getString("entranceTitle");
                                            // An entranceType of html, in any letter case, uses
                                            // the intro text, and any other value uses the enter
                                            // message.
                                            if (entranceType.equalsIgnoreCase("html")) {
                                                geoMessage = geoJson.getString("entranceIntro");
                                            } else {
                                                geoMessage = geoJson.getString("enterMessage");
                                            }
                                            geoObj.put("showPop", true);
                                        } else {
                                            if (!hasPopEnter) {
                                                String entranceType = geoJson.getString("entranceType");
                                                geoTitle = geoJson.getString("entranceTitle");
                                                if (entranceType.equalsIgnoreCase("html")) {
                                                    geoMessage = geoJson.getString("entranceIntro");
                                                } else {
                                                    geoMessage = geoJson.getString("enterMessage");
                                                }
                                                // markPopShown re-reads preferences and flags every
                                                // entry with this planId; the geoJson object used
                                                // here is not changed.
                                                markPopShown(geoJson.getInt("planId"), false);
                                                geoObj.put("showPop", true);
                                            } else {
                                                geoObj.put("showPop", false);
                                            }
                                        }
                                    } else {
                                        geoObj.put("showPop", false);
                                    }
                                    geoType = "enter";

                                } else {
                                    // This mirrors the enter branch using the exit fields and
                                    // hasPopExit; the onlyOnce checks are ordered differently but
                                    // give the same outcome.
                                    if (geoType.contains("EXIT")) {
                                        boolean hasPopExit = geoJson.getBoolean("hasPopExit");
                                        if (onlyOnce) {
                                            if (hasPopExit) {
                                                geoObj.put("showPop", false);
                                            } else {
                                                String exitType = geoJson.getString("exitType");
                                                geoTitle = geoJson.getString("exitTitle");
                                                if (exitType.equalsIgnoreCase("html")) {
                                                    geoMessage = geoJson.getString("exitIntro");
                                                } else {
                                                    geoMessage = geoJson.getString("exitMessage");
                                                }
                                                markPopShown(geoJson.getInt("planId"), true);
                                                geoObj.put("showPop", true);
                                            }
                                        } else {
                                            String exitType = geoJson.getString("exitType");
                                            geoTitle = geoJson.getString("exitTitle");
                                            if (exitType.equalsIgnoreCase("html")) {
                                                geoMessage = geoJson.getString("exitIntro");
                                            } else {
                                                geoMessage = geoJson.getString("exitMessage");
                                            }
                                            geoObj.put("showPop", true);
                                        }
                                    } else {
                                        geoObj.put("showPop", false);
                                    }
                                    geoType = "exit";
                                }
                            } else {
                                // The fence is removed by its request id and onReceive returns, so
                                // a fence outside its window is neither reported nor broadcast,
                                // and a failed removal is silently ignored.
                                GeofencingClient geofencingClient = LocationServices.getGeofencingClient(this.context);
                                List<String> geofenceIds = new ArrayList<>();
                                geofenceIds.add(geoId);
                                geofencingClient.removeGeofences(geofenceIds)
                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                // 成功移除地理围栏
                                                Logger.debug("ConductorSDK", "removeGeofences successfully");
                                            }
                                        })
                                        .addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(Exception e) {
                                                // 移除地理围栏失败
                                            }
                                        });
                                return;
                            }
                            // 上报事件
                            geoObj.put("actionType", geoType);
                            geoObj.put("geoId", geoJson.getInt("geoSettingItemId"));
                            geoObj.put("planId", geoJson.getInt("planId"));
                            geoObj.put("messageId", geoJson.getString("messageId"));
                            geoObj.put("actionDate", System.currentTimeMillis());
                            reportAction(geoObj);
                            break;
                        }
                    }

                } catch (JSONException e) {
                    // A missing key or bad JSON stops matching, but any title already chosen is
                    // still broadcast below.
                    e.printStackTrace();
                }

                // The broadcast goes out only when a title was set, which happens only on branches
                // that put showPop true.
                if (!TextUtils.isEmpty(geoTitle)) {
                    sendGeofenceBroadcast(geoRequestId, transitionType, geoTitle, geoMessage);
                }
            }
        }
    }

    /**
     * 标记地理围栏已经弹出过
     */
    private void markPopShown(int planId, boolean exit) {
        // The whole stored array is parsed, updated in place and written back as one string, and
        // apply() commits the write asynchronously.
        geofencePerformance = this.context.getSharedPreferences("ConductorGeofencePerformance", Context.MODE_PRIVATE);
        String allGeofences = geofencePerformance.getString("ConductorGeofenceNewName", "");
        if (!TextUtils.isEmpty(allGeofences)) {
            try {
                JSONArray geoArray = new JSONArray(allGeofences);
                for (int i = 0; i < geoArray.length(); i++) {
                    JSONObject geoJson = geoArray.getJSONObject(i);
                    // Every entry sharing this planId is flagged, so other fence items of the same
                    // plan also stop showing their one-time popups.
                    if (geoJson.getInt("planId") == planId) {
                        if (exit) {
                            geoJson.put("hasPopExit", true);
                        } else {
                            geoJson.put("hasPopEnter", true);
                        }
                    }
                }
                geofencePerformance.edit().putString("ConductorGeofenceNewName", geoArray.toString()).apply();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendGeofenceBroadcast(String geoId, int transitionType, String title, String message) {

        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.teltara.conductorsdk.geofences");
        // 已停止的应用也能接收
        broadcastIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        broadcastIntent.putExtra("cdt_geofence_id", geoId); // 自定义业务数据
        broadcastIntent.putExtra("cdt_geofence_title", title);
        broadcastIntent.putExtra("cdt_geofence_message", message);
        broadcastIntent.putExtra("cdt_geofence_transition", transitionType); // 自定义业务数据
        // 如果指定了包名，就直接发送给这个包应用里的接收器
        if (!TextUtils.isEmpty(packageName)) {
            broadcastIntent.setPackage(packageName);
        }
        // 8.0以上，同时发送给后台的接收器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            broadcastIntent.addFlags(16777216);
        }

        // Uses the context saved by the current onReceive, so this runs only as part of that call.
        context.sendBroadcast(broadcastIntent);
    }

    /**
     * 上报Geofence的Action
     * enter:进入地理围栏
     * exit:退出地理围栏
     */
    private void reportAction(JSONObject action) {
        try {
            // The action is wrapped in a one-element items array on the object returned by
            // addDeviceInfo(null) and sent through ConductorRequests; on a JSONException only the
            // stack trace is printed and the event is dropped.
            JSONObject jsonData = ConductorConfig.getInstance().addDeviceInfo(null);
            JSONArray itemsArray = new JSONArray();
            itemsArray.put(action);
            jsonData.put("items", itemsArray);
            ConductorRequests.create().reportGeofenceEvent(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
