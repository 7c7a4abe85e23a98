/*
 * fetchPage builds the URL from config_url, logs it and enqueues the request on one shared
 * OkHttpClient; the callback then runs on an OkHttp thread, not on the main thread.
 */
package com.oblatro.zxky.util;

import android.content.Context;

import com.oblatro.zxky.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the remote config from the server that the string resource config_url names.
 */
public class ApiClient {

    private static final OkHttpClient sClient = new OkHttpClient();

    public interface ApiCallback {
        void onError(Exception e);

        void onResponse(Response response);
    }

    /**
     * Asks asynchronously for one page of the config of packageName: config_url + packageName.
     */
    public static void fetchPage(Context context, int page, String packageName, final ApiCallback callback) {
        HttpUrl url = HttpUrl.get(context.getString(R.string.config_url)).newBuilder()
                .addPathSegment(packageName)
                .addQueryParameter("page", String.valueOf(page))
                .build();
        Logger.logDebug("fetch config " + url);
        // Network and I/O failures reach onError; any HTTP status, error codes included, reaches
        // onResponse with the body unread, for the callback to read and close.
        sClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.onResponse(response);
            }
        });
    }
}
