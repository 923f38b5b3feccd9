/*
 * Shows a swipe-refreshable, paged list of custom tasks requested with tabType "1" and lets the
 * user open or discard them. setContent must run first: it builds the lateinit adapter, the swipe
 * refresh and the item and child click listeners. Every reload goes through refresh, which resets
 * the adapter's page and calls loadData; loadData builds the query from the adapter's paging plus
 * the optional type filter and executor-name search. doFilter and doSearch store that state before
 * refreshing, and a successful discard also refreshes the list.
 */
package com.braberel.manager.ui.customtasks.fragment

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.model.bean.UserTypeEnum
import com.braberel.manager.ui.customtasks.ToFinishCustomTaskActivity
import com.braberel.manager.ui.customtasks.UnFinishCustomTasksDetailActivity
import com.braberel.manager.ui.customtasks.adapter.CustomTaskUnfinishedAdapter
import com.braberel.manager.ui.customtasks.bean.CustomTaskBean
import com.braberel.manager.ui.customtasks.service.CustomTasksService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.RefreshUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.safe

import retrofit2.Call

/**
 * 未完成自定义任务列表
 */
class UnfinishedFragment : BaseFragment()
{

	private val apisService: CustomTasksService by lazy {
		RetrofitManager.createService(CustomTasksService::class.java)
	}

	private val emptyView by lazy {
		// Built on first access and calls view!!, so it must first be read after the layout
		// exists; setContent does this when it passes it to setEmptyView.
		EmptyViewHelper.createDefaultEmptyView(mContext, view!!.findViewById<RecyclerView>(R.id.recycle))
	}

	/**
	 * An empty string means no executorName parameter is sent.
	 */
	private var searchKeyWord = ""

	/**
	 * An empty string means no taskType parameter is sent.
	 */
	private var filterTaskType = ""

	private lateinit var adapter: CustomTaskUnfinishedAdapter

	private var isSearchMode=false;

	override fun refreshOnStart():Boolean
	{
		// With no arguments isSearchMode stays false, so this returns true; when "is_search" is
		// true it returns false and no refresh on start is requested.
		if(arguments!=null)
		{
			isSearchMode=arguments!!.getBoolean("is_search",false)
		}

		return !isSearchMode
	}

	override fun getLayoutResId() = R.layout.fragment_custom_unfinshed

	override fun setContent()
	{
		view!!.findViewById<RecyclerView>(R.id.recycle).layoutManager = LinearLayoutManager(mContext)
		adapter = CustomTaskUnfinishedAdapter(mContext,view!!.findViewById(R.id.recycle))
		// Later pages load through loadData() with the default showDialog=true, so paging shows
		// the progress dialog while pull-to-refresh does not.
		adapter.openLoadMore(adapter.pageSize)
		adapter.setOnLoadMoreListener { loadData() }
		adapter.setEmptyView(emptyView)
		// Kept hidden until a response reports an empty first page or an error, when showEmpty
		// makes it visible.
		emptyView.visibility = View.INVISIBLE
		view!!.findViewById<RecyclerView>(R.id.recycle).adapter = adapter
		RefreshUtils.initSwipeRefresh(mContext, view!!.findViewById(R.id.refresh_layout))
		{
			refresh()
		}

		val userType = LMManagerSharePref.getUserType()
		// A user type that is not numeric becomes 0 before the isProject check; project users who
		// are not system admins get setCanDisCover(false), everyone else true.
		if (UserTypeEnum.isProject(userType.toIntOrNull()?:0)&&!LoginInfoManager.isSystemAdmin()) {
			adapter.setCanDisCover(false)
		} else {
			adapter.setCanDisCover(true)
		}

		view!!.findViewById<RecyclerView>(R.id.recycle).addOnItemTouchListener(object : OnItemClickListener() {
			override fun SimpleOnItemClick(adapter: BaseQuickAdapter<*>?, view: View?, position: Int)
			{
				val bean = adapter!!.getItem(position) as CustomTaskBean
				// For type "10" the finish screen opens only when the row's executorId is
				// non-empty and equals the stored user id, so an empty id never matches.
				if(bean.taskType=="10")
				{
					if (bean.executorId.safe().isNotEmpty()&&bean.executorId.safe() == LMManagerSharePref.getUserId()) {
						//是任务执行人去完成任务
						ToFinishCustomTaskActivity.startToFinishCustomTaskActivity(mContext, bean.id,ToFinishCustomTaskActivity.REQUESTCODE)
					} else {
						UnFinishCustomTasksDetailActivity.startFinishedCustomTasksDetailActivity(mContext, bean.id)
					}
				}
				else
				{
					val userType = LMManagerSharePref.getUserType()
					// For other types the choice depends on the user type alone: project
					// non-admins go to the finish screen whatever the executor.
					if (UserTypeEnum.isProject(userType.toIntOrNull()?:0)&&!LoginInfoManager.isSystemAdmin()) {
						//是物业 从待完成列表进入 就是去执行立即执行
						ToFinishCustomTaskActivity.startToFinishCustomTaskActivity(mContext, bean.id,ToFinishCustomTaskActivity.REQUESTCODE)
					} else {
						UnFinishCustomTasksDetailActivity.startFinishedCustomTasksDetailActivity(mContext, bean.id)
					}
				}
			}
		})


		view!!.findViewById<RecyclerView>(R.id.recycle).addOnItemTouchListener(object:OnItemChildClickListener(){
			override fun SimpleOnItemChildClick(adapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
					val bean = adapter!!.getItem(position) as CustomTaskBean
					// A child click discards the task straight away, with no confirmation step.
					discardTask(bean.id)
				}
			})
	}

	override fun refresh()
	{
		// The page is reset first so the request asks for page one again; false avoids the dialog
		// because the swipe indicator already shows progress.
		adapter.resetPage()
		loadData(false)
	}

	private fun loadData(showDialog:Boolean=true)
	{
		if (showDialog) {
			ProgressDialogUtils.showProgress(mContext)
		}

		val map = hashMapOf<String, Any>().apply {
			put("tabType","1")
			put("curPage", adapter.curPage)
			put("pageSize", adapter.pageSize)
			if(!TextUtils.isEmpty(filterTaskType))
			{
				put("taskType",filterTaskType)
			}
			if(!TextUtils.isEmpty(searchKeyWord))
			{
				put("executorName",searchKeyWord)
			}

		}

		AdvancedRetrofitHelper.enqueue(this, apisService.getTaskList(map), object : SimpleRetrofitCallback<SimplePagedListResp<CustomTaskBean>>() {
			override fun onSuccess(call: Call<SimplePagedListResp<CustomTaskBean>>?, resp: SimplePagedListResp<CustomTaskBean>?)
			{
				super.onSuccess(call, resp)
				if (resp != null) {
					// Passes both the rows and pageResult to the adapter.
					adapter.setData(resp.data.resultList, resp.data.pageResult)
					// The empty view is shown only when page one has no rows; an empty later page
					// leaves it as it is.
					if (resp.data.resultList.size == 0 && resp.data.pageResult.curPage == 1) {
						showEmpty()
					}
				}
			}

			override fun onError(call: Call<SimplePagedListResp<CustomTaskBean>>?, errorCode: String?, msg: String?)
			{
				super.onError(call, errorCode, msg)
				CustomToast.showError(mContext, msg)
				// Any error reveals the empty view, whatever page was being loaded.
				showEmpty()
			}

			override fun onEnd(call: Call<SimplePagedListResp<CustomTaskBean>>?)
			{
				super.onEnd(call)
				// cancelProgress is called even when loadData ran with showDialog=false.
				ProgressDialogUtils.cancelProgress()
				RefreshUtils.refreshComplete(mContext, view!!.findViewById(R.id.refresh_layout))
			}

		})
	}

	/**
	 * @param taskType  "" 为全部
	 */
	fun doFilter(taskType:String?)
	{
		// A null taskType is stored as "", so the taskType key is left out of the next request.
		filterTaskType = taskType.orEmpty()
		refresh()
	}


	fun doSearch(nameWord:String)
	{
		searchKeyWord = nameWord
		refresh()
	}

	fun doRefresh()
	{
		refresh()
	}

	/**
	 * 作废任务
	 * @param id 任务id
	 */
	private fun discardTask(id:String)
	{
		val params = hashMapOf<String, String>().apply {
			put("id", id)
		}

		AdvancedRetrofitHelper.enqueue(mContext, apisService.customTaskDiscard(params), object : SimpleRetrofitCallback<SimpleResp<String>>() {
			override fun onSuccess(call: Call<SimpleResp<String>>?, resp: SimpleResp<String>?)
			{
				super.onSuccess(call, resp)
				CustomToast.makeToast(mContext, getString(R.string.custom_task_discard_success))
				// Reloads from page one so the discarded task no longer appears.
				refresh()
			}

			override fun onError(call: Call<SimpleResp<String>>?, errorCode: String?, msg: String?)
			{
				super.onError(call, errorCode, msg)
				CustomToast.showError(mContext, msg)
			}

		})
	}




	private fun showEmpty()
	{
		// Only changes visibility when the view is not already shown.
		if (!emptyView.isShown) {
			emptyView.visibility = View.VISIBLE
		}
	}


}
