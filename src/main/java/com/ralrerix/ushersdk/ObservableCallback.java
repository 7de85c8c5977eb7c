/*
 * Callback contract that reports either a typed result or an UsherException.
 */
package com.ralrerix.ushersdk;

public interface ObservableCallback<T> {
    void onSuccess(T result);
    void onError(UsherException e);
}
