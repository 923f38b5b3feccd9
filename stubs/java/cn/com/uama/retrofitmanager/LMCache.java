// Replacement of the maker's retrofitmanager library, written from the app's callers:
// a response cache a RetrofitProvider may supply (the app supplies none).
package cn.com.uama.retrofitmanager;

import okhttp3.Cache;

public interface LMCache {

    /** The OkHttp cache to install on the client. */
    Cache cache();
}
