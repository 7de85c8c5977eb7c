/*
 * Immutable holder for an enabled flag and an app code, read through the AppCodeBean getters. The
 * SerializedName annotations bind them to the JSON keys "enabled" and "value", and either field
 * may be null.
 */
package com.ralrerix.ushersdk;

abstract class $AutoValue_AppCodeBean extends AppCodeBean {

  private final Boolean enabled;
  private final String appCode;

  $AutoValue_AppCodeBean(Boolean enabled, String appCode) {
    this.enabled = enabled;
    this.appCode = appCode;
  }

  @com.google.gson.annotations.SerializedName("value")
  @Override String getValue() {
    return appCode;
  }

  @com.google.gson.annotations.SerializedName("enabled")
  @Override Boolean getEnabled() {
    return enabled;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's getters, so any AppCodeBean with equal values counts as
    // equal. A null field only matches null.
    if (o instanceof AppCodeBean) {
      AppCodeBean that = (AppCodeBean) o;
      return (enabled == null ? that.getEnabled() == null : enabled.equals(that.getEnabled()))
          && (appCode == null ? that.getValue() == null : appCode.equals(that.getValue()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the two fields with the multiplier 1000003 so that beans equal under equals get equal
    // hashes. A null field contributes 0.
    int h = ((enabled == null ? 0 : enabled.hashCode()) ^ 1000003) * 1000003;
    return h ^ (appCode == null ? 0 : appCode.hashCode());
  }

  @Override
  public String toString() {
    return "AppCodeBean{enabled=" + enabled + ", appCode=" + appCode + "}";
  }
}
