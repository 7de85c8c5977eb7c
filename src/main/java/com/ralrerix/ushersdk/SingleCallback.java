/*
 * Callback for an operation with one result: onSuccess receives the value, and onError receives an
 * UsherException.
 */
package com.ralrerix.ushersdk;

public interface SingleCallback<T> {

    void onSuccess(T data);

    void onError(UsherException e);
}
