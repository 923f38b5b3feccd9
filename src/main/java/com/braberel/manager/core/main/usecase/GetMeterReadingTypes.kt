/*
 * Requests the meter reading type options from MainRepository and writes each emitted list into
 * LMManagerSharePref as fastjson text, passing the list on unchanged.
 */
package com.braberel.manager.core.main.usecase

import com.alibaba.fastjson.JSON
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.core.main.repository.MainRepository

import io.reactivex.Observable

import javax.inject.Inject

/**
 * The meter reading filter types, cached in prefs as JSON.
 */
class GetMeterReadingTypes @Inject constructor(private val mainRepository: MainRepository) : UseCase<List<MenuTypeBean>, UseCase.None>() {
    override fun run(params: None): Observable<List<MenuTypeBean>> {
        // The write runs on whatever thread emits; an error skips it and keeps the older stored
        // text.
        return mainRepository.getMeterReadingTypes()
                .doOnNext { list -> LMManagerSharePref.putMeterReadingTypes(JSON.toJSONString(list)) }
    }
}
