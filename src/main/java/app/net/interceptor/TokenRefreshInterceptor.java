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

import j.e0;
import j.g0;
import j.h0;
import j.y;
import j.z;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

public class TokenRefreshInterceptor implements y {

    String refreshedToken = "";

    UsherException refreshException;

    @Override
    public g0 intercept(a_2 chain) {
        e0 request = chain.s();
        g0 response = chain.a(request);
        h0 body = response.a();
        if (body != null) {
            k.e_2 source = body.e();
            source.c(Long.MAX_VALUE);
            k.c_2 buffer = source.i();
            Charset charset = StandardCharsets.UTF_8;
            z contentType = body.d();
            if (contentType != null) {
                charset = contentType.a(StandardCharsets.UTF_8);
            }
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
            }
            String json = buffer.clone().a(charset);
            try {
                Gson parser = new Gson();
                SDMBaseResponse res = parser.fromJson(json, SDMBaseResponse.class);
                if (res != null && !TextUtils.isEmpty(res.getState()) && res.getState().equalsIgnoreCase("")) {
                    final int errorCode = res.getErrorCode();
                    if (errorCode == HttpCodeEnum.ENCRYPTION_ERROR.errorCode()) {
                        SDMNewPreInitKeyResult result = new AuthApi().executeSignedRequest(request);
                        if (result.getResponseResult() != null) {
                            SDMBaseResponse baseResponse = (SDMBaseResponse) result.getResponseResult().a();
                            if (baseResponse != null) {
                                String state = baseResponse.getState();
                                if (result.getResponseResult() == null || !result.getResponseResult().d() || TextUtils.isEmpty(state) || !state.equalsIgnoreCase("") || result.getRequest() == null) {
                                    Gson gson = new Gson();
                                    String errorJson = gson.toJson(baseResponse);
                                    h0 reBody = h0.a(contentType, errorJson);
                                    if (response.a() != null) {
                                        response.a().close();
                                    }
                                    g0.a_2 builder = response.t();
                                    builder.a(reBody);
                                    return builder.a();
                                } else {
                                    request = result.getRequest();
                                    return chain.a(request);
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
                            if (!TextUtils.isEmpty(refreshedToken)) {
                                SDMLoginResponse user = SDMAppDataUtil.getInstance().getUserData();
                                user.setAccessToken(refreshedToken);
                                SDMAppDataUtil.getInstance().setUserData(user);
                                e0.a_2 newBuilder = request.f();
                                newBuilder.b("access-token", refreshedToken);
                                request = newBuilder.a();
                                if (response.a() != null) {
                                    response.a().close();
                                }
                                response = chain.a(request);
                            } else {
                                if (refreshException == null || refreshException.a() != 10010) {
                                    return response;
                                }
                                res.setErrorCode(HttpCodeEnum.REFRESH_TOKEN_ERROR.errorCode());
                                Gson gson = new Gson();
                                String errorJson = gson.toJson(res);
                                h0 reBody = h0.a(contentType, errorJson);
                                if (response.a() != null) {
                                    response.a().close();
                                }
                                g0.a_2 builder = response.t();
                                builder.a(reBody);
                                return builder.a();
                            }
                        } else {
                            return response;
                        }
                    }
                } else {
                    return response;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }

}
