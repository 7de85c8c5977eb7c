/*
 * Declares endpoints for version checks, token retrieval, user profile updates, resource files and
 * email sending. Most return cold Observables, but checkVersion and getResourceFile return
 * Retrofit Calls that the caller runs with execute or enqueue.
 */
package app.network.api;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface UserProfileApi {

    // Region: Using Retrofit

    @POST("service/checkVersion")
    Call<SDMBaseResponse> checkVersion();

    @POST("auth/getJwtToken/v4")
    Observable<SDMBaseResponse> getJwtToken(@Body RequestBody params);

    @POST("userProfile/updateNewUserEmail/v4")
    Observable<SDMBaseResponse> updateNewUserEmail(@Body RequestBody params);

    @POST("userProfile/updateNewUserDetails/v4")
    Observable<SDMBaseResponse> updateNewUserDetails(@Body RequestBody params);

    @GET("userProfile/getUserByAccessToken/v4")
    Observable<SDMBaseResponse> getUserByAccessToken(@Query("params") String params);

    @GET("service/getResourceFile")
    @Streaming
    Call<ResponseBody> getResourceFile(@Header("Kintaro-Accept-Language") String mobileMasterLanguage, @Query("params") String params);

    /**
     * This uses the same path as checkVersion, offered as an Observable for reactive callers.
     */
    @POST("service/checkVersion")
    Observable<SDMBaseResponse> checkVersionObservable();

    @POST("content/sendEmail/v4")
    Observable<SDMBaseResponse> sendEmail(@Body RequestBody params);

}
