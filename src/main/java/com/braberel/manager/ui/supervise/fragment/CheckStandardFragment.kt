/*
 * Shows the required check standards for the currently selected standard, using a
 * SuperviseOpinionViewModel scoped to the host activity so it shares state with the other
 * supervise fragments. setContent reads the supervise type argument, wires the adapter callbacks
 * and the list, and then initCallBack observes the model's title and required-list LiveData. As a
 * result, data loaded by refresh() reaches the header text and the adapter. Status switches first
 * go through a confirmation dialog, then change model state and patch the adapter in place.
 * Add-record and history actions start activities for result, passing ids held by the model.
 */
package com.braberel.manager.ui.supervise.fragment

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.core.extension.gone
import com.braberel.manager.ui.supervise.SuperviseHistoryRecordActivity
import com.braberel.manager.ui.supervise.SuperviseRecordAddActivity
import com.braberel.manager.ui.supervise.SuperviseTaskOpinionActivity
import com.braberel.manager.ui.supervise.adapter.CheckStandardAdapter
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.ui.supervise.viewmodel.SuperviseOpinionViewModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.constant.SuperviseType
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import kotlinx.android.synthetic.main.fragment_check_standard.*

class CheckStandardFragment : BaseFragment() {

    // Scoped to requireActivity(), so every fragment of the host activity gets the same instance;
    // the first access must happen after the fragment is attached, or requireActivity throws.
    private val mModel: SuperviseOpinionViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SuperviseOpinionViewModel::class.java)
    }

    private val mAdapter by lazy {
        CheckStandardAdapter()
    }

    private var mEmptyView: View? = null

    private var mType: Int = SuperviseType.QUALITY.value

    override fun getLayoutResId(): Int {
        return R.layout.fragment_check_standard
    }

    override fun setContent() {
        // The QUALITY fallback can only matter when there is no arguments bundle at all, because
        // Bundle.getInt returns 0 for an absent "type" key.
        mType = arguments?.getInt("type").safe(SuperviseType.QUALITY.value)
        refresh_layout.initSwipeRefresh {
            refresh()
        }
        tv_reselect.clickWithTrigger {
            (activity as SuperviseTaskOpinionActivity?)?.popToSelectFragment()
        }
        // The type parameter selects the action: 0 marks the standard as not required, 1 marks it
        // as being checked, and any other value does nothing.
        mAdapter.setOnSwitchStandardListener { bean, position, type ->
            when (type) {
                0 -> {
                    mModel.showHintDialog(mContext, R.string.setting_to_un_required_hint) {
                        // A standard that already has records cannot be made not required;
                        // otherwise its status becomes 1 and the row is dropped locally instead of
                        // reloading the list.
                        if (mModel.checkStandardHaveRecord(bean.id.safe())) {
                            CustomToast.makeToast(mContext, resources.getString(R.string.can_not_setting_hint))
                        } else {
                            mModel.switchStandardStatus(bean, 1)
                            // The item must leave the data list before notifyItemRemoved, or the
                            // adapter's count and its notification disagree.
                            mAdapter.data.remove(bean)
                            mAdapter.notifyItemRemoved(position)
                            // The list is not reloaded here, so the empty view has to be toggled
                            // by hand once the last row is removed.
                            mEmptyView?.visibility = if (mAdapter.data.isNullOrEmpty()) View.VISIBLE else View.GONE
                        }
                    }
                }
                1 -> {
                    mModel.showHintDialog(mContext, R.string.setting_to_checking_hint) {
                        mModel.setStandardToCheck(bean)
                        // The item stays in the list, so only its row is redrawn to show the new
                        // state.
                        mAdapter.notifyItemChanged(position)
                    }
                }
            }
        }
        mAdapter.setOnAddRecordListener {
            val intent = Intent(mContext, SuperviseRecordAddActivity::class.java)
            intent.putExtra("standardId", it.id.safe())
            intent.putExtra("firstCategoryId", mModel.mFirstCategoryId)
            intent.putExtra("secondCategoryId", mModel.mSecondCategoryId)
            intent.putExtra("taskId", mModel.mTaskId)
            intent.putExtra("taskCommunityId", mModel.mTaskCommunityId)
            intent.putExtra("type", mType)
            // Request code 1 marks the add-record flow; the history flow below uses 3.
            UIHelper.jumpForResult(mContext, intent, 1)
        }
        mAdapter.setOnLookImportHistoryListener {
            val intent = Intent(mContext, SuperviseHistoryRecordActivity::class.java)
            intent.putExtra("standardId", it.id.safe())
            intent.putExtra("taskId", mModel.mTaskId)
            intent.putExtra("taskCommunityId", mModel.mTaskCommunityId)
            UIHelper.jumpForResult(mContext, intent, 3)
        }
        rv_list.layoutManager = LinearLayoutManager(context)
        rv_list.addItemDecoration(SuperviseDecoration(DisplayUtil.dip2px(context, 10f)))
        rv_list.adapter = mAdapter
        mAdapter.setSuperviseType(mType)
        mEmptyView = EmptyViewHelper.createDefaultEmptyView(mContext, rv_list)
        // The empty view starts hidden and is only shown by the explicit visibility checks after
        // data changes.
        mEmptyView?.gone()
        mAdapter.setEmptyView(mEmptyView)
        initCallBack()
    }

    private fun initCallBack() {
        // Observed with the fragment as lifecycle owner, so updates arrive only while the fragment
        // is started.
        mModel.mSelectStandardTitle.observe(this){
            tv_standard_name.text = it
        }
        mModel.mStandardRequiredList.observe(this){
            mEmptyView?.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            mAdapter.setNewData(it)
        }
    }

    override fun refresh() {
        // The spinner is stopped at once rather than when the data arrives, unlike
        // RecordListFragment, which stops it in its observer.
        refresh_layout.refreshComplete()
        mModel.getStandardNameById()
        mModel.getStandardListById(true)
    }

    override fun onResume() {
        super.onResume()
        (activity as SuperviseTaskOpinionActivity?)?.setBottomBtnText("返回")
    }
}
