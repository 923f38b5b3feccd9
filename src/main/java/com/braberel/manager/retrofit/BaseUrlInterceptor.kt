/*
 * Passes each outgoing request on to the next OkHttp interceptor, choosing its branch from the
 * build's environment string and then the tester API environment option read from
 * TesterOptionsManager; in release the request goes through exactly as built.
 */
package com.braberel.manager.retrofit

import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.core.util.tester.TesterOptionsManager
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor : Interceptor {

    /**
     * Every branch ends in chain.proceed, so the response always comes from later interceptors or
     * the network and is never built here.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // 正式环境不重定向URL
        if ("release" == "release") {
            return chain.proceed(request)
        } else if (TesterOptionsManager.getApiEnvOption() != "release") {
            var url = request.url().toString()
            when {
                url.startsWith("https://work.example/butler/") -> url = url.replace("https://work.example/butler/", ApiEnvManager.work4sBaseUrl)
                url.startsWith("https://home.example:7444/butler/") -> url = url.replace("https://home.example:7444/butler/", ApiEnvManager.newBaseUrl)
                url.startsWith("https://gateway.example:7060/") -> url = url.replace("https://gateway.example:7060/", ApiEnvManager.h5ApiHostUrl)
                else -> url = url.replace("https://gateway.example:7030/", ApiEnvManager.baseUrl)
            }
            return chain.proceed(
                    request.newBuilder()
                            .url(url)
                            .build()
            )
        } else {
            return chain.proceed(request)
        }
    }
}
