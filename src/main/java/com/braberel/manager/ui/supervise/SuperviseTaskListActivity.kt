/*
 * Shows the supervision tasks for the type passed in the "type" extra, loading them from the
 * network when one is available and otherwise through getTaskListForLocal. Results reach the
 * screen only through the model's mTaskList LiveData, whose observer fills the adapter, toggles
 * the empty view and ends the swipe refresh. Tapping a to-do item opens
 * SuperviseTaskOpinionActivity for a result, and a RESULT_OK reply reloads the list quietly. The
 * toolbar's right text opens the history screen for the same type.
 */
package com.braberel.manager.ui.supervise

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.ui.supervise.adapter.SuperviseListAdapter
import com.braberel.manager.ui.supervise.viewmodel.SuperviseTaskListViewModel
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.NetUtils
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.constant.SuperviseType
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import kotlinx.android.synthetic.main.activity_supervise_task_list.*

class SuperviseTaskListActivity : BaseActivity() {
    // Defaults to QUALITY and is replaced in onCreate before any view setup; every load and every
    // screen opened from here uses it.
    private var mType: Int = SuperviseType.QUALITY.value
    // Request code for the opinion screen, matched in onActivityResult.
    private val jumpToTaskOpinion = 2
    private val mAdapter: SuperviseListAdapter by lazy { SuperviseListAdapter() }
    private val mModel: SuperviseTaskListViewModel by lazy { SuperviseTaskListViewModel() }
    // Created hidden; the task-list observer later sets its visibility from whether the list is
    // empty.
    private val mEmptyView: View? by lazy {
        EmptyViewHelper.createDefaultEmptyView(this, rv_list).apply {
            gone()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supervise_task_list)
        // Read before initView because the toolbar title depends on it, CLASSIC getting its own
        // title.
        mType = intent.getIntExtra("type", SuperviseType.QUALITY.value)
        initView()
        initCallBack()
        // With refresh false, this first load shows the loading dialog if the network is up.
        initData(false)
    }

    private fun initView() {
        val toolbar = Toolbar.create(this).apply {
            setTitle(if (SuperviseType.CLASSIC.value == mType) R.string.supervise_of_classic_task else R.string.supervise_of_task)
            setRight(R.string.supervise_of_history_record)
            back()
        }
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.addItemDecoration(SuperviseDecoration(DisplayUtil.dip2px(this, 10f), true))
        rv_list.adapter = mAdapter
        mAdapter.setEmptyView(mEmptyView)

        // Pull-to-refresh passes refresh true, so no loading dialog is shown and the spinner is
        // stopped by the observer.
        refresh_layout.initSwipeRefresh {
            initData(true, true)
        }

        mAdapter.setOnCommunityToDoClickListener {
            it.superviseTaskBean?.load()
            val intent = Intent(this@SuperviseTaskListActivity, SuperviseTaskOpinionActivity::class.java)
            intent.putExtra("taskId", it.superviseTaskBean?.taskId.safe())
            intent.putExtra("taskCommunityId", it.id.safe())
            // True only when the item's executors list has more than one entry.
            intent.putExtra("executorsIsMore", it.executors?.size.safe() > 1)
            intent.putExtra("type", mType)
            UIHelper.jumpForResult(this@SuperviseTaskListActivity, intent, jumpToTaskOpinion)
        }

        mAdapter.setOnCommunityCompleteListener {

        }

        toolbar.right_text.clickWithTrigger({
            val intent = Intent(this@SuperviseTaskListActivity, SuperviseHistoryActivity::class.java)
            intent.putExtra("type", mType)
            UIHelper.jump(this@SuperviseTaskListActivity, intent)
        })
    }

    private fun initCallBack() {
        mModel.mTaskList.observe(this, Observer {
            mEmptyView?.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            // Runs on every emission, whether it came from the network or the local load.
            refresh_layout.refreshComplete()
            mAdapter.setNewData(it)
        })
    }

    // Only a non-refresh network load shows the dialog, which the model's callback closes; offline
    // loads show none, and showToast is passed through to the model.
    private fun initData(refresh: Boolean, showToast: Boolean = true) {
        if (NetUtils.hasNetwork(this)) {
            if (!refresh)
                showLoading()
            mModel.getTaskListData(this, mType, showToast) {
                if (!refresh)
                    misLoading()
            }
        } else {
            mModel.getTaskListForLocal(mType)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == jumpToTaskOpinion) {
            // Reloads as a refresh with showToast false, so there is neither a dialog nor a toast.
            initData(true, false)
        }
    }
}
