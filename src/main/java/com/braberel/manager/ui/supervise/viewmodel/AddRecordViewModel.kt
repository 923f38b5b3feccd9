/*
 * Backs the screen for recording a check against a standard: it reads standards, category titles,
 * cached records and extra fields with DBFlow queries and publishes them through LiveData fields
 * the view observes. Voice input runs through the shared recorder, whose result listener sends the
 * audio to the recognizer and reports progress in mSpeakStop and text in mSpeakResult.
 * initSpeakRecord must run before recording, and onCleared replaces that listener. Loading
 * publishes either a cached RecordBean or the standard's default extra-field lists. Both
 * submitRecord overloads can build on the RecordBean already held in mRecordBean, so a load before
 * a submit decides whether an existing record is edited.
 */
package com.braberel.manager.ui.supervise.viewmodel

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.ui.supervise.bean.FirstStandardBean
import com.braberel.manager.ui.supervise.bean.FirstStandardBean_Table
import com.braberel.manager.ui.supervise.bean.InternalSuperviseExtraBean
import com.braberel.manager.ui.supervise.bean.InternalSuperviseExtraBean_Table
import com.braberel.manager.ui.supervise.bean.LocalStandardOpinionBean
import com.braberel.manager.ui.supervise.bean.LocalStandardOpinionBean_Table
import com.braberel.manager.ui.supervise.bean.RecordBean
import com.braberel.manager.ui.supervise.bean.RecordBean_Table
import com.braberel.manager.ui.supervise.bean.SecondStandardBean
import com.braberel.manager.ui.supervise.bean.SecondStandardBean_Table
import com.braberel.manager.ui.supervise.bean.StandardBean
import com.braberel.manager.ui.supervise.bean.StandardBean_Table
import com.braberel.manager.uitls.DateUtils
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.formatDecimal
import com.belvabex.common.utils.safe
import com.belvabex.webview.audio.UamaAudioOcr
import com.belvabex.webview.audio.UamaRecordManager
import com.belvabex.webview.dialog.ProgressDialogUtil

class AddRecordViewModel : ViewModel() {
    val mStandardSwitch = MutableLiveData<Boolean>()
    val mSpeakResult = MutableLiveData<String>()
    /**
     * Speech state codes posted by the recorder callbacks: 0 when recording ends and conversion
     * starts, 1 after text arrives, 2 when recognition fails.
     */
    val mSpeakStop = MutableLiveData<Int>()
    val mStandardContent = MutableLiveData<StandardBean>()
    val mSelectStandardTitle = MutableLiveData<String>()
    val mRecordBean = MutableLiveData<RecordBean>()
    val mExtraMoneyList = MutableLiveData<List<InternalSuperviseExtraBean>>()
    val mExtraOtherList = MutableLiveData<List<InternalSuperviseExtraBean>>()
    /**
     * Progress dialog shown during conversion; it is dismissed before each new one is shown, so at
     * most one stays referenced.
     */
    private var mRecordDialog: AlertDialog? = null

    /**
     * Task context copied onto every saved record and used to match opinion rows; while null,
     * saved records keep their previous task fields.
     */
    var mTaskId: String? = null
    var mTaskCommunityId: String? = null

    /**
     * The result listener captures the passed context for its dialogs, so that context stays
     * reachable from the recorder singleton until onCleared swaps the listener.
     */
    fun initSpeakRecord(context: Context) {
        UamaAudioOcr.setClientId("YOUR_CLIENT_ID")
        UamaAudioOcr.setClientSecret("YOUR_CLIENT_SECRET")
        UamaRecordManager.getInstance().init(LMmanagerApplication.context)
        UamaRecordManager.getInstance().setRecordMaxTime(15)
        UamaRecordManager.getInstance().setRecordResultListener { audioPath, _ ->
            mSpeakStop.postValue(0)
            // Any dialog left from an earlier recording is closed before the reference is
            // replaced.
            ProgressDialogUtil.dismiss(mRecordDialog)
            mRecordDialog = ProgressDialogUtil.showProgressDialog(context, "录音转换中，请稍后")
            // Callbacks use postValue, so they may arrive on any thread.
            UamaAudioOcr.getResultByAudio(context, audioPath, object : UamaAudioOcr.OnAudioOcr {
                override fun onSuccess(result: String?) {
                    ProgressDialogUtil.dismiss(mRecordDialog)
                    mSpeakResult.postValue(safe(result))
                    mSpeakStop.postValue(1)
                }

                // On failure no text is posted, only state 2.
                override fun onFail() {
                    mSpeakStop.postValue(2)
                    ProgressDialogUtil.dismiss(mRecordDialog)
                }
            })
        }
    }

    override fun onCleared() {
        // An empty listener stops the recorder singleton from calling back into this ViewModel and
        // its context after it is cleared.
        UamaRecordManager.getInstance().setRecordResultListener { _, _ -> }
        super.onCleared()
    }

    /**
     * Slides a view in from one view-height above its place to show it, or out the same way to
     * hide it, over 400 ms.
     */
    fun animToView(view: View, showOrHide: Boolean) {
        // Showing runs only if the view is not visible or its current animation does not keep its
        // end frame; hiding runs only if the view is not already GONE. For example, a visible view
        // with no animation has view.animation null, and null == false is false, so showing is
        // skipped.
        if (if (showOrHide) view.visibility != View.VISIBLE || view.animation?.fillAfter == false else view.visibility != View.GONE) {
            // The view is made visible before the slide so it can be drawn; when hiding, it stays
            // visible until the end listener sets GONE.
            if (showOrHide) view.visibility = View.VISIBLE
            val animation = TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, if (showOrHide) -1.0f else (0.0f),
                    TranslateAnimation.RELATIVE_TO_SELF, if (showOrHide) 0.0f else -1.0f)
            animation.duration = 400
            // The end frame is kept only when showing, because a hidden view is made GONE when the slide ends.
            animation.fillAfter = showOrHide
            if (!showOrHide) animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) { view.visibility = View.GONE }
            })
            view.startAnimation(animation)
        }
    }

    /**
     * 获取准则内容
     */
    fun getStandardContent(standardId: String) {
        val standardBean = SQLite.select()
                .from(StandardBean::class.java)
                .where(StandardBean_Table.id.eq(standardId))
                .querySingle()
        // getStandardNameById sets mSelectStandardTitle with value rather than postValue, so this
        // method must run on the main thread. The lookup also runs when no standard matched.
        getStandardNameById(safe(standardBean?.secondCategoryId))
        standardBean?.let {
            mStandardContent.postValue(it)
        }
    }

    private fun getStandardNameById(secondCategoryId: String) {
        val secondCategoryBean = SQLite.select().from(SecondStandardBean::class.java)
                .where(SecondStandardBean_Table.secondCategoryId.eq(secondCategoryId)).querySingle()
        secondCategoryBean?.let {
            val firstCategoryBean = SQLite.select().from(FirstStandardBean::class.java)
                    .where(FirstStandardBean_Table.firstCategoryId.eq(it.firstCategoryId)).querySingle()
            // The title joins the first and second category names with a hyphen; if no second
            // category row matches, the title is left unchanged.
            mSelectStandardTitle.value = "${safe(firstCategoryBean?.firstCategoryName)}-${safe(it.secondCategoryName)}"
        }
    }

    /**
     * 获取缓存的检查记录
     */
    fun getLocalRecordData(standardId: String, recordId: Int, isInternal: Boolean) {
        // Looks up the cached record by row id. A found record is published; for internal checks
        // its stored extra lists are posted only when non-empty, so observers keep earlier lists
        // otherwise. With no record, only internal checks fall back to the standard's default
        // extra fields, and non-internal checks publish nothing.
        val recordBean = SQLite.select()
                .from(RecordBean::class.java)
                .where(RecordBean_Table.id.eq(recordId))
                .querySingle()
        if (recordBean != null) {
            mRecordBean.postValue(recordBean)
            if (isInternal) {
                if (!recordBean.extraMoneyList.isNullOrEmpty()) {
                    mExtraMoneyList.postValue(recordBean.extraMoneyList)
                }
                if (!recordBean.extraOtherList.isNullOrEmpty()) {
                    mExtraOtherList.postValue(recordBean.extraOtherList)
                }
            }
        } else if (isInternal) {
            getStandardExtraContent(standardId)
        }
    }

    /**
     * 获取缓存的检查记录
     */
    fun getLocalRecordData(standardId: String) {
        // Works like the overload above but is keyed on standardId and always treats the check as
        // internal; if several records share the standard, querySingle returns the first match.
        val recordBean = SQLite.select()
                .from(RecordBean::class.java)
                .where(RecordBean_Table.standardId.eq(standardId))
                .querySingle()
        if (recordBean != null) {
            mRecordBean.postValue(recordBean)
            if (!recordBean.extraMoneyList.isNullOrEmpty()) {
                mExtraMoneyList.postValue(recordBean.extraMoneyList)
            }
            if (!recordBean.extraOtherList.isNullOrEmpty()) {
                mExtraOtherList.postValue(recordBean.extraOtherList)
            }
        } else {
            getStandardExtraContent(standardId)
        }
    }

    /**
     * 获取扩展字段内容
     */
    fun getStandardExtraContent(standardId: String) {
        // Type 2 rows go to mExtraMoneyList and type 1 rows go to mExtraOtherList, each sorted
        // ascending by sort. Empty results are still posted, which replaces whatever observers
        // held.
        val extraMoneyList = SQLite.select().from(InternalSuperviseExtraBean::class.java)
                .where(InternalSuperviseExtraBean_Table.standardId.eq(standardId), InternalSuperviseExtraBean_Table.type.`is`(2))
                .orderBy(InternalSuperviseExtraBean_Table.sort.asc())
                .queryList()
        mExtraMoneyList.postValue(extraMoneyList)
        val extraOtherList = SQLite.select().from(InternalSuperviseExtraBean::class.java)
                .where(InternalSuperviseExtraBean_Table.standardId.eq(standardId), InternalSuperviseExtraBean_Table.type.`is`(1))
                .orderBy(InternalSuperviseExtraBean_Table.sort.asc())
                .queryList()
        mExtraOtherList.postValue(extraOtherList)
    }

    /**
     * When isAccessional is true, the record held in mRecordBean is updated, or a new one is
     * created if none is held. Otherwise every record for mStandardId is deleted and a fresh bean
     * is saved. Fields not set here, such as markScore or the extra strings, keep their values on
     * a reused bean.
     */
    fun submitRecord(isAccessional: Boolean, mStandardId: String?, mSecondCategoryId: String?, type: Int, recordDec: String, picListString: String) {
        ((if (isAccessional) {
            mRecordBean.value
        } else {
            SQLite.delete().from(RecordBean::class.java)
                    .where(RecordBean_Table.standardId.eq(mStandardId))
                    .execute()
            null
        }) ?: RecordBean()).apply {
            mStandardId?.let {
                this.standardId = it
            }
            // A null or empty category falls back to the held record's category; a new bean with
            // no held record keeps its default.
            if (mSecondCategoryId.isNullOrEmpty()) {
                mRecordBean.value?.let {
                    this.secondCategoryId = it.secondCategoryId
                }
            } else {
                this.secondCategoryId = mSecondCategoryId
            }
            mTaskId?.let { this.taskId = it }
            mTaskCommunityId?.let { this.taskCommunityId = it }
            this.recordType = type
            this.recordDec = recordDec
            this.picList = picListString
            // 1 for an empty picture list, 0 otherwise; the same rule appears in the other
            // overload.
            this.imageUpload = if (picListString.isNullOrEmpty()) 1 else 0
            this.imageUrlList = ""
            this.recordTime = DateUtils.getNowDateTime()
            this.noneIssue = 2
            this.save()
        }
    }

    /**
     * 保存检查记录到本地缓存
     */
    fun submitRecord(mStandardId: String?, mSecondCategoryId: String?, recordType: Int, scoreString: String, recordDec: String, recordIssue: String, picListString: String, rectifyTime: String, noneIssue: Int, extraMoneyJson: String?, extraOtherJson: String?) {
        // Never deletes rows: it saves either the loaded bean or a fresh one.
        val recordBean = mRecordBean.value ?: RecordBean()
        // recordIssue is kept only for type 1 and cleared for every other type.
        if (recordType == 1) {
            recordBean.recordIssue = recordIssue
        } else {
            recordBean.recordIssue = ""
        }
        recordBean.recordType = recordType
        // Types 2 and 3 clear the score. Any other type parses scoreString with toFloat, which
        // throws NumberFormatException on empty or non-numeric text, then formats it to two
        // decimals.
        if (recordType == 2 || recordType == 3) {
            recordBean.markScore = ""
        } else {
            recordBean.markScore = scoreString.toFloat().formatDecimal(2, false)
        }
        recordBean.recordDec = recordDec
        recordBean.picList = picListString
        recordBean.imageUrlList = ""
        recordBean.rectifyTime = rectifyTime
        recordBean.noneIssue = noneIssue
        mStandardId?.let { recordBean.standardId = it }
        mSecondCategoryId?.let { recordBean.secondCategoryId = it }
        mTaskId?.let { recordBean.taskId = it }
        mTaskCommunityId?.let { recordBean.taskCommunityId = it }
        recordBean.recordTime = DateUtils.getNowDateTime()
        recordBean.imageUpload = if (picListString.isNullOrEmpty()) 1 else 0
        // Marks the record as changed and not deleted; the history screen's load query filters on
        // these same two flags.
        recordBean.recordUpdate = 1
        recordBean.recordIsDelete = 0
        recordBean.extraMoneyString = extraMoneyJson
        recordBean.extraOtherString = extraOtherJson
        recordBean.save()
    }

    /**
     * 保存/撤销不适用操作
     */
    fun switchStandardStatus(standardBean: StandardBean, status: Int) {
        // Sets excludeType on the opinion row matching the standard, task and community; when no
        // row matches, the safe-call chain stops and nothing is written.
        SQLite.select().from(LocalStandardOpinionBean::class.java)
                .where(LocalStandardOpinionBean_Table.standardId.eq(standardBean.id), LocalStandardOpinionBean_Table.taskId.eq(mTaskId),
                        LocalStandardOpinionBean_Table.taskCommunityId.eq(mTaskCommunityId))
                .querySingle()?.apply {
                    excludeType = status
                }?.update()
    }

    /**
     * Cancel only closes the dialog; confirm invokes the callback when one is given.
     */
    fun showHintDialog(context: Context, messageId: Int, onSureClickListener: (() -> Unit)?) {
        AlertDialog.Builder(context)
                .setTitle(R.string.universal_alert_dialog_title)
                .setMessage(messageId).setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm) { _, _ -> onSureClickListener?.invoke() }
                .show()
    }
}
