package com.teltara.conductorsdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ConductorApi {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static ConductorBuilder init(Context context){
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleHandler());
        return new ConductorBuilder(context);
    }

    public static String hashKey(String key){
        return CryptoUtils.sha256Salted(key);
    }

    public static void flushQueue(){
        GeofenceManager.getInstance().registerGeofences();
    }

    public static void sendEvent(final int pageIndex, final int pageSize,final JSONObject jsonObject,
                                 final MessageListCallback messageListCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().loadInbox(pageIndex,pageSize,jsonObject,messageListCallback);
            }
        });
    }

    public static void start(final ConductorBuilder conductorBuilder) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorConfig.getInstance().applyBuilder(conductorBuilder);
                ConductorRequests.create().initApp(true, null);
            }
        });
    }

    public static void fetchUser(final UserDataCallback userDataCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().getSettings(userDataCallback);
            }
        });
    }

    public static void deleteUser(final ActionCallback actionCallback) {
        ConductorTriggerManager.getInstance().tryTriggerAction("user-delete");
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConnectionQueueManager.getInstance().flushAll();
                ConductorRequests.create().deleteAccount(actionCallback);
                ConductorConfig.getInstance().clearSession();
            }
        });
    }

    public static void setListener(CrashInfo crashInfo) {
        CrashLogger.getInstance().saveCrashLog(crashInfo);
    }

    public static void syncData(final Boolean pushEnabled, final List<ConductorInboxMessage> messages, final ActionCallback actionCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().setSettings(pushEnabled, messages, actionCallback);
            }
        });
    }

    public static void queryPage(final String token, final int count, final ResultCallback resultCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                GeofenceManager.getInstance().loadMessageForGeofence(token,count,resultCallback);
            }
        });

    }

    public static void fetchByName(final String payload, final ActionCallback actionCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().deleteVehicle(payload,actionCallback);
            }
        });

    }

    public static void fetch(final String token, final MessageCallback messageCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().getMessageDetail(token,messageCallback);
            }
        });

    }

    public static void putValue(final String key, final String value) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().enqueueTag(key,value);
            }
        });
    }

    public static void storeEntry(final String first, final String second, final String third) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().reportNoticeClick(first,second,third);
            }
        });
    }

    public static void recordActions(final String sessionId, final HashMap<String, String> actions) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (actions != null) {
                    long now = new Date().getTime();
                    ArrayList<String> keys = new ArrayList<String>(actions.keySet());
                    ArrayList<ConductorTag> actionList = new ArrayList<ConductorTag>();
                    for (int i = 0; i < keys.size(); i++) {
                        String action = keys.get(i);
                        String encodedValue = actions.get(action);
                        ConductorTag tag = new ConductorTag(action, encodedValue, now,sessionId,
                                ConductorConfig.getInstance().getMode());
                        actionList.add(tag);
                    }
                    ConnectionQueueManager.getInstance().addTags(actionList);
                }
            }
        });
    }

    public static void recordAction(final String sessionName, final Map<String, String> remark) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(sessionName)) {
                    ConnectionQueueManager.getInstance().finishSessionWithRemarks(sessionName, remark);
                }
            }
        });

    }

    public static void removeKeys(final ArrayList<String> keys, final ActionCallback actionCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().markNoticesRead(keys,actionCallback);
            }
        });

    }

    public static void fetchKeys(final List<String> keys, final ActionCallback actionCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().deleteNotices(keys,actionCallback);
            }
        });

    }

    public static void clearAll(final ActionCallback logoutCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConnectionQueueManager.getInstance().flushAll();
                ConductorRequests.create().userLoggedOut(logoutCallback);
                ConductorConfig.getInstance().clearSession();
            }
        });

    }

    public static void removeEvent(final String triggerName) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorTriggerManager.getInstance().recordPop(triggerName);
            }
        });
    }

    public static void fetchFiltered(final String token, final ActionCallback pushStatusCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if(!TextUtils.isEmpty(token)) {
                    ConductorRequests.create().updatePushToken(token,pushStatusCallback);
                }
            }
        });
    }

    public static void storeValue(final String sessionId, final String token) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().reportWebviewClick(sessionId,token);
            }
        });
    }

    public static void recordActionWithRemark(final String actionName, final Map<String, String> remark) {
        ConductorTriggerManager.getInstance().tryTriggerAction(actionName);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                long now = new Date().getTime();
                ActionRecord sessionRecord = new ActionRecord(actionName, now, remark,ConductorConfig.getInstance().getMode());
                ConnectionQueueManager.getInstance().addAction(sessionRecord);
            }
        });
    }

    public static void uploadList(final List<TrackEvent> vehicles,
                                  final ActionCallback actionCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().uploadVehicles(vehicles,actionCallback);
            }
        });
    }

    public static boolean isReady() {
        return GeofenceManager.getInstance().needsBackgroundPermission();
    }

    public static DeviceProfile getPartnerInfo() {
        return ConductorConfig.getInstance().getPartnerInfo();
    }

    public static void resetSession(final ActionCallback sessionSettingsCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                boolean isNotLogin = TextUtils.isEmpty(ConductorConfig.getInstance().getUserId());
                ConductorRequests.create().getConfiguration(sessionSettingsCallback);
                if (isNotLogin) {
                    GeofenceManager.getInstance().refreshGeofences();
                    ConductorTriggerManager.getInstance().refreshTriggerName();
                }
            }
        });
    }

    public static void removeUser(final String json) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().scrollNotice(json);
            }
        });
    }

    public static void saveUserAttr(final String sessionId, final String remarkJson) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if(!TextUtils.isEmpty(sessionId)) {
                    ConnectionQueueManager.getInstance().recordSessionEnd(sessionId,remarkJson);
                }
            }
        });

    }

    public static void setPartnerId(String partnerId) {
        ConductorConfig.getInstance().setPartnerKey(partnerId);
    }

    public static void setMode(final String sessionMode) {
        ConductorConfig.getInstance().setMode(sessionMode);
    }

    public static void deleteAction(final String sessionName) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(sessionName)) {
                    ConnectionQueueManager.getInstance().beginSession(sessionName);
                }
            }
        });

    }
}
