/*
 * Fetches the device categories from MainRepository and writes each emitted list as a JSON string
 * through LMManagerSharePref, then passes the list on unchanged.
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
 * The device categories, cached in prefs as JSON.
 */
class GetDeviceCategories @Inject constructor(private val mainRepository: MainRepository) : UseCase<List<MenuTypeBean>, UseCase.None>() {
    override fun run(params: None): Observable<List<MenuTypeBean>> {
        // The write happens in doOnNext, so it runs on the io scheduler when started through
        // execute, and an exception from it ends the stream with that error.
        return mainRepository.getDeviceCategories()
                .doOnNext { list -> LMManagerSharePref.putDeviceCategories(JSON.toJSONString(list)) }
    }
}
