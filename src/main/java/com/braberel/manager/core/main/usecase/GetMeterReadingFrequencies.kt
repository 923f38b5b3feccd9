/*
 * Requests the meter reading frequency options from MainRepository and saves each emitted list to
 * LMManagerSharePref as a fastjson string before it reaches the subscriber.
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
 * The meter reading filter frequencies, cached in prefs as JSON.
 */
class GetMeterReadingFrequencies @Inject constructor(private val mainRepository: MainRepository) : UseCase<List<MenuTypeBean>, UseCase.None>() {
    override fun run(params: None): Observable<List<MenuTypeBean>> {
        // Each emission overwrites the stored string; a failed request leaves the previous one in
        // place.
        return mainRepository.getMeterReadingFrequencies()
                .doOnNext { list -> LMManagerSharePref.putMeterReadingFrequencies(JSON.toJSONString(list)) }
    }
}
