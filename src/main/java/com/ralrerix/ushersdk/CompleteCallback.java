/*
 * Reports one of two outcomes: onError carrying an UsherException, or onComplete with no value.
 */
package com.ralrerix.ushersdk;

/**
 * Callback for tasks.
 */
public interface CompleteCallback {

    void onError(final UsherException exception);

    void onComplete();
}
