/*
 * Passes each upload request on to the next OkHttp interceptor; a host-swapping path would rebuild
 * the URL with the scheme, host and port parsed from ApiEnvManager.pictureBaseUrl.
 */
package com.braberel.manager.retrofit

import com.braberel.manager.core.util.tester.ApiEnvManager
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class ImageUploadInterceptor : Interceptor {


    override  fun intercept(chain: Interceptor.Chain): Response {
        // The original request is kept so every branch can either proceed with it or derive a copy
        // from it.
        val request = chain.request()

        // 正式环境不重定向URL
        return if ("release" == "release") {
            chain.proceed(request)
        } else {
            HttpUrl.parse(ApiEnvManager.pictureBaseUrl)?.let { newHost ->
                val newUrl = request.url()
                        .newBuilder()
                        .scheme(newHost.scheme())
                        .host(newHost.host())
                        .port(newHost.port())
                        .build()

                val newRequest = request.newBuilder()
                        .url(newUrl)
                        .build()

                return chain.proceed(newRequest)
            }

            chain.proceed(request)
        }
    }
}
