package com.teltara.conductorsdk;

import android.content.Context;

/**
 * Fluent builder for the SDK settings. Every setter returns this so calls can chain, and start()
 * hands the whole builder to ConductorApi.start.
 */
public class ConductorBuilder {

    private final Context appContext;
    private String appId;
    private String serverUrl;
    private String token;
    private String userId;
    /**
     * Upload is on unless it is turned off. No method here changes refreshMinutes, so it stays 15.
     */
    private boolean autoUpload = true;
    private int refreshMinutes = 15;
    /**
     * Static, so one value is shared by every builder instance. Nothing in this class sets it.
     */
    public static boolean debugMode;
    private boolean pushEnabled;
    private boolean geofenceEnabled;
    /**
     * Crash reports (CrashLogger) are kept and sent unless turned off.
     */
    private boolean logEnabled = true;
    private boolean locationEnabled;
    private boolean testMode;

    /**
     * 保存application context
     */
    public ConductorBuilder(Context context) {
        // Only the application context is kept, so the builder never holds on to the caller's
        // Activity. A null context throws here.
        this.appContext = context.getApplicationContext();
    }

    /**
     * 设置appId
     */
    public ConductorBuilder setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public ConductorBuilder setLogEnabled(boolean enabled) {
        logEnabled = enabled;
        return this;
    }

    public ConductorBuilder setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    /**
     * 启动配置
     */
    public void start() {
        ConductorApi.start(this);
    }

    /**
     * 设置Token
     */
    public ConductorBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * 设置地理围栏监听
     */
    public ConductorBuilder setGeofenceEnabled(boolean enabled) {
        geofenceEnabled = enabled;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * 设置用户ID
     */
    public ConductorBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * 推送服务启用设置
     */
    public ConductorBuilder setPushEnabled(boolean enabled) {
        pushEnabled = enabled;
        return this;
    }

    public String getToken() {
        return token;
    }

    public int getRefreshMinutes() {
        return refreshMinutes;
    }

    /**
     * 设置服务地址
     */
    public ConductorBuilder setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    /**
     * 设置是否自动上报到服务地址
     */
    public ConductorBuilder setAutoUpload(boolean autoUpload) {
        this.autoUpload = autoUpload;
        return this;
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * 上报定位位置服务启用
     */
    public ConductorBuilder setLocationEnabled(boolean enabled) {
        locationEnabled = enabled;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isGeofenceEnabled() {
        return geofenceEnabled;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public boolean isAutoUpload() {
        return autoUpload;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public boolean isTestMode() {
        return testMode;
    }
}
