package com.belsano.callphone.framework;

import android.os.Handler;
import android.os.Looper;

import com.belsano.callphone.framework.callback.ResponseCallback;
import com.belsano.callphone.framework.request.ApiRequest;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs an ApiRequest on OkHttp's threads and reads the JSON body into the callback's type with
 * Gson. Both callbacks run on the main thread. A 2xx response with a readable body is a success
 * (the bean's own status is left to the caller); no network gives Constant.NO_NET_CODE.
 */
public class RequestExecutor {

    private static final MediaType IMAGE = MediaType.parse("image/*");
    private static RequestExecutor instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RequestExecutor() {
    }

    public static synchronized RequestExecutor getInstance() {
        if (instance == null) {
            instance = new RequestExecutor();
        }
        return instance;
    }

    public <T> void execute(ApiRequest request, final ResponseCallback<T> callback) {
        final Request httpRequest;
        try {
            httpRequest = build(request);
        } catch (IllegalArgumentException e) {
            fail(callback, e.getMessage(), -1);
            return;
        }
        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                boolean noNet = e instanceof java.net.UnknownHostException || e instanceof java.net.ConnectException;
                fail(callback, e.getMessage(), noNet ? Constant.NO_NET_CODE : -1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final String message = response.message();
                try {
                    String body = response.body() == null ? null : response.body().string();
                    if (!response.isSuccessful()) {
                        fail(callback, message, code);
                        return;
                    }
                    final T result = gson.fromJson(body, callback.getResultType());
                    if (result == null) {
                        fail(callback, "empty response", -1);
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result, message, code);
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    fail(callback, e.getMessage(), -1);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final ResponseCallback<?> callback, final String msg, final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(msg, code);
            }
        });
    }

    private Request build(ApiRequest request) {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        if (ApiRequest.GET.equals(request.getMethod())) {
            HttpUrl url = HttpUrl.get(request.getUrl());
            HttpUrl.Builder urlBuilder = url.newBuilder();
            for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        RequestBody body;
        if (request.getFiles().isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (File file : request.getFiles()) {
                multipart.addFormDataPart(request.getFileField(), file.getName(), RequestBody.create(IMAGE, file));
            }
            body = multipart.build();
        }
        return builder.url(request.getUrl()).post(body).build();
    }
}
