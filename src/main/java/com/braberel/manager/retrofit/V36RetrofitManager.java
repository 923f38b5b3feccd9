package com.braberel.manager.retrofit;

import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.util.tester.ApiEnvManager;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;

/**
 * Creates the service interfaces of the older "*.action" service (hot activities), which lives at
 * the old base URL; the headers and logging are those of {@link NewProvider}.
 */
public final class V36RetrofitManager {

    private static volatile Retrofit retrofit;
    private static final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    private V36RetrofitManager() {
    }

    /** One instance per service interface. */
    @SuppressWarnings("unchecked")
    public static <T> T createService(Class<T> service) {
        Object created = services.get(service);
        if (created == null) {
            created = getRetrofit().create(service);
            Object previous = services.putIfAbsent(service, created);
            if (previous != null) {
                created = previous;
            }
        }
        return (T) created;
    }

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (V36RetrofitManager.class) {
                if (retrofit == null) {
                    retrofit = NewRetrofitManager.build(new NewProvider(LMmanagerApplication.context),
                            ApiEnvManager.INSTANCE.getOldBaseUrl());
                }
            }
        }
        return retrofit;
    }
}
