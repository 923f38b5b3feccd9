/*
 * Shows the user's frequently used apps in a top list and every app module in a paged grid below,
 * and lets the user add apps to the top list while in edit mode. getAllAppsAndMyAppsList loads
 * both lists from the server, or from stored JSON if the request fails, then fills topList and
 * allApp and binds both adapters. Bounce-view paging, title taps and list edits all end in
 * onPageIndexChanged, which redraws the grid for pageIndex; edits arrive as AllAppsEvent messages
 * on RxBus. The global PageStatus.STATUS flag, 0 for normal and 1 for edit, decides what a grid
 * tap does, and leaving edit mode sends the top list's codes to the server.
 */
package com.braberel.manager.ui.allapps

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.GridLayoutManager
import android.view.View

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.extension.baseTrans
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.ioThread
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.extension.visible
import com.braberel.manager.model.entity.MainModelEntity
import com.braberel.manager.ui.allapps.adapter.AllAppBottomListAdapter
import com.braberel.manager.ui.allapps.adapter.AllAppsBottomTitleListAdapter
import com.braberel.manager.ui.allapps.adapter.MyAppAdapter
import com.braberel.manager.ui.allapps.api.AllAppsApiService
import com.braberel.manager.ui.home.workbench.bean.AllAppsBean
import com.braberel.manager.ui.allapps.constant.PageStatus
import com.braberel.manager.ui.allapps.event.AllAppsEvent
import com.braberel.manager.ui.allapps.interfaces.AllAppsTitleOnItemClickListener
import com.braberel.manager.ui.allapps.interfaces.TopDragListItemClickListener
import com.braberel.manager.ui.allapps.pres.AppCacheManager
import com.braberel.manager.uitls.jump.AppItemClickUtils
import com.braberel.manager.uitls.BuriedPointUtils
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.ModelPermissionUtils
import com.braberel.manager.uitls.RxBus
import com.braberel.manager.uitls.Utils
import com.braberel.manager.uitls.sensorsdata.SensorsDataTrackUtils
import com.braberel.manager.uitls.sensorsdata.moduleclick.IModule
import com.braberel.manager.uitls.sensorsdata.moduleclick.modules.allapps.AllAppsCommonModule
import com.braberel.manager.view.NestedBounceView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_all_apps.*

/**
 * 全部应用页面
 */
class AllAppsActivity : BaseActivity(), NestedBounceView.OnBounceTopOrBottomListener, SwipeRefreshLayout.OnRefreshListener {
    // Created in setContent before the first request, so getAllAppsAndMyAppsList and onRefresh may
    // rely on it.
    private lateinit var allAppsApiService: AllAppsApiService
    // Index into allApp of the page shown in the grid. The paging callbacks keep it within
    // 0..totalIndex, but the RxBus jump event sets it unchecked, so onPageIndexChanged checks it
    // against allApp.size.
    var pageIndex = 0
    // Last valid page index, set in setBottomAdapter. It stays 0 until data loads, so both paging
    // callbacks do nothing before then.
    private var totalIndex = 0
    // Grid pages: entry 0 is the always-use list from AppCacheManager and entry i is server module
    // i-1.
    private val allApp = arrayListOf<AllAppsBean.AllApplicationBean>()
    // Shared by reference with MyAppAdapter and TopDragListItemClickListener, so changes here show
    // after notifyDataSetChanged; edit-mode taps add to it until it holds seven apps.
    val topList = arrayListOf<MainModelEntity>()
    // One title per allApp page, in the same order; the title adapter and the module-click
    // tracking read it.
    val titles = arrayListOf<String>()
    val bottomListAdapter by lazy {
        AllAppBottomListAdapter()
    }
    private val bottomTitleAdapter by lazy {
        AllAppsBottomTitleListAdapter(titles, this)
    }
    private val myAppAdapter by lazy {
        MyAppAdapter(this, topList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_apps)
        setContent()
    }

    // Resets the global PageStatus to normal before loading, because a value left over from an
    // earlier screen would otherwise decide how grid taps behave.
    fun setContent() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        backPress.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        nestedScrowllBounceView.addOnScrollListener(this)
        allAppsApiService = RetrofitManager.createService(AllAppsApiService::class.java)
        setStatusNormal()
        getAllAppsAndMyAppsList()
        editClick()
        handleEvent()
    }

    private fun setBottomAdapter() {
        all_app_list.layoutManager = GridLayoutManager(this,3)
        bottomListAdapter.topListCodes = getTopListCodes()
        // The adapter is null only on the first call, so the touch listener is added once even
        // though every refresh calls this method. Without the check each reload would stack
        // another listener, and one tap would act several times.
        val firstLoad = all_app_list.adapter == null
        all_app_list.adapter = bottomListAdapter
        if (firstLoad) all_app_list.addOnItemTouchListener(object:OnItemClickListener(){
            override fun SimpleOnItemClick(adapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
                val dataSize = adapter?.data?.size ?: 0
                // Ignores taps whose position no longer fits the adapter's data.
                if(Utils.isIndexInvalid(position,dataSize)){
                    return
                }
                val entity = bottomListAdapter.getItem(position) as MainModelEntity
                // In normal mode a tap is tracked and then opens the app.
                if(PageStatus.STATUS==0){
                    BuriedPointUtils.onEvent(mContext,"workbench_all_apps_app_click",mapOf("appName" to entity.title))
                    SensorsDataTrackUtils.trackModuleClick(object :IModule{
                        override fun getModuleName(): String{
                            return titles[pageIndex]?:""
                        }

                        override fun getPageName(): String {
                            return "全部应用"
                        }

                    },entity.code,entity.title)
                    AppItemClickUtils.navigateBaseOnIdentity(mContext,entity)
                }else if(PageStatus.STATUS==1){
                    // In edit mode a tap adds the app to the top list; isExist matches by code, so
                    // a repeat tap is ignored.
                    if(isExist(entity)){
                        return
                    }
                    // With seven apps already in the top list a toast is shown and nothing is
                    // added.
                    if(topList.size==7){
                        CustomToast.makeToast(mContext,R.string.always_app_is_full)
                        return
                    }
                    topList.add(entity)
                    // Event type 1 is handled in handleEvent, which refreshes the top adapter, the
                    // empty view and the grid's top-list codes.
                    val event = AllAppsEvent()
                    event.eventType = 1
                    RxBus.getInstance().send(event)
                    SensorsDataTrackUtils.trackAppEdit(entity.code, entity.title,true)
                }

            }

        })
        // For example, one cached page plus four server modules gives totalIndex 4. A pageIndex
        // kept from before a refresh is shown only if it is still in range.
        if(allApp.size>0) {
            totalIndex = allApp.size - 1
            if(pageIndex<=totalIndex) {
                bottomListAdapter.setNewData(allApp[pageIndex].moduleList)
            }
            // titles is emptied in clearAllData first, so this rebuilds exactly one title per
            // page.
            for (bean in allApp) {
                titles.add(bean.moduleName?:"")
            }
        }
        all_app_title_list.adapter = bottomTitleAdapter
        all_app_title_list.onItemClickListener = AllAppsTitleOnItemClickListener()
        bottomTitleAdapter.notifyDataSetChanged()
    }

    // Compares by code, not by object identity, so equal entries from different loads count as the
    // same app.
    internal fun isExist(appBean: MainModelEntity): Boolean{
        topList.forEach {
            if(it.code==appBean.code){
                return true
            }
        }
        return false
    }

    // A linked set keeps topList order and drops repeated codes; it is handed to the grid adapter
    // before each data change.
    private fun getTopListCodes(): Set<String> {
        val codes = linkedSetOf<String>()
        if (topList.size > 0) {
            topList.forEach {
                codes.add(it.code)
            }
        }
        return codes
    }

    private fun setTopListAdapter() {
        always_app_list.adapter = myAppAdapter
        myAppAdapter.notifyDataSetChanged()
        always_app_list.onItemClickListener = TopDragListItemClickListener(topList)
        setTopEmptyView()
    }

    private fun setTopEmptyView() {
        // The placeholder appears only in normal mode, so an empty top list in edit mode shows no
        // placeholder.
        if (topList.isEmpty() && PageStatus.STATUS != 1) {
            topEmptyView.visible()
        } else {
            topEmptyView.gone()
        }
    }

    //NestedBounceView 翻页回调
    override fun onPageIndexAdd() {
        // Stops at the last page; there is no wrap-around.
        if (pageIndex < totalIndex) {
            pageIndex++
            onPageIndexChanged()
        }
    }

    override fun onPageIndexMinus() {
        // Nothing happens on page 0, or before data loads, when totalIndex is still 0.
        if (pageIndex in 1..totalIndex) {
            pageIndex--
            onPageIndexChanged()
        }
    }

    // Returns early before data loads. The codes are refreshed before new data is set so the grid
    // reflects the current top list.
    private fun onPageIndexChanged() {
        if (allApp.isEmpty())
            return
        bottomListAdapter.topListCodes = getTopListCodes()
        if (pageIndex < allApp.size) {
            bottomListAdapter.setNewData(allApp[pageIndex].moduleList)
            bottomTitleAdapter.changeIndex(pageIndex)
        }
    }

    // Toggles the mode. Leaving edit mode saves the top list through setMyAppsList, then both
    // lists and the placeholder are redrawn for the new mode.
    private fun editClick() {
        all_app_edit_btn.setOnClickListener {
            if (PageStatus.STATUS == 0) {
                setStatusEdit()
            } else {
                setStatusNormal()
                setMyAppsList()
            }
            myAppAdapter.notifyDataSetChanged()
            onPageIndexChanged()
            setTopEmptyView()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun setStatusNormal() {
        PageStatus.STATUS = 0
        refreshLayout.isEnabled = true
        all_app_edit_btn.text = "编辑"
        myAppAdapter.setEidtStatus(false)
        always_app_list.setIsDrag(false)
    }

    private fun setStatusEdit() {
        BuriedPointUtils.onEvent(mContext,"workbench_all_apps_edit_click")
        SensorsDataTrackUtils.trackModuleClick(AllAppsCommonModule(),null,"编辑")
        PageStatus.STATUS = 1
        // Pull-to-refresh is disabled while editing, because a reload calls clearAllData and would
        // replace topList with server data before the edits are saved.
        refreshLayout.isEnabled = false
        all_app_edit_btn.text = "完成"
        myAppAdapter.setEidtStatus(true)
        always_app_list.setIsDrag(true)
    }

    private fun handleEvent() {
        // The subscription is held in compositeDisposable and released in onDestroy.
        compositeDisposable.add(RxBus.getInstance().toFlowable(AllAppsEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it.eventType) {
                    1 -> {
                        //当被移除时刷新上面的表格
                        myAppAdapter.notifyDataSetChanged()
                        setTopEmptyView()
                        onPageIndexChanged()
                    }
                    0 -> {
                        //全部应用
                        pageIndex = it.position
                        onPageIndexChanged()
                    }
                    2 -> {
                        // Replaces page 0 with a fresh always-use list and leaves the server pages
                        // unchanged.
                        if (allApp.size > 0) {
                            allApp.removeAt(0)
                        }
                        allApp.add(0, AppCacheManager.getAlwaysUseAppList())
                        onPageIndexChanged()

                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    @SuppressLint("CheckResult")
    override fun onRefresh() {
        getAllAppsAndMyAppsList()
    }

    @SuppressLint("CheckResult")
    private fun getAllAppsAndMyAppsList() {
        // onErrorReturn turns a failed request into the copy stored by an earlier load, so the
        // success branch also runs offline with cached data.
        allAppsApiService.allAppsAndMyAppsList
                .trans()
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .onErrorReturn {
                    LMManagerSharePref.getUserApps()
                }
                .subscribe({
                    // Clears first so repeated refreshes do not duplicate pages, titles or top
                    // apps.
                    clearAllData()
                    topList.addAll(it.commonApplication)
                    // The always-use page goes in before the server modules so that it is page 0.
                    allApp.add(AppCacheManager.getAlwaysUseAppList())
                    allApp.addAll(it.allApplication)

                    // Flattens the apps of every server module into one list for the permission
                    // update.
                    val modelList = ArrayList<MainModelEntity>()
                    it.allApplication.forEach {
                        modelList.addAll(it.moduleList)
                    }
                    ModelPermissionUtils.updateModels(modelList)
                    setTopListAdapter()
                    setBottomAdapter()
                    refreshLayout.isRefreshing = false
                    // Stores the response as JSON; this is what onErrorReturn reads after a later
                    // failure.
                    val json = Gson().toJson(it)
                    LMManagerSharePref.putUserApps(json)

                    //缓存服务订单模块的权限
                    val alwaysUl = it.allApplication.firstOrNull()?.moduleList.orEmpty().filter {
                        it.code == "3701004"
                    }
                    if(alwaysUl.isNotEmpty()){
                        val mainModelEntity = alwaysUl[0]
                        val s = mainModelEntity.items
                        val json = Gson().toJson(s)
                        LMManagerSharePref.putServiceOrderPermission(json)
                    }

                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp) {
                        // Stops the refresh spinner that a pull may have started.
                        refreshLayout.isRefreshing = false
                        CustomToast.makeNetErrorToast(mContext, baseResp.msg)
                    }
                })
    }

    // titles must be emptied here because setBottomAdapter appends to it.
    private fun clearAllData() {
        titles.clear()
        topList.clear()
        allApp.clear()
    }

    /**
     * 改变Top应用列表
     */
    @SuppressLint("CheckResult")
    private fun setMyAppsList() {
        // Codes follow topList order, so the order after any dragging is the order that is saved.
        val codeList = arrayListOf<String>()
        val titleList = arrayListOf<String>()
        if (topList.size > 0) {
            topList.forEach {
                codeList.add(it.code)
                titleList.add(it.title)
            }
        }
        BuriedPointUtils.onEvent(mContext,"workbench_all_apps_complete_click",
            mapOf("appNames" to titleList.joinToString(",")))
        val json = Gson().toJson(codeList)
        allAppsApiService.setMyApps(json).baseTrans()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                CustomToast.makeToast(mContext, "设置成功")
                // RESULT_OK is set only after the server accepts the list, so the calling screen
                // can tell the apps changed.
                setResult(Activity.RESULT_OK)
            }, object : ErrorConsumer() {
                override fun onError(baseResp: BaseResp) {
                    CustomToast.makeNetErrorToast(mContext, baseResp.msg)
                }
            })
    }
}
