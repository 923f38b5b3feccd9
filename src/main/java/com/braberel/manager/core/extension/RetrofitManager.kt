/*
 * Kotlin extensions adapt the library's Observable responses: each applies the library
 * transformer, and the typed variants then unwrap the payload, while RetrofitManager forwards
 * service creation to the library.
 */
package com.braberel.manager.core.extension

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import io.reactivex.Observable

/**
 * Passes the transformed BaseResp through as is, without the null-data filter used by the typed
 * variants below.
 */
fun Observable<BaseResp>.baseTrans(key: Any? = null): Observable<BaseResp> {
    return compose(AdvancedRetrofitHelper.rxObservableTransformer(key, false))
}

/**
 * Responses whose data is null are dropped rather than mapped, so a caller may see completion with
 * no item instead of a null value.
 */
fun <T> Observable<SimpleResp<T>>.trans(key: Any? = null): Observable<T> {
    return compose(AdvancedRetrofitHelper.rxObservableTransformer(key, false))
        .filter { it.data != null }
        .map { it.data }
}

fun <T> Observable<SimpleListResp<T>>.listTrans(key: Any? = null): Observable<List<T>> {
    return compose(AdvancedRetrofitHelper.rxObservableTransformer(key, false))
        .filter { it.data != null }
        .map { it.data }
}

/**
 * Same null filter as trans; the emitted PagedBean is the response data as is.
 */
fun <T> Observable<SimplePagedListResp<T>>.pagedListTrans(key: Any? = null): Observable<PagedBean<T>> {
    return compose(AdvancedRetrofitHelper.rxObservableTransformer(key, false))
        .filter { it.data != null }
        .map { it.data }
}

/**
 * Kotlin entry point to the app's main service: the interfaces come from
 * cn.com.uama.retrofitmanager.RetrofitManager, one instance per interface.
 */
object RetrofitManager {
    fun <T> createService(service: Class<T>): T =
            cn.com.uama.retrofitmanager.RetrofitManager.createService(service)

    /**
     * Returns exactly what createService returns.
     */
    fun <T> getService(service: Class<T>): T = createService(service)
}
