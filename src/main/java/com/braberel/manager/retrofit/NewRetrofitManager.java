/*
 * Builds one Retrofit for the IoT butler base URL on first use and caches one proxy per service
 * interface on top of it. createService looks in a concurrent map first. On a miss it asks
 * getRetrofit, which builds the Retrofit once under double-checked locking, and then publishes the
 * new proxy with putIfAbsent. build is public and takes any base URL: it adds the provider's
 * interceptors and cache to a client with 30-second connect, read and write timeouts, with Gson
 * for bodies and RxJava 2 for calls.
 */
package com.braberel.manager.retrofit;

import cn.com.uama.retrofitmanager.LMCache;
import cn.com.uama.retrofitmanager.OkHttpConfiguration;
import cn.com.uama.retrofitmanager.RetrofitProvider;

import com.braberel.manager.app.LMmanagerApplication;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the service interfaces of the IoT butler service ({@link NewProvider}), beside the main
 * service that cn.com.uama.retrofitmanager.RetrofitManager serves. Built on first use.
 */
public final class NewRetrofitManager {

    /**
     * Volatile, so the unlocked read in getRetrofit sees a fully built instance that another
     * thread published.
     */
    private static volatile Retrofit retrofit;
    private static final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    private NewRetrofitManager() {
    }

    /** One instance per service interface. */
    @SuppressWarnings("unchecked")
    public static <T> T createService(Class<T> service) {
        Object created = services.get(service);
        if (created == null) {
            created = getRetrofit().create(service);
            // If another thread stored a proxy first, that one is kept and returned and this one
            // is dropped, so all callers share a single instance per interface.
            Object previous = services.putIfAbsent(service, created);
            if (previous != null) {
                created = previous;
            }
        }
        return (T) created;
    }

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (NewRetrofitManager.class) {
                if (retrofit == null) {
                    RetrofitProvider provider = new NewProvider(LMmanagerApplication.context);
                    retrofit = build(provider, provider.provideBaseUrl());
                }
            }
        }
        return retrofit;
    }

    /**
     * A Retrofit with the provider's interceptors and cache (Gson, RxJava 2), at the given base URL.
     */
    public static Retrofit build(RetrofitProvider provider, String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        OkHttpConfiguration configuration = provider.provideOkHttpConfig();
        // A null configuration or a null interceptor list just leaves the client without extra
        // interceptors.
        if (configuration != null) {
            List<Interceptor> interceptors = configuration.interceptors();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
        }
        LMCache cache = provider.provideCache();
        // The cache is added only when both the provider's LMCache and the cache it wraps are
        // present.
        if (cache != null && cache.cache() != null) {
            builder.cache(cache.cache());
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
