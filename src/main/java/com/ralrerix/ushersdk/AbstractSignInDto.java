/*
 * Wraps one non-null SessionBean, exposed by getData under the Gson key "data". Equality and
 * hashing depend only on that bean.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class AbstractSignInDto extends SignInDto {
  private final SessionBean signInBean;

  /**
   * Throws NullPointerException for a null bean, so getData, equals and hashCode never see null.
   */
  AbstractSignInDto(SessionBean signInBean) {
    if (signInBean == null) {
      throw new NullPointerException("Null signInBean");
    } else {
      this.signInBean = signInBean;
    }
  }

  @Override
  @SerializedName("data")
  public SessionBean getData() {
    return this.signInBean;
  }

  @Override
  public String toString() {
    return "SignInDto{signInBean=" + this.signInBean + "}";
  }

  /**
   * Any SignInDto is equal when its getData result equals this bean. Identity is checked first as
   * a shortcut.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else {
      if (o instanceof SignInDto) {
        SignInDto that = (SignInDto)o;
        return this.signInBean.equals(that.getData());
      } else {
        return false;
      }
    }
  }

  @Override
  public int hashCode() {
    // Yields 1000003 ^ signInBean.hashCode(). For a bean hashing to 0, the result is 1000003.
    int h = 1;
    h *= 1000003;
    h ^= this.signInBean.hashCode();
    return h;
  }
}
