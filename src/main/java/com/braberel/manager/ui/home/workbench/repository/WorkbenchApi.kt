/*
 * Declares the Retrofit calls behind the workbench screens, and each returns an RxJava Observable
 * of a SimpleResp or SimpleListResp wrapper. Task data comes in three parallel scopes: plain,
 * group and area. Each scope has a task list, a yehu task list and a plan count endpoint.
 * Alongside these are calls for user info, partitions, notices, permissions, app lists, the
 * engineering dashboard and security guard content. All paths are private constants in the
 * companion object and are referenced from the annotations.
 */
package com.braberel.manager.ui.home.workbench.repository

import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.model.entity.MainModelEntity
import com.braberel.manager.ui.home.workbench.bean.AllAppsBean
import com.braberel.manager.ui.home.workbench.bean.AnBaoTodayBean
import com.braberel.manager.ui.home.workbench.bean.ProjectWorkbenchBean
import com.braberel.manager.ui.home.workbench.bean.WorkbenchCommonAuth
import com.braberel.manager.ui.home.workbench.bean.WorkbenchDeviceTaskBean
import com.braberel.manager.ui.home.workbench.bean.WorkbenchFinishedTaskCount
import com.braberel.manager.ui.home.workbench.bean.WorkbenchNoticeCount
import com.braberel.manager.ui.home.workbench.bean.WorkbenchPlanNumBean
import com.braberel.manager.ui.home.workbench.bean.WorkbenchTask
import com.braberel.manager.ui.home.workbench.bean.WorkbenchUserInfo
import com.braberel.manager.ui.home.workbench.bean.WorkbenchUserPartitionIds
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface WorkbenchApi {

    /**
     * Returns a list of plain strings, with no bean type to map into.
     */
    @GET(HAND_HELD_TYPE)
    fun getHandHeldType(): Observable<SimpleListResp<String>>

    /**
     * type is always sent, while dateType is optional and is dropped from the query when null, so
     * the server then sees only type.
     */
    @GET(TASKS)
    fun getTasks(@Query("type") type: String, @Query("dateType") dateType: Int? = null): Observable<SimpleListResp<WorkbenchTask>>

    @GET(YEHU_TASKS)
    fun getYehuTasks(): Observable<SimpleListResp<WorkbenchTask>>

    @GET(HOME_TASK_PLAN_NUM)
    fun getHomeTaskPlanNum(): Observable<SimpleResp<WorkbenchPlanNumBean>>

    /**
     * 获取项目工作台的应用列表
     */
    @GET(PROJECT_WORKBENCH_APPLICATION)
    fun getProjectAppList(): Observable<SimpleListResp<MainModelEntity>>

    /**
     * 获取项目工作台版式
     */
    @GET(PROJECT_WORKBENCH_CONTENT)
    fun getProjectWorkbenchContent(@Query("scopeType") scopeType: String? = null): Observable<SimpleResp<ProjectWorkbenchBean>>


    /**
     * 获取项目工作台设备任务版式
     */
    @GET(PROJECT_WORKBENCH_DEVICE_TASK_CONTENT)
    fun getProjectWorkbenchDeviceTask(
        @Query("timeRange") timeRange: String, @Query("scopeType") scopeType: String? = null
    ): Observable<SimpleResp<WorkbenchDeviceTaskBean>>


    /**
     * Uses the same query shape as getTasks, but against the group path; getAreaTasks below
     * follows the same pattern for the area path.
     */
    @GET(GROUP_TASKS)
    fun getGroupTasks(@Query("type") type: String, @Query("dateType") dateType: Int? = null): Observable<SimpleListResp<WorkbenchTask>>

    @GET(HOME_GROUP_TASK_PLAN_NUM)
    fun getHomeGroupTaskPlanNum(): Observable<SimpleResp<WorkbenchPlanNumBean>>

    @GET(YEHU_GROUP_TASKS)
    fun getYehuGroupTasks(): Observable<SimpleListResp<WorkbenchTask>>

    @GET(AREA_TASKS)
    fun getAreaTasks(@Query("type") type: String, @Query("dateType") dateType: Int? = null): Observable<SimpleListResp<WorkbenchTask>>

    @GET(YEHU_AREA_TASKS)
    fun getYehuAreaTasks(): Observable<SimpleListResp<WorkbenchTask>>

    @GET(HOME_AREA_TASK_PLAN_NUM)
    fun getHomeAreaTaskPlanNum(): Observable<SimpleResp<WorkbenchPlanNumBean>>

    @GET(USER_INFO)
    fun getUserInfo(): Observable<SimpleResp<WorkbenchUserInfo>>

    @GET(USER_PARTITION_IDS)
    fun getUserPartitionIds(): Observable<SimpleResp<WorkbenchUserPartitionIds>>

    /**
     * isRepair travels as a URL query parameter even though this is a PUT, so no form or body
     * encoding is involved.
     */
    @PUT(USER_IS_REPAIR)
    fun modifyUserIsRepair(@Query("isRepair") isRepair: Int): Observable<SimpleResp<Any>>

    @GET(UNREAD_NOTICE_COUNT)
    fun getNoticeCount(): Observable<SimpleResp<WorkbenchNoticeCount>>

    @GET(COMMON_AUTH)
    fun getCommAuth(): Observable<SimpleResp<WorkbenchCommonAuth>>

    @GET(FINISHED_TASK_COUNT)
    fun getFinishedTaskCount(): Observable<SimpleResp<WorkbenchFinishedTaskCount>>

    /**
     * 获取安保工作台，今日工作内容，角标数字
     */
    @GET(TODAY_WORK_CONTENT)
    fun getTodayWorkContent(): Observable<SimpleResp<AnBaoTodayBean>>

    /**
     * 获取常用/全部应用
     */
    @GET(HOME_APPLICATION)
    fun getCommonAndAllApps(): Observable<SimpleResp<AllAppsBean>>

    /**
     * 获取待处理拓客
     */
    @GET(PENDING_TOPIC_DATA)
    fun getPendingTopicData(): Observable<SimpleListResp<WorkbenchTask>>

    /**
     * Sends the chosen style as the anBaoUIStyle query parameter and reads a Boolean back inside
     * the response wrapper.
     */
    @GET(SET_UI_STYLE)
    fun setUiStyle(@Query("anBaoUIStyle") anBaoUIStyle: Int): Observable<SimpleResp<Boolean>>


    /**
     * The paths are const vals because Retrofit annotation arguments must be compile-time
     * constants, and being private they can only be referenced from inside this interface.
     */
    companion object {

        // None of the paths starts with a slash, so Retrofit resolves each one against the base
        // URL's path rather than the host root.
        private const val HAND_HELD_TYPE: String = "codeword/getHandHeldTypeValue"

        private const val TASKS: String = "home/tasks"

        private const val YEHU_TASKS: String = "home/yehuTasks"

        private const val HOME_TASK_PLAN_NUM: String = "home/taskPlanNum"

        // These three engineering constants omit the String type, which Kotlin infers from the
        // literal.
        private const val PROJECT_WORKBENCH_APPLICATION = "engineering/workbench/applications"

        private const val PROJECT_WORKBENCH_CONTENT = "engineering/workbench/dashboard"

        private const val PROJECT_WORKBENCH_DEVICE_TASK_CONTENT = "engineering/workbench/deviceTasks"

        private const val GROUP_TASKS: String = "home/group/tasks"

        private const val HOME_GROUP_TASK_PLAN_NUM: String = "home/group/taskPlanNum"

        private const val YEHU_GROUP_TASKS: String = "home/group/yehuTasks"

        private const val AREA_TASKS: String = "home/area/tasks"

        private const val YEHU_AREA_TASKS: String = "home/area/yehuTasks"

        private const val HOME_AREA_TASK_PLAN_NUM: String = "home/area/taskPlanNum"

        private const val USER_INFO: String = "user/info"

        private const val USER_PARTITION_IDS: String = "user/partition/list"

        private const val USER_IS_REPAIR: String = "user/modify/isRepair"

        private const val UNREAD_NOTICE_COUNT: String = "notice/unread/count"

        private const val COMMON_AUTH: String = "common/auth"

        private const val FINISHED_TASK_COUNT: String = "user/finish/task/count"

        // This path shares the security/guard prefix with the duty and patrol people lists in
        // WorkNumberApi.
        private const val TODAY_WORK_CONTENT: String = "security/guard/getTodayWorkContent"

        private const val HOME_APPLICATION: String = "home/application"

        // The pending topic call returns a list of WorkbenchTask from a path under
        // order/topicTransform, outside the home and user groups.
        private const val PENDING_TOPIC_DATA: String = "order/topicTransform/getUnconfirmedTopicTransformCount"

        private const val SET_UI_STYLE: String = "setAnBaoPositionStyle"

    }
}
