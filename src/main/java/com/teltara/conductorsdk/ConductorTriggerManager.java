/*
 * Picks trigger plans from user actions and fires them, keeping their state in the
 * "ConductorTriggerPerformance" shared preferences. refreshTriggerName clears the cached plan list
 * and refills it from the server. tryTriggerAction walks that cached list, and the first plan
 * whose handleEvent accepts the action is broadcast after the plan's delay. Per-plan action
 * histories are stored as JSON arrays under "ConductorTriggerActionHistory" plus the plan id.
 * recordPop clears that history, appends a pop entry to the cached plan and reports the pop to the
 * server. setContext must be called before these methods can read or write preferences.
 */
package com.teltara.conductorsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConductorTriggerManager {

    /**
     * Raised while a delayed broadcast is waiting, and tryTriggerAction ignores actions until the
     * posted runnable lowers it, so a second action cannot start another broadcast during the
     * delay.
     */
    private boolean triggerPending = false;

    /**
     * Static switch read by refreshTriggerName and tryTriggerAction; while it is false neither
     * asks the server nor fires plans, though refreshTriggerName still empties the cache.
     */
    public static boolean enabled = false;

    private static final ConductorTriggerManager INSTANCE = new ConductorTriggerManager();

    public static ConductorTriggerManager getInstance() {
        return INSTANCE;
    }

    private Context context;
    /**
     * Reassigned from the context on each use rather than kept from one lookup; every read and
     * write goes to the same preferences file.
     */
    private SharedPreferences preferences;

    //持久化
    private String serializeHistories(List<ActionHistory> list) {
        // An entry whose serialization fails is skipped, so the array holds only the entries that
        // converted; an empty list gives "[]".
        JSONArray jsonArray = new JSONArray();

        for (ActionHistory history : list) {
            JSONObject historyStr = serializeHistory(history);
            if (historyStr != null) {
                jsonArray.put(historyStr);
            }
        }
        return jsonArray.toString();
    }

    /**
     * Returns null on failure, and callers check for null before adding the result.
     */
    private JSONObject serializeHistory(ActionHistory history) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("action", history.getAction());
            jo.put("time", history.getTime());
            return jo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //拿到上次的历史记录
    public List<ActionHistory> parseHistories(String value) {
        // A missing "action" or "time" key leaves the default (null action, time 0). On a parse
        // error the entries read so far are returned, so a bad third element yields a list of two,
        // and text that is not an array yields an empty list.
        List<ActionHistory> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(value);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                ActionHistory plan = new ActionHistory();
                if (jo.has("action")) {
                    plan.setAction(jo.getString("action"));
                }
                if (jo.has("time")) {
                    plan.setTime(jo.getLong("time"));
                }
                list.add(plan);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    //延迟发送broadcast
    private void sendTriggerBroadcast(final ConductorPlan plan) {
        // The flag is raised before posting and lowered either by the runnable when it fires or by
        // the catch block if posting throws.
        triggerPending = true;
        try {
            if (context != null) {
                // The Handler binds to the calling thread's looper, so the runnable runs on that
                // thread after the delay.
                Handler handler = new Handler();
                // The delay is the plan duration in seconds turned into milliseconds: a duration
                // of 5 posts the broadcast 5000 ms later, and the long literal keeps the product
                // in long.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        triggerPending = false;
                        Intent intent = new Intent();
                        intent.setAction("com.teltara.conductorsdk.trigger");
                        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        // The extras carry the plan id and the plan's message for the receiver,
                        // and setPackage limits delivery to this app's package when its name is
                        // non-empty.
                        intent.putExtra("planId", plan.getPlanId());
                        intent.putExtra("ConductorMessage", plan.toMessage());
                        if (!TextUtils.isEmpty(context.getPackageName()))
                            intent.setPackage(context.getPackageName());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) intent.addFlags(16777216);
                        context.sendBroadcast(intent);
                    }
                }, plan.getDuration() * 1000L);
            }
        } catch (Exception exc) {
            triggerPending = false;
            exc.printStackTrace();
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    //获取trigger 名字
    public void refreshTriggerName() {
        //清空
        resetTriggerName();

        // The cache was cleared before this check, so a disabled manager also ends up with no
        // plans, and a failed request leaves it empty because onFailure stores nothing.
        if (!enabled) {
            return;
        }
        JSONObject params = ConductorConfig.getInstance().addDeviceInfo(null);
        ConductorRequests.create().listTriggers(params, new ResponseCallback() {
            @Override
            public void onFailure(ConductorError error) {

            }

            @Override
            public void onResponse(String msg) {
                // The response text is stored as is and later parsed as a JSON array by
                // tryTriggerAction and appendPopHistory; an empty response leaves the cache
                // cleared.
                preferences = context.getSharedPreferences("ConductorTriggerPerformance", Context.MODE_PRIVATE);
                if (!TextUtils.isEmpty(msg)) {
                    preferences.edit().putString("ConductorTriggerName", msg).apply();
                }
            }
        });
    }


    public void tryTriggerAction(String action) {
        ConductorPlan triggeredPlan = null;
        try {
            // Returns without effect when no context is set, the feature is off, or a broadcast is
            // already waiting.
            if (context == null || !enabled || triggerPending) {
                return;
            }
            preferences = context.getSharedPreferences("ConductorTriggerPerformance", Context.MODE_PRIVATE);
            String info = preferences.getString("ConductorTriggerName", "");
            if (TextUtils.isEmpty(info)) {
                return;
            }
            // Each array element is given to the ConductorPlan constructor; the first plan whose
            // handleEvent returns true is chosen and later plans are not checked, while a parse
            // error ends the scan with nothing fired.
            JSONArray jsonArray = new JSONArray(info);
            for (int i = 0; i < jsonArray.length(); i++) {
                ConductorPlan plan = new ConductorPlan(jsonArray.getString(i));
                Logger.debug("ConductorTriggerManager", "planId : " + plan.getPlanId() + "; action = " + action);
                Logger.debug("ConductorTriggerManager", "planId : " + plan.getPlanId() + "; trigger = " + preferences.getString("ConductorTriggerActionHistory" + plan.getPlanId(), ""));
                if (plan.handleEvent(action)) {
                    triggeredPlan = plan;
                    break;
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        if (triggeredPlan != null) {
            Logger.debug("ConductorTriggerManager", "trigger action success");
            sendTriggerBroadcast(triggeredPlan);
        }
    }

    /**
     * A null list is stored as "[]", which clears the plan's history, the same result recordPop
     * gets by passing an empty list.
     */
    public void saveHistories(String planId, List<ActionHistory> list) {
        try {
            preferences = context.getSharedPreferences("ConductorTriggerPerformance", Context.MODE_PRIVATE);
            if (list == null) {
                list = new ArrayList<>();
            }
            preferences.edit().putString("ConductorTriggerActionHistory" + planId, serializeHistories(list)).apply();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Returns an empty list when nothing is stored, when the stored value is empty, or when the
     * context is missing and the exception is caught.
     */
    public List<ActionHistory> loadHistories(String planId) {
        List<ActionHistory> list = new ArrayList<>();
        try {
            preferences = context.getSharedPreferences("ConductorTriggerPerformance", Context.MODE_PRIVATE);
            String info = preferences.getString("ConductorTriggerActionHistory" + planId, "");
            if (!TextUtils.isEmpty(info)) {
                list = parseHistories(info);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return list;
    }

    /**
     * Writes an empty string instead of removing the key; readers test with TextUtils.isEmpty, so
     * both mean no plans.
     */
    private void resetTriggerName() {
        try {
            if (context != null) {
                //初始化
                preferences = context.getSharedPreferences("ConductorTriggerPerformance", Context.MODE_PRIVATE);
                preferences.edit().putString("ConductorTriggerName", "").apply();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }


    //记录这次的trigger/pop
    //追加历史记录
    public void appendPopHistory(String planId, ActionHistory popHistory) {
        // Rewrites the cached plan list with the pop entry appended to the "popHistories" array of
        // each element whose "planId" equals the given id. Elements stored as strings are written
        // back as strings and objects stay objects. When no list is cached nothing is written.
        try {
            preferences = context.getSharedPreferences("ConductorTriggerPerformance", Context.MODE_PRIVATE);
            String info = preferences.getString("ConductorTriggerName","");
            if (!TextUtils.isEmpty(info)) {
                JSONArray jsonArray = new JSONArray(info);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject plan = new JSONObject(jsonArray.getString(i));
                    if (!plan.has("planId") || !planId.equals(plan.getString("planId"))) {
                        continue;
                    }
                    JSONArray histories;
                    // An existing array is read back through its string form and reparsed before
                    // the new entry is added.
                    if (plan.has("popHistories")) {
                        histories = new JSONArray(plan.getString("popHistories"));
                    } else {
                        histories = new JSONArray();
                    }
                    JSONObject jo = serializeHistory(popHistory);
                    if (jo != null) {
                        histories.put(jo);
                    }
                    plan.put("popHistories", histories);
                    jsonArray.put(i, jsonArray.get(i) instanceof String ? plan.toString() : plan);
                }
                preferences.edit().putString("ConductorTriggerName", jsonArray.toString()).apply();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    //记录在服务器上 - trigger记录 +pop记录
    public void recordAction(String planId, String action) {
        // Sends one item holding the plan id, the action type, the current time in milliseconds
        // and showPop "true", wrapped with device info under "items"; triggerPop gets no callback,
        // so the outcome is not seen here.
        try {
            JSONObject params = ConductorConfig.getInstance().addDeviceInfo(null);
            JSONObject item = new JSONObject();
            item.put("planId", planId);
            item.put("actionType", action);
            item.put("actionDate", new Date().getTime());
            item.put("showPop", "true");
            JSONArray items = new JSONArray();
            items.put(item);
            params.put("items", items);
            ConductorRequests.create().triggerPop(params);
        } catch (JSONException exc) {
            exc.printStackTrace();
        }

    }

    /**
     * The plan's action history is cleared first, then the pop is appended to the cached plan,
     * then the server is told, so histories saved for this plan afterwards start from empty.
     */
    public void recordPop(String planId) {
        saveHistories(planId, new ArrayList<>());
        appendPopHistory(planId, new ActionHistory("pop", System.currentTimeMillis()));
        recordAction(planId, "pop");
    }

}
