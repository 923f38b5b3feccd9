/*
 * Requests the report types from MainRepository and hands each emitted list to
 * ReportHelper.cacheOrderTypes, then passes it on unchanged to the subscriber.
 */
package com.braberel.manager.core.main.usecase

import com.braberel.manager.model.bean.OrderTypeBean
import com.braberel.manager.ui.report.utils.ReportHelper
import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.core.main.repository.MainRepository

import io.reactivex.Observable

import javax.inject.Inject

/**
 * The report (order) types, cached in the database for reporting offline.
 */
class GetReportTypes @Inject constructor(private val mainRepository: MainRepository) : UseCase<List<OrderTypeBean>, UseCase.None>() {
    override fun run(params: None): Observable<List<OrderTypeBean>> {
        // If the request fails, cacheOrderTypes is not called for it.
        return mainRepository.getReportTypes()
                .doOnNext { list -> ReportHelper.cacheOrderTypes(list) }
    }
}
