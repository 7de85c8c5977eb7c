/*
 * Buffers analytics records and uploads them in batches. Callers add ActionRecord, ConductorTag,
 * SessionRecord and TraceRecord objects to eventQueue. When its size reaches the configured flush
 * threshold, or on endAppUsageAndFlush, packQueuedEvents drains it, drops whatever the
 * ConductorConfig whitelists reject, and turns each kind into one JSON request in pendingRequests.
 * startUpload then runs an UploadTask on a single background thread, which sends the head request
 * until the queue empties or a failure turns the tracking flag off. Timed sessions and traces stay
 * open in two maps keyed by name until their finish calls queue the closing record.
 */
package com.teltara.conductorsdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConnectionQueueManager {

    private static final ConnectionQueueManager INSTANCE = new ConnectionQueueManager();

    private ConnectionQueueManager() {

    }

    public static ConnectionQueueManager getInstance() {
        return INSTANCE;
    }

    /**
     * Serialized requests shaped {"service":..., "payload":...}, oldest first; apart from reset it
     * is touched only in methods synchronized on this instance, and the head stays until a
     * successful response removes it.
     */
    private final Queue<String> pendingRequests = new LinkedList<>();
    /**
     * Raw records of mixed types waiting to be packed; writers and the packer lock on the queue
     * object itself.
     */
    private final Queue<Object> eventQueue = new LinkedList<>();

    /**
     * Timed sessions started and not yet finished, keyed by name; a record reaches eventQueue only
     * when finishTimedSession takes it out of here.
     */
    private Map<String, SessionRecord> timedSessions = new HashMap<>();
    /**
     * Traces opened by beginSession and not yet closed; steps and closing records are queued only
     * for names present here.
     */
    private Map<String, TraceRecord> actionSessions = new HashMap<>();

    /**
     * Created lazily with a single thread, so uploads run one after another away from the caller's
     * thread; uploadFuture holds the last submitted task so startUpload can tell whether it is
     * still running.
     */
    private ExecutorService executor;
    private Future<?> uploadFuture;

    // 判断是否是白名单事件
    private boolean isActionWhitelisted(String event) {
        ConductorConfig config = ConductorConfig.getInstance();
        return config.isActionAllowed(event);
    }

    // 判断是否是白名单标签
    private boolean isTagWhitelisted(String tag) {
        ConductorConfig config = ConductorConfig.getInstance();
        return config.isFieldAllowed(tag);
    }

    /**
     * The tracking flag is turned on before each new task, because the run loop exits while it is
     * off and an earlier failure may have left it off.
     */
    private UploadTask createUploadTask() {
        ConductorConfig.getInstance().setTrackingEnabled(true);
        return new UploadTask();
    }

    private void ensureExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Peeks instead of polling, so the request stays queued until dropSentRequest removes it after
     * a success and a failed send is tried again by a later task.
     */
    private synchronized String peekRequest() {
        return pendingRequests.peek();
    }

    /**
     * Drops buffered events and unsent requests and forgets open sessions, so finish calls for
     * sessions started before the reset queue nothing; a running upload task is not stopped.
     */
    public void reset() {
        eventQueue.clear();
        pendingRequests.clear();
        timedSessions = new HashMap<>();
        actionSessions = new HashMap<>();
    }

    //保存action
    public void addAction(ActionRecord action) {
        synchronized (eventQueue) {
            eventQueue.offer(action);
        }
        flushIfFull();
    }

    //结束时间记录
    public void finishTimedSession(String session) {
        // Nothing is queued for a name that was never started or has already been finished.
        if (timedSessions == null) {
            return;
        }
        SessionRecord sessionRecord = timedSessions.get(session);
        if (sessionRecord == null) {
            return;
        }
        try {
            // Removing first makes a second finish for the same name find nothing. Duration is end
            // minus start: started at 1000 and finished at 4500 gives 3500 ms. Exceptions here are
            // ignored and the record is still queued.
            timedSessions.remove(session);
            sessionRecord.setEndTime(System.currentTimeMillis());
            sessionRecord.setDuration(sessionRecord.getEndTime() - sessionRecord.getStartTime());
        } catch (Exception ignored) {

        }
        synchronized (eventQueue) {
            eventQueue.offer(sessionRecord);
        }
        flushIfFull();
    }

    // 补充没有结束就开始记录一个新的事务session的会话流
    public void recordSessionStep(String session, String stepName) {

        // A step is queued only for an open trace; a name never begun or already finished is
        // ignored.
        if (actionSessions == null) {
            return;
        }

        TraceRecord traceRecord = actionSessions.get(session);
        if (traceRecord == null) {
            return;
        }

        // 发送一个补充记录
        TraceRecord sessionRecord = new TraceRecord(session, stepName, "2");
        // Type "2" carries stepName. It sits between the "1" queued by beginSession and the "3"
        // queued by finishSessionWithRemarks.
        synchronized (eventQueue) {
            eventQueue.offer(sessionRecord);
        }
        flushIfFull();
    }

    //保存开始记录
    public void startTimedSession(String sessionName, String remark, boolean isGPSRequired) {
        if (timedSessions == null) {
            timedSessions = new HashMap<>();
        }
        // Starting a name that is already open replaces the earlier record, which is then never
        // queued.
        SessionRecord sessionRecord = new SessionRecord(sessionName, remark, isGPSRequired);
        timedSessions.put(sessionName, sessionRecord);
    }

    //结束新事务session记录
    public void finishSessionWithRemarks(String session, Map<String, String> remarks) {
        if (actionSessions == null) {
            return;
        }

        // Closing removes the name, so later steps or a second finish for it are ignored; remarks
        // may be null, as endAppUsageAndFlush passes.
        TraceRecord traceRecord = actionSessions.get(session);
        if (traceRecord == null) {
            return;
        }

        actionSessions.remove(session);
        TraceRecord sessionRecord = new TraceRecord(session, remarks, "3");

        synchronized (eventQueue) {
            eventQueue.offer(sessionRecord);
        }
        flushIfFull();
    }

    //保存tag
    public void addTags(ArrayList<ConductorTag> tagList) {
        // The whole list is queued under one lock, and the threshold is checked once after it
        // rather than per tag.
        synchronized (eventQueue) {
            for (int i = 0; i < tagList.size(); i++) {
                ConductorTag tag = tagList.get(i);
                eventQueue.offer(tag);
            }
            flushIfFull();
        }
    }

    //开始session记录
    public void beginSession(String session) {
        // A null or empty name is ignored. Unlike timed sessions, the opening type "1" record is
        // queued at once and also kept as the open marker; beginning an open name again queues
        // another "1" record and replaces the marker.
        if (TextUtils.isEmpty(session)) {
            return;
        }
        if (actionSessions == null) {
            actionSessions = new HashMap<>();
        }

        TraceRecord sessionRecord = new TraceRecord(session, "", "1");
        actionSessions.put(session, sessionRecord);

        synchronized (eventQueue) {
            eventQueue.offer(sessionRecord);
        }
        flushIfFull();
    }

    /**
     * Reports on unsent requests, not on buffered events.
     */
    public synchronized boolean isQueueEmpty() {
        return this.pendingRequests.isEmpty();
    }

    /**
     * Opens the trace named "appUsage", which endAppUsageAndFlush closes.
     */
    public void beginAppUsage() {
        //app usage自动埋点
        this.beginSession("appUsage");
    }

    // app usage 需要单独处理业务逻辑
    public void endAppUsageAndFlush() {
        try {
            this.finishSessionWithRemarks("appUsage", null);

            if (timedSessions != null) {
                // Matching names are collected first and finished afterwards, because
                // finishTimedSession removes entries from timedSessions and doing so while
                // iterating its key set would throw ConcurrentModificationException. Only names
                // starting with "autoview-tracking" are closed; other timed sessions stay open.
                List<String> keyList = new ArrayList<>();

                for (String key : timedSessions.keySet()) {
                    SessionRecord sessionRecord = timedSessions.get(key);
                    if (sessionRecord != null && !TextUtils.isEmpty(key)) {
                        if (key.startsWith("autoview-tracking")) {
                            keyList.add(key);
                        }
                    }
                }

                if (keyList.size() > 0) {
                    for (String key : keyList) {
                        this.finishTimedSession(key);
                    }
                }
            }
        } catch (Exception ignored) {

        }
        // Packs and starts an upload whatever the buffer size, so the records queued above go out
        // now.
        this.flushAll();
    }

    public synchronized void packQueuedEvents() {
        // 限制未发送的队列最长不超过20条，超过则不先打包
        if (pendingRequests.size() >= 20) {
            // The events stay in eventQueue rather than being dropped, and a later call packs them
            // once fewer requests are waiting.
            return;
        }
        // One batch per record kind, each filled during a single pass over the drained queue.
        JSONArray actionJSONArray = new JSONArray();
        JSONArray userTagJSONArray = new JSONArray();
        JSONArray sessionJSONArray = new JSONArray();
        JSONArray traceJSONArray = new JSONArray();
        synchronized (eventQueue) {
            while (!eventQueue.isEmpty()) {
                // Each polled record is consumed whether or not it passes the filters, and records
                // of any other type are dropped without a log.
                Object object = eventQueue.poll();
                if (object instanceof ActionRecord) {
                    ActionRecord actionRecord = (ActionRecord) object;
                    // An action needs a non-empty name accepted by isActionAllowed, and its remark
                    // keys are checked against the same action whitelist, while sessions and
                    // traces use the field whitelist.
                    if (TextUtils.isEmpty(actionRecord.getName()) || !isActionWhitelisted(actionRecord.getName())) {
                        Logger.debug(" ConductorConnectionQueueManager", actionRecord.getName() + " action is not in the white list configs");
                        continue;
                    }

                    Map<String, String> remark = actionRecord.getRemark();
                    if (remark != null && remark.size() > 0) {
                        // The filtered map replaces the record's own remark, so rejected keys are
                        // gone from the record as well as from the upload; a null or empty remark
                        // is left as it is.
                        Map<String, String> newRemark = new HashMap<>();
                        Set<String> mapKeySet = remark.keySet();
                        for (String key : mapKeySet) {
                            if (TextUtils.isEmpty(key) || !isActionWhitelisted(key)) {
                                Logger.debug(" ConductorConnectionQueueManager", actionRecord.getName() + " " + key + " action remark is not in the white list configs");
                                continue;
                            }

                            String value = remark.get(key);
                            newRemark.put(key, value);
                        }
                        actionRecord.setRemark(newRemark);
                    }
                    actionJSONArray.put(actionRecord.toJson());
                } else if (object instanceof ConductorTag) {
                    ConductorTag userTag = (ConductorTag) object;
                    if (TextUtils.isEmpty(userTag.getTagName()) || !isTagWhitelisted(userTag.getTagName())) {
                        Logger.debug(" ConductorConnectionQueueManager", userTag.getTagName() + " tag is not in the white list configs");
                        continue;
                    }
                    userTagJSONArray.put(userTag.toJson());
                } else if (object instanceof SessionRecord) {
                    // Session records are dropped entirely when auto upload is off, before any
                    // whitelist check.
                    ConductorConfig config = ConductorConfig.getInstance();
                    if (!config.isAutoUpload()) {
                        continue;
                    }
                    SessionRecord sessionRecord = (SessionRecord) object;
                    String name = sessionRecord.getSessionName();
                    // A session passes when its full name is whitelisted, or when it starts with
                    // "autoview-tracking" and that prefix is whitelisted; for example
                    // "autoview-tracking-Home" passes when only "autoview-tracking" is listed.
                    if (!TextUtils.isEmpty(name) &&
                            ((name.startsWith("autoview-tracking") && isTagWhitelisted("autoview-tracking")) || isTagWhitelisted(name)) ) {
                        Map<String, String> remark = sessionRecord.getRemark();
                        if (remark != null && remark.size() > 0) {
                            Map<String, String> newRemark = new HashMap<>();
                            Set<String> mapKeySet = remark.keySet();
                            for (String key : mapKeySet) {
                                if (TextUtils.isEmpty(key) || !isTagWhitelisted(key)) {
                                    Logger.debug(" ConductorConnectionQueueManager", name + " " + key + " session remark is not in the white list configs");
                                    continue;
                                }

                                String value = remark.get(key);
                                newRemark.put(key, value);
                            }
                            sessionRecord.setRemark(newRemark);
                        }

                        sessionJSONArray.put(sessionRecord.toJson());
                    } else {
                        Logger.debug(" ConductorConnectionQueueManager", name + " session is not in the white list configs");
                    }
                } else if (object instanceof TraceRecord) {
                    TraceRecord traceRecord = (TraceRecord) object;
                    String name = traceRecord.getSessionName();
                    // A trace needs its exact name whitelisted; no prefix rule applies here.
                    if (!TextUtils.isEmpty(name) && isTagWhitelisted(name)) {
                        Map<String, String> remark = traceRecord.getRemark();
                        if (remark != null && remark.size() > 0) {
                            Map<String, String> newRemark = new HashMap<>();
                            Set<String> mapKeySet = remark.keySet();
                            for (String key : mapKeySet) {
                                if (TextUtils.isEmpty(key) || !isTagWhitelisted(key)) {
                                    Logger.debug(" ConductorConnectionQueueManager", name + " " + key + " session remark is not in the white list configs");
                                    continue;
                                }

                                String value = remark.get(key);
                                newRemark.put(key, value);
                            }
                            traceRecord.setRemark(newRemark);
                        }
                        traceJSONArray.put(traceRecord.toJson());
                    } else {
                        Logger.debug(" ConductorConnectionQueueManager", name + " session is not in the white list configs");
                    }
                }
            }
        }

        try {
            // One request is queued per non-empty kind, in the order tags, actions, sessions,
            // traces, and the FIFO queue uploads them in that order. Each payload holds device
            // info, plus "vin" when a vin is set, plus "items".
            if (userTagJSONArray.length() > 0) {
                JSONObject object = ConductorConfig.getInstance().addDeviceInfo(null);
                if (!TextUtils.isEmpty(ConductorConfig.getInstance().getVin())) {
                    object.put("vin", ConductorConfig.getInstance().getVin());
                }
                object.put("items", userTagJSONArray);
                JSONObject tagJson = new JSONObject();
                tagJson.put("service", "service.userTag.add");
                tagJson.put("payload", object);
                pendingRequests.offer(tagJson.toString());
            }

            if (actionJSONArray.length() > 0) {
                JSONObject object = ConductorConfig.getInstance().addDeviceInfo(null);
                if (!TextUtils.isEmpty(ConductorConfig.getInstance().getVin())) {
                    object.put("vin", ConductorConfig.getInstance().getVin());
                }
                object.put("items", actionJSONArray);
                JSONObject eventJson = new JSONObject();
                eventJson.put("service", "service.action.add");
                eventJson.put("payload", object);
                pendingRequests.offer(eventJson.toString());
            }

            if (sessionJSONArray.length() > 0) {
                JSONObject object = ConductorConfig.getInstance().addDeviceInfo(null);
                if (!TextUtils.isEmpty(ConductorConfig.getInstance().getVin())) {
                    object.put("vin", ConductorConfig.getInstance().getVin());
                }
                object.put("items", sessionJSONArray);
                JSONObject eventJson = new JSONObject();
                eventJson.put("service", "service.session.add");
                eventJson.put("payload", object);
                pendingRequests.offer(eventJson.toString());
            }

            if (traceJSONArray.length() > 0) {
                JSONObject object = ConductorConfig.getInstance().addDeviceInfo(null);
                if (!TextUtils.isEmpty(ConductorConfig.getInstance().getVin())) {
                    object.put("vin", ConductorConfig.getInstance().getVin());
                }
                object.put("items", traceJSONArray);
                JSONObject eventJson = new JSONObject();
                eventJson.put("service", "service.session.eventSession");
                eventJson.put("payload", object);
                pendingRequests.offer(eventJson.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void startUpload() {
        // With nothing to send, no task is created and the tracking flag is left unchanged.
        if (isQueueEmpty()) {
            return;
        }
        // A task is submitted only when none exists or the last one has finished, so at most one
        // task started here runs at a time; requests queued meanwhile are reached by the running
        // loop because it peeks again each round.
        if (uploadFuture == null || uploadFuture.isDone()) {
            ensureExecutor();
            uploadFuture = executor.submit(createUploadTask());
        }
    }

    /**
     * Called from the success callback to remove the request that was just sent from the head.
     */
    public synchronized void dropSentRequest() {
        this.pendingRequests.poll();
    }

    protected void flushIfFull() {
        // The threshold is the value returned by getFlushThreshold, compared with the number of
        // buffered events. With 10, the tenth buffered event triggers packing and upload.
        if (eventQueue.size() >= ConductorConfig.getInstance().getFlushThreshold()) {
            Logger.info(" ConductorConnectionQueueManager", "queued events more than " + ConductorConfig.getInstance().getFlushThreshold() + ", send all data to server");
            packQueuedEvents();
            startUpload();
        }
    }

    /**
     * Sends regardless of the flush threshold, though the 20-request limit in packQueuedEvents
     * still applies.
     */
    protected void flushAll() {
        packQueuedEvents();
        startUpload();
    }

    /**
     * Each task holds one callback pair and uses it for every request its loop sends.
     */
    class UploadTask extends ConductorApiClient implements Runnable {

        public UploadTask() {
            super(new ResponseCallback() {
                @Override
                public void onFailure(ConductorError error) {
                    // onFailure clears the tracking flag, which ends the run loop. The head
                    // request stays queued.
                    ConductorConfig.getInstance().setTrackingEnabled(false);
                    // The code is null-checked, then compared case-insensitively with "600001". On
                    // a match initApp(false) is rerun, and its onResponse turns the flag back on.
                    if (!(error.getCode() == null) && error.getCode().equalsIgnoreCase("600001")) {
                        // No upload is started from here; after initApp succeeds, the queued
                        // requests are sent by the next startUpload call.
                        ConductorRequests.create().initApp(false, new ResponseCallback() {
                            @Override
                            public void onFailure(ConductorError error) {
                                ConductorConfig.getInstance().setTrackingEnabled(false);
                            }

                            @Override
                            public void onResponse(String msg) {
                                ConductorConfig.getInstance().setTrackingEnabled(true);
                            }
                        });
                    }
                }

                @Override
                public void onResponse(String msg) {
                    // onResponse removes the head and keeps the flag on, so the run loop moves to
                    // the next request.
                    ConnectionQueueManager.getInstance().dropSentRequest();
                    ConductorConfig.getInstance().setTrackingEnabled(true);
                }
            });
        }

        @Override
        public void run() {
            ConductorConfig config = ConductorConfig.getInstance();
            while (config.isTrackingEnabled()) {
                String request = peekRequest();
                // An empty queue also ends the loop, and uploading resumes only when startUpload
                // submits a new task.
                if (request == null) {
                    break;
                }
                sendRequest(request);
            }
        }
    }
}
