/*
 * Shows a two-level standards picker: first-level categories on the left and second-level items on
 * the right. All data and selection ids live in a SuperviseOpinionViewModel scoped to the host
 * activity, so pages under the same activity share it. Clicking a left item switches which entry
 * is checked and asks the model for that category's second-level list. Clicking a right item
 * stores both ids in the model and tells the host SuperviseTaskOpinionActivity to show its detail
 * fragment. Each onResume reloads both lists and the community info, and the observers push the
 * results into the adapters.
 */
package com.braberel.manager.ui.supervise.fragment

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.ui.supervise.SuperviseHistoryReportActivity
import com.braberel.manager.ui.supervise.SuperviseTaskOpinionActivity
import com.braberel.manager.ui.supervise.adapter.FirstStandardAdapter
import com.braberel.manager.ui.supervise.adapter.SecondStandardAdapter
import com.braberel.manager.ui.supervise.viewmodel.SuperviseOpinionViewModel
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.constant.SuperviseType
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import kotlinx.android.synthetic.main.fragment_supervise_standard_select.*

/**
 * 标准选择页面
 */
class SuperviseStandardSelectFragment : BaseFragment() {

    private val mFirstAdapter : FirstStandardAdapter by lazy { FirstStandardAdapter() }
    private val mSecondAdapter : SecondStandardAdapter by lazy { SecondStandardAdapter() }
    private val mModel: SuperviseOpinionViewModel by lazy { ViewModelProvider(requireActivity()).get(SuperviseOpinionViewModel::class.java) }
    private var mType = SuperviseType.QUALITY.value

    override fun getLayoutResId() = R.layout.fragment_supervise_standard_select

    override fun setContent() {
        // Bundle.getInt returns 0 for a missing key, so the QUALITY fallback applies only when
        // arguments itself is null.
        mType = arguments?.getInt("type").safe(SuperviseType.QUALITY.value)

        rv_left.layoutManager = LinearLayoutManager(context)
        rv_left.adapter = mFirstAdapter
        rv_right.layoutManager = LinearLayoutManager(context)
        rv_right.adapter = mSecondAdapter

        mFirstAdapter.setOnItemClickListener{ position, firstId ->
            leftItemOpinion(position, firstId)
        }

        mSecondAdapter.setOnItemClickListener { firstCategoryId, secondCategoryId ->
            rightItemOpinion(firstCategoryId, secondCategoryId)
        }

        // Opens the history-report screen with the task id plus the community id and record id
        // taken from the current community bean; if no bean has arrived yet, both of those extras
        // are null.
        tv_import_history.clickWithTrigger({
            Intent(mContext, SuperviseHistoryReportActivity::class.java).apply {
                this.putExtra("taskId", mModel.mTaskId)
                this.putExtra("communityId", mModel.mCommunityBean.value?.communityId)
                this.putExtra("mTaskCommunityId", mModel.mCommunityBean.value?.id)
                UIHelper.jump(mContext, this)
            }
        })

        initCallBack()

    }

    private fun initCallBack(){
        // When no first-level item is checked, the first item is marked checked and its
        // second-level data is requested. This flag is set before setNewData, so the adapter
        // displays the default selection.
        mModel.mFirstStandardList.observe(this, Observer { list ->
            if (list?.filter { it.isChecked }?.isEmpty().safe()) {
                //默认选中第一组并请求二级标准数据
                list?.firstOrNull()?.isChecked = true
                list?.firstOrNull()?.firstCategoryId?.let { mModel.getSecondStandardDataById(it) }
            }
            mFirstAdapter.setNewData(list)
        })

        mModel.mSecondStandardList.observe(this, Observer { list ->
            mSecondAdapter.setNewData(list)
        })

        mModel.mCommunityBean.observe(this, Observer {
            it?.let {
                // The import-history entry stays visible unless historyImport is exactly 1.
                tv_import_history.visibility = if (it.historyImport != 1) View.VISIBLE else View.GONE
            }
        })
    }

    // The loop notes the checked index as it passes and stops early if the clicked item is already
    // checked. Otherwise it sets each flag to (i == position). For example, with three items, item
    // 1 checked and item 2 clicked, oldIndex becomes 1, the flags become false/false/true, and the
    // list is redrawn before item 2's second-level data is fetched. If nothing was checked,
    // oldIndex stays -1: the flags still change, but no redraw or request happens.
    private fun leftItemOpinion(position: Int, firstId: String?) {
        var oldIndex = -1
        for (i in 0 until mFirstAdapter.data.size) {
            if (mFirstAdapter.data[i].isChecked) {
                oldIndex = i
            }
            if (oldIndex == position) {
                break
            }
            mFirstAdapter.data[i].isChecked = (i == position)
        }
        if (oldIndex != -1 && oldIndex != position) {
            mFirstAdapter.notifyDataSetChanged()
            firstId?.let { mModel.getSecondStandardDataById(it) }
        }
    }

    private fun rightItemOpinion(firstCategoryId: String, secondCategoryId: String) {
        mModel.mFirstCategoryId = firstCategoryId
        mModel.mSecondCategoryId = secondCategoryId

        // When activity is null, the navigation call is skipped.
        val activity = activity as SuperviseTaskOpinionActivity?
        activity?.goToDetailFragment()
    }

    override fun onResume() {
        super.onResume()
        mModel.refreshFirstStandard()
        mModel.refreshSecondStandard()
        // The argument is true for every type except INTERNAL.
        mModel.getSuperviseCommunityInfo(SuperviseType.INTERNAL.value != mType)
        (activity as SuperviseTaskOpinionActivity?)?.setBottomBtnText("完成任务")
    }
}
