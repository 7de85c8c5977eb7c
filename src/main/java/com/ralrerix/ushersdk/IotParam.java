/*
 * Immutable pair of key and value strings, whose concrete class and builder come from AutoValue
 * through builder(). The package-private constructors keep subclasses inside this package.
 */
package com.ralrerix.ushersdk;

public abstract class IotParam {

  IotParam() {
  }

  public static Builder builder() {
    return new AutoValue_IotParam.Builder();
  }

  public abstract String getKey();

  public abstract String getValue();

  public abstract static class Builder {

    Builder() {
    }

    public abstract Builder setKey(String key);

    public abstract Builder setValue(String value);

    public abstract IotParam build();
  }
}
