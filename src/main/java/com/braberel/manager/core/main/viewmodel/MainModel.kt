/*
 * Fetches reference data from MainApi and caches it locally: community settings, authorised
 * stores, decoration stages, inspection stages and contents, report types, device categories and
 * meter-reading filters. Each method starts its requests on its own and stores the payload in
 * shared preferences, in the DBFlow AppDatabase or in a helper cache. Failures are swallowed, so
 * whatever was cached before stays in place. Subscriptions go into BaseViewModel's
 * compositeDisposable, while database writes run as asynchronous DBFlow transactions.
 */
package com.braberel.manager.core.main.viewmodel

import android.annotation.SuppressLint

import cn.com.uama.retrofitmanager.RetrofitManager

import com.alibaba.fastjson.JSON
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.app.LmSharePrefManager
import com.braberel.manager.core.db.AppDatabase
import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.main.bean.CommunityCommonInfo
import com.braberel.manager.core.main.repository.MainApi
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.core.util.CommunityCommonInfoManager
import com.braberel.manager.ui.businessorder.utils.BusinessOrderHelper
import com.braberel.manager.ui.inspection.bean.DecorationContentBean
import com.braberel.manager.ui.inspection.bean.DecorationPhaseBean
import com.braberel.manager.ui.report.utils.ReportHelper
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction
import com.belvabex.common.utils.addTo

class MainModel : BaseViewModel() {
    /**
     * Each MainModel creates its own proxy on first use instead of going through the injected
     * MainService.
     */
    private val homeApi: MainApi by lazy {
        RetrofitManager.createService(MainApi::class.java)
    }

    /**
     * 获取小区的公共配置信息以便于本地化
     */
    fun getCommunityCommonInfo() {
        homeApi.getCommunityCommonInfo()
                .trans()
                .subscribe({ info: CommunityCommonInfo -> CommunityCommonInfoManager.save(LMmanagerApplication.context, info) }, {
                    // Keep the earlier cached info when the request fails.
                })
                .addTo(compositeDisposable)
    }

    /**
     * 获取小区的授权信息
     */
    fun getAuthTypes() {
        homeApi.getAuthStores()
                .listTrans()
                .subscribe({ list -> BusinessOrderHelper.cacheAuthStores(list) }, { })
                .addTo(compositeDisposable)
    }

    /**
     * 获取装修阶段数据
     */
    fun getDecorationStages() {
        homeApi.getDecorationStages()
                .listTrans()
                .subscribe({ list ->
                    //缓存装修阶段
                    val json = JSON.toJSONString(list)
                    // The full stage list is stored as JSON under the key stage in the
                    // MAIN_BASIC_DATA store, and the loop then picks out two stage ids by exact
                    // label match.
                    LmSharePrefManager.put("MAIN_BASIC_DATA", "stage", json)
                    // If several stages share a label, the last one in list order wins; if no
                    // stage matches, the previously stored id is left unchanged. For example, the
                    // stages [进场检查 with id 3, 竣工验收 with id 9] store start_stage 3 and finish_stage
                    // 9.
                    for (map in list) {
                        if ("进场检查" == map.stage) {
                            //进场检查的id
                            LmSharePrefManager.put("MAIN_BASIC_DATA", "start_stage", map.stageId)
                        }
                        if ("竣工验收" == map.stage) {
                            //竣工验收
                            LmSharePrefManager.put("MAIN_BASIC_DATA", "finish_stage", map.stageId)
                        }
                    }
                }, { })
                .addTo(compositeDisposable)
    }

    /**
     * 获取装修审批相关数据
     */
    @SuppressLint("CheckResult")
    fun getInspectionDecorationStages() {
        // A null payload skips the write and keeps the old rows. Otherwise the table is cleared
        // and refilled inside one transaction, so the delete and the inserts happen together. An
        // empty list leaves the table empty.
        homeApi.getInspectionDecorationStages()
                .listTrans()
                .subscribe({ list: List<DecorationPhaseBean>? ->
                    if (list != null) {
                        //存到数据库
                        FlowManager.getDatabase(AppDatabase::class.java)
                                .beginTransactionAsync { wrapper: DatabaseWrapper ->
                                    SQLite.delete(DecorationPhaseBean::class.java).execute(wrapper)
                                    // FastStoreModelTransaction inserts the whole list in one
                                    // batch through the model adapter, on the same wrapper as the
                                    // delete.
                                    FastStoreModelTransaction.insertBuilder<DecorationPhaseBean>(FlowManager.getModelAdapter(DecorationPhaseBean::class.java))
                                            .addAll(list).build().execute(wrapper)
                                }
                                .execute()
                    }
                }, { })
                .addTo(compositeDisposable)
    }

    /**
     * 获取装修审批相关数据
     */
    @SuppressLint("CheckResult")
    fun getInspectionDecorationContents() {
        // Uses the same replace-all pattern as the inspection stages, applied to the
        // DecorationContentBean table.
        homeApi.getInspectionDecorationContents()
                .listTrans()
                .subscribe({ list: List<DecorationContentBean>? ->
                    if (list != null) {
                        //存到数据库
                        FlowManager.getDatabase(AppDatabase::class.java)
                                .beginTransactionAsync { wrapper: DatabaseWrapper ->
                                    SQLite.delete(DecorationContentBean::class.java).execute(wrapper)
                                    FastStoreModelTransaction.insertBuilder<DecorationContentBean>(FlowManager.getModelAdapter(DecorationContentBean::class.java))
                                            .addAll(list).build().execute(wrapper)
                                }
                                .execute()
                    }
                }, { })
                .addTo(compositeDisposable)
    }

    /**
     * 获取报事类型，缓存到数据库以便离线报事
     */
    fun getReportTypes() {
        // ReportHelper.cacheOrderTypes handles the storage, and errors are dropped.
        homeApi.getReportTypes()
                .listTrans()
                .subscribe({ list -> ReportHelper.cacheOrderTypes(list) }, { })
                .addTo(compositeDisposable)
    }

    /**
     * 获取设备分类
     */
    fun getDeviceCategories() {
        homeApi.getDeviceCategories()
                .listTrans()
                .subscribe({ list ->
                    //缓存设备分类
                    val json = JSON.toJSONString(list)
                    // Device categories are stored as one JSON string, not row by row.
                    LMManagerSharePref.putDeviceCategories(json)
                }, { })
                .addTo(compositeDisposable)
    }

    /**
     * 获取抄表相关筛选数据
     */
    fun getMeterReadingFilterOptions() {
        // The two filter requests run independently and are cached separately, so after a failure
        // one list can update while the other keeps its old value.
        homeApi.getMeterReadingFilterTypes()
                .listTrans()
                .subscribe({ list ->
                    //缓存筛选项
                    LMManagerSharePref.putMeterReadingTypes(JSON.toJSONString(list))
                }, { }).addTo(compositeDisposable)
        homeApi.getMeterReadingFilterFrequencies()
                .listTrans()
                .subscribe({ list ->
                    //缓存筛选项
                    LMManagerSharePref.putMeterReadingFrequencies(JSON.toJSONString(list))
                }, { }).addTo(compositeDisposable)
    }
}
