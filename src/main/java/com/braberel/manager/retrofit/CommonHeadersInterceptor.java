package com.braberel.manager.retrofit;

import com.braberel.manager.uitls.Utils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the common parameters (token, user, company, app version, platform, time in seconds) on
 * every request as headers, read fresh for each request.
 */
public class CommonHeadersInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        Map<String, String> params = Utils.getCommonParams(Long.toString(System.currentTimeMillis() / 1000));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
    }
}
