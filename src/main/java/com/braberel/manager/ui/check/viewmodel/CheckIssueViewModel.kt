/*
 * Loads a local inspection task and plan, builds a grouped problem list for display, and on
 * completion sends the task's data to the server in stages. Completion runs as a chain. It
 * confirms, checks the network, uploads the local pictures of modified required items one bean at
 * a time, saves those items and clears them locally, uploads each problem's pictures, and finally
 * posts all problem records with the task. Each stage calls the next from its success callback, so
 * any failure stops the chain and dismisses the one shared progress dialog. initData must run
 * first, because every query filters on mTaskId or mPlanId.
 */
package com.braberel.manager.ui.check.viewmodel

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException

import com.google.gson.Gson
import com.braberel.manager.R
import com.braberel.manager.core.db.AppDatabase
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.retrofit.HttpsHelper
import com.braberel.manager.ui.check.api.CheckApi
import com.braberel.manager.ui.check.bean.BasisBean
import com.braberel.manager.ui.check.bean.CheckClassifyHeadBean
import com.braberel.manager.ui.check.bean.CheckFirstCategoryBean
import com.braberel.manager.ui.check.bean.CheckFirstCategoryBean_Table
import com.braberel.manager.ui.check.bean.CheckPlanBean
import com.braberel.manager.ui.check.bean.CheckPlanBean_Table
import com.braberel.manager.ui.check.bean.CheckRequireClassifyBean
import com.braberel.manager.ui.check.bean.CheckRequireClassifyBean_Table
import com.braberel.manager.ui.check.bean.CheckRequireItemBean
import com.braberel.manager.ui.check.bean.CheckRequireItemBean_Table
import com.braberel.manager.ui.check.bean.CheckRequireResultEnum
import com.braberel.manager.ui.check.bean.CheckSecondCategoryBean
import com.braberel.manager.ui.check.bean.CheckSecondCategoryBean_Table
import com.braberel.manager.ui.check.bean.CheckTaskBean
import com.braberel.manager.ui.check.bean.CheckTaskBean_Table
import com.braberel.manager.ui.check.bean.ProblemBean
import com.braberel.manager.ui.check.bean.ProblemBean_Table
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.NetUtils
import com.braberel.manager.uitls.Utils
import com.braberel.manager.widget.CustomNormalDialog
import com.braberel.manager.widget.WaterProgressDialog
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

class CheckIssueViewModel : BaseViewModel() {
    /**
     * Null until initData runs; every task-scoped query and both request bodies read it.
     */
    var mTaskId: String? = null
    /**
     * Filters the plan and required-item queries and the required-item cleanup.
     */
    var mPlanId: String? = null
    /**
     * Created lazily by showUploadProgress and reused by both upload stages. It is dismissed only
     * on an error or after the final request succeeds.
     */
    private var progressDialog: WaterProgressDialog? = null

    val mCheckTaskBean = MutableLiveData<CheckTaskBean>()
    val mCheckPlanBean = MutableLiveData<CheckPlanBean>()
    /**
     * A mixed list: each CheckClassifyHeadBean header is followed directly by the ProblemBeans it
     * counts.
     */
    val mLocalProblemList = MutableLiveData<List<Any>>()

    fun initData(planId: String, taskId: String) {
        mPlanId = planId
        mTaskId = taskId
    }

    /**
     * The context is not used. querySingle yields null when no row matches, and that null is
     * posted as it is.
     */
    fun getTaskData(context: Context) {
        val taskBean = SQLite.select().from(CheckTaskBean::class.java)
                .where(CheckTaskBean_Table.taskId.eq(mTaskId)).querySingle()
        val planBean = SQLite.select().from(CheckPlanBean::class.java)
                .where(CheckPlanBean_Table.planId.eq(mPlanId)).querySingle()
        mCheckTaskBean.postValue(taskBean)
        mCheckPlanBean.postValue(planBean)
    }

    /**
     * The queries run inside an asynchronous DBFlow transaction, so the result arrives through
     * postValue rather than a return value.
     */
    fun getTaskIssueListData() {
        val transaction = FlowManager.getDatabase(AppDatabase::class.java).beginTransactionAsync { databaseWrapper ->
            val problemList = SQLite.select().from(ProblemBean::class.java)
                    .where(ProblemBean_Table.taskId.eq(mTaskId))
                    .orderBy(ProblemBean_Table.inTime, false).queryList()
            // Keyed by id so each problem group can find its second category in one lookup.
            val secondCategoryMap = SQLite.select().from(CheckSecondCategoryBean::class.java)
                    .where(CheckSecondCategoryBean_Table.taskId.eq(mTaskId)).queryList()
                    .associateBy { it.secondCategoryId }
            val firstCategoryMap = SQLite.select().from(CheckFirstCategoryBean::class.java)
                    .where(CheckFirstCategoryBean_Table.taskId.eq(mTaskId)).queryList()
                    .associate { it.firstCategoryId to it.firstCategoryName }
            val problemListWithHeaders = ArrayList<Any>()
            // groupBy keeps the order in which each key first appears. Because problems are sorted
            // newest first by inTime, the groups follow their newest problem.
            val problemMap = problemList.groupBy { it.secondCategoryId.safe() }
            problemMap.forEach { (secondCategoryId, list) ->
                val secondItem = secondCategoryMap[secondCategoryId]
                // The title is "first-second" category names. If a category row is missing, the
                // lookup gives null and safe() is applied to that null.
                val headerTitle = "${firstCategoryMap[secondItem?.parentId].safe()}-${secondItem?.secondCategoryName.safe()}"
                problemListWithHeaders.add(CheckClassifyHeadBean(headerTitle, list.size))
                problemListWithHeaders.addAll(list)
            }
            mLocalProblemList.postValue(problemListWithHeaders)
        }
        // Starts the transaction; getTaskIssueListData returns before the list is posted.
        transaction.execute()
    }

    /**
     * Only the positive button runs the callback; the negative button's block is empty.
     */
    private fun showHintDialog(context: Context, messageId: Int, onSureClickListener: (() -> Unit)?) {
        CustomNormalDialog(context)
                .setTitle(R.string.universal_alert_dialog_title)
                .setMessage(messageId)
                .setNegativeButton {}
                .setPositiveButton {
                    onSureClickListener?.invoke()
                }
    }

    /**
     * Nothing is uploaded unless the user confirms and a network is available; otherwise only a
     * toast is shown.
     */
    fun completeTask(context: Context, commitSuccess: (() -> Unit)?) {
        showHintDialog(context, R.string.complete_this_task) {
            if (!NetUtils.hasNetwork(context)) {
                CustomToast.makeToast(context, R.string.no_net_or_net_error)
            } else {
                upLoadRequireData(context, commitSuccess)
            }
        }
    }

    /**
     * Only required items that are both finished and modified are sent. When there are none, the
     * chain skips straight to the problem stage.
     */
    private fun upLoadRequireData(context: Context, commitSuccess: (() -> Unit)?) {
        val requireList = SQLite.select().from(CheckRequireItemBean::class.java)
                .where(CheckRequireItemBean_Table.planId.eq(mPlanId)).queryList()
                .filter { it.isFinished()&&it.isModified() }.toMutableList()
        if (requireList.isNullOrEmpty()) {
            uploadTaskData(context, commitSuccess)
            return
        }
        showUploadProgress(context, "必查项提交中", 0, requireList.size, "必查项总数")
        dealWithRequireImage(context, requireList, commitSuccess)
    }

    /**
     * Works by recursion. It takes the first bean still flagged imageUpload 0, uploads its
     * pictures, saves the flag as 1 and calls itself again. When no such bean is left, it moves on
     * to saveRequireData. Because the flag is saved, a retry after a failure re-reads it and skips
     * beans already done.
     */
    private fun dealWithRequireImage(context: Context, requireList: List<CheckRequireItemBean>, commitSuccess: (() -> Unit)?) {
        val bean = requireList.firstOrNull { it.imageUpload == 0 }
        if (bean == null) {
            finishUploadProgress(requireList.size, "必查项总数")
            saveRequireData(context, requireList, commitSuccess)
            return
        }
        // For example, 2 of 5 beans done shows 40 percent.
        val uploadDoneCount = requireList.count { it.imageUpload == 1 }
        showUploadProgress(context, "必查项提交中", uploadDoneCount, requireList.size, "必查项总数")
        // imageList can mix server URLs and local file paths; only the local ones need uploading.
        val oldPicList = bean.imageList
        val networkPicList = oldPicList.filter { isNetworkPic(it) }
        val localPicList = oldPicList.filter { !isNetworkPic(it) }
        // A bean with only server pictures is marked done without calling the uploader.
        if (localPicList.isEmpty()) {
            bean.newImageUrls = networkPicList.joinToString(",")
            bean.imageUpload = 1
            bean.save()
            dealWithRequireImage(context, requireList, commitSuccess)
            return
        }
        LMImageUploader.upload(ApiEnvManager.pictureNewUrl, localPicList.toMutableList(), "device", object : UploadListener {
            override fun onSuccess(result: String) {
                val newUrlList = formatUploadedUrls(result)
                // Uploaded URLs replace the local paths in their original positions; see
                // mergeRequireImageUrls.
                bean.newImageUrls = mergeRequireImageUrls(oldPicList, networkPicList, newUrlList)
                bean.imageUpload = 1
                bean.save()
                dealWithRequireImage(context, requireList, commitSuccess)
            }

            // A failure leaves this bean at imageUpload 0 and ends the chain, so commitSuccess is
            // not called.
            override fun onError(errorCode: String, errorMessage: String) {
                CustomToast.makeToast(context, errorMessage)
                progressDialog?.dismiss()
            }
        })
    }

    private fun saveRequireData(context: Context, requireList: List<CheckRequireItemBean>, commitSuccess: (() -> Unit)?) {
        val itemArray = JSONArray()
        requireList.forEach {
            val item = JSONObject()
            item.put("sourceItemId", it.sourceItemId.safe())
            item.put("checkResult", it.newCheckResult.safe())
            item.put("description", it.newDescription.safe())
            item.put("imageUrls", it.newImageUrls.safe())
            // Rectify advice and standard fields are sent only for items whose new result is
            // PROBLEM, and the standard fields only when a standard name is set.
            val problemResult = CheckRequireResultEnum.PROBLEM.value
            if (problemResult == it.newCheckResult) {
                item.put("rectifyAdvice", it.newRectifyAdvice.safe())
                if (it.newStandardName.isNullOrEmpty().not()) {
                    item.put("standardName", it.newStandardName)
                    item.put("standardClause", it.newStandardClause)
                    item.put("standardContent", it.newStandardContent)
                    // With an empty standard id, the item is sent as standardType 1. Otherwise it
                    // is sent as standardType 0 with the id added, and the name, clause and
                    // content are sent in both cases.
                    if (TextUtils.isEmpty(it.newStandardId)) {
                        item.put("standardType", 1)
                    } else {
                        item.put("standardId", it.newStandardId)
                        item.put("standardType", 0)
                    }
                }
            }
            itemArray.put(item)
        }
        val requestJson = JSONObject()
        requestJson.put("items", itemArray)
        requestJson.put("taskId", mTaskId)
        CheckApi.getApi().saveRequireItem(HttpsHelper.createBody(requestJson.toString()))
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    // Local required data is deleted only after the server accepts it. Only then
                    // does the problem stage begin.
                    clearRequireDb()
                    uploadTaskData(context, commitSuccess)
                }, {
                    if (it is ApiException) {
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                    progressDialog?.dismiss()
                }).addTo(compositeDisposable)
    }

    /**
     * Unlike the required stage, every problem of the task is processed, not only changed ones.
     */
    private fun uploadTaskData(context: Context, commitSuccess: (() -> Unit)?) {
        val problemList = SQLite.select().from(ProblemBean::class.java)
                .where(ProblemBean_Table.taskId.eq(mTaskId)).queryList().toMutableList()
        showUploadProgress(context, "任务提交中", 0, problemList.size, "总查验数")
        dealWithProblemImage(context, problemList, commitSuccess)
    }

    private fun dealWithProblemImage(context: Context, problemList: List<ProblemBean>, commitSuccess: (() -> Unit)?) {
        val bean = problemList.firstOrNull { it.imageUpload == 0 }
        if (bean == null) {
            finishUploadProgress(problemList.size, "总查验数")
            upLoadRecord(context, commitSuccess)
            return
        }
        val uploadDoneCount = problemList.count { it.imageUpload == 1 }
        showUploadProgress(context, "任务提交中", uploadDoneCount, problemList.size, "总查验数")
        // picString holds comma-separated local paths, and blank parts are dropped. For example,
        // "a,,b" gives [a, b].
        val localPicList = bean.picString?.split(",")
                ?.filter { it.isNotBlank() }
                ?.toMutableList()
                .orEmpty()
                .toMutableList()
        // A problem without pictures is marked done and the next one is processed.
        if (localPicList.isEmpty()) {
            bean.imageUpload = 1
            bean.save()
            dealWithProblemImage(context, problemList, commitSuccess)
            return
        }
        LMImageUploader.upload(ApiEnvManager.pictureNewUrl, localPicList, "device", object : UploadListener {
            override fun onSuccess(result: String) {
                // picUrlString is overwritten with the uploaded URLs joined by commas; picString
                // keeps the local paths.
                bean.picUrlString = formatUploadedUrls(result)
                bean.imageUpload = 1
                bean.save()
                dealWithProblemImage(context, problemList, commitSuccess)
            }

            override fun onError(errorCode: String, errorMessage: String) {
                CustomToast.makeToast(context, errorMessage)
                progressDialog?.dismiss()
            }
        })
    }

    /**
     * Re-reads the problems from the database so the image flags and URLs saved during the upload
     * stage are included.
     */
    private fun upLoadRecord(context: Context, commitSuccess: (() -> Unit)?,) {
        val gson = Gson()
        val mainJson = JSONObject()

        val inspectionArray = JSONArray()
        val records = SQLite.select().from(ProblemBean::class.java)
                .where(ProblemBean_Table.taskId.eq(mTaskId)).queryList()
        records.forEach { record ->
            val obj = JSONObject()
            obj.put("problemPosition", record.address)
            // partitionId is left out of the JSON when it is empty.
            if (!TextUtils.isEmpty(record.partitionId)) {
                obj.put("partitionId", record.partitionId)
            }
            obj.put("description", record.problemDesc)
            obj.put("firstCategoryId", record.firstCategoryId)
            obj.put("secondCategoryId", record.secondCategoryId)
            obj.put("taskCategoryId", record.taskCategoryId)
            obj.put("severityLevel", record.severityLevel)
            if (!TextUtils.isEmpty(record.basisJson)) {
                // basisJson is parsed with Gson, and its standard is sent either by id or by name,
                // clause and content.
                val basisBean: BasisBean = gson.fromJson(record.basisJson, BasisBean::class.java)
                // Unlike saveRequireData, a standard with an id sends only the id and type 0 here.
                if (TextUtils.isEmpty(basisBean.standardId)) {
                    obj.put("standardName", basisBean.standardName)
                    obj.put("standardClause", basisBean.standardClause)
                    obj.put("standardContent", basisBean.standardContent)
                    obj.put("standardType", 1)
                } else {
                    obj.put("standardId", basisBean.standardId)
                    obj.put("standardType", 0)
                }
            }
            if (!TextUtils.isEmpty(record.rectifyIdea)) {
                obj.put("rectifyOpinion", record.rectifyIdea)
            }
            // Picture URLs are sent only when the problem had local pictures and the upload
            // produced URLs.
            if (!TextUtils.isEmpty(record.picString) && !TextUtils.isEmpty(record.picUrlString)) {
                val picArray = JSONArray()
                record.picUrlString?.split(",")?.forEach { picArray.put(it) }
                obj.put("problemResultPicUrls", picArray)
            }
            obj.put("inTime", record.inTime)
            inspectionArray.put(obj)
        }
        mainJson.put("problemList", inspectionArray)
        mainJson.put("taskId", mTaskId)
        mainJson.put("planId", mPlanId)
        CheckApi.getApi().completeTask(HttpsHelper.createBody(mainJson.toString()))
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    CustomToast.makeToast(context, R.string.commit_success)
                    clearRecordDb(records)
                    // Removes the task's local file folder, check_ plus the task id under
                    // filesDir, once the server has accepted the task.
                    Utils.delFolder(context.filesDir.path + File.separator + "check_" + mTaskId)
                    progressDialog?.dismiss()
                    // The caller's callback runs only here, after every stage has succeeded.
                    commitSuccess?.invoke()
                }, {
                    if (it is ApiException) {
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                    progressDialog?.dismiss()
                }).addTo(compositeDisposable)
    }

    /**
     * Deletes the problems one by one. An exception is only printed, so rows after the failing one
     * stay in the database.
     */
    private fun clearRecordDb(recordList: List<ProblemBean?>) {
        try {
            for (bean in recordList) {
                bean?.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isNetworkPic(path: String): Boolean {
        // The check is a substring test, so the scheme can appear anywhere in the path.
        return path.contains("http://") || path.contains("https://")
    }

    /**
     * Expects the uploader result to be a JSON array and joins each element's string form with
     * commas. An empty or unparsable result gives "".
     */
    private fun formatUploadedUrls(result: String): String {
        if (TextUtils.isEmpty(result)) {
            return ""
        }
        try {
            val resultArray = JSONArray(result)
            val keepList = ArrayList<String>()
            for (i in 0 until resultArray.length()) {
                keepList.add(resultArray.get(i).toString())
            }
            return keepList.joinToString(",")
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return ""
    }

    // Keeps the original picture order: network pictures stay as they are, local ones take the uploaded urls in turn
    private fun mergeRequireImageUrls(oldPicList: List<String>, networkPicList: List<String>, newUploadUrls: String): String {
        val newUrlList = if (TextUtils.isEmpty(newUploadUrls)) emptyList() else newUploadUrls.split(",")
        val mergedUrlList = ArrayList<String>()
        var networkIndex = 0
        var uploadIndex = 0
        oldPicList.forEach {
            if (isNetworkPic(it)) {
                if (networkIndex < networkPicList.size) {
                    mergedUrlList.add(networkPicList[networkIndex])
                }
                networkIndex++
            } else {
                if (uploadIndex < newUrlList.size) {
                    mergedUrlList.add(newUrlList[uploadIndex])
                }
                uploadIndex++
            }
        }
        return mergedUrlList.joinToString(",")
    }

    /**
     * The dialog is built once, so tip visibility is set only from the totalCount of the first
     * call. Later calls update the title, progress and tip.
     */
    private fun showUploadProgress(context: Context, title: String, uploadDoneCount: Int, totalCount: Int, uploadCountText: String) {
        if (progressDialog == null) {
            progressDialog = WaterProgressDialog.Builder(context).setTitle(title).setTipTextVisible(totalCount > 0).build()
        }
        progressDialog?.apply {
            setTitle(title)
            // Integer percentage held at most 99 until finishUploadProgress sets 100. For example,
            // 3 of 4 gives 75, and 1 of 3 gives 33.
            setProgress(if (totalCount > 0) 99.coerceAtMost(uploadDoneCount * 100 / totalCount) else 0)
            if (totalCount > 0) {
                setTipText("已上传数：${uploadDoneCount}，${uploadCountText}：${totalCount}")
            }
            if (!this.isShowing) {
                show()
            }
        }
    }

    private fun finishUploadProgress(totalCount: Int, uploadCountText: String) {
        // With nothing to upload, the dialog is left as it is.
        if (totalCount <= 0) {
            return
        }
        progressDialog?.setProgress(100)
        progressDialog?.setTipText("已上传数：${totalCount}，${uploadCountText}：${totalCount}")
    }

    /**
     * Removes both the required classifications and the required items of the plan after the
     * server has saved them.
     */
    private fun clearRequireDb() {
        SQLite.delete(CheckRequireClassifyBean::class.java)
                .where(CheckRequireClassifyBean_Table.planId.eq(mPlanId))
                .execute()
        SQLite.delete(CheckRequireItemBean::class.java)
                .where(CheckRequireItemBean_Table.planId.eq(mPlanId))
                .execute()
    }
}
