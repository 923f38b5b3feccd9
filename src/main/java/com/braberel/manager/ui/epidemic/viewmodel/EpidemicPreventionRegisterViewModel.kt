/*
 * Checks that all three questions are answered, then builds a request map from the form fields and
 * sends it through EpidemicPreventionApi.register. The outcome is reported only through LiveData:
 * submitProgress brackets the request, and submitSuccess or submitFailure then fires.
 * getLastRecord is a separate lookup by phone number that fills lastRecord. Both requests are
 * added to compositeDisposable from BaseViewModel, so they can be disposed together with its other
 * subscriptions.
 */
package com.braberel.manager.ui.epidemic.viewmodel

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.braberel.manager.R
import com.braberel.manager.core.extension.baseTrans
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.epidemic.api.EpidemicPreventionApi
import com.braberel.manager.ui.epidemic.bean.EpidemicPreventionRecord
import io.reactivex.disposables.Disposable

class EpidemicPreventionRegisterViewModel : BaseViewModel() {
    /**
     * Set to true when any of the three questions has no answer; no request is sent in that case.
     */
    val requiredValidationFailure = MutableLiveData<Boolean>()
    val submitProgress = MutableLiveData<Boolean>()
    val submitSuccess = MutableLiveData<Boolean>()
    val submitFailure = MutableLiveData<String>()
    val lastRecord = MutableLiveData<EpidemicPreventionRecord>()

    @SuppressLint("CheckResult")
    fun submit(
        userName: String,
        userId: String,
        userPhone: String,
        roomAddress: String,
        communityId: String,
        communityName: String,
        item1CheckedId: Int,
        item2CheckedId: Int,
        item3CheckedId: Int,
        idNumber: String,
        plateNumber: String,
        fromCity: String,
        returnDate: String,
        temperature: String,
        remark: String
    ) {
        // An id equal to View.NO_ID counts as no answer for that question.
        if (item1CheckedId == View.NO_ID || item2CheckedId == View.NO_ID || item3CheckedId == View.NO_ID) {
            requiredValidationFailure.value = true
            return
        }
        // Blank text fields are left out of the map, so the server only gets keys with values; the
        // three answer keys are always present.
        val params = mutableMapOf<String, String>().apply {
            if (userPhone.isNotEmpty()) this["phone"] = userPhone
            if (userId.isNotEmpty()) this["userId"] = userId
            if (userName.isNotEmpty()) this["userName"] = userName

            if (roomAddress.isNotEmpty()) this["location"] = roomAddress

            if (communityId.isNotEmpty()) this["communityId"] = communityId
            if (communityName.isNotEmpty()) this["communityName"] = communityName

            // Only the indoor option gives "0"; any other checked id, such as a second option in
            // the same group, gives "1". The two lines after this follow the same rule.
            this["accessType"] =
                if (item1CheckedId == R.id.epidemic_prevention_register_item1_option_indoor) "0" else "1"
            this["isTravelFromEpidemicArea"] =
                if (item2CheckedId == R.id.epidemic_prevention_register_item2_option_low) "0" else "1"
            this["isContactWithEpidemicPerson"] =
                if (item3CheckedId == R.id.epidemic_prevention_register_item3_option_no) "0" else "1" // 0 无    1 有

            if (idNumber.isNotEmpty()) this["idCard"] = idNumber

            if (plateNumber.isNotEmpty()) this["cardLicenseNumber"] = plateNumber
            if (fromCity.isNotEmpty()) this["backFromCity"] = fromCity
            if (returnDate.isNotEmpty()) this["backDate"] = returnDate

            if (temperature.isNotEmpty()) this["temperature"] = temperature

            if (remark.isNotEmpty()) this["remark"] = remark
        }
        // Set before subscribing and cleared in both callbacks, so a failed request also ends the
        // progress state.
        submitProgress.value = true
        val disposable: Disposable = EpidemicPreventionApi.register(params).baseTrans().subscribe({
            submitProgress.value = false
            submitSuccess.value = true
        }, object : ErrorConsumer() {
            override fun onError(resp: BaseResp?) {
                submitProgress.value = false
                // resp can be null, and then submitFailure is posted null instead of a message.
                submitFailure.value = resp?.msg
            }
        })
        compositeDisposable.add(disposable)
    }

    @SuppressLint("CheckResult")
    fun getLastRecord(phoneNumber: String) {
        // With an empty phone number nothing is requested, and lastRecord keeps whatever value it
        // had.
        if (phoneNumber.isEmpty()) {
            return
        }
        val disposable: Disposable = EpidemicPreventionApi.getLastRecord(phoneNumber).trans()
            .subscribe({
                lastRecord.value = it
            }, object : ErrorConsumer() {
                // Errors are ignored: lastRecord is simply not updated and nothing signals the
                // failure.
                override fun onError(resp: BaseResp?) {
                }
            })
        compositeDisposable.add(disposable)
    }
}
