/*
 * Shows a paged list of pass and out records for one decoration, whose id comes from the fragment
 * arguments. setContent wires the list, empty view, swipe refresh and load more to a
 * DecorationRecordModel, and two observers react to its record list and result status. The page
 * counter mPage decides whether arriving records replace or extend the list: refresh resets it to
 * 1, and each load-more step increments it before requesting.
 */
package com.braberel.manager.ui.decoration

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.ui.decoration.adapter.DecorationRecordAdapter
import com.braberel.manager.ui.decoration.model.DecorationRecordModel
import com.braberel.manager.uitls.EmptyViewHelper
import com.belvabex.common.utils.safe

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout

class DecorationPassAndOutRecordFragment : BaseFragment() {
    companion object {
        /**
         * The id is stored under the same "id" key that setContent reads back.
         */
        fun getInstance(id: String): DecorationPassAndOutRecordFragment {
            val fragment = DecorationPassAndOutRecordFragment()
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }

    private var mDecorationId: String? = null
    private val mAdapter by lazy {
        DecorationRecordAdapter()
    }
    private val mModel by lazy {
        DecorationRecordModel()
    }
    private var mPage = 1
    private val mPageSize = 10
    override fun getLayoutResId(): Int {
        return R.layout.fragment_pass_and_out_record
    }

    override fun setContent() {
        mDecorationId = arguments?.getString("id")
        EmptyViewHelper.setupEmptyView(requireView().findViewById(R.id.empty_view), false)
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = mAdapter
        mAdapter.openLoadMore(mPageSize)
        // The guard keeps a second record observer from being added when the model already has
        // one.
        if (!mModel.mRecordList.hasObservers()) mModel.mRecordList.observe(this) {
            // After refresh, page 1 replaces all rows; a load-more request for page 2 with page
            // size 10 appends the next rows.
            if (mPage == 1) {
                mAdapter.setNewData(it)
            } else {
                mAdapter.addData(it)
            }
            requireView().findViewById<View>(R.id.empty_view).visibility = if (mAdapter.data.size > 0) View.GONE else View.VISIBLE
        }

        mModel.mResultStatus.observe(this) {
            requireView().findViewById<BaseSwipeRefreshLayout>(R.id.refresh_layout).refreshComplete()
            if (!it.safe()) {
                mAdapter.loadComplete()
            }
            // Recomputed after each status update too, so the empty view follows the row count
            // even when no records arrive.
            requireView().findViewById<View>(R.id.empty_view).visibility = if (mAdapter.data.size > 0) View.GONE else View.VISIBLE
        }
        requireView().findViewById<BaseSwipeRefreshLayout>(R.id.refresh_layout).initSwipeRefresh {
            refresh()
        }
        mAdapter.setOnLoadMoreListener {
            mPage++
            mModel.getRecordList(mDecorationId.safe(), mPage, mPageSize)
        }
    }

    override fun refresh() {
        mPage = 1
        mModel.getRecordList(mDecorationId.safe(), mPage, mPageSize)
    }
}
