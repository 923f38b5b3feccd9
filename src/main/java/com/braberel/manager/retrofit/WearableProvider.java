/*
 * Configures a RetrofitProvider in the same way as NewProvider, but with a different fixed base
 * URL. It adds the same three interceptors in the same order: common headers, then body-level
 * logging through LogUtil, then BaseUrlInterceptor. It returns no cache. Every response's status
 * and message are checked by Utils.isTokenExpired with the context stored at construction.
 */
package com.braberel.manager.retrofit;

import android.content.Context;

import cn.com.uama.retrofitmanager.ApiStatusInterceptor;
import cn.com.uama.retrofitmanager.LMCache;
import cn.com.uama.retrofitmanager.OkHttpConfiguration;
import cn.com.uama.retrofitmanager.RetrofitProvider;
import cn.com.uama.retrofitmanager.SimpleOkHttpConfiguration;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.manager.uitls.LogUtil;
import com.braberel.manager.uitls.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public class WearableProvider implements RetrofitProvider {

    /**
     * Kept only so that the status check can pass it to Utils.isTokenExpired.
     */
    private Context context;

    public WearableProvider(Context context) {
        this.context = context;
    }

    @Override
    public String provideBaseUrl() {
        return "https://api.service.example:7060/";
    }

    @Override
    public OkHttpConfiguration provideOkHttpConfig() {
        return new SimpleOkHttpConfiguration() {
            @Override
            public List<Interceptor> interceptors() {
                List<Interceptor> interceptors = new ArrayList<>();
                interceptors.add(new CommonHeadersInterceptor());
                // Logs full request and response bodies, so everything this client sends or
                // receives goes to LogUtil.i.
                interceptors.add(new HttpLoggingInterceptor(message -> LogUtil.i("HttpLoggingInterceptor", message))
                        .setLevel(HttpLoggingInterceptor.Level.BODY));
                interceptors.add(new BaseUrlInterceptor());
                return interceptors;
            }
        };
    }

    @Override
    public LMCache provideCache() {
        // Null here means no LMCache is used for this client.
        return null;
    }

    @Override
    public ApiStatusInterceptor provideApiStatusInterceptor() {
        return new ApiStatusInterceptor() {
            @Override
            public boolean intercept(BaseResp baseResp) {
                // Whether a response is intercepted depends entirely on what isTokenExpired
                // decides for its status and message.
                return Utils.isTokenExpired(context, baseResp.getStatus(), baseResp.getMsg());
            }
        };
    }
}
