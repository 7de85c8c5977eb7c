/*
 * Pairs an OkHttp Request with a Retrofit Response whose body type is SDMBaseResponse, so both
 * travel as one value. Unlike its sibling models it is not Serializable, and both fields stay null
 * until set.
 */
package com.talrevia.mymazda.models.auth;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import okhttp3.Request;

import retrofit2.Response;

public class SDMNewPreInitKeyResult {
    private Request request;
    private Response<SDMBaseResponse> responseResult;

    public Request getRequest() {
        return request;
    }

    public Response<SDMBaseResponse> getResponseResult() {
        return responseResult;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public void setResponseResult(Response<SDMBaseResponse> responseResult) {
        this.responseResult = responseResult;
    }
}
