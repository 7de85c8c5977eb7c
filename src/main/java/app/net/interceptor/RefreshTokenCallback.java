/*
 * Receives the outcome of a token refresh started by TokenRefreshInterceptor, writes the token or
 * exception into that interceptor's fields and releases the latch its request thread waits on.
 */
package app.net.interceptor;

import app.util.LogUtil;

import com.ralrerix.ushersdk.SingleCallback;
import com.ralrerix.ushersdk.UsherException;

import java.util.concurrent.CountDownLatch;

class RefreshTokenCallback implements SingleCallback<String> {

    final TokenRefreshInterceptor owner;

    final CountDownLatch latch;

    RefreshTokenCallback(TokenRefreshInterceptor owner, CountDownLatch latch) {
        this.owner = owner;
        this.latch = latch;
    }

    @Override
    public void onError(UsherException exception) {
        LogUtil.info("TokenInterceptor", "600002: refresh token failed. exception = " + exception.toString());
        owner.refreshedToken = "";
        owner.refreshException = exception;
        // Counting down after the writes makes both fields visible to the thread returning from
        // await.
        latch.countDown();
    }

    @Override
    public void onSuccess(String token) {
        LogUtil.info("TokenInterceptor", "600002: refresh token success.");
        owner.refreshedToken = token;
        owner.refreshException = null;
        latch.countDown();
    }
}
