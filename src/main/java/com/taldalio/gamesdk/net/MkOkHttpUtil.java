/*
 * Sends asynchronous HTTP POST and GET requests with OkHttp and reports each outcome through one
 * MkRequestCallback that also carries the caller's requestType, so a single callback can tell
 * several requests apart. Both request methods take the same path: build the request, enqueue it,
 * then pass the result to onRequestResult. That result can be a network failure, a non-200 status,
 * a 200 body or an exception while setting up the request. Network outcomes reach the callback on
 * OkHttp's worker thread, but setup exceptions are reported on the caller's thread.
 */
package com.taldalio.gamesdk.net;

import com.taldalio.gamesdk.inf.MkRequestCallback;
import com.taldalio.gamesdk.util.MkLanguageUtil;
import com.taldalio.gamesdk.util.MkLog;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MkOkHttpUtil {
    /**
     * params is sent unchanged as a text/plain body, and the language header is read from
     * MkLanguageUtil at call time, so a language change only affects later requests.
     */
    public static void postRequest(final String url, final int requestType, String params, final MkRequestCallback requestCallback) {
        try {
            MediaType mediaType = MediaType.parse("text/plain");
            final Request request = new Request.Builder().url(url).header("language", MkLanguageUtil.getMkApiRequestLanguage()).post(RequestBody.create(mediaType, params)).build();
            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MkLog.e("request connect fail:" + e.getMessage());
                    onRequestResult(requestType, false, e.getMessage(), requestCallback);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only status 200 counts as success; a 201 or 204, for example, takes the
                    // failure branch and the callback receives the reason phrase instead of the
                    // body.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // string() reads the whole body into memory and closes the response.
                        String responseResult = response.body().string();
                        onRequestResult(requestType, true, responseResult, requestCallback);
                    } else {
                        response.close();
                        onRequestResult(requestType, false, response.message(), requestCallback);
                    }
                }
            });
        } catch (Exception e) {
            // Reached when the request cannot be built or enqueued, for example when
            // Request.Builder.url rejects a malformed url; the failure is then reported before
            // postRequest returns.
            MkLog.e("request net error, " + e.getMessage(), e);
            onRequestResult(requestType, false, e.getMessage(), requestCallback);
        }
    }

    public static void getRequest(final String url, final int requestType, final MkRequestCallback requestCallback) {
        try {
            // Unlike postRequest, no language header is attached, and any query parameters must
            // already be part of url.
            final Request request = new Request.Builder().url(url).get().build();
            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MkLog.e("request connect fail:" + e.getMessage());
                    onRequestResult(requestType, false, e.getMessage(), requestCallback);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        String responseResult = response.body().string();
                        onRequestResult(requestType, true, responseResult, requestCallback);
                    } else {
                        response.close();
                        onRequestResult(requestType, false, response.message(), requestCallback);
                    }
                }
            });
        } catch (Exception e) {
            MkLog.e("request net error, " + e.getMessage(), e);
            onRequestResult(requestType, false, e.getMessage(), requestCallback);
        }

    }

    /**
     * A null callback is accepted and the result is simply dropped, which allows fire-and-forget
     * calls.
     */
    private static void onRequestResult(int requestType, boolean isSuccess, String responseResult, MkRequestCallback requestCallback) {
        if (requestCallback != null) {
            requestCallback.onRequestCallback(requestType, isSuccess, responseResult);
        }
    }
}
