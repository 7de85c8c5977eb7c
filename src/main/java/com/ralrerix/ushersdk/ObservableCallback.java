package com.ralrerix.ushersdk;

/**
 * Delivers either a typed result or an UsherException.
 */
public interface ObservableCallback<T> {
    void onSuccess3(T result);
    void onError(UsherException e);
}
