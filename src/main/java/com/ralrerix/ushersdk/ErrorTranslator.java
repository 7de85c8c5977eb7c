/*
 * Turns any Throwable into an UsherException by checking categories in a fixed order and returning
 * the first match. An existing UsherException passes through. Otherwise, for a CompositeException
 * an UsherException inside it wins; then SSL handshake or certificate failures map to 10008,
 * unknown host to 10006, timeouts to 10007, connect or socket failures to 10009, and anything else
 * to 9999. Each category looks only at the throwable and its direct cause, one level deep. The
 * message text for each code comes from the ErrorMessageProvider.
 */
package com.ralrerix.ushersdk;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

/**
 * 네트워크 에러를 Usher 에러 객체로 변환
 *
 * Translate network errors and transform to Usher error object
 */
final class ErrorTranslator implements ErrorMapper {
    private final ErrorMessageProvider errorMessageProvider;

    /**
     * The text is whatever the provider returns for the code; the code itself is fixed by the
     * matched category.
     */
    final private String getErrorMessage(int errorId) {
        return errorMessageProvider.getMessage(errorId);
    }

    ErrorTranslator(final ErrorMessageProvider errorMessageProvider) {
        this.errorMessageProvider = errorMessageProvider;
    }

    /**
     * Joins the connect and socket checks into the last network category checked, which maps to
     * 10009.
     */
    private boolean isNetworkError(Throwable throwable) {
        return isConnectError(throwable) || isSocketError(throwable);
    }

    /**
     * getCause() may be null, and instanceof on null is false, so a throwable with no cause is
     * judged on its own type alone. The same holds for every check below.
     */
    private static boolean isConnectError(Throwable throwable) {
        return throwable instanceof ConnectException
                || throwable.getCause() instanceof ConnectException;
    }

    private static boolean isSocketError(Throwable throwable) {
        return throwable instanceof SocketException
                || throwable.getCause() instanceof SocketException;
    }

    private static boolean isTimeoutException(Throwable throwable) {
        return throwable instanceof SocketTimeoutException
                || throwable.getCause() instanceof SocketTimeoutException;
    }

    /**
     * Either exception type, on the throwable itself or on its direct cause, selects 10008.
     */
    private static boolean isSslException(Throwable throwable) {
        return throwable instanceof SSLHandshakeException
                || throwable instanceof CertificateException
                || throwable.getCause() instanceof SSLHandshakeException
                || throwable.getCause() instanceof CertificateException;
    }

    private static boolean isUnknownHostException(Throwable throwable) {
        return throwable instanceof UnknownHostException
                || throwable.getCause() instanceof UnknownHostException;
    }

    @Override
    public final UsherException mapError(final Throwable throwable) {
        // An already-translated error passes through as the same object, so mapping mapError's own
        // output again returns it unchanged.
        if (throwable instanceof UsherException) {
            return (UsherException) throwable;
        } else {


            UsherException usherException;


            // When the throwable is an io.reactivex.exceptions.CompositeException, every category below is checked against each
            // throwable in the list from a(), not against the wrapper itself.
            boolean multipleError = throwable instanceof io.reactivex.exceptions.CompositeException;
            if (multipleError) {
                usherException = null;
                io.reactivex.exceptions.CompositeException multipleExceptions = (io.reactivex.exceptions.CompositeException) throwable;
                List<Throwable> exceptions = multipleExceptions.getExceptions();
                // Scans from the last entry backward, so when several UsherExceptions are present
                // the latest one in the list is returned. For example, [UsherException A,
                // IOException, UsherException B] yields B.
                for (int i = exceptions.size() - 1; i >= 0; i--) {
                    Throwable e = exceptions.get(i);
                    if (e instanceof UsherException) {
                        usherException = (UsherException) e;
                        break;
                    }
                }
            } else {
                usherException = null;
            }

            // Usher 응답 에러

            // Usher response error

            if (usherException != null) {

                // An UsherException found inside a composite is returned as is, ahead of every
                // network category.
                return usherException;
            }


            //  SSL 에러

            // SSL errors

            boolean isSslError = false;
            // For a composite, the flag ends true if any entry matches, because the loop stops at
            // the first hit; otherwise it holds the last entry's false.
            if (multipleError) {
                io.reactivex.exceptions.CompositeException multipleExceptions = (io.reactivex.exceptions.CompositeException) throwable;
                for (Throwable e : multipleExceptions.getExceptions()) {
                    isSslError = isSslException(e);
                    if (isSslError) {
                        break;
                    }
                }
            } else {
                isSslError = isSslException(throwable);
            }

            // SSL is checked before the other network categories. A composite holding both an
            // SSLHandshakeException and a ConnectException therefore maps to 10008, not 10009.
            if (isSslError) {
                return new UsherException(10008, getErrorMessage(10008));
            }


            // 잘못된 서버 URL 에러


            // Invalid server URL errors

            boolean isInvalidServer = false;
            if (multipleError) {
                io.reactivex.exceptions.CompositeException multipleExceptions = (io.reactivex.exceptions.CompositeException) throwable;
                for (Throwable e : multipleExceptions.getExceptions()) {
                    isInvalidServer = isUnknownHostException(e);
                    if (isInvalidServer) {
                        break;
                    }
                }
            } else {
                isInvalidServer = isUnknownHostException(throwable);
            }

            if (isInvalidServer) {
                return new UsherException(10006, getErrorMessage(10006));
            }


            // 연결 상태 확인 에러


            // Unstable network errors

            boolean cannotConfirmConnection = false;

            // The first pass looks only for SocketTimeoutException. The
            // java.util.concurrent.TimeoutException pass below runs only if the first found none,
            // and both lead to 10007.
            if (multipleError) {
                io.reactivex.exceptions.CompositeException multipleExceptions = (io.reactivex.exceptions.CompositeException) throwable;
                for (Throwable e : multipleExceptions.getExceptions()) {
                    cannotConfirmConnection = isTimeoutException(e);
                    if (cannotConfirmConnection) {
                        break;
                    }
                }
            } else {
                cannotConfirmConnection = isTimeoutException(throwable);
            }

            if (!cannotConfirmConnection) {
                if (multipleError) {
                    io.reactivex.exceptions.CompositeException multipleExceptions = (io.reactivex.exceptions.CompositeException) throwable;
                    for (Throwable e : multipleExceptions.getExceptions()) {
                        cannotConfirmConnection = e instanceof TimeoutException ||
                                e.getCause() instanceof TimeoutException;
                        if (cannotConfirmConnection) {
                            break;
                        }
                    }
                } else {
                    // Example: a RuntimeException whose cause is a TimeoutException maps to 10007.
                    // One wrapped two levels deep is not seen here and falls to 9999 unless
                    // another category matches.
                    cannotConfirmConnection = throwable instanceof TimeoutException ||
                            throwable.getCause() instanceof TimeoutException;
                }
            }

            if (cannotConfirmConnection) {
                return new UsherException(10007, getErrorMessage(10007));
            }


            // 에러 연결 끊김


            // Connection lost errors

            boolean isCannotConnect = false;
            if (multipleError) {
                io.reactivex.exceptions.CompositeException multipleExceptions = (io.reactivex.exceptions.CompositeException) throwable;
                for (Throwable e : multipleExceptions.getExceptions()) {
                    isCannotConnect = isNetworkError(e);
                    if (isCannotConnect) {
                        break;
                    }
                }
            } else {
                // Example: a bare SocketException reaches this point with every earlier check
                // false, and maps to 10009.
                isCannotConnect = isNetworkError(throwable);
            }

            if (isCannotConnect) {
                return new UsherException(10009, getErrorMessage(10009));
            }


            // 에러 처리되지 않음


            // Unhandled errors

            return new UsherException(9999, getErrorMessage(9999));
        }
    }
}
