/*
 * Collects SDK settings through chained setters and exposes them through matching getters. Each
 * setter stores one value and returns the same builder, so calls can be strung together. start()
 * passes this builder to ConductorApi.start, which is where the collected values are used. Upload
 * and crash logging start switched on, and the other flags start switched off.
 */
package com.teltara.conductorsdk;

import android.content.Context;

public class ConductorBuilder {

    /**
     * Holds the application context rather than the context passed in, so keeping the builder does
     * not keep an activity or service alive.
     */
    private final Context appContext;
    private String appId;
    private String serverUrl;
    private String appVersion;
    private String locale;
    /**
     * Upload is on unless it is turned off. No method here changes flushThreshold, so it stays 15.
     */
    private boolean autoUpload = true;
    private int flushThreshold = 15;
    /**
     * This is static, so every builder shares it, and no method in this class sets it.
     */
    public static boolean started;
    /**
     * These four flags have no initializer, so they stay false unless their setters are called.
     */
    private boolean loggingEnabled;
    private boolean geofenceEnabled;
    /**
     * Crash reports (CrashLogger) are kept and sent unless turned off.
     */
    private boolean crashLogEnabled = true;
    private boolean triggerEnabled;
    private boolean testMode;

    /**
     * 保存application context
     */
    public ConductorBuilder(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * 设置appId
     */
    public ConductorBuilder setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public ConductorBuilder setCrashLogEnabled(boolean enabled) {
        crashLogEnabled = enabled;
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
        // Passes this builder itself, not a copy, so ConductorApi sees the fields as they were set
        // by the chained calls made before start().
        ConductorApi.start(this);
    }

    /**
     * 设置appVersion
     */
    public ConductorBuilder setAppVersion(String appVersion) {
        this.appVersion = appVersion;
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
     * 设置locale
     */
    public ConductorBuilder setLocale(String locale) {
        this.locale = locale;
        return this;
    }

    /**
     * 日志启用设置
     */
    public ConductorBuilder setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getFlushThreshold() {
        return flushThreshold;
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

    /**
     * Returns the application context taken in the constructor, never the original context
     * argument.
     */
    public Context getAppContext() {
        return appContext;
    }

    /**
     * trigger服务启用
     */
    public ConductorBuilder setTriggerEnabled(boolean enabled) {
        triggerEnabled = enabled;
        return this;
    }

    public String getLocale() {
        return locale;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public boolean isCrashLogEnabled() {
        return crashLogEnabled;
    }

    public boolean isGeofenceEnabled() {
        return geofenceEnabled;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public boolean isAutoUpload() {
        return autoUpload;
    }

    public boolean isTriggerEnabled() {
        return triggerEnabled;
    }

    public boolean isTestMode() {
        return testMode;
    }
}
