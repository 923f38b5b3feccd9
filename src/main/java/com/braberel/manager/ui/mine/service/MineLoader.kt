package com.braberel.manager.ui.mine.service

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.core.extension.ioThread
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.ui.home.mine.api.MineService

import io.reactivex.Observable

/**
 * The profile requests of MineActivity; results arrive on the main thread. creatMineLoader must run
 * before any of them (until then they return null).
 */
class MineLoader {

    private var service: MineService? = null

    fun creatMineLoader() {
        service = RetrofitManager.createService(MineService::class.java)
    }

    fun changeHeadImg(picUrl: String): Observable<SimpleResp<String>>? =
        service?.changeHeadImg(picUrl)?.subscribeOn(ioThread)?.observeOn(mainThread)

    fun changeSex(sex: String): Observable<SimpleResp<Boolean>>? =
        service?.changeSex(sex)?.subscribeOn(ioThread)?.observeOn(mainThread)

    fun changeBirthday(birthday: String): Observable<SimpleResp<Boolean>>? =
        service?.changeBirthday(birthday)?.subscribeOn(ioThread)?.observeOn(mainThread)

    /** The code is sent to the new number; type "2" is the change-phone code, as in ChangePhoneModel. */
    fun getSmsCode(phoneNum: String): Observable<SimpleResp<Boolean>>? =
        service?.getSmsCode(phoneNum, "2")?.subscribeOn(ioThread)?.observeOn(mainThread)

    fun changePhoneNum(newPhone: String, oldPhone: String, code: String): Observable<SimpleResp<Boolean>>? =
        service?.changePhoneNum(newPhone, oldPhone, code)?.subscribeOn(ioThread)?.observeOn(mainThread)
}
