/*
 * Callback for a result that arrives as a value, as an UsherException, or as plain completion.
 */
package com.ralrerix.ushersdk;

public interface MaybeCallback<T> {

  void onSuccess(T data);

  void onError(UsherException exception);

  void onComplete();
}
