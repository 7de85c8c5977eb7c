/*
 * Holds the single RequestAccessEntity of a RequestAccessDto and gives it value semantics:
 * toString, equals and hashCode depend on data alone, and null is allowed.
 */
package com.ralrerix.ushersdk;

abstract class BaseRequestAccessDto extends RequestAccessDto {
  private final RequestAccessEntity data;

  BaseRequestAccessDto(RequestAccessEntity data) {
    this.data = data;
  }

  @Override
  RequestAccessEntity getData() {
    return data;
  }

  @Override
  public String toString() {
    return "RequestAccessDto{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RequestAccessDto) {
      RequestAccessDto that = (RequestAccessDto) o;
      // Equal to any RequestAccessDto whose getData() is equal to this data, or is null when this
      // data is null.
      return (this.data == null ? that.getData() == null : this.data.equals(that.getData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With data null the result is 1 * 1000003 ^ 0, which is 1000003.
    int h = 1;
    h *= 1000003;
    h ^= (data == null) ? 0 : data.hashCode();
    return h;
  }
}
