/*
 * Lists the standards held in the shared activity-scoped SuperviseOpinionViewModel's un-required
 * list, headed by the selected standard title. Model observers fill the adapter. Each item's
 * switch first asks for confirmation in a dialog, then tells the model to set the item's status to
 * 0 and removes it from the local list. The empty placeholder is shown or hidden by hand whenever
 * the list changes.
 */
package com.braberel.manager.ui.supervise.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.core.extension.gone
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.ui.supervise.adapter.UninvolvedAdapter
import com.braberel.manager.ui.supervise.viewmodel.SuperviseOpinionViewModel
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.belvabex.common.utils.safe
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.fragment_uninvolved.*

class UninvolvedFragment : BaseFragment() {

    private val mModel: SuperviseOpinionViewModel by lazy { ViewModelProvider(requireActivity()).get(SuperviseOpinionViewModel::class.java) }
    private val mAdapter: UninvolvedAdapter by lazy { UninvolvedAdapter() }
    var mEmptyView: View?= null

    override fun getLayoutResId() = R.layout.fragment_uninvolved

    override fun setContent() {

        refresh_layout.initSwipeRefresh { refresh() }

        mAdapter.setOnSwitchStandardListener { standard, position ->
            mModel.showHintDialog(mContext, R.string.setting_to_required_hint) {
                // After the user confirms, the item is removed and its removal animated at once,
                // without re-fetching the list.
                mModel.switchStandardStatus(standard, 0)
                mAdapter.data.remove(standard)
                mAdapter.notifyItemRemoved(position)
                // Checked after the removal, so deleting the last item reveals the placeholder.
                mEmptyView?.visibility = if (mAdapter.data.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }
        rv_list.layoutManager = LinearLayoutManager(context)
        rv_list.addItemDecoration(SuperviseDecoration(DisplayUtil.dip2px(context, 10f), true))
        rv_list.adapter = mAdapter

        mEmptyView = EmptyViewHelper.createDefaultEmptyView(mContext, rv_list)
        // The placeholder starts hidden so it does not flash before the first list arrives; after
        // that, the observers and the switch handler control it.
        mEmptyView?.gone()
        mAdapter.emptyView = mEmptyView
        initCallBack()
    }

    private fun initCallBack(){
        mModel.mSelectStandardTitle.observe(this, Observer { title ->
            mAdapter.setItemTitle(title.safe())
        })

        // A null or empty list shows the placeholder, and the adapter still receives the list.
        mModel.mStandardUnRequiredList.observe(this, Observer { list ->
            mEmptyView?.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            mAdapter.setNewData(list)
        })
    }

    override fun refresh() {
        // The spinner is stopped right away rather than when the reload finishes; the new data
        // arrives through the mStandardUnRequiredList observer.
        refresh_layout.refreshComplete()
        mModel.getStandardListById(false)
    }
}
