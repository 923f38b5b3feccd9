/*
 * Backs the screen for adding an issue to a check task. It holds the task, community and category
 * selection, and keeps the task's category tree cached in the local DBFlow database. It also turns
 * voice recordings into text, slides a panel in and out, and validates, compresses and saves a new
 * problem. Category data goes from CheckApi through opinionCategoryList into the database, and the
 * screen reads it back only as LiveData posted from local queries. Call initData first, then
 * getCategoryListData and getSelectCategoryData, because saveProblem copies the ids these fill
 * into the saved ProblemBean.
 */
package com.braberel.manager.ui.check.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException

import com.luck.picture.lib.compress.Luban
import com.luck.picture.lib.compress.OnMultiCompressListener
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.core.db.AppDatabase
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.check.CheckTaskAddIssueActivity
import com.braberel.manager.ui.check.api.CheckApi
import com.braberel.manager.ui.check.bean.CheckFirstCategoryBean
import com.braberel.manager.ui.check.bean.CheckFirstCategoryBean_Table
import com.braberel.manager.ui.check.bean.CheckSecondCategoryBean
import com.braberel.manager.ui.check.bean.CheckSecondCategoryBean_Table
import com.braberel.manager.ui.check.bean.ProblemBean
import com.braberel.manager.ui.check.bean.ProblemBean_Table
import com.braberel.manager.ui.check.event.AddProblemRefreshEvent
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DateUtils
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe
import com.belvabex.webview.audio.UamaAudioOcr
import com.belvabex.webview.audio.UamaRecordManager
import com.belvabex.webview.dialog.ProgressDialogUtil

import java.io.File
import java.io.Serializable

import org.greenrobot.eventbus.EventBus

/**
 * Each network subscription made here is added to the inherited compositeDisposable.
 */
class CheckTaskAddIssueViewModel : BaseViewModel() {
    
    /**
     * Unset ids are empty strings, not null, and mTaskId goes straight into the taskId filter of
     * the category queries and of getLatestProblemData.
     */
    private var mTaskId = ""
    private var mCommunityId = ""
    private var communityName = ""
    /**
     * Only written by initData and setType; no method in this class reads it.
     */
    private var type = 1
    private var mFirstCategoryId = ""
    private var mSecondCategoryId = ""
    /**
     * Filled only by getSelectCategoryData, from the selected second category, and later copied
     * into the saved problem.
     */
    private var mTaskCategoryId = ""
    private val mFirstCategoryList = MutableLiveData<MutableList<CheckFirstCategoryBean>>()
    private val mSecondCategoryList = MutableLiveData<MutableList<CheckSecondCategoryBean>>()
    /**
     * Posted as "first name-second name", e.g. a first category "Fire" with second category
     * "Exits" gives "Fire-Exits".
     */
    private val mSelectCategoryTitle = MutableLiveData<String>()
    /**
     * Key point text of the selected second category; it stays null until getSelectCategoryData
     * finds that category.
     */
    private var mKeyPointContent:String?= null
    private val mSpeakResult = MutableLiveData<String>()
    /**
     * Recording state codes posted by the record listener: 0 when recording ends and conversion
     * starts, 1 after text is posted to mSpeakResult, 2 when conversion fails.
     */
    private val mSpeakStop = MutableLiveData<Int>()
    /**
     * Internal so the activity can reach the conversion dialog; the record listener dismisses the
     * old dialog before storing a new one.
     */
    internal var mRecordDialog: AlertDialog? = null
    /**
     * A var because setMLocalProblemBean can swap the whole LiveData; observers attached to the
     * old instance then miss later posts.
     */
    private var mLocalProblemBean = MutableLiveData<ProblemBean>()

    fun getMTaskId(): String {
        return mTaskId
    }

    fun setMTaskId(mTaskId: String) {
        this.mTaskId = mTaskId
    }

    fun getMCommunityId(): String {
        return mCommunityId
    }

    fun setMCommunityId(mCommunityId: String) {
        this.mCommunityId = mCommunityId
    }

    fun getCommunityName(): String {
        return communityName
    }

    fun setCommunityName(communityName: String) {
        this.communityName = communityName
    }

    fun getType(): Int {
        return type
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun getMFirstCategoryId(): String {
        return mFirstCategoryId
    }

    fun setMFirstCategoryId(mFirstCategoryId: String) {
        this.mFirstCategoryId = mFirstCategoryId
    }

    fun getMSecondCategoryId(): String {
        return mSecondCategoryId
    }

    fun setMSecondCategoryId(mSecondCategoryId: String) {
        this.mSecondCategoryId = mSecondCategoryId
    }

    fun getMTaskCategoryId(): String {
        return mTaskCategoryId
    }

    fun setMTaskCategoryId(mTaskCategoryId: String) {
        this.mTaskCategoryId = mTaskCategoryId
    }

    fun getMFirstCategoryList(): MutableLiveData<MutableList<CheckFirstCategoryBean>> {
        return mFirstCategoryList
    }

    fun getMSecondCategoryList(): MutableLiveData<MutableList<CheckSecondCategoryBean>> {
        return mSecondCategoryList
    }

    fun getMSelectCategoryTitle(): MutableLiveData<String> {
        return mSelectCategoryTitle
    }

    fun getMKeyPointContent(): String? {
        return mKeyPointContent
    }

    fun setMKeyPointContent(mKeyPointContent: String?) {
        this.mKeyPointContent = mKeyPointContent
    }

    fun getMSpeakResult(): MutableLiveData<String> {
        return mSpeakResult
    }

    fun getMSpeakStop(): MutableLiveData<Int> {
        return mSpeakStop
    }

    fun getMLocalProblemBean(): MutableLiveData<ProblemBean> {
        return mLocalProblemBean
    }

    /**
     * Replaces the LiveData object rather than its value, so observers must re-attach to the
     * object returned by getMLocalProblemBean afterwards.
     */
    fun setMLocalProblemBean(mLocalProblemBean: MutableLiveData<ProblemBean>) {
        this.mLocalProblemBean = mLocalProblemBean
    }

    /**
     * 初始化数据
     */
    fun initData(taskId: String, communityId: String, communityName: String, secondCategoryId: String, type: Int){
        // Leaves mFirstCategoryId and mTaskCategoryId untouched; getSelectCategoryData derives
        // them from the secondCategoryId stored here.
        mTaskId = taskId
        mCommunityId = communityId
        this.communityName = communityName
        mSecondCategoryId = secondCategoryId
        this.type = type
    }

    /**
     * 获取问题本地数据
     */
    fun getLocalProblemData(problemId: String) {
        // problemId must be numeric, because toInt throws NumberFormatException on other text such
        // as "" or "a1".
        val problem = (SQLite.select()
                .from(ProblemBean::class.java)
                .where(ProblemBean_Table.id.eq(problemId.toInt()))
                .querySingle())
        // When no row matches, nothing is posted, so observers keep whatever value they last saw.
        if (problem != null) {
            getMLocalProblemBean().postValue(problem)
        }
    }

    /**
     * 获取最新问题数据
     */
    fun getLatestProblemData(): ProblemBean? {
        // Sorts this task's problems by inTime descending and keeps one row, so it returns the
        // most recently saved problem, or null when the task has none.
        return (SQLite.select()
                .from(ProblemBean::class.java)
                .where(ProblemBean_Table.taskId.eq(mTaskId))
                .orderBy(ProblemBean_Table.inTime, false)
                .limit(1)
                .querySingle())
    }

    /**
     * 获取分类列表数据
     */
    fun getCategoryListData(context: Context, onResultListener: ((Boolean) -> Unit)?){
        // Both outcomes end in getFirstCategoryDataFroLocal, so mFirstCategoryList is filled
        // either from fresh server data or from the earlier cache.
        CheckApi.getApi().getCategoryList(mTaskId)
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({
                // The listener hears true before the database sync starts, so the category list
                // can arrive after the caller has already reacted.
                onResultListener?.invoke(true)
                val dataList = it.data
                opinionCategoryList(dataList)
            }, {
                // Server errors show the message from the response; any other failure, such as no
                // connection, shows the generic network error.
                if (it is ApiException) {
                    CustomToast.makeToast(context, it.resp?.msg?.safe())
                }else{
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
                onResultListener?.invoke(false)
                // Falls back to categories cached by an earlier successful sync, which may be
                // empty on first use.
                getFirstCategoryDataFroLocal()
            }).addTo(compositeDisposable)
    }

    /**
     * 本地一二级分类处理
     */
    private fun opinionCategoryList(dataList: MutableList<CheckFirstCategoryBean>){
        // Syncs the server list into the cache inside one async transaction. Example: cached A, B,
        // C and server B, D: A and C are deleted, B's name is updated and D is inserted.
        FlowManager.getDatabase(AppDatabase::class.java)
            .beginTransactionAsync { _ ->
                SQLite.delete(CheckFirstCategoryBean::class.java)
                    .where(CheckFirstCategoryBean_Table.taskId.eq(mTaskId),
                        CheckFirstCategoryBean_Table.firstCategoryId.notIn(dataList.map { it.firstCategoryId.safe() }))
                    .execute()
                // Server items get mTaskId here, because rows are matched and later queried by
                // task id.
                dataList.forEach {firstCategoryData ->
                    firstCategoryData.taskId = mTaskId
                    val odlFirstCategoryData = (SQLite.select()
                        .from(CheckFirstCategoryBean::class.java)
                        .where(CheckFirstCategoryBean_Table.taskId.eq(mTaskId),
                            CheckFirstCategoryBean_Table.firstCategoryId.eq(firstCategoryData.firstCategoryId))
                        .querySingle())
                    // A first category is matched on (taskId, firstCategoryId); on a match only
                    // its name is copied into the stored row.
                    if(odlFirstCategoryData == null){
                        firstCategoryData.insert()
                    }else{
                        odlFirstCategoryData.firstCategoryName = firstCategoryData.firstCategoryName
                        odlFirstCategoryData.update()
                    }
                    // Second categories are inserted or updated but never deleted, so ones dropped
                    // by the server stay cached under their task.
                    firstCategoryData.secondCategoryList?.forEach { secondCategoryData ->
                        secondCategoryData.taskId = firstCategoryData.taskId
                        val odlSecondCategoryData = (SQLite.select()
                            .from(CheckSecondCategoryBean::class.java)
                            .where(CheckSecondCategoryBean_Table.taskId.eq(mTaskId),
                                CheckSecondCategoryBean_Table.secondCategoryId.eq(secondCategoryData.secondCategoryId))
                            .querySingle())
                        // A second category is matched on (taskId, secondCategoryId); on a match
                        // only its name and keyPoint are refreshed.
                        if(odlSecondCategoryData == null){
                            secondCategoryData.insert()
                        }else{
                            odlSecondCategoryData.secondCategoryName = secondCategoryData.secondCategoryName
                            odlSecondCategoryData.keyPoint = secondCategoryData.keyPoint
                            odlSecondCategoryData.update()
                        }
                    }
                }
                // Runs last inside the transaction, so the posted list already includes the
                // deletions and upserts above.
                getFirstCategoryDataFroLocal()
            }.execute()
    }

    /**
     * 获取一级分类本地数据
     */
    fun getFirstCategoryDataFroLocal() {
        // Runs the read on DBFlow's async transaction queue, so postValue is used instead of
        // setValue.
        FlowManager.getDatabase(AppDatabase::class.java)
            .beginTransactionAsync{
                mFirstCategoryList.postValue(SQLite.select().from(CheckFirstCategoryBean::class.java)
                    .where(CheckFirstCategoryBean_Table.taskId.eq(mTaskId)).queryList()
                )
            }.execute()
    }

    /**
     * 通过分类id二级分类本地数据
     */
    fun getSecondCategoryDataById(firstCategoryId: String?) {
        // Unlike the first-level read, this query runs on the calling thread; it matches by
        // parentId and task, so a null or unknown id posts an empty list.
        mSecondCategoryList.postValue(SQLite.select().from(CheckSecondCategoryBean::class.java)
            .where(CheckSecondCategoryBean_Table.parentId.eq(firstCategoryId),
                CheckSecondCategoryBean_Table.taskId.eq(mTaskId)).queryList())
    }

    /**
     * 获取选择的分类数据
     */
    fun getSelectCategoryData() {
        // Finds the chosen second category for this task, then its parent first category, to
        // restore the key point, ids and title.
        val issueBean = (SQLite.select()
            .from(CheckSecondCategoryBean::class.java)
            .where(CheckSecondCategoryBean_Table.taskId.eq(mTaskId),
                CheckSecondCategoryBean_Table.secondCategoryId.eq(mSecondCategoryId))
            .querySingle())
        if(issueBean != null){
            // These two fields are set even when the parent lookup below fails, which leaves
            // mFirstCategoryId at its earlier value and posts no title.
            mKeyPointContent = issueBean.keyPoint
            mTaskCategoryId = issueBean.taskCategoryId.safe()
            val firstCategoryBean = (SQLite.select()
                .from(CheckFirstCategoryBean::class.java)
                .where(CheckFirstCategoryBean_Table.taskId.eq(mTaskId),
                    CheckFirstCategoryBean_Table.firstCategoryId.eq(issueBean.parentId))
                .querySingle())
            if(firstCategoryBean != null){
                mFirstCategoryId = firstCategoryBean.firstCategoryId.safe()
                mSelectCategoryTitle.postValue(firstCategoryBean.firstCategoryName + "-" + issueBean.secondCategoryName)
            }
        }
    }

    /**
     * 初始化录音
     */
    fun initSpeakRecord(context: Context){
        UamaAudioOcr.setClientId("YOUR_CLIENT_ID")
        UamaAudioOcr.setClientSecret("YOUR_CLIENT_SECRET")
        // Set up on the application context, while the dialogs and OCR calls below use the passed
        // context.
        UamaRecordManager.getInstance().init(LMmanagerApplication.context)
        // Passes 15 to setRecordMaxTime of the recorder set up above.
        UamaRecordManager.getInstance().setRecordMaxTime(15)
        // Replaces any earlier result listener; the recorded file path is handed to UamaAudioOcr
        // for conversion.
        UamaRecordManager.getInstance().setRecordResultListener { path, _ ->
            mSpeakStop.postValue(0)
            // Dismisses any previous dialog first, so reassigning mRecordDialog leaves no dialog
            // orphaned on screen.
            ProgressDialogUtil.dismiss(mRecordDialog)
            mRecordDialog = ProgressDialogUtil.showProgressDialog(context, "录音转换中，请稍后")
            UamaAudioOcr.getResultByAudio(context, path, object : UamaAudioOcr.OnAudioOcr {
                override fun onSuccess(result: String?) {
                    ProgressDialogUtil.dismiss(mRecordDialog)
                    // safe() turns a null result into a non-null string before posting.
                    mSpeakResult.postValue(result.safe())
                    mSpeakStop.postValue(1)
                }

                override fun onFail() {
                    mSpeakStop.postValue(2)
                    ProgressDialogUtil.dismiss(mRecordDialog)
                }
            })
        }
    }

    /**
     * 动画view
     */
    fun animToView(view: View, showOrHide: Boolean) {
        // The early returns skip a redundant show of a view already shown and a hide of a view
        // already gone.
        if (showOrHide) {
            // A view still running its hide slide (no fillAfter) is shown again.
            if (view.visibility == View.VISIBLE && view.animation?.fillAfter != false) {
                return
            }
        } else {
            if (view.visibility == View.GONE) {
                return
            }
        }
        // Made visible before the animation starts, otherwise the slide-in would run on an
        // invisible view.
        if (showOrHide) view.visibility = View.VISIBLE
        // Offsets are fractions of the view's own height: for a 200 px view, showing slides from
        // -200 px to 0 and hiding from 0 to -200 px.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
            (if (showOrHide) -1 else 0).toFloat(),
            Animation.RELATIVE_TO_SELF,
            (if (showOrHide) 0 else -1).toFloat())
        // Both directions last 400 ms.
        translateAnimation.duration = 400
        // Only the show keeps its end state; the hide ends by setting GONE instead of holding the
        // offset.
        translateAnimation.fillAfter = showOrHide
        if (!showOrHide) {
            translateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                // Hidden only once the slide finishes, so the panel stays visible while it moves
                // out.
                override fun onAnimationEnd(animation: Animation?) {
                    view.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        view.startAnimation(translateAnimation)
    }

    /**
     * 保存问题
     */
    fun saveProblem(context: Context, problemBean: ProblemBean?, picList: List<String>) {
        // A null problemBean does nothing; otherwise checks run in order and only the first
        // failing one shows a toast.
        if (problemBean != null) {
            when {
                TextUtils.isEmpty(problemBean.address) -> {
                    CustomToast.makeToast(context, "请输入位置")
                }
                TextUtils.isEmpty(problemBean.partitionId) -> {
                    CustomToast.makeToast(context, "请选择所属分区")
                }
                TextUtils.isEmpty(problemBean.severityLevel) -> {
                    CustomToast.makeToast(context, "请选择问题严重程度")
                }
                TextUtils.isEmpty(problemBean.problemDesc) -> {
                    CustomToast.makeToast(context, "请添加问题描述")
                }
                picList.isEmpty() -> {
                    CustomToast.makeToast(context, "请添加问题图片")
                }
                else -> {
                    ProgressDialogUtils.showProgress(context, "正在保存中…", false)
                    // Copies the selection state set by initData and getSelectCategoryData, so
                    // calling saveProblem before them saves empty ids.
                    problemBean.firstCategoryId = mFirstCategoryId
                    problemBean.secondCategoryId = mSecondCategoryId
                    problemBean.taskCategoryId = mTaskCategoryId
                    problemBean.taskId = mTaskId
                    problemBean.communityId = mCommunityId
                    // inTime is the sort key used by getLatestProblemData.
                    problemBean.inTime = DateUtils.getNowDateTime()
                    problemBean.imageUpload = if (picList.isEmpty()) 1 else 0
                    // Every picture path becomes a File for Luban, whose results replace the
                    // originals in picString.
                    val arrayList = ArrayList<File>()
                    picList.forEach {
                        arrayList.add(File(it))
                    }
                    // The compression group is tagged with the task id.
                    Luban.compress(context, "check_$mTaskId", arrayList)
                            .putGear(4)
                            .setMaxSize(1024)
                            .launch(object : OnMultiCompressListener {
                                override fun onStart() {

                                }

                                override fun onSuccess(files: MutableList<File>) {
                                    // Stores the compressed files as one comma-separated string of
                                    // absolute paths, e.g. "/a/1.jpg,/a/2.jpg".
                                    problemBean.picString = files.joinToString(",",transform = { it.absolutePath })
                                    problemBean.save()
                                    CustomToast.makeToast(context, R.string.save_success)
                                    ProgressDialogUtils.cancelProgress()
                                    EventBus.getDefault().post(AddProblemRefreshEvent())
                                    val intent = Intent()
                                    // The id is read after save() and sent back under "problemId".
                                    // The context must be a CheckTaskAddIssueActivity, or this
                                    // cast throws.
                                    intent.putExtra("problemId", problemBean.id as Serializable)
                                    (context as CheckTaskAddIssueActivity?)?.setResult(Activity.RESULT_OK, intent)
                                    (context as CheckTaskAddIssueActivity?)?.finish()
                                }

                                // On failure nothing is saved and the screen stays open, so the
                                // user can change the pictures and try again.
                                override fun onError(e: Throwable) {
                                    ProgressDialogUtils.cancelProgress()
                                    CustomToast.makeToast(context, "图片不存在，请修改后再保存！")
                                }

                            }
                            )

                }
            }
        }
    }


}
