// Replacement of the maker's retrofitmanager library, written from the app's callers
// (retrofit/NewProvider, retrofit/WearableProvider): what RetrofitManager needs from the app.
package cn.com.uama.retrofitmanager;

public interface RetrofitProvider {

    /** Base URL of every service created by RetrofitManager; must end with "/". */
    String provideBaseUrl();

    /** OkHttp settings (interceptors); may be null. */
    OkHttpConfiguration provideOkHttpConfig();

    /** Response cache; null means no cache. */
    LMCache provideCache();

    /** Check run on every parsed response; may be null. */
    ApiStatusInterceptor provideApiStatusInterceptor();
}
