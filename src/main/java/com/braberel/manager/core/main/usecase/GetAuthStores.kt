/*
 * Fetches the authorised stores from MainRepository and stores each emitted list through
 * BusinessOrderHelper before it reaches the subscriber.
 */
package com.braberel.manager.core.main.usecase

import com.braberel.manager.ui.businessorder.bean.BusinessOrderStoreBean
import com.braberel.manager.ui.businessorder.utils.BusinessOrderHelper
import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.core.main.repository.MainRepository

import io.reactivex.Observable

import javax.inject.Inject

/**
 * The stores the user is authorised for, cached for the business orders.
 */
class GetAuthStores @Inject constructor(private val mainRepository: MainRepository) : UseCase<List<BusinessOrderStoreBean>, UseCase.None>() {
    override fun run(params: None): Observable<List<BusinessOrderStoreBean>> {
        // When started through execute, the caching runs on the io thread before the main-thread
        // observer sees the list; an exception from cacheAuthStores ends the stream with that
        // error.
        return mainRepository.getAuthStores()
                .doOnNext { list -> BusinessOrderHelper.cacheAuthStores(list) }
    }
}
