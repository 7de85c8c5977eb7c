/*
 * Wraps a single required SystemAccountPolicyDto.Data as an immutable value; the constructor
 * rejects null, and equality and hashing follow that one Data object.
 */
package com.ralrerix.ushersdk;

abstract class SystemAccountPolicyDtoValue extends SystemAccountPolicyDto {

  private final SystemAccountPolicyDto.Data data;

  SystemAccountPolicyDtoValue(
      SystemAccountPolicyDto.Data data) {
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  @com.google.gson.annotations.SerializedName("data")
  @Override
  public SystemAccountPolicyDto.Data data() {
    return data;
  }

  @Override
  public String toString() {
    return "SystemAccountPolicyDto{"
         + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SystemAccountPolicyDto) {
      SystemAccountPolicyDto that = (SystemAccountPolicyDto) o;
      return (this.data.equals(that.data()));
    }
    return false;
  }

  /**
   * With one field, h ends as 1 * 1000003 XOR data.hashCode(), that is 1000003 ^ data.hashCode().
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.data.hashCode();
    return h;
  }

}
