/*
 * Backs the home workbench screen: it loads apps, user info, to-do lists, security and project
 * content from two backend services and exposes each result through LiveData. getHomeData is the
 * entry point: it zips the app list with user info, then cancels earlier section requests and
 * loads either the new-UI sections chosen by the stored security role or the classic to-do lists.
 * To-do, overtime, plan-number and household lists go through a per-user, per-community database
 * cache whose freshness comes from a server-given lifetime in seconds. Section requests keep their
 * own Disposable so a reload can cancel the previous one, and onCleared releases them together
 * with the reservation sound player.
 */
package com.braberel.manager.ui.home.workbench.viewmodel

import android.media.AudioManager
import android.media.MediaPlayer

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.braberel.manager.R
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.core.extension.format
import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.core.util.UserInfoManager
import com.braberel.manager.listener.ProjectAgentEvent
import com.braberel.manager.model.entity.MainModelEntity
import com.braberel.manager.retrofit.NewRetrofitManager
import com.braberel.manager.ui.home.workbench.bean.AllAppsBean
import com.braberel.manager.ui.home.workbench.bean.AnBaoTodayBean
import com.braberel.manager.ui.home.workbench.bean.ProjectWorkbenchBean
import com.braberel.manager.ui.home.workbench.bean.TodoOfflineBean
import com.braberel.manager.ui.home.workbench.bean.TodoOfflineBean_Table
import com.braberel.manager.ui.home.workbench.bean.WorkbenchCommonAuth
import com.braberel.manager.ui.home.workbench.bean.WorkbenchDeviceTaskBean
import com.braberel.manager.ui.home.workbench.bean.WorkbenchPlanNumBean
import com.braberel.manager.ui.home.workbench.bean.WorkbenchTask
import com.braberel.manager.ui.home.workbench.bean.WorkbenchTodoData
import com.braberel.manager.ui.home.workbench.bean.WorkbenchUserInfo
import com.braberel.manager.ui.home.workbench.repository.WorkbenchApi
import com.braberel.manager.ui.home.workbench.util.CommonAuthManager
import com.braberel.manager.uitls.ModelPermissionUtils
import com.braberel.wearable.WearableServiceManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.constant.RoleTypeEnum
import com.belvabex.common.constant.TodoOfflineEnum
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4

import java.util.Calendar

import org.greenrobot.eventbus.EventBus

class WorkbenchModel : BaseViewModel() {
    companion object {
        /**
         * Task type that, when present in a fetched to-do list, triggers the once-a-day
         * reservation sound in playReservationMessageIfNeed.
         */
        private const val RESERVATION_TASK_TYPE = "300"
    }

    /**
     * Two lazily built services sharing one interface; which one a call uses decides the backend
     * it reaches, so swapping them changes the server hit.
     */
    private val apiForLc: WorkbenchApi by lazy { RetrofitManager.createService(WorkbenchApi::class.java) }
    private val apiForIot: WorkbenchApi by lazy { NewRetrofitManager.createService(WorkbenchApi::class.java) }
    /**
     * Per-section subscriptions are held apart from compositeDisposable so clear() can cancel
     * in-flight section loads on every getHomeData call without touching the long-lived requests.
     */
    private var todoDisposable: Disposable? = null
    private var otherDisposable: Disposable? = null
    /**
     * Both identity values are filled from the user info response in getUserInfo_2; getHomeData
     * later reads roleAnBaoType to pick which sections to load.
     */
    val userIdentify = MutableLiveData<Int>()
    //安保用户的角色
    val roleAnBaoType = MutableLiveData<Int>()
    val userInfo = MutableLiveData<WorkbenchUserInfo>()
    val todoData = MutableLiveData<WorkbenchTodoData>()
    val otherBacklogData = MutableLiveData<List<WorkbenchTask>>()

    private var anBaoDisposable: Disposable? = null
    val anBaoContentBean = MutableLiveData<AnBaoTodayBean>()
    val securityServiceList = MutableLiveData<List<MainModelEntity>>()

    val projectDateIndex = MutableLiveData<Int>()
    /**
     * Defaults to true, so a project leader sees the "PROJECT" view until the UI sets it to false
     * for "PERSONAL".
     */
    var showProjectView = MutableLiveData<Boolean>().apply { value = true }
    private var projectDisposable: Disposable? = null
    val projectContentBean = MutableLiveData<ProjectWorkbenchBean>()
    private var projectDeviceDisposable: Disposable? = null
    val projectDeviceContentBean = MutableLiveData<WorkbenchDeviceTaskBean>()

    private var projectAppsDisposable: Disposable? = null
    val projectAppList = MutableLiveData<List<MainModelEntity>>()
    val applications = MutableLiveData<AllAppsBean>()

    val noticeCount = MutableLiveData<Int>()

    //通知中心未读消息数量
    fun getNoticeCount_2() {
        // On failure the count already shown is kept, or 0 if none was ever loaded, so a network
        // error never blanks the badge.
        apiForLc.getNoticeCount()
                .trans()
                .map { it.unreadCount.toInt() }
                .onErrorReturn {
                    noticeCount.value ?: 0
                }
                .subscribe { cnt ->
                    noticeCount.value = cnt
                }.addTo(compositeDisposable)
    }

    /**
     * When the request fails, the stream still emits: first the apps already in LiveData,
     * otherwise the copy saved in preferences by getHomeData, which lets the zip in getHomeData
     * complete.
     */
    private fun getApplication() = apiForLc.getCommonAndAllApps()
            .trans()
            .doOnError(handleError())
            .onErrorReturn { applications.value ?: LMManagerSharePref.getUserApps() }


    /**
     * Side effects run only on success: the user is persisted, both identity LiveData values are
     * set and the wearable service is started; an error emits WorkbenchUserInfo.NOTHING instead so
     * the zip still fires.
     */
    private fun getUserInfo_2() = apiForLc.getUserInfo()
            .trans()
            .doOnNext {
                UserInfoManager.saveUserInfo(it)
                userIdentify.value = it.userIdentity
                roleAnBaoType.value = it.roleAnBaoType
                WearableServiceManager.initService()
            }
            .doOnError(handleError())
            .onErrorReturn { WorkbenchUserInfo.NOTHING }


    /**
     * Upserts one cache row keyed by user id, type, community or region id and user type; an empty
     * cacheTime means the server gave no lifetime, so nothing is stored. cacheTime is parsed with
     * toInt, so it is expected to hold digits.
     */
    private fun saveTodoData(type: Int, dataJson: String, userType: Int, cacheTime: String) {
        if (cacheTime.isEmpty()) return
        val communityId = LoginInfoManager.getCurrentCommunityOrRegionId()
        val todoOfflineBean = SQLite.select().from(TodoOfflineBean::class.java)
                .where(TodoOfflineBean_Table.userId.eq(LMManagerSharePref.getUserId()),
                        TodoOfflineBean_Table.type.eq(type),
                        TodoOfflineBean_Table.defCommunityId.eq(communityId),
                        TodoOfflineBean_Table.userType.eq(userType))
                .querySingle()
        // An existing row is updated in place so the key stays unique; otherwise a new row is
        // saved, and lastModifyTime is stamped now in both branches so freshness restarts.
        todoOfflineBean?.apply {
            this.dataJson = dataJson
            this.lastModifyTime = System.currentTimeMillis()
            this.cacheTime = cacheTime.toInt()
            update()
        } ?: run {
            val bean = TodoOfflineBean()
            bean.userId = LMManagerSharePref.getUserId()
            bean.type = type
            bean.defCommunityId = communityId
            bean.userType = userType
            bean.lastModifyTime = System.currentTimeMillis()
            bean.cacheTime = cacheTime.toInt()
            bean.dataJson = dataJson
            bean.save()
        }
    }

    /**
     * Reads the row with the same four-part key saveTodoData writes; querySingle yields null when
     * no row exists.
     */
    private fun getCacheData(type: Int, userType: Int): TodoOfflineBean? {
        val communityId = LoginInfoManager.getCurrentCommunityOrRegionId()
        return SQLite.select().from(TodoOfflineBean::class.java)
                .where(TodoOfflineBean_Table.userId.eq(LMManagerSharePref.getUserId()),
                        TodoOfflineBean_Table.type.eq(type),
                        TodoOfflineBean_Table.defCommunityId.eq(communityId),
                        TodoOfflineBean_Table.userType.eq(userType))
                .querySingle()
    }

    /**
     * With && binding tighter than ||, a row is stale when missing, when both lifetime and
     * timestamp are 0, or when older than its lifetime. Example: cacheTime 60 and lastModifyTime
     * 90 000 ms ago gives 90 000 > 60 000, so it is refetched.
     */
    private fun cacheDataIsInvalid(bean: TodoOfflineBean?): Boolean = bean == null
            || bean.cacheTime.safe() == 0
            && bean.lastModifyTime.safe() == 0L
            || bean.lastModifyTime.safe() < System.currentTimeMillis() - bean.cacheTime.safe() * 1000

    /**
     * Parses the cached JSON as a task list; a missing row yields an empty list so callers always
     * have a fallback value.
     */
    private fun getCacheData(bean: TodoOfflineBean?): List<WorkbenchTask> =
            bean?.let {
                Gson().fromJson<List<WorkbenchTask>>(it.dataJson, object : TypeToken<List<WorkbenchTask>>() {}.type)
            } ?: emptyList()

    /**
     * Returns the cached to-do list while it is fresh; otherwise fetches status "1" from the
     * endpoint chosen by user type (101, 100, or any other value including an unparsable one,
     * which becomes 0).
     */
    private fun getTodoTasks(): Observable<List<WorkbenchTask>> {
        val userType = LMManagerSharePref.getUserType().toIntOrNull() ?: 0
        val cacheBean = getCacheData(TodoOfflineEnum.TODO.value, userType)
        val cacheData = getCacheData(cacheBean)
        return if (cacheDataIsInvalid(cacheBean)) {
            val backLogJob = if (101 == userType) apiForIot.getTasks("1")
            else if (100 == userType) apiForIot.getGroupTasks("1")
            else apiForIot.getAreaTasks("1")
            // A response with null data is filtered out, and defaultIfEmpty then emits the cached
            // list so the four-way zip in getHomeData still receives a value; an error also falls
            // back to the cache.
            backLogJob.compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                    .filter { it.data != null }
                    .map {
                        // Runs only for freshly fetched data, so a fresh cache hit never replays
                        // the reservation sound; the list is cached after the sound check.
                        playReservationMessageIfNeed(it.data!!)
                        saveTodoData(TodoOfflineEnum.TODO.value, Gson().toJson(it.data), userType, it.cacheTime.safe())
                        it.data as List<WorkbenchTask>
                    }
                    .onErrorReturn { cacheData }
                    .defaultIfEmpty(cacheData)
        } else {
            Observable.just(cacheData)
        }
    }

    //获取叶户待办
    private fun getYEhuTodoTasks() {
        // Same cache-or-fetch flow as getTodoTasks but for the household list, publishing directly
        // to otherBacklogData instead of returning an Observable.
        val userType = LMManagerSharePref.getUserType().toIntOrNull() ?: 0
        val cacheBean = getCacheData(TodoOfflineEnum.TODO_YEHU.value, userType)
        val cacheData = getCacheData(cacheBean)
        if (cacheDataIsInvalid(cacheBean)) {
            val yEhuBackLogJob = if (101 == userType) apiForIot.getYehuTasks()
            else if (100 == userType) apiForIot.getYehuGroupTasks()
            else apiForIot.getYehuAreaTasks()
            // Kept in otherDisposable so clear() on the next getHomeData call cancels this request
            // if it is still running.
            otherDisposable = yEhuBackLogJob
                    .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                    .filter { it.data != null }
                    .map {
                        saveTodoData(TodoOfflineEnum.TODO_YEHU.value, Gson().toJson(it.data), userType, it.cacheTime.safe())
                        it.data as List<WorkbenchTask>
                    }
                    .onErrorReturn { cacheData }
                    .subscribe { list ->
                        otherBacklogData.value = list
                    }
        } else {
            // A fresh cache is published synchronously, without any network call.
            otherBacklogData.value = cacheData
        }
    }

    /**
     * Overtime tasks use the same endpoints as to-dos with status "3" and their own cache type, so
     * both lists expire independently.
     */
    private fun getOverTimeTasks(): Observable<List<WorkbenchTask>> {
        val userType = LMManagerSharePref.getUserType().toIntOrNull() ?: 0
        val cacheBean = getCacheData(TodoOfflineEnum.OVERTIME.value, userType)
        val cacheData = getCacheData(cacheBean)
        return if (cacheDataIsInvalid(cacheBean)) {
            val overTimeTaskJob = if (101 == userType) apiForIot.getTasks("3")
            else if (100 == userType) apiForIot.getGroupTasks("3")
            else apiForIot.getAreaTasks("3")
            overTimeTaskJob
                    .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                    .filter { it.data != null }
                    .map {
                        saveTodoData(TodoOfflineEnum.OVERTIME.value, Gson().toJson(it.data), userType, it.cacheTime.safe())
                        it.data as List<WorkbenchTask>
                    }
                    .onErrorReturn { cacheData }
        } else {
            Observable.just(cacheData)
        }
    }

    /**
     * The cached JSON may be absent; Gson returns null for null input, so an empty
     * WorkbenchPlanNumBean is used as the fallback value for errors.
     */
    private fun getTaskPlanNum(): Observable<WorkbenchPlanNumBean> {
        val userType = LMManagerSharePref.getUserType().toIntOrNull() ?: 0
        val cacheBean = getCacheData(TodoOfflineEnum.PLAN_NUMBER.value, userType)
        var cacheData: WorkbenchPlanNumBean? = Gson().fromJson(cacheBean?.dataJson,
                object : TypeToken<WorkbenchPlanNumBean>() {}.type)
        if (null == cacheData) {
            cacheData = WorkbenchPlanNumBean()
        }
        return if (cacheDataIsInvalid(cacheBean)) {
            // User type picks the endpoint: 101 and 100 have their own, every other value uses the
            // area endpoint, matching the task methods above.
            val taskPlanNumJob = when (userType) {
                101 -> apiForIot.getHomeTaskPlanNum()
                100 -> apiForIot.getHomeGroupTaskPlanNum()
                else -> apiForIot.getHomeAreaTaskPlanNum()
            }
            taskPlanNumJob
                    .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                    .filter { it.data != null }
                    .map {
                        saveTodoData(TodoOfflineEnum.PLAN_NUMBER.value, Gson().toJson(it.data), userType, it.cacheTime.safe())
                        it.data as WorkbenchPlanNumBean
                    }
                    .onErrorReturn { cacheData }
        } else {
            Observable.just(cacheData)
        }
    }


    /**
     * Not cached; any error becomes an empty list so the to-do zip is never blocked by this
     * request.
     */
    private fun getPendingTopic(): Observable<List<WorkbenchTask>> = apiForLc.getPendingTopicData()
            .listTrans()
            .onErrorReturn { emptyList() }


    /**
     * Flattens the modules of every app group into one list and hands it to ModelPermissionUtils.
     */
    private fun updateModelCodes(allApps: List<AllAppsBean.AllApplicationBean>) {
        val modelList = mutableListOf<MainModelEntity>()
        allApps.forEach { bean ->
            modelList.addAll(bean.moduleList)
        }
        ModelPermissionUtils.updateModels(modelList)
    }

    /**
     * Stores the ids as a JSON string; a null list stores null, and a failed request stores an
     * empty list.
     */
    fun getUserPartitionIds() {
        apiForLc.getUserPartitionIds()
                .trans()
                .map { it.partitionIds }
                .onErrorReturn { emptyList() }
                .subscribe { list ->
                    LMManagerSharePref.putUserPartitionIds(list?.let { JSON.toJSONString(it) })
                }
                .addTo(compositeDisposable)
    }

    /**
     * Stores the types as one comma-joined string, e.g. ["a","b"] becomes "a,b"; a failure stores
     * an empty string.
     */
    fun getHandHeldType() {
        apiForLc.getHandHeldType()
                .listTrans()
                .onErrorReturn { emptyList() }
                .subscribe { list ->
                    LMManagerSharePref.putHandHeldType(list.joinToString(separator = ","))
                }.addTo(compositeDisposable)
    }

    /**
     * A failed request passes WorkbenchCommonAuth.NOTHING to CommonAuthManager.update.
     */
    fun getCommonAuth() {
        apiForLc.getCommAuth().trans()
                .onErrorReturn { WorkbenchCommonAuth.NOTHING }
                .subscribe { auth ->
                    CommonAuthManager.update(auth)
                }
                .addTo(compositeDisposable)
    }

    /**
     * The zip emits only once both apps and user info have arrived; both sources recover from
     * errors, so userInfo is always posted.
     */
    fun getHomeData(isNewUiData: Boolean) {
        Observable.zip(getApplication(), getUserInfo_2(),
                BiFunction<AllAppsBean, WorkbenchUserInfo, WorkbenchUserInfo> { apps, info ->
                    updateModelCodes(apps.allApplication)
                    // applications is set before getApplicationFromCode runs, so the event
                    // reflects the apps just received; the same code is removed from
                    // projectAppList in getProjectAppsData.
                    applications.value = apps
                    EventBus.getDefault().post(ProjectAgentEvent(null != getApplicationFromCode("3702050")))
                    LMManagerSharePref.putUserApps(Gson().toJson(apps))
                    info
                }).subscribe { userInfo.postValue(it) }
                .addTo(compositeDisposable)

        // Cancels every section request from an earlier call before starting new ones, so late
        // responses cannot overwrite fresh data.
        clear()
        if (isNewUiData) {
            // The role read here is whatever was stored by an earlier user info response, since
            // the request started above has not returned yet; a null role loads no new-UI section.
            if (RoleTypeEnum.SECURITY.value == roleAnBaoType.value ||
                    RoleTypeEnum.SECURITY_LEADER.value == roleAnBaoType.value) {
                getAnBaoData()
            }
            if (RoleTypeEnum.PROJECT.value == roleAnBaoType.value ||
                    RoleTypeEnum.PROJECT_LEADER.value == roleAnBaoType.value) {
                getProjectData()
                getProjectAppsData()
            }

        } else {

            getYEhuTodoTasks()
            // Emits one WorkbenchTodoData after all four sources emit; each source falls back to
            // cache or empty data on error, so a single failure does not suppress the others.
            todoDisposable = Observable.zip(getTodoTasks(),
                    getOverTimeTasks(),
                    getPendingTopic(),
                    getTaskPlanNum(),
                    Function4<List<WorkbenchTask>, List<WorkbenchTask>, List<WorkbenchTask>, WorkbenchPlanNumBean, WorkbenchTodoData> { todoTasks, overTimeTasks, pendingTopicTasks, planNumBean ->
                        WorkbenchTodoData().apply {
                            todos = todoTasks
                            overtimes = overTimeTasks
                            pendingTopic = pendingTopicTasks
                            planNum = planNumBean
                        }
                    }).subscribe { todoData.postValue(it) }
        }
    }

    private fun getAnBaoData() {

        // Errors go to the shared handleError consumer; the subscription is stored so clear() can
        // cancel it.
        anBaoDisposable = apiForLc
                .getTodayWorkContent()
                .trans()
                .subscribe({
                    anBaoContentBean.value = it
                }, {
                    handleError().accept(it)
                })

    }

    /**
     * Disposes any previous request first so rapid toggles of the view or date cannot let an older
     * response overwrite a newer one.
     */
    fun getProjectData() {
        projectDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            projectDisposable = null
        }
        var projectUiType: String? = null
        // Only a project leader sends a view type; other roles send null. A null showProjectView
        // counts as true, giving "PROJECT".
        if (RoleTypeEnum.PROJECT_LEADER.value == roleAnBaoType.value) {
            projectUiType = when (showProjectView.value ?: true) {
                true -> "PROJECT"
                false -> "PERSONAL"
            }
        }
        projectDisposable = apiForLc
                .getProjectWorkbenchContent(projectUiType)
                .trans()
                .subscribe({
                    projectContentBean.value = it
                }, {
                    handleError().accept(it)
                })
        // Device tasks are reloaded whenever project content is, so both follow the same view
        // type.
        getProjectDeviceTaskData()
    }

    /**
     * Can also be called alone when only the date range changes; it cancels its own earlier
     * request first.
     */
    fun getProjectDeviceTaskData() {
        projectDeviceDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            projectDeviceDisposable = null
        }
        // Maps the selected tab index to the query range: for example 2 gives "WEEK", while null
        // or any unlisted index gives "TODAY".
        val queryType = when (projectDateIndex.value) {
            1 -> "TOMORROW"
            2 -> "WEEK"
            3 -> "MONTH"
            4 -> "QUARTER"
            else -> "TODAY"
        }
        var projectUiType: String? = null
        if (RoleTypeEnum.PROJECT_LEADER.value == roleAnBaoType.value) {
            projectUiType = when (showProjectView.value ?: true) {
                true -> "PROJECT"
                false -> "PERSONAL"
            }
        }
        projectDeviceDisposable = apiForLc
                .getProjectWorkbenchDeviceTask(queryType, projectUiType)
                .trans()
                .subscribe({
                    projectDeviceContentBean.value = it
                }, {

                })

    }

    private fun getProjectAppsData() {
        // The list is shown minus the app whose presence getHomeData announces through
        // ProjectAgentEvent.
        projectAppsDisposable = apiForLc
                .getProjectAppList()
                .listTrans()
                .subscribe({
                    projectAppList.value = it.filter { it.code != "3702050" }
                }, {

                })


    }

    /**
     * Fire-and-forget: the result and any error are ignored, and the subscription is not stored.
     */
    fun setAnBaoUiStyle(uiStyle: Int) {
        apiForLc
                .setUiStyle(uiStyle)
                .trans()
                .subscribe({

                }, {

                })
                .isDisposed
    }

    /**
     * Builds a fixed local menu rather than loading it; each entry gets a code, title, icon and an
     * empty JsonObject for items.
     */
    fun getSecurityData(isLeader: Boolean) {
        val jiaoBan = MainModelEntity().apply {
            code = "3702025"
            title = "交班管理"
            resourceStr = R.drawable.icon_hand_over_large
            items = JsonObject()
        }
        val ePatrol = MainModelEntity().apply {
            code = "3702006"
            title = "电子巡更"
            resourceStr = R.drawable.icon_eletronic_patrol_large
            items = JsonObject()
        }
        val fkRegiser = MainModelEntity().apply {
            code = "3701001"
            title = "访客登记"
            resourceStr = R.drawable.icon_visit_register_large
            items = JsonObject()
        }
        val wpoutManager = MainModelEntity().apply {
            code = "3701022"
            title = "物品出门"
            resourceStr = R.drawable.icon_goods_leaving_large
            items = JsonObject()
        }
        val cararManager = MainModelEntity().apply {
            code = "3702013"
            title = "车辆管理"
            resourceStr = R.drawable.icon_car_manage_large
            items = JsonObject()
        }
        val monitorEagleEye = MainModelEntity().apply {
            code = "3702012"
            title = "鹰眼监控"
            resourceStr = R.drawable.icon_eagle_eye_large
            items = JsonObject()
        }
        val wpBorrowManager = MainModelEntity().apply {
            code = "3701018"
            title = "物品借用"
            resourceStr = R.drawable.icon_item_borrow_large
            items = JsonObject()
        }
        val orderCenter = MainModelEntity().apply {
            code = "3702010"
            title = "内部工单"
            resourceStr = R.drawable.icon_order_center_large
            items = JsonObject()
        }
        val paymentManage = MainModelEntity().apply {
            code = "3701013"
            title = "收费助手"
            resourceStr = R.drawable.icon_payment_large
            items = JsonObject()
        }
        val pointCheck = MainModelEntity().apply {
            code = "3702072"
            title = "器材点检"
            resourceStr = R.drawable.icon_equipment_inspection_large
            items = JsonObject()
        }
        val pointTest = MainModelEntity().apply {
            code = "3702073"
            title = "设备测试"
            resourceStr = R.drawable.icon_device_test_large
            items = JsonObject()
        }
        val parkingPass = MainModelEntity().apply {
            code = "3702074"
            title = "免停放行"
            resourceStr = R.drawable.icon_parking_pass_large
            items = JsonObject()
        }
        // Leaders get 11 entries including eagle-eye monitoring and payment; others get 10, with
        // item borrowing in place of those two.
        securityServiceList.value = if (isLeader) {
            mutableListOf(jiaoBan,
                    ePatrol,
                    fkRegiser,
                    wpoutManager,
                    cararManager,
                    monitorEagleEye,
                    orderCenter,
                    paymentManage,
                    pointCheck,
                    pointTest,
                    parkingPass)
        } else {
            mutableListOf(jiaoBan,
                    ePatrol,
                    fkRegiser,
                    wpoutManager,
                    cararManager,
                    wpBorrowManager,
                    orderCenter,
                    pointCheck,
                    pointTest,
                    parkingPass)
        }
    }

    /**
     * Searches the modules of every app group and returns the first with a matching code; null
     * when apps are not loaded yet or no module matches.
     */
    fun getApplicationFromCode(code: String): MainModelEntity? {
        return applications.value?.allApplication?.run {
            val modelList = mutableListOf<MainModelEntity>()
            forEach { bean ->
                modelList.addAll(bean.moduleList)
            }
            modelList.find { it.code == code }
        }
    }

    /**
     * Plays a raw sound at most once per day per user, and only when the list holds a
     * reservation-type task.
     */
    private fun playReservationMessageIfNeed(tasks: List<WorkbenchTask>) {
        if (tasks.none { RESERVATION_TASK_TYPE == it.type }) return
        // The stored value is a "yyyy-MM-dd" string, so a match with today's date means the sound
        // already played today.
        if (today() == LMManagerSharePref.getLastReservationPlayData(getReservationMessagePlayDateKey())) return
        val afd = LMmanagerApplication.context.resources.openRawResourceFd(R.raw.reservation_message)
        if (afd == null) return
        try {
            // Any earlier player is released first so only one is held in reservationMessagePlayer
            // at a time.
            releaseReservationMessagePlayer()
            val player = MediaPlayer()
            reservationMessagePlayer = player
            player.apply {
                setAudioStreamType(AudioManager.STREAM_NOTIFICATION)
                // The descriptor can be closed right after setDataSource, because the player has
                // already taken its data source.
                setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                afd.close()
                setOnCompletionListener {
                    it.release()
                    // Clears the field only if it still points at this player, so a newer player
                    // started meanwhile is not lost.
                    if (reservationMessagePlayer === it) {
                        reservationMessagePlayer = null
                    }
                }
                setOnErrorListener { mp, _, _ ->
                    mp.release()
                    if (reservationMessagePlayer === mp) {
                        reservationMessagePlayer = null
                    }
                    // Returning true marks the error handled, so the completion listener is not
                    // called for this player.
                    true
                }
                prepare()
                start()
            }
        } catch (e: Exception) {
            // On failure the date is not recorded, so the next fresh fetch with a reservation task
            // tries to play again.
            afd.close()
            releaseReservationMessagePlayer()
            return
        }
        // Recorded only after start() succeeded.
        LMManagerSharePref.putLastReservationPlayData(getReservationMessagePlayDateKey(), today())
    }

    private fun releaseReservationMessagePlayer() {
        reservationMessagePlayer?.let {
            // stop() can throw depending on player state, so it is wrapped to guarantee release()
            // still runs.
            kotlin.runCatching { it.stop() }
            it.release()
        }
        reservationMessagePlayer = null
    }

    /**
     * The key includes the user id, so each user on the device gets their own once-a-day limit.
     */
    private fun getReservationMessagePlayDateKey(): String =
            "LastReservationPlayDate_${LMManagerSharePref.getUserId()}"

    private fun today(): String = Calendar.getInstance().format("yyyy-MM-dd")

    /**
     * Set when a player starts and cleared on completion, error or release.
     */
    private var reservationMessagePlayer: MediaPlayer? = null

    /**
     * Disposes every per-section request still running; the fields keep their disposed references
     * until reassigned.
     */
    private fun clear() {
        todoDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        otherDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        anBaoDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()

            }
        }
        projectDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        projectDeviceDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        projectAppsDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * The player is released and section requests cancelled before the base class cleanup runs.
     */
    override fun onCleared() {
        releaseReservationMessagePlayer()
        clear()
        super.onCleared()
    }
}
