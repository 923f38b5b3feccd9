// Replacement of the maker's retrofitmanager library, written from the app's callers:
// the OkHttp settings a RetrofitProvider hands to RetrofitManager.
package cn.com.uama.retrofitmanager;

import java.util.List;

import okhttp3.Interceptor;

public interface OkHttpConfiguration {

    /** Application interceptors, added to the client in list order. */
    List<Interceptor> interceptors();
}
