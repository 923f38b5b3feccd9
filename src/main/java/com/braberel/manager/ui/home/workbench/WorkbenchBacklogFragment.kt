package com.braberel.manager.ui.home.workbench

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.ui.home.workbench.adapter.HomeBacklogItemDecoration
import com.braberel.manager.ui.home.workbench.adapter.HomeItemDecoration
import com.braberel.manager.ui.home.workbench.adapter.WorkbenchTaskAdapter
import com.braberel.manager.ui.home.workbench.bean.WorkbenchPlanNumBean
import com.braberel.manager.ui.home.workbench.bean.WorkbenchTask
import com.braberel.manager.ui.home.workbench.bean.WorkbenchTaskJumpData
import com.braberel.manager.uitls.Constant
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.jump.PageJumpUtils
import com.belvabex.common.utils.safe

class WorkbenchBacklogFragment : BaseFragment() {

  /**
   * Nullable because these are bound in setContent and set back to null in onDestroyView, so the
   * fragment holds no views between those two points.
   */
  private var mClBacklogContent: View? = null
  private var mClListInfo: View? = null
  private var mTvTodayBacklog: View? = null
  private var mRvOtherList: RecyclerView? = null
  private var mRvBacklogList: RecyclerView? = null
  private var mRvPlanList: RecyclerView? = null
  private var mEmptyView: View? = null

  /**
   * Three separate instances, so each list keeps its own data and click handler;
   * dealWithViewStatus reads each one's data to decide visibility.
   */
  private val mBacklogAdapter by lazy {
    val adapter = WorkbenchTaskAdapter()
    adapter
  }
  private val mPlanAdapter by lazy {
    val adapter = WorkbenchTaskAdapter()
    adapter
  }
  private val mOtherAdapter by lazy {
    val adapter = WorkbenchTaskAdapter()
    adapter
  }

  override fun getLayoutResId() = R.layout.fragment_workbench_backlog_list

  override fun setContent() {
    //初始化View
    mClBacklogContent = view?.findViewById(R.id.cl_backlog_content)
    mClListInfo = view?.findViewById(R.id.cl_list_info)
    mTvTodayBacklog = view?.findViewById(R.id.tv_today_backlog)
    mRvOtherList = view?.findViewById(R.id.rv_other_list)
    mRvBacklogList = view?.findViewById(R.id.rv_backlog_list)
    mRvPlanList = view?.findViewById(R.id.rv_plan_list)
    mRvOtherList?.layoutManager = LinearLayoutManager(requireContext())
    mRvOtherList?.addItemDecoration(HomeBacklogItemDecoration(requireContext()))
    mRvOtherList?.adapter = mOtherAdapter
    mRvBacklogList?.layoutManager = LinearLayoutManager(requireContext())
    mRvBacklogList?.addItemDecoration(HomeBacklogItemDecoration(requireContext()))
    mRvBacklogList?.adapter = mBacklogAdapter
    // The empty view is attached only to the backlog adapter. That is why dealWithViewStatus keeps
    // mRvBacklogList visible when everything is empty.
    mEmptyView = EmptyViewHelper.createEmptyView(requireContext(),
        -1, mRvBacklogList,
        R.drawable.icon_home_none_data, "很棒！当前没有待办任务")
    mBacklogAdapter.setEmptyView(mEmptyView)
    mRvPlanList?.layoutManager = LinearLayoutManager(requireContext())
    mRvPlanList?.addItemDecoration(HomeItemDecoration(requireContext()))
    mRvPlanList?.adapter = mPlanAdapter

    initListener()

  }

  /**
   * Must run after the adapters exist. The lazy delegates create them here if setContent has not
   * already done so.
   */
  private fun initListener() {
    mOtherAdapter.setOnItemClickListener { data, position ->
      PageJumpUtils.jumpBaseOnIdentity(requireContext(), data.type, data.skipData)
    }
    //待办
    mBacklogAdapter.setOnItemClickListener { data, position ->
      PageJumpUtils.jumpBaseOnIdentity(requireContext(), data.type, data.skipData)
    }
    //计划
    mPlanAdapter.setOnItemClickListener { data, position ->
      when (data.type) {
        // Each plan type opens the same PlanListActivity, passing a different number: 1, 2 or 3. A
        // type not listed here does nothing on click.
        Constant.tomorrowType -> {
          PlanListActivity.start(requireContext(), 1)
        }
        Constant.weekType -> {
          PlanListActivity.start(requireContext(), 2)
        }
        Constant.monthType -> {
          PlanListActivity.start(requireContext(), 3)
        }
      }
    }
  }

  fun setOtherData(todos: List<WorkbenchTask>) {
    // Data that arrives before the view exists, or after it is destroyed, is dropped. It is not
    // queued, so the owner must push again once the view is ready.
    view ?: return
    mOtherAdapter.setNewData(todos)
    dealWithViewStatus()
  }

  fun setData(todos: List<WorkbenchTask>, topic: List<WorkbenchTask>, planNum: WorkbenchPlanNumBean) {
    view ?: return
    val list = mutableListOf<WorkbenchTask>()
    list.addAll(todos)
    list.addAll(topic)
    mBacklogAdapter.setNewData(list)
    val createPlanItem = createPlanItem(planNum)
    mPlanAdapter.setNewData(createPlanItem)
    dealWithViewStatus()
  }

  private fun dealWithViewStatus() {
    mClBacklogContent?.visibility = View.VISIBLE
    // The all-empty state hides the header and the other lists. Only the backlog list and its
    // empty view remain showing.
    if (mBacklogAdapter.data.isEmpty() && mPlanAdapter.data.isEmpty() && mOtherAdapter.data.isEmpty()) {
      mTvTodayBacklog?.visibility = View.GONE
      mEmptyView?.visibility = View.VISIBLE
      mClListInfo?.visibility = View.VISIBLE
      mRvOtherList?.visibility = View.GONE
      mRvBacklogList?.visibility = View.VISIBLE
      mRvPlanList?.visibility = View.GONE
    } else {
      mTvTodayBacklog?.visibility = View.VISIBLE
      mEmptyView?.visibility = View.GONE
      // The info block is hidden when only plans have data. It stays visible if either the backlog
      // or the other list has items.
      mClListInfo?.visibility = if (mBacklogAdapter.data.isEmpty() && mOtherAdapter.data.isEmpty()) View.GONE else View.VISIBLE
      mRvOtherList?.visibility = if (mOtherAdapter.data.isEmpty()) View.GONE else View.VISIBLE
      mRvBacklogList?.visibility = if (mBacklogAdapter.data.isEmpty()) View.GONE else View.VISIBLE
      mRvPlanList?.visibility = if (mPlanAdapter.data.isEmpty()) View.GONE else View.VISIBLE
    }
  }

  /**
   * Adds an item only for a positive count, in the order tomorrow, week, month. For example,
   * tomorrow 3, week 0 and month 5 give two items. Their types are tomorrowType and monthType, and
   * they carry "3" and "5" in both count fields.
   */
  private fun createPlanItem(planNum: WorkbenchPlanNumBean): List<WorkbenchTask> {
    val list = mutableListOf<WorkbenchTask>()
    if (planNum.tomorrow.safe() > 0) list.add(WorkbenchTask(Constant.tomorrowType, "明日计划", "0", planNum.tomorrow.safe().toString(), planNum.tomorrow.safe().toString(), null, WorkbenchTaskJumpData()))
    if (planNum.week.safe() > 0) list.add(WorkbenchTask(Constant.weekType, "本周计划", "0", planNum.week.safe().toString(), planNum.week.safe().toString(), null, WorkbenchTaskJumpData()))
    if (planNum.month.safe() > 0) list.add(WorkbenchTask(Constant.monthType, "本月计划", "0", planNum.month.safe().toString(), planNum.month.safe().toString(), null, WorkbenchTaskJumpData()))
    return list
  }

  /**
   * Clears every view reference so nothing outlives the view. The adapters stay, and setContent
   * reattaches them to the new views.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    mClBacklogContent = null
    mClListInfo = null
    mTvTodayBacklog = null
    mRvOtherList = null
    mRvBacklogList = null
    mRvPlanList = null
    mEmptyView = null
  }

}
