/*
 * Wraps a list of IotBean values as an IotResponseDto. equals compares lists through the other
 * object's getData(), where null matches only null. hashCode is 1000003 XOR the list's hash, or
 * plain 1000003 for a null list.
 */
package com.ralrerix.ushersdk;

import java.util.List;

abstract class AbstractIotDto extends IotResponseDto {
  private final List<IotBean> data;

  AbstractIotDto(List<IotBean> data) {
    this.data = data;
  }

  @Override
  List<IotBean> getData() {
    return data;
  }

  @Override
  public String toString() {
    return "IotResponseDto{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IotResponseDto) {
      IotResponseDto that = (IotResponseDto) o;
      return (this.data == null ? that.getData() == null : this.data.equals(that.getData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (data == null) ? 0 : data.hashCode();
    return h;
  }
}
