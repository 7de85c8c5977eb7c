/*
 * Wraps a list of IotDeviceEntity values as an IotDeviceListResponse. Two responses are equal when
 * their lists match in order and content, or when both are null. hashCode is 1000003 ^
 * data.hashCode(), or plain 1000003 for a null list.
 */
package com.ralrerix.ushersdk;

import java.util.List;

abstract class AbstractIotListDto extends IotDeviceListResponse {
  private final List<IotDeviceEntity> data;

  AbstractIotListDto(List<IotDeviceEntity> data) {
    this.data = data;
  }

  @Override
  List<IotDeviceEntity> getData() {
    return data;
  }

  @Override
  public String toString() {
    return "IotDeviceListResponse{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IotDeviceListResponse) {
      IotDeviceListResponse that = (IotDeviceListResponse) o;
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
