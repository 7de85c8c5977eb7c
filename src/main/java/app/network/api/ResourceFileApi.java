/*
 * Downloads files from URLs given at call time, marked @Streaming so the body is not buffered in
 * memory and the caller must read and close it.
 */
package app.network.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ResourceFileApi {

    @GET
    @Streaming
    Observable<ResponseBody> downloadFileObservable(@Url String fileUrl);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);

}
