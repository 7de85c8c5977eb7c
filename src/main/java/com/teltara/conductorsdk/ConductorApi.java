/*
 * Static entry point to the SDK. init registers an activity lifecycle handler and returns a
 * builder, and start applies that builder to the shared ConductorConfig singleton and runs app
 * initialisation. The other methods forward to the request, queue, trigger, geofence and crash-log
 * managers. Most of them wrap their work in a task on one cached thread pool and return at once,
 * so callers learn results only through the callbacks they pass. A cached pool can run several
 * tasks at once, so the order of calls does not fix the order in which their work runs. A few
 * methods, such as setVin, setMode and hashKey, act on the caller's thread.
 */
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
    /**
     * Shared by every asynchronous call. A cached pool starts new threads on demand, so tasks
     * submitted one after another may overlap.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * The handler is registered on the Application, so it sees every activity, and each further
     * call adds one more handler. The returned builder is what start later takes.
     */
    public static ConductorBuilder init(Context context){
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleHandler());
        return new ConductorBuilder(context);
    }

    /**
     * Runs synchronously and returns the lowercase hex SHA-256 of the key with a fixed suffix
     * appended, or null if hashing fails.
     */
    public static String hashKey(String key){
        return CryptoUtils.sha256Salted(key);
    }

    public static void registerGeofences(){
        GeofenceManager.getInstance().registerGeofences();
    }

    /**
     * Runs the paged inbox request off the caller's thread. pageIndex, pageSize and conditions
     * pass through unchanged.
     */
    public static void loadInbox(final int pageIndex, final int pageSize,final JSONObject conditions,
                                 final MessageListCallback messageListCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().loadInbox(pageIndex,pageSize,conditions,messageListCallback);
            }
        });
    }

    /**
     * The builder is applied before initApp in the same task, so the request sees the new server
     * URL, app id and keys. applyBuilder returns early when the same server URL and app id were
     * already started, but initApp still runs.
     */
    public static void start(final ConductorBuilder conductorBuilder) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorConfig.getInstance().applyBuilder(conductorBuilder);
                ConductorRequests.create().initApp(true, null);
            }
        });
    }

    public static void getSettings(final UserDataCallback userDataCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().getSettings(userDataCallback);
            }
        });
    }

    /**
     * The user-delete trigger is checked on the caller's thread before the task is queued. Inside
     * the task clearSession comes last, so flushAll and deleteAccount run while the current user
     * id, session id and profile still exist.
     */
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

    public static void saveCrashLog(CrashInfo crashInfo) {
        CrashLogger.getInstance().saveCrashLog(crashInfo);
    }

    /**
     * pushEnabled may be null and is passed through as is, together with the list of settings
     * items.
     */
    public static void setSettings(final Boolean pushEnabled, final List<ConductorInboxMessage> settings, final ActionCallback actionCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().setSettings(pushEnabled, settings, actionCallback);
            }
        });
    }

    /**
     * Geofence message lookup runs on the pool, and the transition type is passed through without
     * checking.
     */
    public static void loadMessageForGeofence(final String geofenceId, final int transitionType, final ResultCallback resultCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                GeofenceManager.getInstance().loadMessageForGeofence(geofenceId,transitionType,resultCallback);
            }
        });

    }

    public static void deleteVehicle(final String uuid, final ActionCallback actionCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().deleteVehicle(uuid,actionCallback);
            }
        });

    }

    public static void getMessageDetail(final String messageId, final MessageCallback messageCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().getMessageDetail(messageId,messageCallback);
            }
        });

    }

    public static void notifyMessageDelivered(final String serverUrl, final String messageId) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().notifyMessageDelivered(serverUrl,messageId);
            }
        });
    }

    public static void reportNoticeClick(final String messageId, final String actionTitle, final String actionCode) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().reportNoticeClick(messageId,actionTitle,actionCode);
            }
        });
    }

    /**
     * A null map does nothing. Every tag from one call shares a single timestamp, the group id and
     * the mode read when the task runs. For example, {"a":"1","b":"2"} queues two ConductorTag
     * objects with equal times in one addTags call.
     */
    public static void addTags(final String groupId, final HashMap<String, String> tags) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (tags != null) {
                    long now = new Date().getTime();
                    ArrayList<String> keys = new ArrayList<String>(tags.keySet());
                    ArrayList<ConductorTag> tagList = new ArrayList<ConductorTag>();
                    for (int i = 0; i < keys.size(); i++) {
                        String tagName = keys.get(i);
                        String tagValue = tags.get(tagName);
                        ConductorTag tag = new ConductorTag(tagName, tagValue, now,groupId,
                                ConductorConfig.getInstance().getMode());
                        tagList.add(tag);
                    }
                    ConnectionQueueManager.getInstance().addTags(tagList);
                }
            }
        });
    }

    /**
     * An empty or null session name is dropped silently. Remarks may be null and pass straight to
     * the queue manager.
     */
    public static void finishSession(final String sessionName, final Map<String, String> remarks) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(sessionName)) {
                    ConnectionQueueManager.getInstance().finishSessionWithRemarks(sessionName, remarks);
                }
            }
        });

    }

    public static void markNoticesRead(final ArrayList<String> messageIds, final ActionCallback actionCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().markNoticesRead(messageIds,actionCallback);
            }
        });

    }

    public static void deleteNotices(final List<String> messageIds, final ActionCallback actionCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().deleteNotices(messageIds,actionCallback);
            }
        });

    }

    /**
     * Same order as deleteUser but without the trigger: queued data is flushed and the logout
     * request is sent before the session state is wiped.
     */
    public static void logout(final ActionCallback logoutCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConnectionQueueManager.getInstance().flushAll();
                ConductorRequests.create().userLoggedOut(logoutCallback);
                ConductorConfig.getInstance().clearSession();
            }
        });

    }

    public static void recordPop(final String planId) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorTriggerManager.getInstance().recordPop(planId);
            }
        });
    }

    /**
     * With an empty or null token nothing is sent and pushStatusCallback is never called.
     */
    public static void updatePushToken(final String token, final ActionCallback pushStatusCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if(!TextUtils.isEmpty(token)) {
                    ConductorRequests.create().updatePushToken(token,pushStatusCallback);
                }
            }
        });
    }

    public static void reportWebviewClick(final String messageId, final String url) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().reportWebviewClick(messageId,url);
            }
        });
    }

    /**
     * The trigger check runs at call time, but the record's timestamp and mode are read when the
     * task runs, which can be later.
     */
    public static void recordActionWithRemark(final String actionName, final Map<String, String> remark) {
        ConductorTriggerManager.getInstance().tryTriggerAction(actionName);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                long now = new Date().getTime();
                ActionRecord actionRecord = new ActionRecord(actionName, now, remark,ConductorConfig.getInstance().getMode());
                ConnectionQueueManager.getInstance().addAction(actionRecord);
            }
        });
    }

    public static void uploadVehicles(final List<TrackEvent> vehicles,
                                  final ActionCallback actionCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().uploadVehicles(vehicles,actionCallback);
            }
        });
    }

    /**
     * Synchronous. It asks the geofence manager directly, without using the pool.
     */
    public static boolean needsBackgroundPermission() {
        return GeofenceManager.getInstance().needsBackgroundPermission();
    }

    /**
     * Returns the profile object the config holds, not a copy, so setters called on it change what
     * buildUserPayload sends. clearSession swaps in a new object, after which an old reference no
     * longer affects anything.
     */
    public static DeviceProfile getPartnerInfo() {
        return ConductorConfig.getInstance().getPartnerInfo();
    }

    /**
     * The login check happens before the request, so it reflects the state before this update.
     * When no user id was set beforehand, geofences and trigger names are refreshed after
     * updateProfile returns.
     */
    public static void updateProfile(final ActionCallback callback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                boolean isNotLogin = TextUtils.isEmpty(ConductorConfig.getInstance().getUserId());
                ConductorRequests.create().updateProfile(callback);
                if (isNotLogin) {
                    GeofenceManager.getInstance().refreshGeofences();
                    ConductorTriggerManager.getInstance().refreshTriggerName();
                }
            }
        });
    }

    public static void scrollNotice(final String messageId) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ConductorRequests.create().scrollNotice(messageId);
            }
        });
    }

    /**
     * An empty session name is ignored, while stepName is forwarded as given, even when null.
     */
    public static void recordSessionStep(final String sessionName, final String stepName) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if(!TextUtils.isEmpty(sessionName)) {
                    ConnectionQueueManager.getInstance().recordSessionStep(sessionName,stepName);
                }
            }
        });

    }

    /**
     * Unlike most calls, setVin and setMode write the config at once on the caller's thread. Tasks
     * already queued may therefore see the new value, since records and tags read the mode when
     * their task runs.
     */
    public static void setVin(String vin) {
        ConductorConfig.getInstance().setVin(vin);
    }

    public static void setMode(final String mode) {
        ConductorConfig.getInstance().setMode(mode);
    }

    /**
     * Empty or null names are ignored. Otherwise the queue manager opens the session from the
     * pool.
     */
    public static void beginSession(final String sessionName) {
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
