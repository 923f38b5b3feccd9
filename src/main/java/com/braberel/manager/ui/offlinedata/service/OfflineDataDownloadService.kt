/*
 * Runs offline-data downloads one at a time on an IntentService worker thread, with one queued
 * intent per data type. enqueueWork records the type in the shared pendingTypes list and starts
 * the service. onHandleIntent picks a DownloadTask for that type. Paged tasks fetch the list a
 * page at a time and hand each page to a helper that caches it. The device task either saves an
 * update list or streams a whole database file. Every state change goes through onStateChanged,
 * which sends a local broadcast and moves the type from pending to downloading to idle in the
 * companion fields that getDownloadState reads.
 */
package com.braberel.manager.ui.offlinedata.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.PageResult
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.R
import com.braberel.manager.core.offline.OfflineDataExtraInfoManager
import com.braberel.manager.core.offline.OfflineDataType
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.model.bean.DbBean
import com.braberel.manager.model.bean.NonNetDbBean
import com.braberel.manager.model.bean.PanelBean
import com.braberel.manager.ui.inspection.bean.InspectionDeviceBean
import com.braberel.manager.ui.inspection.utils.InspectionOfflineHelper
import com.braberel.manager.ui.maintain.bean.MaintBean
import com.braberel.manager.ui.maintain.utils.MaintOfflineHelper
import com.braberel.manager.ui.offlinedata.utils.OfflineDataDownloadState
import com.braberel.manager.ui.panel.utils.MeterOfflineHelper
import com.braberel.manager.ui.parameter.bean.ParameterBean
import com.braberel.manager.ui.patrol.bean.PatrolBean
import com.braberel.manager.ui.patrol.utils.DevicePatrolOfflineHelper
import com.braberel.manager.uitls.CustomToast
import com.raizlabs.android.dbflow.config.FlowManager

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.HttpUrl
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

class OfflineDataDownloadService : IntentService("OfflineDataDownload") {

    companion object {
        const val DOWNLOAD_STATE_CHANGED_ACTION = "offline_data_download_state_changed"
        const val DOWNLOAD_STATE_CHANGED_EXTRA_DATA_TYPE =  "offline_data_download_state_changed_extra_data_type"
        const val DOWNLOAD_STATE_CHANGED_EXTRA_STATE =  "offline_data_download_state_changed_extra_state"
        const val DOWNLOAD_STATE_CHANGED_EXTRA_PROGRESS = "offline_data_download_state_changed_extra_progress"

        /**
         * 对应[OfflineDataType]
         */
        private const val EXTRA_OFFLINE_DATA_TYPE = "type"

        /**
         * Compared with the status string of each response; any other value, a null body or null
         * data is treated as a failed download.
         */
        private const val STATUS_SUCCESS = "100"

        /**
         * Types queued but not yet started. It is read and written from both the caller's thread
         * and the worker thread, so every access locks on the list itself.
         */
        private val pendingTypes = ArrayList<OfflineDataType>()

        /**
         * The type whose task is running, or null. It is written only on the worker thread and
         * read by getDownloadState from other threads.
         */
        @Volatile
        private var downloadingType: OfflineDataType? = null
        @Volatile
        var downloadingProgress: Int = 0

        /**
         * Pending is checked before downloading, so a type that is both queued again and running
         * at once reports PENDING.
         */
        fun getDownloadState(type: OfflineDataType): OfflineDataDownloadState {
            return when {
                synchronized(pendingTypes) { pendingTypes.contains(type) } -> OfflineDataDownloadState.PENDING
                downloadingType == type -> OfflineDataDownloadState.DOWNLOADING
                else -> OfflineDataDownloadState.IDLE
            }
        }

        /**
         * A type is dropped as a duplicate only while it is still pending. Once its task reaches
         * DOWNLOADING it leaves the list, so it can be queued again to run after the current pass.
         */
        fun enqueueWork(context: Context, type: OfflineDataType) {
            synchronized(pendingTypes) {
                if (pendingTypes.contains(type)) {
                    return
                }
                pendingTypes.add(type)
            }
            context.startService(Intent(context, OfflineDataDownloadService::class.java).apply {
                putExtra(EXTRA_OFFLINE_DATA_TYPE, type)
            })
        }
    }

    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val apiService by lazy {
        RetrofitManager.createService(OfflineDataDownloadApi::class.java)
    }

    /**
     * IntentService delivers intents one by one on its worker thread, so only one task runs at a
     * time and downloadingType holds a single value.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (checkLogInState()) return
        if (intent != null) {
            // Expects intents built by enqueueWork, which always put the type extra.
            val type = intent.getSerializableExtra(EXTRA_OFFLINE_DATA_TYPE) as OfflineDataType
            val task = getDownloadTask(type)
            task?.start()
        }
    }

    /**
     * Returns true when the user is NOT logged in. In that case it also wipes the queue and
     * progress and stops the service, so callers return at once on true.
     */
    private fun checkLogInState(): Boolean = LoginInfoManager.notLoggedIn().also {
        if (it) {
            synchronized(pendingTypes) { pendingTypes.clear() }
            downloadingType = null
            downloadingProgress = 0
            stopSelf()
        }
    }

    /**
     * Types with no matching branch get no task, so the intent ends without any broadcast.
     */
    private fun getDownloadTask(type: OfflineDataType): DownloadTask? = when (type) {
        OfflineDataType.INSPECTION -> InspectionDownloadTask()
        OfflineDataType.METER -> MeterDownloadTask()
        OfflineDataType.PATROL -> PatrolDownloadTask()
        OfflineDataType.MAINT -> MaintDownloadTask()
        OfflineDataType.DEVICE -> DeviceDownloadTask()
        OfflineDataType.ELEVATOR_MAINT -> ElevatorMaintDownloadTask()
        else -> null
    }

    /**
     * Pages are 1-based and fixed at 100 rows. lastModifiedTime is sent only after a successful
     * run has stored a non-empty value, so the first run, or a run after a null time was saved as
     * "", asks for the full list.
     */
    private fun buildListParams(curPage: Int, type: OfflineDataType): Map<String, String> {
        return mutableMapOf(
                "curPage" to curPage.toString(),
                "pageSize" to "100"
        ).also {
            val lastModifiedTime = OfflineDataExtraInfoManager.getLastModifiedTimeFor(type)
            if (lastModifiedTime.isNotEmpty()) {
                it["lastModifiedTime"] = lastModifiedTime
            }
        }
    }

    /**
     * Every call broadcasts first and then updates the companion fields. DOWNLOADING moves the
     * type from pending to downloadingType. SUCCESS, FAILURE and any other state reset the fields
     * to null and 0.
     */
    private fun onStateChanged(type: OfflineDataType, state: OfflineDataDownloadState, progress: Int) {
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(Intent(DOWNLOAD_STATE_CHANGED_ACTION).apply {
                    putExtra(DOWNLOAD_STATE_CHANGED_EXTRA_DATA_TYPE, type)
                    putExtra(DOWNLOAD_STATE_CHANGED_EXTRA_STATE, state)
                    putExtra(DOWNLOAD_STATE_CHANGED_EXTRA_PROGRESS, progress)
                })

        if (state == OfflineDataDownloadState.DOWNLOADING) {
            synchronized(pendingTypes) { pendingTypes.remove(type) }
            downloadingType = type
            downloadingProgress = progress
        } else {
            if (state == OfflineDataDownloadState.SUCCESS) {
                // The toasts are posted to the main looper because this method is called from the
                // worker thread.
                handler.post {
                    CustomToast.makeToast(this, getString(R.string.download_offline_data_success_tip, type.title))
                }
            } else if (state == OfflineDataDownloadState.FAILURE) {
                handler.post {
                    CustomToast.makeToast(this, R.string.download_offline_data_failure_tip)
                }
            }
            downloadingType = null
            downloadingProgress = 0
        }
    }

    interface DownloadTask {
        fun start()
    }

    /**
     * Template for list downloads. Subclasses supply the call for a page, caching and a count of
     * cached rows, paging info, and the last-modified time that is saved after the final page.
     */
    abstract inner class AbstractPagedDownloadTask<T>: DownloadTask {
        /**
         * Running total of rows cached on all pages so far. With progress, it is reset in start.
         */
        private var downloadedSize = 0
        // 分页数据的下载进度都以条数为单位
        private var progress = 0

        /**
         * Builds a fresh call for the given page number and is invoked once per page.
         */
        abstract fun getApiCall(curPage: Int): Call<SimpleResp<T>>
        /**
         * Must return how many rows it cached, because that count drives the progress percentage.
         */
        abstract fun cacheData(data: T, curPage: Int): Int
        abstract fun getPageResult(data: T): PageResult?
        abstract fun getLastModifiedTime(data: T): String?
        abstract val dataType: OfflineDataType

        override fun start() {
            progress = 0
            downloadedSize = 0
            download(1)
        }

        /**
         * Runs synchronously and recurses once per page while the server reports more pages. The
         * login check is repeated for each page, so a logout stops the download between pages.
         */
        private fun download(curPage: Int) {
            if (checkLogInState()) return

            onStateChanged(dataType, OfflineDataDownloadState.DOWNLOADING, progress)
            try {
                val response = getApiCall(curPage).execute()
                if (response.isSuccessful) {
                    val resp = response.body()
                    if (STATUS_SUCCESS == resp?.status) {
                        val data = resp.data
                        // Any miss before this point (HTTP error, wrong status or null data) falls
                        // through to the FAILURE broadcast below.
                        if (data != null) {
                            val size = cacheData(data, curPage)
                            val pageResult = getPageResult(data)
                            if (pageResult?.isHasMore == true) {
                                val totalSize = pageResult.total
                                downloadedSize += size
                                if (totalSize > 0) {
                                    // Integer percentage of rows so far. For example, 250 cached
                                    // of a total of 300 gives 83. It is capped at 99 so that only
                                    // the final page reports 100. If the total is 0 or less, the
                                    // previous value is kept.
                                    progress = downloadedSize * 100 / totalSize
                                    if (progress >= 100) {
                                        progress = 99
                                    }
                                }
                                onStateChanged(dataType, OfflineDataDownloadState.DOWNLOADING, progress)
                                // The next page number comes from the server's curPage, not from a
                                // local counter.
                                download(pageResult.curPage + 1)
                            } else {
                                onStateChanged(dataType, OfflineDataDownloadState.SUCCESS, 100)
                                // The time is stored only after the last page, so an interrupted
                                // run asks for the same data again next time. A null time is
                                // stored as "", which clears the filter.
                                OfflineDataExtraInfoManager.saveLastModifiedTime(dataType, getLastModifiedTime(data) ?: "")
                            }
                            return
                        }
                    }
                }
            } catch (e: IOException) {}
            onStateChanged(dataType, OfflineDataDownloadState.FAILURE, 0)
        }
    }

    inner class InspectionDownloadTask: AbstractPagedDownloadTask<NonNetDbBean<InspectionDeviceBean>>() {
        override fun getApiCall(curPage: Int): Call<SimpleResp<NonNetDbBean<InspectionDeviceBean>>> {
            return apiService.getInspectionList(buildListParams(curPage, dataType))
        }

        override fun cacheData(data: NonNetDbBean<InspectionDeviceBean>, curPage: Int): Int {
            InspectionOfflineHelper.cacheData(data)
            return data.resultList?.size ?: 0
        }

        override fun getPageResult(data: NonNetDbBean<InspectionDeviceBean>): PageResult? {
            return data.pageResult
        }

        override fun getLastModifiedTime(data: NonNetDbBean<InspectionDeviceBean>): String? {
            return data.lastModifiedTime
        }

        override val dataType = OfflineDataType.INSPECTION
    }

    inner class MeterDownloadTask: AbstractPagedDownloadTask<NonNetDbBean<PanelBean>>() {
        override fun getApiCall(curPage: Int): Call<SimpleResp<NonNetDbBean<PanelBean>>> {
            return apiService.getMeterList(buildListParams(curPage, dataType))
        }

        override fun cacheData(data: NonNetDbBean<PanelBean>, curPage: Int): Int {
            MeterOfflineHelper.cacheData(data)
            return data.resultList?.size ?: 0
        }

        override fun getPageResult(data: NonNetDbBean<PanelBean>): PageResult? {
            return data.pageResult
        }

        override fun getLastModifiedTime(data: NonNetDbBean<PanelBean>): String? {
            return data.lastModifiedTime
        }

        override val dataType: OfflineDataType
            get() = OfflineDataType.METER
    }

    inner class PatrolDownloadTask: AbstractPagedDownloadTask<NonNetDbBean<PatrolBean>>() {
        override fun getApiCall(curPage: Int): Call<SimpleResp<NonNetDbBean<PatrolBean>>> {
            return apiService.getPatrolList(buildListParams(curPage, dataType))
        }

        override fun cacheData(data: NonNetDbBean<PatrolBean>, curPage: Int): Int {
            DevicePatrolOfflineHelper.cacheData(data)
            // Counts the nested patrol entries of every result instead of the top-level results,
            // so progress for this type is measured in patrol records.
            return data.resultList?.sumBy { it.patrolList?.size ?: 0 } ?: 0
        }

        override fun getPageResult(data: NonNetDbBean<PatrolBean>): PageResult? {
            return data.pageResult
        }

        override fun getLastModifiedTime(data: NonNetDbBean<PatrolBean>): String? {
            return data.lastModifiedTime
        }

        override val dataType: OfflineDataType
            get() = OfflineDataType.PATROL
    }

    inner class MaintDownloadTask: AbstractPagedDownloadTask<NonNetDbBean<MaintBean>>() {
        override fun getApiCall(curPage: Int): Call<SimpleResp<NonNetDbBean<MaintBean>>> {
            return apiService.getMaintList(buildListParams(curPage, dataType))
        }

        override fun cacheData(data: NonNetDbBean<MaintBean>, curPage: Int): Int {
            // Passes false here, while ElevatorMaintDownloadTask passes true to the same helper.
            MaintOfflineHelper.cacheData(data, false)
            return data.resultList?.size ?: 0
        }

        override fun getPageResult(data: NonNetDbBean<MaintBean>): PageResult? {
            return data.pageResult
        }

        override fun getLastModifiedTime(data: NonNetDbBean<MaintBean>): String? {
            return data.lastModifiedTime
        }

        override val dataType: OfflineDataType
            get() = OfflineDataType.MAINT
    }

    /**
     * Not paged: one request returns either a download path for a whole database file or a list of
     * changed rows.
     */
    inner class DeviceDownloadTask: DownloadTask {
        private val dataType = OfflineDataType.DEVICE

        /**
         * Reports 0 while the request runs. Percentages appear only while a database file streams
         * in downloadDb.
         */
        override fun start() {
            if (checkLogInState()) return

            onStateChanged(dataType, OfflineDataDownloadState.DOWNLOADING, 0)
            try {
                val lastModifiedTime = OfflineDataExtraInfoManager.getLastModifiedTimeFor(dataType)
                val response = apiService.getDeviceDb(lastModifiedTime).execute()
                if (response.isSuccessful) {
                    val resp = response.body()
                    if (STATUS_SUCCESS == resp?.status) {
                        val data = resp.data
                        if (data != null) {
                            // Checked again after the network call, so nothing is written to the
                            // database if the user logged out while the request was running.
                            if (checkLogInState()) return

                            val downloadPath = data.downloadPath
                            // An empty path means only the changed rows in updateList are saved
                            // through the ParameterBean model adapter. An empty list saves
                            // nothing, and the run still counts as success.
                            if (downloadPath.isNullOrEmpty()) {
                                val updateList = data.updateList
                                if (!updateList.isNullOrEmpty()) {
                                    FlowManager.getModelAdapter(ParameterBean::class.java)
                                            .saveAll(updateList)
                                }
                            } else {
                                // Throws IOException on any failure, which skips the success lines
                                // below and ends in the FAILURE broadcast.
                                downloadDb(downloadPath)
                            }
                            onStateChanged(dataType, OfflineDataDownloadState.SUCCESS, 100)
                            // data.lastModifiedTime is stored as given, with no null fallback.
                            OfflineDataExtraInfoManager.saveLastModifiedTime(dataType, data.lastModifiedTime)
                            return
                        }
                    }
                }
            } catch (e: IOException) {}
            onStateChanged(dataType, OfflineDataDownloadState.FAILURE, 0)
        }

        /**
         * Streams the file into the app's database directory under the last path segment of the
         * URL, or device.db if there is none.
         */
        private fun downloadDb(url: String) {
            val response = apiService.downloadFile(url).execute()
            val headers = response.headers()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // contentLength is -1 when the size is unknown. Then no percentage updates are
                    // sent during the copy.
                    val totalSize = body.contentLength()

                    val fileName = HttpUrl.parse(url)?.pathSegments()?.let {
                        if (it.isEmpty()) "device.db" else it.last()
                    } ?: "device.db"
                    val dbFile = getDatabasePath(fileName)
                    val tmpFile = File(dbFile.parentFile, "$fileName.tmp")
                    body.byteStream().buffered().use { input ->
                        FileOutputStream(tmpFile).use { output ->
                            val readBufferSize = 8192
                            var bytesCopied: Long = 0
                            val buffer = ByteArray(readBufferSize)
                            var lastUpdateTime = System.currentTimeMillis()
                            var bytes = input.read(buffer)
                            while (bytes >= 0) {
                                output.write(buffer, 0, bytes)
                                bytesCopied += bytes
                                // Progress is sent at most once every 500 ms. For example,
                                // 3,000,000 of 12,000,000 bytes reports 25.
                                if (totalSize > 0 && System.currentTimeMillis() - lastUpdateTime > 500) {
                                    val progress = bytesCopied * 100 / totalSize
                                    onStateChanged(dataType, OfflineDataDownloadState.DOWNLOADING, progress.toInt())
                                    lastUpdateTime = System.currentTimeMillis()
                                }
                                bytes = input.read(buffer)
                            }
                        }
                    }
                    // The download is written to a temporary file first, and an existing file of
                    // the same name is replaced only once it is complete.
                    if (dbFile.exists()) {
                        dbFile.delete()
                    }
                    // If the rename fails, the old file has already been deleted, and the .tmp
                    // file is left in place.
                    if (!tmpFile.renameTo(dbFile)) {
                        throw IOException("Unable to save $fileName")
                    }
                    return
                }
            }
            // Reached for a non-2xx response or a null body.
            throw IOException("Database download failed")
        }
    }

    inner class ElevatorMaintDownloadTask: AbstractPagedDownloadTask<NonNetDbBean<MaintBean>>() {
        override fun getApiCall(curPage: Int): Call<SimpleResp<NonNetDbBean<MaintBean>>> {
            // Copied into a mutable map because buildListParams returns a read-only Map, and one
            // more query key is needed.
            val params = LinkedHashMap<String, String>().apply {
                putAll(buildListParams(curPage, dataType))
                // dataType is fixed to ELEVATOR_MAINT in this class, so "2" is the value that gets
                // sent.
                put("maintCategory", if (dataType == OfflineDataType.ELEVATOR_MAINT) "2" else "1")
            }
            return apiService.getMaintList(params)
        }

        override fun cacheData(data: NonNetDbBean<MaintBean>, curPage: Int): Int {
            MaintOfflineHelper.cacheData(data, true)
            return data.resultList?.size ?: 0
        }

        override fun getPageResult(data: NonNetDbBean<MaintBean>): PageResult? {
            return data.pageResult
        }

        override fun getLastModifiedTime(data: NonNetDbBean<MaintBean>): String? {
            return data.lastModifiedTime
        }

        override val dataType: OfflineDataType
            get() = OfflineDataType.ELEVATOR_MAINT
    }

    /**
     * Retrofit API resolved against the base URL configured in RetrofitManager. Each list call
     * returns the NonNetDbBean wrapper that the paged tasks unpack.
     */
    interface OfflineDataDownloadApi {
        @GET("inspect/manage")
        fun getInspectionList(@QueryMap params: Map<String, String>): Call<SimpleResp<NonNetDbBean<InspectionDeviceBean>>>

        @GET("device/meterList")
        fun getMeterList(@QueryMap params: Map<String, String>): Call<SimpleResp<NonNetDbBean<PanelBean>>>

        @GET("devicePatrol/listNonnetMonthPatrolLog")
        fun getPatrolList(@QueryMap params: Map<String, String>): Call<SimpleResp<NonNetDbBean<PatrolBean>>>

        @GET("device/maint/log/list")
        fun getMaintList(@QueryMap params: Map<String, String>): Call<SimpleResp<NonNetDbBean<MaintBean>>>

        /**
         * The empty string stored before any successful run is sent as is.
         */
        @GET("deviceBase/updateList")
        fun getDeviceDb(@Query("lastModifiedTime") lastModifiedTime: String): Call<SimpleResp<DbBean>>

        @Streaming
        @GET
        fun downloadFile(@Url url: String): Call<ResponseBody>
    }
}
