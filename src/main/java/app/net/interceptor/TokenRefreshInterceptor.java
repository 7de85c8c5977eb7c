package app.net.interceptor;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.network.service.AuthApi;
import app.util.LogUtil;

import com.google.gson.Gson;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.constants.HttpCodeEnum;
import com.talrevia.mymazda.models.auth.SDMLoginResponse;
import com.talrevia.mymazda.models.auth.SDMNewPreInitKeyResult;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.ralrerix.ushersdk.UsherException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class TokenRefreshInterceptor implements Interceptor {

    String refreshedToken = "";

    UsherException refreshException;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        if (body != null) {
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
            }
            String json = buffer.clone().readString(charset);
            try {
                Gson parser = new Gson();
                SDMBaseResponse res = parser.fromJson(json, SDMBaseResponse.class);
                if (res != null && !TextUtils.isEmpty(res.getState()) && res.getState().equalsIgnoreCase("E")) {
                    final int errorCode = res.getErrorCode();
                    if (errorCode == HttpCodeEnum.ENCRYPTION_ERROR.errorCode()) {
                        SDMNewPreInitKeyResult result = new AuthApi().executeSignedRequest(request);
                        if (result.getResponseResult() != null) {
                            SDMBaseResponse baseResponse = result.getResponseResult().body();
                            if (baseResponse != null) {
                                String state = baseResponse.getState();
                                if (result.getResponseResult() == null || !result.getResponseResult().isSuccessful() || TextUtils.isEmpty(state) || !state.equalsIgnoreCase("S") || result.getRequest() == null) {
                                    Gson gson = new Gson();
                                    String errorJson = gson.toJson(baseResponse);
                                    ResponseBody reBody = ResponseBody.create(contentType, errorJson);
                                    if (response.body() != null) {
                                        response.body().close();
                                    }
                                    Response.Builder builder = response.newBuilder();
                                    builder.body(reBody);
                                    return builder.build();
                                } else {
                                    request = result.getRequest();
                                    return chain.proceed(request);
                                }
                            } else {
                                return response;
                            }
                        } else {
                            return response;
                        }
                    } else {
                        if (errorCode == HttpCodeEnum.ACCESS_TOKEN_ERROR.errorCode()) {
                            LogUtil.debug("TokenInterceptor", "");
                            String token;
                            UsherException exception;
                            // RefreshTokenCallback reports into the shared fields, so one request at a time refreshes
                            // and takes its result before the next one starts
                            synchronized (this) {
                                if (SDMApplication.getInstance() != null) {
                                    AppCompatActivity foregroundActivity = SDMApplication.getInstance().getForegroundActivity();
                                    if (foregroundActivity != null && !foregroundActivity.isFinishing()) {
                                        CountDownLatch latch = new CountDownLatch(1);
                                        refreshedToken = "";
                                        refreshException = null;
                                        // Refresh on the main thread and block until the callback reports back
                                        new Handler(Looper.getMainLooper()).post(() -> {
                                            SDMUsherViewModel viewModel = new SDMUsherViewModel(foregroundActivity);
                                            viewModel.fetchUserName(new RefreshTokenCallback(this, latch));
                                        });
                                        try {
                                            latch.await();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                token = refreshedToken;
                                exception = refreshException;
                            }
                            if (!TextUtils.isEmpty(token)) {
                                SDMLoginResponse user = SDMAppDataUtil.getInstance().getUserData();
                                user.setAccessToken(token);
                                SDMAppDataUtil.getInstance().setUserData(user);
                                Request.Builder newBuilder = request.newBuilder();
                                newBuilder.header("access-token", token);
                                request = newBuilder.build();
                                if (response.body() != null) {
                                    response.body().close();
                                }
                                response = chain.proceed(request);
                            } else {
                                if (exception == null || exception.getCode() != 10010) {
                                    return response;
                                }
                                res.setErrorCode(HttpCodeEnum.REFRESH_TOKEN_ERROR.errorCode());
                                Gson gson = new Gson();
                                String errorJson = gson.toJson(res);
                                ResponseBody reBody = ResponseBody.create(contentType, errorJson);
                                if (response.body() != null) {
                                    response.body().close();
                                }
                                Response.Builder builder = response.newBuilder();
                                builder.body(reBody);
                                return builder.build();
                            }
                        } else {
                            return response;
                        }
                    }
                } else {
                    return response;
                }
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }

}
