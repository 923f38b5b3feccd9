// Replacement of the maker's retrofitmanager library, written from the app's callers:
// an OkHttpConfiguration with no interceptors, for subclasses to override.
package cn.com.uama.retrofitmanager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class SimpleOkHttpConfiguration implements OkHttpConfiguration {

    @Override
    public List<Interceptor> interceptors() {
        return new ArrayList<>();
    }
}
