/*
 * Builds one Retrofit for the watch service the first time it is needed, then creates and caches
 * one proxy per service interface, so all callers on any thread share the same instances.
 */
package com.braberel.wearable.retrofit;

import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.retrofit.NewRetrofitManager;
import com.braberel.manager.retrofit.WearableProvider;

import java.util.concurrent.ConcurrentHashMap;

import cn.com.uama.retrofitmanager.RetrofitProvider;
import retrofit2.Retrofit;

/**
 * Creates the service interfaces of the cleaning (watch) service at {@link WearableProvider}'s base
 * URL. Built on first use.
 */
public final class WearableRetrofitManager {

    /**
     * volatile so that the double-checked build in getRetrofit hands other threads a fully built
     * instance.
     */
    private static volatile Retrofit retrofit;
    private static final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    private WearableRetrofitManager() {
    }

    /** One instance per service interface. */
    @SuppressWarnings("unchecked")
    public static <T> T createService(Class<T> service) {
        Object created = services.get(service);
        if (created == null) {
            created = getRetrofit().create(service);
            // If another thread stored a proxy between the get and this call, that stored one wins
            // and the proxy just created is dropped, so every caller receives the same instance.
            Object previous = services.putIfAbsent(service, created);
            if (previous != null) {
                created = previous;
            }
        }
        return (T) created;
    }

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (WearableRetrofitManager.class) {
                // Checked again inside the lock so that two threads arriving first build only one
                // Retrofit.
                if (retrofit == null) {
                    RetrofitProvider provider = new WearableProvider(LMmanagerApplication.context);
                    retrofit = NewRetrofitManager.build(provider, provider.provideBaseUrl());
                }
            }
        }
        return retrofit;
    }
}
