/*
 * Lists the supervise records stored locally, taken from the same activity-scoped
 * SuperviseOpinionViewModel as the check-standard screen. refresh() asks the model to reload local
 * records. The mRecordList observer then stops the swipe-refresh spinner, shows or hides the empty
 * view and replaces the adapter data. Editing opens SuperviseRecordAddActivity for result with the
 * record and standard ids. Deleting asks for confirmation, then removes the record from the model
 * and from the adapter without a reload.
 */
package com.braberel.manager.ui.supervise.fragment

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.core.extension.gone
import com.braberel.manager.ui.supervise.SuperviseRecordAddActivity
import com.braberel.manager.ui.supervise.adapter.RecordListAdapter
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.ui.supervise.viewmodel.SuperviseOpinionViewModel
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.constant.SuperviseType
import com.belvabex.common.utils.safe
import kotlinx.android.synthetic.main.fragment_record_list.*

class RecordListFragment : BaseFragment() {

    private val mModel: SuperviseOpinionViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SuperviseOpinionViewModel::class.java)
    }

    // Created lazily, so the same adapter keeps its data and listeners for the fragment's
    // lifetime.
    private val mAdapter by lazy {
        RecordListAdapter()
    }

    private var mType: Int = SuperviseType.QUALITY.value
    private var mEmptyView: View? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_record_list
    }

    override fun setContent() {
        // As in CheckStandardFragment, a missing "type" key gives 0 rather than QUALITY; only a
        // null arguments bundle uses the fallback.
        mType = arguments?.getInt("type").safe(SuperviseType.QUALITY.value)
        refresh_layout.initSwipeRefresh {
            refresh()
        }
        // Unlike the add flow in CheckStandardFragment, this flow passes recordId and sends no
        // secondCategoryId.
        mAdapter.setOnEditRecordListener {
            val intent = Intent(context, SuperviseRecordAddActivity::class.java)
            intent.putExtra("recordId", it.id.safe())
            intent.putExtra("standardId", it.standardId.safe())
            intent.putExtra("firstCategoryId", mModel.mFirstCategoryId)
            intent.putExtra("taskId", mModel.mTaskId)
            intent.putExtra("taskCommunityId", mModel.mTaskCommunityId)
            intent.putExtra("type", mType)
            UIHelper.jumpForResult(context, intent, 1)
        }
        mAdapter.setOnDeleteRecordListener { recordBean, position ->
            mModel.showHintDialog(mContext,R.string.delete_record_hint) {
                //本地记录删除
                mModel.deleteLocalRecord(recordBean)
                // Removing the record and notifying the adapter locally keeps the visible list in
                // step with deleteLocalRecord, with no reload from the model.
                mAdapter.data.remove(recordBean)
                mAdapter.notifyItemRemoved(position)
                mEmptyView?.visibility = if (mAdapter.data.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }
        rv_list.layoutManager = LinearLayoutManager(context)
        rv_list.addItemDecoration(SuperviseDecoration(DisplayUtil.dip2px(context, 10f),true))
        rv_list.adapter = mAdapter
        mAdapter.setSuperviseType(mType)
        mEmptyView = EmptyViewHelper.createDefaultEmptyView(mContext, rv_list)
        mEmptyView?.gone()
        mAdapter.setEmptyView(mEmptyView)
        initCallBack()
    }

    private fun initCallBack() {
        // The spinner is stopped here, so it keeps spinning until the model actually posts the
        // reloaded list.
        mModel.mRecordList.observe(this){
            refresh_layout.refreshComplete()
            mEmptyView?.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            mAdapter.setNewData(it)
        }
    }

    override fun refresh() {
        // Nothing is shown directly; the result arrives through the mRecordList observer
        // registered in initCallBack.
        mModel.getLocalRecordList()
    }
}
