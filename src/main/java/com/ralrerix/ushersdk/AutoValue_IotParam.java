/*
 * Holds a key and value string pair. The constructor is private, so instances come only through
 * the nested Builder. Both parts may be null and both take part in equals and hashCode.
 */
package com.ralrerix.ushersdk;

final class AutoValue_IotParam extends IotParam {
  private final String key;
  private final String value;

  private AutoValue_IotParam(String key, String value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return "IotParam{"
        + "key=" + key + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IotParam) {
      IotParam that = (IotParam) o;
      // Equal to any IotParam with the same key and value, with two nulls counting as equal; the
      // key is compared first.
      return (this.key == null ? that.getKey() == null : this.key.equals(that.getKey()))
          && (this.value == null ? that.getValue() == null : this.value.equals(that.getValue()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With key and value both null, this yields 1000003 squared wrapped to int, -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (key == null) ? 0 : key.hashCode();
    h *= 1000003;
    h ^= (value == null) ? 0 : value.hashCode();
    return h;
  }

  static final class Builder extends IotParam.Builder {
    private String key;
    private String value;

    Builder() {
    }

    @Override
    public IotParam.Builder setKey(String key) {
      this.key = key;
      return this;
    }

    @Override
    public IotParam.Builder setValue(String value) {
      this.value = value;
      return this;
    }

    /**
     * A key or value that was never set reaches the constructor as null.
     */
    @Override
    public IotParam build() {
      return new AutoValue_IotParam(
          this.key,
          this.value);
    }
  }
}
