/*
 * Starts a set of background loads, each by executing one injected use case with UseCase.None and
 * adding the resulting subscription to the inherited compositeDisposable. Only the community info
 * call uses what it receives: it saves the info through CommunityCommonInfoManager and publishes
 * an emergency flag through LiveData. Every other call subscribes with empty success and error
 * consumers, so the view model keeps none of their results. The methods share no state beyond
 * compositeDisposable and need no calling order.
 */
package com.braberel.manager.core.main.viewmodel

import androidx.lifecycle.MutableLiveData

import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.core.main.bean.CommunityCommonInfo
import com.braberel.manager.core.main.usecase.GetAuthStores
import com.braberel.manager.core.main.usecase.GetCommunityCommonInfo
import com.braberel.manager.core.main.usecase.GetDecorationStages
import com.braberel.manager.core.main.usecase.GetDeviceCategories
import com.braberel.manager.core.main.usecase.GetInspectionDecorationContents
import com.braberel.manager.core.main.usecase.GetInspectionDecorationStages
import com.braberel.manager.core.main.usecase.GetMeterReadingFrequencies
import com.braberel.manager.core.main.usecase.GetMeterReadingTypes
import com.braberel.manager.core.main.usecase.GetReportTypes
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.core.util.CommunityCommonInfoManager

import io.reactivex.functions.Consumer

import javax.inject.Inject

class MainViewModel @Inject constructor(private val getCommunityCommonInfo: GetCommunityCommonInfo,
                                        private val getReportTypes: GetReportTypes,
                                        private val getAuthStores: GetAuthStores,
                                        private val getDecorationStages: GetDecorationStages,
                                        private val getInspectionDecorationStages: GetInspectionDecorationStages,
                                        private val getInspectionDecorationContents: GetInspectionDecorationContents,
                                        private val getDeviceCategories: GetDeviceCategories,
                                        private val getMeterReadingTypes: GetMeterReadingTypes,
                                        private val getMeterReadingFrequencies: GetMeterReadingFrequencies) : BaseViewModel() {
    /**
     * Holds no value until the first successful community info load, and is never set on failure,
     * so observers should treat null as unknown.
     */
    val hasEmergencyReports = MutableLiveData<Boolean>()

    fun getCommunityCommonInfo() {
        // The success consumer saves first and then updates the flag; the empty error consumer
        // swallows failures, leaving both the stored info and the flag unchanged.
        compositeDisposable.add(getCommunityCommonInfo.execute(UseCase.None()).subscribe(Consumer<CommunityCommonInfo> { communityCommonInfo ->
            CommunityCommonInfoManager.save(LMmanagerApplication.context, communityCommonInfo)
            // Only the exact string "1" yields true; for example "0", an empty string or null all
            // give false.
            hasEmergencyReports.value = communityCommonInfo.isExistEmergencyReport == "1"
        }, Consumer { }))
    }

    /**
     * This call and the five like it below differ only in which use case they run; each emitted
     * value and error is dropped here.
     */
    fun getReportTypes() {
        compositeDisposable.add(getReportTypes.execute(UseCase.None()).subscribe(Consumer<Any> { }, Consumer { }))
    }

    fun getAuthTypes() {
        compositeDisposable.add(getAuthStores.execute(UseCase.None()).subscribe(Consumer<Any> { }, Consumer { }))
    }

    fun getDecorationStages() {
        compositeDisposable.add(getDecorationStages.execute(UseCase.None()).subscribe(Consumer<Any> { }, Consumer { }))
    }

    fun getInspectionDecorationStages() {
        compositeDisposable.add(getInspectionDecorationStages.execute(UseCase.None()).subscribe(Consumer<Any> { }, Consumer { }))
    }

    fun getInspectionDecorationContents() {
        compositeDisposable.add(getInspectionDecorationContents.execute(UseCase.None()).subscribe(Consumer<Any> { }, Consumer { }))
    }

    fun getDeviceCategories() {
        compositeDisposable.add(getDeviceCategories.execute(UseCase.None()).subscribe(Consumer<Any> { }, Consumer { }))
    }

    /**
     * Starts two independent subscriptions at once, with no ordering between the types request and
     * the frequencies request.
     */
    fun getMeterReadingFilterOptions() {
        compositeDisposable.add(getMeterReadingTypes.execute(UseCase.None()).subscribe(Consumer<Any> { }, Consumer { }))
        compositeDisposable.add(getMeterReadingFrequencies.execute(UseCase.None()).subscribe(Consumer<Any> { }, Consumer { }))
    }
}
