/*
 * Lists historical supervision tasks for one category, page by page, through
 * SuperviseTaskHistoryViewModel. Every request (first load, pull-to-refresh or load-more) goes to
 * getHistoryTaskList with the category, mPage and mPageSize. Results arrive through the
 * mHistoryList LiveData, and the shared mPage decides how they land: page 1 replaces the adapter
 * data, and any higher page appends. The mResultStatus observer ends the refresh spinner and can
 * end paging.
 */
package com.braberel.manager.ui.supervise

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.ui.supervise.adapter.SuperviseListAdapter
import com.braberel.manager.ui.supervise.viewmodel.SuperviseTaskHistoryViewModel
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.constant.SuperviseType
import com.belvabex.common.utils.safe
import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout

/**
 * 监理任务-历史记录
 */
class SuperviseHistoryActivity : BaseActivity() {

    private val mAdapter: SuperviseListAdapter by lazy { SuperviseListAdapter() }
    private val mModel: SuperviseTaskHistoryViewModel by lazy { SuperviseTaskHistoryViewModel() }
    /**
     * It is lazy, so it is built on first use in initView, after setContentView has made rv_list
     * findable. It starts hidden until the list observer decides whether to show it.
     */
    private val mEmptyView: View by lazy {
        EmptyViewHelper.createDefaultEmptyView(this, findViewById<RecyclerView>(R.id.rv_list)).apply {
            gone()
        }
    }

    /**
     * Category read from the "type" extra in initView and sent with every page request.
     */
    private var mType = SuperviseType.QUALITY.value
    private var mPage = 1
    private var mPageSize = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supervise_task_history)
        initView()
        initViewCallBack()
        initData(false)
    }

    private fun initView() {
        mType = intent.getIntExtra("type", SuperviseType.QUALITY.value)
        Toolbar.create(this).apply {
            setTitle(R.string.supervise_of_history_record)
            back()
        }
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_list).addItemDecoration(
                SuperviseDecoration(
                        DisplayUtil.dip2px(
                                this,
                                10f
                        ), true
                )
        )
        findViewById<RecyclerView>(R.id.rv_list).adapter = mAdapter
        mAdapter.apply {
            emptyView = mEmptyView
            openLoadMore(mPageSize)
            findViewById<BaseSwipeRefreshLayout>(R.id.refresh_layout).initSwipeRefresh {
                initData(true)
            }
            // Advances the page before requesting it, so the observer sees a page above 1 and
            // appends the result.
            setOnLoadMoreListener {
                mPage++
                mModel.getHistoryTaskList(this@SuperviseHistoryActivity, mType, mPage, mPageSize)
            }
            setOnCommunityCompleteListener {

            }
        }
    }

    private fun initViewCallBack() {
        // With mPage at 1, for example after a refresh, the 10-item page replaces the list. After
        // load-more has moved it to 2, the new items are added after the existing ones.
        mModel.mHistoryList.observe(this, Observer {
            if (mPage == 1) {
                mAdapter.setNewData(it)
            } else {
                mAdapter.addData(it)
            }
            // Recomputed after every delivery, so the empty view shows only when no items have
            // been loaded.
            mEmptyView.visibility = if (mAdapter.data.size > 0) View.GONE else View.VISIBLE
        })
        mModel.mResultStatus.observe(this, {
            findViewById<BaseSwipeRefreshLayout>(R.id.refresh_layout).refreshComplete()
            // When it.safe() returns false, loadComplete is called on the adapter after the
            // spinner stops.
            if (!it.safe()) {
                mAdapter.loadComplete()
            }
        })
    }

    private fun initData(refresh: Boolean) {
        // Resetting to page 1 makes the list observer replace the data rather than append. A
        // pull-to-refresh passes true and so skips showLoading().
        mPage = 1
        if (!refresh)
            showLoading()
        // This call passes a trailing block that calls misLoading(), which the load-more request
        // does not pass.
        mModel.getHistoryTaskList(this, mType, mPage, mPageSize) {
            misLoading()
        }
    }
}
