// Replacement of the maker's retrofitmanager library, written from the app's callers: holds the
// one Retrofit (Retrofit 2 + OkHttp 3 + Gson + RxJava 2 adapter) built from the app's
// RetrofitProvider, and creates the app's service interfaces from it.
package cn.com.uama.retrofitmanager;

import android.content.Context;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitManager {

    private static volatile RetrofitProvider provider;
    private static volatile Retrofit retrofit;
    private static final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    private RetrofitManager() {
    }

    /**
     * Builds the client and Retrofit from the provider. Called once by the Application (context)
     * before any service is created; a later call replaces the settings and drops the services
     * made so far.
     */
    public static synchronized void init(Context context, RetrofitProvider retrofitProvider) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        OkHttpConfiguration configuration = retrofitProvider.provideOkHttpConfig();
        if (configuration != null) {
            List<Interceptor> interceptors = configuration.interceptors();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
        }
        LMCache cache = retrofitProvider.provideCache();
        if (cache != null && cache.cache() != null) {
            builder.cache(cache.cache());
        }
        OkHttpClient client = builder.build();
        Retrofit newRetrofit = new Retrofit.Builder()
                .baseUrl(retrofitProvider.provideBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        services.clear();
        retrofit = newRetrofit;
        provider = retrofitProvider;
    }

    /** One instance per service interface. */
    @SuppressWarnings("unchecked")
    public static <T> T createService(Class<T> service) {
        Object created = services.get(service);
        if (created == null) {
            created = requireRetrofit().create(service);
            Object previous = services.putIfAbsent(service, created);
            if (previous != null) {
                created = previous;
            }
        }
        return (T) created;
    }

    /** The provider's response check, or null before init or when the provider has none. */
    static ApiStatusInterceptor getApiStatusInterceptor() {
        RetrofitProvider current = provider;
        return current == null ? null : current.provideApiStatusInterceptor();
    }

    private static Retrofit requireRetrofit() {
        Retrofit current = retrofit;
        if (current == null) {
            throw new IllegalStateException("RetrofitManager.init(Context, RetrofitProvider) must be called first");
        }
        return current;
    }
}
