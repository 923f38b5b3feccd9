/*
 * Shows the feedback list in a RecyclerView. After setFeedBackListView is called, setContent wires
 * the adapter, the item clicks and an empty view, then asks the FeedBackListView to load. The
 * result arrives in fillData or erro. A tap on a row passes that row's adviceId to toDetail.
 */
package com.braberel.manager.ui.settings.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.ui.settings.adapter.FeedBackListAdapter
import com.braberel.manager.ui.settings.bean.FeedBackListBean
import com.braberel.manager.ui.settings.interfaces.FeedBackListView
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper

class FeedBackListFragment : BaseFragment() {

    lateinit var feedBackListAdapter: FeedBackListAdapter
    private lateinit var emptyView: View
    private lateinit var feedBackListView: FeedBackListView

    fun setFeedBackListView(feedBackListView: FeedBackListView) {
        this.feedBackListView = feedBackListView
    }

    override fun setContent() {
        view!!.findViewById<RecyclerView>(R.id.feedback_rv).layoutManager = LinearLayoutManager(mContext)
        // The click listener reads the item from the adapter it is handed, so it works with the
        // adapter set a few lines later.
        view!!.findViewById<RecyclerView>(R.id.feedback_rv).addOnItemTouchListener(
                object : OnItemClickListener() {
                    override fun SimpleOnItemClick(adapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
                        // 查询反馈详情
                        val bean = adapter!!.getItem(position) as FeedBackListBean
                        val adviceId = bean.adviceId
                        feedBackListView.toDetail(adviceId)
                    }
                })
        feedBackListAdapter = FeedBackListAdapter()
        view!!.findViewById<RecyclerView>(R.id.feedback_rv).adapter = feedBackListAdapter
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, view!!.findViewById<RecyclerView>(R.id.feedback_rv))
        // The empty view starts invisible so it does not show while the first load is pending;
        // fillData reveals it when the list comes back empty.
        emptyView.visibility = View.INVISIBLE
        feedBackListAdapter.setEmptyView(emptyView)
        feedBackListView.loadList()
    }

    fun fillData(it: SimpleListResp<FeedBackListBean>) {
        // A non-empty list replaces the adapter's data; an empty one leaves the data in place and
        // only shows the empty view.
        if (it.data.size > 0) {
            feedBackListAdapter.setNewData(it.data)
        } else {
            if (!emptyView.isShown) {
                emptyView.visibility = View.VISIBLE
            }
            // Any status other than "100" also toasts the response message alongside the empty
            // view.
            if (it.status != "100") {
                CustomToast.makeToast(mContext, it.msg)
            }
        }
    }

    fun erro(message: String?) {
        CustomToast.makeToast(mContext, message)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_feedback_list
    }
}
