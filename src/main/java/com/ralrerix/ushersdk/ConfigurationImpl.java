/*
 * Holds the SDK's setup values as an immutable object, and only the nested Builder can create one
 * because the constructor is private. The builder collects the application, server URL, app id,
 * the enableTrustOnFirstUse flag and a timeout. Its setters reject a null application, URL or app
 * id, and build refuses to finish until all five values are set. Getters expose the values under
 * the base class's names. equals and hashCode cover all five values, so configurations from
 * different builders match when every value does.
 */
package com.ralrerix.ushersdk;

import android.app.Application;

final class ConfigurationImpl extends UsherSdk.Configuration {

  private final Application application;
  private final String serverUrl;
  private final String appId;
  private final boolean enableTrustOnFirstUse;
  private final int networkConnectionTimeout;

  private ConfigurationImpl(Application application, String serverUrl, String appId, boolean enableTrustOnFirstUse,
      int networkConnectionTimeout) {
    this.application = application;
    this.serverUrl = serverUrl;
    this.appId = appId;
    this.enableTrustOnFirstUse = enableTrustOnFirstUse;
    this.networkConnectionTimeout = networkConnectionTimeout;
  }

  @Override final String getAppCode() {
    return appId;
  }

  @Override final Application getApplication() {
    return application;
  }

  /**
   * Answers the logging query with the enableTrustOnFirstUse value that setEnableTrustOnFirstUse
   * stored.
   */
  @Override final boolean isLoggingEnabled() {  return enableTrustOnFirstUse; }

  @Override final int getTimeoutSeconds() {
    return networkConnectionTimeout;
  }

  @Override final String getBaseUrl() {
    return serverUrl;
  }

  @Override public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the base type's getters, so an instance can equal any other Configuration
    // whose getters return the same five values.
    if (o instanceof UsherSdk.Configuration) {
      UsherSdk.Configuration that = (UsherSdk.Configuration) o;
      return application.equals(that.getApplication())
          && serverUrl.equals(that.getBaseUrl())
          && appId.equals(that.getAppCode())
          && enableTrustOnFirstUse == that.isLoggingEnabled()
          && networkConnectionTimeout == that.getTimeoutSeconds();
    }
    return false;
  }

  /**
   * Starts at 1, and for each field multiplies by 1000003 and XORs in that field's hash. The flag
   * adds 1231 for true and 1237 for false, and the timeout is XORed in as it is.
   */
  @Override public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= application.hashCode();
    h *= 1000003;
    h ^= serverUrl.hashCode();
    h *= 1000003;
    h ^= appId.hashCode();
    h *= 1000003;
    h ^= enableTrustOnFirstUse ? 1231 : 1237;
    h *= 1000003;
    h ^= networkConnectionTimeout;
    return h;
  }

  @Override public final String toString() {
    return "Configuration{application=" + application + ", serverUrl=" + serverUrl + ", appId=" + appId
        + ", enableTrustOnFirstUse=" + enableTrustOnFirstUse + ", networkConnectionTimeout="
        + networkConnectionTimeout + "}";
  }

  /**
   * Each setter returns this so calls can be chained. build can be called again and creates a new
   * instance from the current values each time.
   */
  static final class Builder extends UsherSdk.Configuration.Builder {

    private Application application;
    private String serverUrl;
    private String appId;
    /**
     * Boxed types let build tell an unset flag or timeout (null) apart from a set false or 0.
     */
    private Boolean enableTrustOnFirstUse;
    private Integer networkConnectionTimeout;

    /**
     * Stores any int, including zero or a negative number, without a range check.
     */
    @Override public final UsherSdk.Configuration.Builder setTimeoutSeconds(int timeout) {
      networkConnectionTimeout = timeout;
      return this;
    }

    @Override public final UsherSdk.Configuration.Builder setApplication(Application application) {
      if (application == null) {
        throw new NullPointerException("Null application");
      }
      this.application = application;
      return this;
    }

    @Override public final UsherSdk.Configuration.Builder  setAppCode(String appId) {
      if (appId == null) {
        throw new NullPointerException("Null appId");
      }
      this.appId = appId;
      return this;
    }

    public final UsherSdk.Configuration.Builder setEnableTrustOnFirstUse(boolean trustOnFirstUse) {
      enableTrustOnFirstUse = trustOnFirstUse;
      return this;
    }

    @Override public final UsherSdk.Configuration build() {
      // Appends the name of each unset property in turn. For example, with only the application
      // and app id set, the exception reads "Missing required properties: serverUrl
      // enableTrustOnFirstUse networkConnectionTimeout".
      String missing = "";
      if (application == null) {
        missing += " application";
      }
      if (serverUrl == null) {
        missing += " serverUrl";
      }
      if (appId == null) {
        missing += " appId";
      }
      if (enableTrustOnFirstUse == null) {
        missing += " enableTrustOnFirstUse";
      }
      if (networkConnectionTimeout == null) {
        missing += " networkConnectionTimeout";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new ConfigurationImpl(application, serverUrl, appId, enableTrustOnFirstUse, networkConnectionTimeout);
    }

    @Override public final UsherSdk.Configuration.Builder setBaseUrl(String baseUrl) {
      if (baseUrl == null) {
        throw new NullPointerException("Null serverUrl");
      }
      this.serverUrl = baseUrl;
      return this;
    }
  }
}
