package com.ralrerix.ushersdk;

import com.google.gson.Gson;

import java.io.IOException;

final class ErrorHandler {
    private final Gson gson;
    private final ErrorMessageProvider errorMessageProvider;

    ErrorHandler(final Gson gson, final ErrorMessageProvider errorMessageProvider) {
        this.gson = gson;
        this.errorMessageProvider = errorMessageProvider;
    }

    final UsherException toException(final retrofit2.Response<?> response) throws IOException {
        return toException(response.errorBody() == null ? null : response.errorBody().string());
    }

    final UsherException toException(final okhttp3.Response response) throws IOException {
        return toException(response.body() == null ? null : response.body().string());
    }

    private UsherException toException(final String body) {
        try {
            final ErrorBodyBean error = gson.fromJson(body, ErrorBodyBean.class);
            return new UsherException(Integer.parseInt(error.reason()), error.localizedMessage());
        } catch (RuntimeException e) {
            return new UsherException(9999, errorMessageProvider.getMessage(9999));
        }
    }
}
