/*
 * Keeps crash reports on the device and uploads them later. saveCrashLog appends each CrashInfo as
 * a JSON object to an array stored under "CrashLogInfo" in the "ConductorCrashLogPerformance"
 * preferences. uploadSavedCrashLogs sends every stored entry as an "app-crash" item and clears the
 * store only after a successful response. Both do nothing while enabled is false, and setContext
 * must be called before either.
 */
package com.teltara.conductorsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CrashLogger {

    public static boolean enabled = false;

    private static final CrashLogger INSTANCE = new CrashLogger();

    public static CrashLogger getInstance() {
        return INSTANCE;
    }

    private Context context;
    private SharedPreferences preferences;

    public void uploadSavedCrashLogs() {
        try {
            // Uploading also needs the "app-crash" field whitelisted; until both checks pass,
            // saved reports keep accumulating.
            if (!enabled || !ConductorConfig.getInstance().isFieldAllowed("app-crash")) {
                return;
            }

            //初始化
            preferences = context.getSharedPreferences("ConductorCrashLogPerformance", Context.MODE_PRIVATE);
            String info = preferences.getString("CrashLogInfo", "");
            if (TextUtils.isEmpty(info)) {
                return;
            }

            JSONArray jsonArray = new JSONArray(info);
            if (jsonArray.length() <= 0) {
                return;
            }
            JSONArray items = new JSONArray();
            for (int i = 0; i < jsonArray.length(); i++) {
                // actionDate is the upload time, not the crash time, which travels inside the
                // remark as crashTimeStamp; the remark is the stored entry's string form.
                JSONObject item = new JSONObject();
                item.put("actionName", "app-crash");
                item.put("actionDate", (new Date()).getTime());
                item.put("remark", jsonArray.getString(i));
                items.put(item);
            }
            JSONObject params = ConductorConfig.getInstance().addDeviceInfo(null);
            params.put("items", items);
            ConductorRequests.create().addCrashLog(params, new ResponseCallback() {
                @Override
                public void onFailure(ConductorError error) {

                }

                @Override
                public void onResponse(String msg) {
                    // Stored logs are cleared only in onResponse; onFailure leaves them.
                    preferences.edit().putString("CrashLogInfo", "").apply();
                }
            });

        } catch (JSONException exc) {
            exc.printStackTrace();
        }
    }

    //更新context
    public void setContext(Context context) {
        this.context = context;
    }

    //保存crash
    public void saveCrashLog(CrashInfo crashInfo) {
        try {
            if (!enabled) {
                return;
            }
            // A stored value that is not a valid array throws, which is printed and nothing is
            // saved; a null crashInfo writes nothing.
            preferences = context.getSharedPreferences("ConductorCrashLogPerformance", Context.MODE_PRIVATE);
            String info = preferences.getString("CrashLogInfo", "");

            JSONArray jsonArray;
            if (!TextUtils.isEmpty(info)) {
                jsonArray = new JSONArray(info);
            } else {
                jsonArray = new JSONArray();
            }

            if (crashInfo != null) {
                jsonArray.put(crashInfo.toJson());
                preferences.edit().putString("CrashLogInfo", jsonArray.toString()).apply();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }


}
