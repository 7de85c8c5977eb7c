/*
 * Fetches a file from a URL given at call time; an absolute URL replaces the Retrofit base URL.
 */
package app.network.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FileDownloadApi {

    @GET
    Observable<ResponseBody> downloadFileObservable(@Url String fileUrl);

}
