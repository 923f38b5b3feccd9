/*
 * Shows a paged, pull-to-refresh list of activity sign records, filtered by activity and by sign
 * type. buildParams turns the current filters and page into request parameters, getSignList runs
 * the request on ioThread, and dealResult appends the rows on the main thread and moves curPage
 * forward. The filter fragments report choices as RxBus events, which update the filter fields and
 * call onRefresh; onRefresh goes back to page 1 and sets isRefresh so that dealResult drops the
 * old rows. The sort list is loaded once at start and handed to ActivityFilterFragment, and every
 * subscription is added to compositeDisposable.
 */
package com.braberel.manager.ui.sign

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.ioThread
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.core.extension.pagedListTrans
import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.ui.sign.adapter.ActivityListAdapter
import com.braberel.manager.ui.sign.api.ActivitySignService
import com.braberel.manager.ui.sign.bean.ActivityBean
import com.braberel.manager.ui.sign.bean.ActivitySortBean
import com.braberel.manager.ui.sign.event.ChooseActivityNameToFilterEvent
import com.braberel.manager.ui.sign.event.SignTypeFilterCancelEvent
import com.braberel.manager.ui.sign.event.SignTypeFilterResultEvent
import com.braberel.manager.ui.sign.event.SortSelectedEvent
import com.braberel.manager.ui.sign.fragment.ActivityFilterFragment
import com.braberel.manager.ui.sign.fragment.ActivitySignTypeFilterFragment
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.RxBus
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.addTo
import com.belvabex.common.view.CommonBottomButton
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_activity_list.*
import java.util.ArrayList
import java.util.LinkedHashMap

class ActivityListActivity : BaseTitleLoadViewActivity(), BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        private const val SIGN_TYPE_FILTER_FRAGMENT_TAG = "SignTypeFilterFragment"
    }

    private lateinit var activitySignService: ActivitySignService
    /**
     * True from onRefresh until the next successful dealResult; a failed refresh leaves it true,
     * so the next successful response still clears the old rows.
     */
    private var isRefresh: Boolean = false
    /**
     * Index into sortList that is passed back to ActivityFilterFragment; 0 is the default entry
     * that getSortList always puts first.
     */
    private var sortSelected: Int = 0
    /**
     * One-based number of the next page to request; dealResult adds one after every success and
     * onRefresh resets it to 1.
     */
    private var curPage = 1
    private val pageSize = 20
    /**
     * An empty string means no filter, and buildParams leaves out any empty id or sign type;
     * filterActivityType is never sent and only decides which dialog opens.
     */
    private var filterActivityId = ""
    private var filterActivityType = ""
    private var filterSignType = ""
    private val adapter: ActivityListAdapter by lazy { ActivityListAdapter() }
    /**
     * The adapter gets this list through setNewData; the item click handler and the empty-view
     * check read its size.
     */
    private val resultList = mutableListOf<ActivityBean>()
    private val sortList = ArrayList<ActivitySortBean>()
    private lateinit var emptyView: View
    override fun getLayoutResId(): Int = R.layout.activity_activity_list
    override fun getTitleString(): String = getString(R.string.activity_sign_in)
    /**
     * initContent must create activitySignService before getSignList and getSortList use it, and
     * setAdapter must set the lateinit emptyView before dealResult reads it.
     */
    override fun setContent() {
        initBar()
        initContent()
        setAdapter()
        getSignList(true)
        getSortList()
        handleEvent()
    }

    private fun initContent() {
        MobclickAgent.onEvent(mContext, "ActivitySignIn")
        activitySignService = RetrofitManager.createService(ActivitySignService::class.java)
        refresh_layout.setOnRefreshListener(this)
        active_sort_btn.setButtonClickListener {
            // Activity type "2" filters by sign type instead of showing the sort list
            if(filterActivityType == "2") {
                showSignTypeFilterDialog()
            } else {
                showSort()
            }
        }
    }

    private fun initBar() {
        bar.setRightImg(R.drawable.search_icon)
        bar.isRightImg(true)
        bar.tool_right_img_btn.setOnClickListener {
            UIHelper.jump(mContext, ActivitySearchActivity::class.java, false)
        }
    }

    private fun getSignList(showProgress: Boolean) {
        if(showProgress) {
            ProgressDialogUtils.showProgress(mContext)
        }
        compositeDisposable.add(activitySignService.signList(buildParams())
                .pagedListTrans()
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe({
                    dealResult(it)
                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        ProgressDialogUtils.cancelProgress()
                        refresh_layout.isRefreshing = false
                        // The retry footer appears only when a later page fails; a failed first
                        // load or refresh just ends the spinners.
                        if (curPage > 1 && !isRefresh) {
                            adapter.showLoadMoreFailedView()
                        }
                        if (resp != null) {
                            CustomToast.makeNetErrorToast(mContext, resp.msg)
                        }
                    }
                }))
    }

    private fun setAdapter() {
        activity_list.layoutManager = LinearLayoutManager(this)
        adapter.openLoadMore(pageSize)
        adapter.setNewData(resultList)
        adapter.setOnLoadMoreListener(this)
        activity_list.adapter = adapter
        // getEmptyView also stores the view in the emptyView field, which dealResult later shows
        // or hides.
        adapter.emptyView = getEmptyView()
        adapter.notifyDataSetChanged()
        setOnItemClick()
    }

    /**
     * Example: filterActivityId "12", no sign type and curPage 3 give {activityId=12, curPage=3,
     * pageSize=20}; LinkedHashMap keeps that insertion order.
     */
    private fun buildParams(): Map<String, Any> {
        val params: MutableMap<String, Any> = LinkedHashMap()
        if (filterActivityId.isNotEmpty()) {
            params["activityId"] = filterActivityId
        }
        if(filterSignType.isNotEmpty()) {
            params["signType"] = filterSignType
        }
        params["curPage"] = curPage
        params["pageSize"] = pageSize
        return params
    }

    override fun onLoadMoreRequested() {
        getSignList(false)
    }

    private fun setOnItemClick() {
        activity_list.addOnItemTouchListener(object : OnItemClickListener() {
            override fun SimpleOnItemClick(baseAdapter: BaseQuickAdapter<*>, view: View, position: Int) {
                // Taps on positions outside resultList, such as the load-more footer, are ignored;
                // a valid tap opens the sign-in screen with the item's qrCode and "from" set to
                // false.
                if (position in 0 until resultList.size && resultList.size > 0) {
                    val bean = resultList[position]
                    val intent = Intent(mContext, ActivieSignInActivity::class.java)
                    intent.putExtra("from", false)
                    intent.putExtra("code", bean.qrCode)
                    UIHelper.jump(mContext, intent)
                }
            }
        })
    }

    /**
     * The event handlers also call this directly, because setting isRefreshing in code shows the
     * spinner without notifying the refresh listener.
     */
    override fun onRefresh() {
        isRefresh = true
        curPage = 1
        getSignList(false)
    }

    /**
     * Example: a refresh that returns 20 rows clears the list, shows those 20 rows and sets
     * curPage to 2.
     */
    private fun dealResult(bean: PagedBean<ActivityBean>) {
        ProgressDialogUtils.cancelProgress()
        refresh_layout.isRefreshing = false
        if(isRefresh) {
            resultList.clear()
            adapter.setNewData(resultList)
            isRefresh = false
        }
        adapter.addData(bean.resultList)
        adapter.notifyDataSetChanged()
        // With no further pages, loadComplete stops the adapter from asking for more; curPage is
        // still increased.
        if(!bean.pageResult.isHasMore) {
            adapter.loadComplete()
        }
        curPage += 1
        // The empty view starts INVISIBLE so it stays hidden before the first response, and after
        // each success it is shown only if no rows are left.
        emptyView.visibility = if (resultList.size != 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun getEmptyView(): View {
        emptyView = EmptyViewHelper.createDefaultEmptyView(this, activity_list)
        emptyView.visibility = View.INVISIBLE
        return emptyView
    }

    private fun handleEvent() {
        compositeDisposable.add(RxBus.getInstance()
                .toFlowable(SortSelectedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    sortSelected = it.position
                    // The sign type is reset only when a different activity is chosen, so choosing
                    // the same activity again keeps its sign type; null ids and types become empty
                    // strings.
                    if (filterActivityId != it.activitySortBean.activityId) {
                        filterActivityId = it.activitySortBean.activityId ?: ""
                        filterActivityType = it.activitySortBean.activityDetailType ?: ""
                        filterSignType = ""
                    }
                    // For detail type "2", no refresh happens here; it waits for the sign type
                    // dialog to send its result or cancel event.
                    if(it.activitySortBean.activityDetailType == "2") {
                        showSignTypeFilterDialog()
                    } else {
                        refresh_layout.isRefreshing = true
                        onRefresh()
                    }

                })
        // A cancel still refreshes, so an activity choice made in the sort handler takes effect
        // even when no sign type is picked.
        compositeDisposable.add(RxBus.getInstance().toFlowable(SignTypeFilterCancelEvent::class.java)
                .observeOn(mainThread)
                .subscribe {
                    refresh_layout.isRefreshing = true
                    onRefresh()
                })
        compositeDisposable.add(RxBus.getInstance().toFlowable(ChooseActivityNameToFilterEvent::class.java)
                .observeOn(mainThread)
                .subscribe {
                    showSort()
                })
        compositeDisposable.add(RxBus.getInstance().toFlowable(SignTypeFilterResultEvent::class.java)
                .observeOn(mainThread)
                .subscribe {
                    // The new sign type keeps the current activity filter, and the list is
                    // reloaded from page 1.
                    filterSignType = it.type
                    refresh_layout.isRefreshing = true
                    onRefresh()
                })
    }

    private fun showSignTypeFilterDialog() {
        // The current sign type is passed in so the dialog opens with it selected.
        ActivitySignTypeFilterFragment
                .newInstance(filterSignType)
                .show(supportFragmentManager, SIGN_TYPE_FILTER_FRAGMENT_TAG)
    }

    private fun getSortList() {
        activitySignService
                .getSortList()
                .listTrans()
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe({
                    // The list is rebuilt with the default entry at index 0 and the server entries
                    // after it; if the request fails, sortList stays empty and showSort passes an
                    // empty list.
                    sortList.clear()
                    sortList.add(addDefaultBean())
                    sortList.addAll(it)
                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        if (resp != null) {
                            CustomToast.makeNetErrorToast(mContext, resp.msg)
                        }
                    }
                })
                .addTo(compositeDisposable)
    }

    /**
     * The empty activityId means that choosing this entry removes the activity filter, because
     * buildParams leaves out empty ids.
     */
    private fun addDefaultBean(): ActivitySortBean{
        val all = ActivitySortBean()
        all.activityName = "全部"
        all.activityId = ""
        return all
    }

    private fun showSort() {
        MobclickAgent.onEvent(mContext, "ActivitySignIn_Screen")
        ActivityFilterFragment
                .newInstance(sortSelected, sortList)
                .show(supportFragmentManager, "ActivityFilterFragment")
    }
}
