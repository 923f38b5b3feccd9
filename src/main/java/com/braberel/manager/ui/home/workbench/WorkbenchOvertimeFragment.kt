/*
 * Shows workbench tasks handed in from outside as a vertical RecyclerView list with an empty-state
 * view. setContent wires the layout manager, item decoration, WorkbenchTaskAdapter and empty view
 * once the view exists. setData then replaces the list and reveals the info container, and
 * onDestroyView drops the view references.
 */
package com.braberel.manager.ui.home.workbench

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.ui.home.workbench.adapter.HomeItemDecoration
import com.braberel.manager.ui.home.workbench.adapter.WorkbenchTaskAdapter
import com.braberel.manager.ui.home.workbench.bean.WorkbenchTask
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.jump.PageJumpUtils

class WorkbenchOvertimeFragment : BaseFragment() {
    /**
     * Created on first access and kept for the fragment's whole life, since onDestroyView clears
     * only the view fields.
     */
    private val mAdapter: WorkbenchTaskAdapter by lazy {
        WorkbenchTaskAdapter()
    }

    private var mClListInfo: View? = null
    private var mRvList: RecyclerView? = null
    private var mEmptyView: View? = null
    override fun getLayoutResId(): Int {
        return R.layout.fragment_workbench_overtime_list
    }

    override fun setContent() {
        mClListInfo = view?.findViewById(R.id.cl_list_info)
        mRvList = view?.findViewById(R.id.rv_list)
        mRvList?.run {
            layoutManager = LinearLayoutManager(requireContext())
        }
        mRvList?.addItemDecoration(HomeItemDecoration(requireContext()))
        mRvList?.adapter = mAdapter
        mEmptyView =
            EmptyViewHelper.createEmptyView(requireContext(), -1, mRvList, R.drawable.icon_home_none_data, "很棒！当前没有超时任务")
        mAdapter.setEmptyView(mEmptyView)
        initListener()
    }

    private fun initListener() {
        // Each tap opens the page chosen from the task's type and skipData.
        mAdapter.setOnItemClickListener { it, position ->
            PageJumpUtils.jumpBaseOnIdentity(requireContext(), it.type, it.skipData)
        }
    }

    fun setData(list: List<WorkbenchTask>?) {
        // Calls made before the view exists, or after it is destroyed, change nothing, and that
        // list is not kept for later.
        if (view != null) {
            mClListInfo?.visibility = View.VISIBLE
            mAdapter.setNewData(list)
            // A null or empty list shows the empty view; any task hides it.
            mEmptyView?.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping these keeps the destroyed view tree from being held while the fragment instance
        // lives on.
        mClListInfo = null
        mRvList = null
        mEmptyView = null
    }
}
