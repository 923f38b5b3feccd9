/*
 * Shows performance check standards as two linked lists: first-level entries on the left and the
 * categories of the selected entry on the right. initData reads the intent extras, picks task or
 * report mode from the "from" extra, and loads mModel.mStandardData with clone() results of the
 * list held by an already open task list or report detail screen. The observer then selects the
 * first entry and shows its categories. Tapping a category stores both positions and opens a
 * detail screen, and getCurrentSecondData and setCurrentSecondData read and replace the category
 * at those positions. In report mode, filterChangeStandardInfo compares the edited list with the
 * original to drive both the exit prompt and what gets submitted.
 */
package com.braberel.manager.ui.performance

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.databinding.ActivityPerformanceCheckStandardLayoutBinding
import com.braberel.manager.ui.performance.adapter.PerformanceFirstStandardAdapter
import com.braberel.manager.ui.performance.adapter.PerformanceSecondStandardAdapter
import com.braberel.manager.ui.performance.bean.PerformanceFirstStandardBean
import com.braberel.manager.ui.performance.bean.PerformanceSecondStandardBean
import com.braberel.manager.ui.performance.bean.PerformanceStandardInfoBean
import com.braberel.manager.ui.performance.event.PerformanceRefreshEvent
import com.braberel.manager.ui.performance.model.PerformanceCheckStandardModel
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.CustomNormalDialog
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.PerformanceEnum
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import org.greenrobot.eventbus.EventBus

class PerformanceCheckStandardActivity : BaseBindingActivity<ActivityPerformanceCheckStandardLayoutBinding>() {

    /**
     * Possible values of the "from" extra. A value matching neither constant loads no data, and
     * back then finishes without a prompt.
     */
    companion object {
        const val fromTask = "fromTask"
        const val fromReport = "fromReport"
    }

    private var mFrom: String? = null
    /**
     * Read from the "performanceType" extra, defaulting to CLEAN. ELEVATOR shows the elevator info
     * row in task mode, and CLEAN hides the bottom buttons in report mode.
     */
    private var mPerformanceType: Int? = null

    var mTaskId: String? = null
    internal var mReportId: String? = null

    internal val mModel: PerformanceCheckStandardModel by lazy { PerformanceCheckStandardModel() }

    private val mFirstAdapter: PerformanceFirstStandardAdapter by lazy { PerformanceFirstStandardAdapter() }
    private val mSecondAdapter: PerformanceSecondStandardAdapter by lazy { PerformanceSecondStandardAdapter() }

    /**
     * Holds the entries returned by the report detail screen, not their clones, and is the
     * baseline for change detection. It stays null in task mode, so filterChangeStandardInfo finds
     * no changes there.
     */
    private var mReportOriginList: ArrayList<PerformanceFirstStandardBean>? = null

    /**
     * Defaults to true when the extra is absent. It shows or hides the refuse button and, when
     * false, lets changed items trigger the admin review message.
     */
    private var mCanOpinionPhoto = true

    /**
     * Recomputed by every filterChangeStandardInfo call, so it is only meaningful right after such
     * a call.
     */
    private var mOnlyChangeRemark = true

    /**
     * Indices into mStandardData and into the selected entry's categoryList, used by
     * getCurrentSecondData and setCurrentSecondData. NO_POSITION means nothing is selected.
     */
    private var mCurrentFirstPosition = NO_POSITION
    private var mCurrentSecondPosition = NO_POSITION

    override fun getLayoutId(): Int {
        return R.layout.activity_performance_check_standard_layout
    }

    override fun initView() {
        val toolbar = Toolbar.create(this)
        toolbar.setTitle(intent.getStringExtra("taskName").safe())
        toolbar.tool_return_btn.clickWithTrigger {
            dealWithBackOpinion()
        }

        binding.rvLeft.layoutManager = LinearLayoutManager(mContext)
        binding.rvLeft.adapter = mFirstAdapter

        binding.rvRight.layoutManager = LinearLayoutManager(mContext)
        binding.rvRight.addItemDecoration(
                SuperviseDecoration(
                        DisplayUtil.dip2px(
                                this,
                                10f
                        ),
                        true
                )
        );
        binding.rvRight.adapter = mSecondAdapter
    }

    override fun initViewModelCallBack() {
        mModel.mStandardData.observe(this) {
            // The first entry is flagged before the adapter gets the list, so leftItemOpinion can
            // later find the previously selected row by its isChecked flag.
            it.firstOrNull()?.isChecked = true

            mFirstAdapter.setNewData(it)

            it.firstOrNull()?.let { data ->
                mCurrentFirstPosition = 0
                mSecondAdapter.setNewData(data.categoryList)
            }

        }
    }

    override fun initListener() {
        // mCurrentFirstPosition is updated even when the tapped entry is already selected;
        // leftItemOpinion then changes nothing.
        mFirstAdapter.setOnItemClickListener { data, position ->
            mCurrentFirstPosition = position
            leftItemOpinion(position, data)
        }

        // The position is stored before the jump so the detail screen can fetch this category
        // through getCurrentSecondData. putExtras forwards every extra this screen received.
        mSecondAdapter.setOnItemClickListener { _, position ->

            mCurrentSecondPosition = position

            val to = Intent(mContext, PerformanceStandardDetailActivity::class.java)
            to.putExtras(intent)
            UIHelper.jump(mContext, to)

        }

        binding.bottomBtn.setRightButtonClickListener {
            saveData()
        }

        binding.bottomBtn.setLeftButtonClickListener {
            // Refuse flow for report mode. The loading indicator is hidden whatever the result,
            // but the screen closes only when refuseReport reports success.
            CustomNormalDialog(mContext)
                    .setMessage("您确定拒绝么，拒绝会重新回到履约任务，且履约报告回退")
                    .setNegativeButton {

                    }
                    .setPositiveButton {
                        showLoading()
                        mModel.refuseReport(mContext, mReportId.safe()) { isSuccess ->
                            misLoading()
                            if (isSuccess) {
                                finish()
                            }
                        }
                    }
        }

        binding.clElevatorInfo.clickWithTrigger {
            val to = Intent(mContext, PerformanceNumDetailActivity::class.java)
            to.putExtra("from", mFrom)
            to.putExtra("taskId", mTaskId)
            to.putExtra("taskName", intent.getStringExtra("taskName"))
            UIHelper.jump(mContext, to)
        }

    }

    override fun initData() {
        mFrom = intent.getStringExtra("from")
        mTaskId = intent.getStringExtra("taskId")
        mReportId = intent.getStringExtra("reportId")
        mCanOpinionPhoto = intent.getBooleanExtra("canOpinionPhoto", true)
        mPerformanceType = intent.getIntExtra("performanceType", PerformanceEnum.CLEAN.value)

        when (mFrom) {
            fromTask -> { // from 履约任务
                binding.clElevatorInfo.visibility =
                        if (PerformanceEnum.ELEVATOR.value == mPerformanceType) View.VISIBLE else View.GONE

                binding.bottomBtn.setRightButtonText(R.string.submit)
                binding.bottomBtn.setLeftButtonVisibility(View.GONE)

                // Looks up the live task list screen through the application. If it is not open,
                // mStandardData is never set and both lists stay empty.
                val activity = (LMmanagerApplication.context as LMmanagerApplication)
                        .getActivityByClazz(PerformanceTaskListActivity::class.java)

                activity?.let {
                    val td = (it as PerformanceTaskListActivity).getStandardListData()
                    val listData = ArrayList<PerformanceFirstStandardBean>()
                    td?.forEach { bean ->
                        listData.add(bean.clone())
                    }
                    // Setting the value fires the observer registered in initViewModelCallBack,
                    // which selects entry 0.
                    mModel.mStandardData.value = listData
                }
            }
            fromReport -> { // from 履约报告

                // For CLEAN reports the bottom bar is hidden entirely, so saveData and the refuse
                // dialog cannot be reached.
                if (PerformanceEnum.CLEAN.value != mPerformanceType) {
                    binding.bottomBtn.visibility = View.VISIBLE
                    binding.bottomBtn.setRightButtonText(R.string.epidemic_prevention_select_temperature_dialog_positive_button)
                    binding.bottomBtn.setLeftButtonVisibility(if (mCanOpinionPhoto) View.VISIBLE else View.GONE)
                } else {
                    binding.bottomBtn.visibility = View.GONE
                }

                val activity = (LMmanagerApplication.context as LMmanagerApplication)
                        .getActivityByClazz(PerformanceReportDetailActivity::class.java)

                activity?.let {
                    // The original list is kept by reference and the screen edits only the clone()
                    // results, so filterChangeStandardInfo can compare the two afterwards.
                    mReportOriginList = (it as PerformanceReportDetailActivity).getStandardListData()
                    val standardList = ArrayList<PerformanceFirstStandardBean>()
                    mReportOriginList?.forEach { bean ->
                        standardList.add(bean.clone())
                    }
                    // Every category in the report copies is marked hasDone.
                    standardList.forEach { bean ->
                        bean.categoryList?.forEach {
                            it.hasDone = true
                        }
                    }
                    mModel.mStandardData.value = standardList
                }
            }
        }

    }


    override fun onBackPressed() {
        dealWithBackOpinion()
    }

    /**
     * Task mode and unknown modes finish at once. Report mode asks for confirmation only when some
     * standard item differs from the original, and the return stops the finish below from closing
     * the screen while that dialog is open.
     */
    private fun dealWithBackOpinion() {
        when (mFrom) {
            fromTask -> {
            }
            fromReport -> {
                if (dealWithBackOpinionOfReport()) {
                    CustomNormalDialog(mContext)
                            .setTitle("确认退出？")
                            .setMessage("退出后记录将不被保存")
                            .setNegativeButton {

                            }
                            .setPositiveButton {
                                UIHelper.finish(mContext as Activity)
                            }
                    return
                }
            }
        }

        UIHelper.finish(mContext as Activity)
    }

    /**
     * Returns false for a null or empty list, otherwise true when at least one item changed. As a
     * side effect it resets mOnlyChangeRemark through filterChangeStandardInfo.
     */
    private fun dealWithBackOpinionOfReport(): Boolean {
        return mModel.mStandardData.value?.let {
            if (it.isEmpty()) {
                return false
            }
            val changeData = filterChangeStandardInfo(it)
            changeData.isNotEmpty()
        } ?: false
    }

    /**
     * An empty or missing list closes the screen without submitting anything.
     */
    private fun saveData() {
        val currentList = mModel.mStandardData.value

        if (currentList.isNullOrEmpty()) {
            UIHelper.finish(mContext as Activity)
        } else {
            when (mFrom) {
                fromTask -> {
                    submitWithTask()
                }
                fromReport -> {
                    submitWithReport(currentList)
                }
            }
        }
    }

    private fun submitWithTask() {
        CustomNormalDialog(mContext)
                .setTitle("确认提交？")
                .setMessage(if (PerformanceEnum.CLEAN.value != mPerformanceType) "提交后将由确认人进行确认" else "是否提交该任务")
                .setNegativeButton {

                }
                .setPositiveButton {
                    ProgressDialogUtils.showProgress(this, "正在上传中…", false);
                    // The flag passed is true only for the ELEVATOR type. The screen closes and a
                    // refresh event is posted when either callback flag is true.
                    mModel.submitDataWithTask(mContext, mTaskId, PerformanceEnum.ELEVATOR.value == mPerformanceType) { nResult, nStatus ->
                        ProgressDialogUtils.cancelProgress();
                        if (nResult || nStatus) {
                            EventBus.getDefault().post(PerformanceRefreshEvent())
                            finish()
                        }
                    }
                }
    }

    private fun submitWithReport(dataList: List<PerformanceFirstStandardBean>) {
        val changeData = filterChangeStandardInfo(dataList)
        // This relies on filterChangeStandardInfo on the line above having just set
        // mOnlyChangeRemark. For example, with photo opinions disabled and only a remark edited,
        // the flag stays true and the plain confirm text is shown.
        val message = if (!mCanOpinionPhoto && changeData.isNotEmpty() && !mOnlyChangeRemark) {
            "二次修改需要管理员审核，是否确认修改？"
        } else {
            "是否确认？"
        }
        CustomNormalDialog(mContext)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton {

                }
                .setPositiveButton {
                    ProgressDialogUtils.showProgress(this, "正在提交中…", false)
                    // Only the changed items from filterChangeStandardInfo are sent, not the whole
                    // list.
                    mModel.submitWithReport(mContext, mReportId.safe(), changeData) {
                        ProgressDialogUtils.cancelProgress()
                        if (it) {
                            EventBus.getDefault().post(PerformanceRefreshEvent())
                            finish()
                        }
                    }
                }
    }

    /**
     * Flattens both lists into standard items in entry, category and item order, then pairs them
     * by index. This means it assumes the clones keep the original structure and order. Items past
     * the end of the original are never checked.
     */
    private fun filterChangeStandardInfo(dataList: List<PerformanceFirstStandardBean>?): ArrayList<PerformanceStandardInfoBean> {
        mOnlyChangeRemark = true

        val filterData = ArrayList<PerformanceStandardInfoBean>()

        val originStandardItemList = ArrayList<PerformanceStandardInfoBean>()
        mReportOriginList?.forEach {
            it.categoryList?.forEach { itt ->
                itt.standardList?.forEach { ittt ->
                    originStandardItemList.add(ittt)
                }
            }
        }

        val currentStandardItemList = ArrayList<PerformanceStandardInfoBean>()
        dataList?.forEach {
            it.categoryList?.forEach { itt ->
                itt.standardList?.forEach { ittt ->
                    currentStandardItemList.add(ittt)
                }
            }
        }

        // If the original has 5 items and the current list has 4, index 4 is skipped because of
        // the bounds check, so only indices 0 to 3 are compared.
        for (index in 0 until originStandardItemList.size) {
            if (index < currentStandardItemList.size) {
                val originStandard = originStandardItemList[index]
                val currentStandard = currentStandardItemList[index]

                if (originStandard.deductScore.safe() == currentStandard.deductScore.safe() &&
                        originStandard.withhold.safe() == currentStandard.withhold.safe() &&
                        originStandard.remark.safe() == currentStandard.remark.safe() &&
                        !pictureIsChange(originStandard.photos, currentStandard.photos)) {
                    if (mCanOpinionPhoto && !originStandard.photos.all { currentStandard.photos.contains(it) }) {
                        mOnlyChangeRemark = false
                        filterData.add(currentStandard)
                    }
                } else {
                    // Any difference adds the current item. The flag is cleared unless the remark
                    // is the only difference: for example, remark "a" changed to "b" with equal
                    // scores and photos adds the item but keeps mOnlyChangeRemark true.
                    filterData.add(currentStandard)
                    if (originStandard.deductScore.safe() != currentStandard.deductScore.safe() ||
                            originStandard.withhold.safe() != currentStandard.withhold.safe() ||
                            pictureIsChange(originStandard.photos, currentStandard.photos)) {
                        mOnlyChangeRemark = false
                    }
                }
            }
        }

        return filterData
    }

    /**
     * Lists of different size count as changed. Otherwise the result is true only when some
     * original photo is missing from the current list, so order is ignored: [a, b] against [b, a]
     * gives false.
     */
    private fun pictureIsChange(originPicList: List<String>, currentPicList: List<String>): Boolean {
        return if (originPicList.size != currentPicList.size) {
            true
        } else {
            !originPicList.all { currentPicList.contains(it) }
        }
    }

    /**
     * Walks the entries, remembering the last checked index seen and setting each flag to index ==
     * position. If the tapped entry is already checked, the loop stops there and nothing is
     * refreshed. Trace with entry 2 checked and entry 0 tapped: index 0 becomes checked, index 1
     * stays unchecked, index 2 sets current to 2 and is unchecked, then rows 0 and 2 are redrawn
     * and entry 0's categories are shown.
     */
    private fun leftItemOpinion(position: Int, bean: PerformanceFirstStandardBean) {
        var current = NO_POSITION

        for (index in 0 until mFirstAdapter.data.size) {
            val data = mFirstAdapter.data[index] as PerformanceFirstStandardBean

            if (data.isChecked) {
                current = index
            }

            if (current == position) {
                break
            }

            data.isChecked = index == position
        }

        if (current != NO_POSITION && current != position) {
            mFirstAdapter.notifyItemChanged(position)
            mFirstAdapter.notifyItemChanged(current)

            mSecondAdapter.setNewData(bean.categoryList)
        }
    }

    /**
     * Returns null whenever either stored position is unset or outside the current lists, for
     * example when the selected entry has a null or empty categoryList.
     */
    fun getCurrentSecondData(): PerformanceSecondStandardBean? {
        val standardData = mModel.mStandardData.value
        if (standardData.isNullOrEmpty()) {
            return null
        }

        if (mCurrentFirstPosition == NO_POSITION || mCurrentFirstPosition >= standardData.size) {
            return null
        }

        val subInfo = standardData[mCurrentFirstPosition].categoryList
        if (subInfo.isNullOrEmpty()) {
            return null
        }

        if (mCurrentSecondPosition == NO_POSITION || mCurrentSecondPosition >= subInfo.size) {
            return null
        }

        return subInfo[mCurrentSecondPosition]
    }

    /**
     * A null argument is ignored. Otherwise the category at the stored positions is replaced
     * inside mStandardData, so later change detection and submission see the edit, and only that
     * right-hand row is redrawn.
     */
    fun setCurrentSecondData(standardSubInfo: PerformanceSecondStandardBean?) {
        standardSubInfo?.let {
            val standardData = mModel.mStandardData.value
            if (standardData.isNullOrEmpty()) {
                return
            }

            if (mCurrentFirstPosition == NO_POSITION || mCurrentFirstPosition >= standardData.size) {
                return
            }

            val subInfo = standardData[mCurrentFirstPosition].categoryList
            if (subInfo.isNullOrEmpty()) {
                return
            }

            if (mCurrentSecondPosition == NO_POSITION || mCurrentSecondPosition >= subInfo.size) {
                return
            }

            subInfo[mCurrentSecondPosition] = it

            mSecondAdapter.notifyItemChanged(mCurrentSecondPosition)
        }
    }

}
