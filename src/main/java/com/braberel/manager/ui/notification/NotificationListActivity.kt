/*
 * Shows a paged list of notices, loaded from NoticeApiService with pull-to-refresh and load-more,
 * and a title-bar toggle between all notices and unread ones. setContent wires the service,
 * listeners and adapter, then requests page 1. Each response passes through dealResult, which
 * appends rows to resultList, the list also handed to the adapter. Tapping a notice reports it as
 * read, opens a screen chosen by the pageId in its skipData JSON or the detail screen, then
 * updates or removes the row locally. A RESULT_OK return from the detail screen reloads the list
 * from page 1.
 */
package com.braberel.manager.ui.notification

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
import com.google.gson.Gson
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.baseTrans
import com.braberel.manager.core.extension.ioThread
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.core.extension.pagedListTrans
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.ui.check.CheckTaskListActivity
import com.braberel.manager.ui.core.SSWebView
import com.braberel.manager.ui.inspection.InspectedTaskDetailActivity
import com.braberel.manager.ui.notification.adapter.NotificationListAdapter
import com.braberel.manager.ui.notification.api.NoticeApiService
import com.braberel.manager.ui.notification.bean.NoticeItemBean
import com.braberel.manager.ui.notification.bean.SkipDataBean
import com.braberel.manager.ui.performance.PerformanceReportListActivity
import com.braberel.manager.ui.performance.PerformanceTaskListActivity
import com.braberel.manager.ui.site.SiteReserveDetailActivity
import com.braberel.manager.ui.supervise.SuperviseTaskListActivity
import com.braberel.manager.ui.visit.VisitorMainActivity
import com.braberel.manager.ui.visitowner.VisitOwnerDetailsActivity
import com.braberel.manager.uitls.BuriedPointUtils
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.constant.SuperviseType
import com.belvabex.common.utils.safe
import kotlinx.android.synthetic.main.activity_notification.*

class NotificationListActivity : BaseTitleLoadViewActivity(), BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    // Assigned in setContent before the first request, so getNoticeList must not run earlier.
    private lateinit var noticeApiService: NoticeApiService
    // Next page to request: reset to 1 by onRefresh and increased after each successful page, so
    // after pages 1 and 2 have loaded it holds 3.
    private var curPage = 1
    // Sent as a string in every request and also passed to openLoadMore.
    private val pageSize = 20
    // Set by onRefresh so that dealResult drops the old rows before adding the new first page;
    // dealResult clears it again once used.
    private var isRefresh = false
    //false: 未读 true:全部
    private var isAllNoticeList = true
    // Created in getEmptyView during setAdapter; dealResult sets its visibility from the size of
    // resultList.
    private lateinit var emptyView: View
    // Given to the adapter through setNewData; dealResult reads its size after addData and
    // notifyList edits it directly, so both rely on the adapter holding this same list.
    private val resultList = ArrayList<NoticeItemBean>()
    
    private val notificationListAdapter by lazy {
        NotificationListAdapter()
    }

    override fun getTitleString(): String = getString(R.string.title_notification)

    override fun getLayoutResId(): Int = R.layout.activity_notification

    // The service must exist before getNoticeList runs, and the adapter and empty view must be set
    // up before the first response reaches dealResult.
    override fun setContent() {
        noticeApiService = RetrofitManager.createService(NoticeApiService::class.java)
        refresh_layout.setOnRefreshListener(this)
        setRightTextListener()
        setAdapter()
        getNoticeList()
    }

    // The right text names the mode a tap switches to: it reads 未读 while all notices show and 全部
    // while only unread ones show.
    private fun setRightTextListener() {
        bar.setRight("未读")
        // Each tap flips the mode, shows the spinner and reloads from page 1 through onRefresh, so
        // rows from the two modes never mix.
        bar.right_text.setOnClickListener {
            isAllNoticeList = !isAllNoticeList
            bar.setRight(if (isAllNoticeList) "未读" else "全部")
            refresh_layout.isRefreshing = true
            onRefresh()
        }
    }

    private fun setAdapter() {
        notifyList.layoutManager = LinearLayoutManager(this)
        notificationListAdapter.openLoadMore(pageSize)
        notificationListAdapter.setNewData(resultList)
        notificationListAdapter.setOnLoadMoreListener(this)
        notifyList.adapter = notificationListAdapter
        notificationListAdapter.emptyView = getEmptyView()
        setOnItemClick()
    }

    // Example: on the first unread load the map holds curPage "1", noticeType true and pageSize
    // "20"; curPage and pageSize go as strings while noticeType is a Boolean.
    private fun buildParams(): Map<String, Any> {
        val params = mutableMapOf<String, Any>()
        params["curPage"] = curPage.toString()
        params["noticeType"] = !isAllNoticeList
        params["pageSize"] = pageSize.toString()
        return params
    }

    // Uses curPage as it stands, which dealResult has already moved past the last loaded page.
    override fun onLoadMoreRequested() {
        getNoticeList()
    }

    override fun onRefresh() {
        isRefresh = true
        curPage = 1
        getNoticeList()
    }

    private fun setOnItemClick() {
        notifyList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun SimpleOnItemClick(baseQuickAdapter: BaseQuickAdapter<*>, view: View, position: Int) {
                // A null item ends the handler with no navigation and no local update.
                val item = baseQuickAdapter.getItem(position) as NoticeItemBean? ?: return
                BuriedPointUtils.onEvent(this@NotificationListActivity, "workbench_mine_notice_card_click", mapOf("noticeId" to item.noticeId.toString()))
                // Called before navigating; readNotice returns at once for notices already read.
                readNotice(item)

                // Notices with no skipData open the detail screen for a result, and its RESULT_OK
                // later triggers a refresh in onActivityResult.
                if(item.skipData.isNullOrEmpty()) {
                    NoticeDetailActivity.startForResult(mContext, item, REQUEST_CODE_DETAIL)
                } else {
                    // skipData is parsed as JSON into SkipDataBean; pageId selects the destination
                    // and detailId goes to the screens that open one record.
                    val jsonBean = Gson().fromJson(item.skipData, SkipDataBean::class.java)
                    val pageId = jsonBean.pageId
                    val detailId = jsonBean.detailId
                    when (pageId) {
                        "40001" -> UIHelper.jump(mContext, VisitorMainActivity::class.java)
                        "20041" -> {
                            val intent = Intent(mContext, SSWebView::class.java)
                            intent.putExtra("h5Url", ApiEnvManager.getServiceOrderByReportUrl("0", detailId))
                            UIHelper.jump(mContext, intent)
                        }
                        "20036" -> {
                            InspectedTaskDetailActivity.start(mContext, "", detailId)
                        }
                        "20037" -> {
                            VisitOwnerDetailsActivity.startVisitDetailActivity(mContext, detailId)
                        }
                        "20105" -> {
                            val intent = Intent(mContext, SiteReserveDetailActivity::class.java)
                            intent.putExtra("siteId", detailId)
                            intent.putExtra("fromScan", false)
                            UIHelper.jump(mContext, intent)
                        }
                        "20102" -> {
                            val intent = Intent(mContext, SSWebView::class.java)
                            intent.putExtra("h5Url", ApiEnvManager.butlerLogUrl)
                            UIHelper.jump(mContext, intent)
                        }
                        "20103" -> {
                            val intent = Intent(mContext, SSWebView::class.java)
                            intent.putExtra("h5Url", ApiEnvManager.getButlerPatrolUrl())
                            UIHelper.jump(mContext, intent)
                        }
                        "20038" -> {//内检列表
                            val intent = Intent(mContext, SSWebView::class.java)
                            intent.putExtra("h5Url", ApiEnvManager.innerCheckListUrl)
                            UIHelper.jump(mContext, intent)
                        }
                        "20043" -> {
                            val intent = Intent(mContext, CheckTaskListActivity::class.java)
                            UIHelper.jump(mContext, intent)
                        }
                        "20040" -> {//监督填报
                            val intent = Intent(mContext, SSWebView::class.java)
                            intent.putExtra("h5Url", ApiEnvManager.getSuperviseReportList(jsonBean.extraObject?.supervisionType.safe(1)))
                            UIHelper.jump(mContext, intent)
                        }
                        "20039" -> {//监督巡查
                            val intent = Intent(mContext, SuperviseTaskListActivity::class.java)
                            intent.putExtra("type", jsonBean.extraObject?.supervisionType.safe(SuperviseType.QUALITY.value))
                            UIHelper.jump(mContext, intent)
                        }
                        "20056" -> {//异常访客首页
                            val intent = Intent(mContext, SSWebView::class.java)
                            intent.putExtra("h5Url", ApiEnvManager.strangerExamineIndex())
                            UIHelper.jump(mContext, intent)
                        }
                        "20055"-> {    //审批订单详情
                            val intent = Intent(mContext, SSWebView::class.java)
                            intent.putExtra("h5Url", ApiEnvManager.approvalOrderDetail(detailId))
                            UIHelper.jump(mContext, intent)
                        }
                        "20100" -> UIHelper.jump(mContext, PerformanceReportListActivity::class.java)
                        "20101" -> UIHelper.jump(mContext, PerformanceTaskListActivity::class.java)
                        else -> {
                            if (jsonBean.url.isNullOrEmpty()){
                                NoticeDetailActivity.startForResult(mContext, item, REQUEST_CODE_DETAIL)
                            } else {
                                val intent = Intent(mContext, SSWebView::class.java)
                                intent.putExtra("h5Url", jsonBean.url)
                                UIHelper.jump(mContext, intent)
                            }
                        }
                    }
                }
                // Runs after every branch, so the row changes locally whether or not the read
                // request has finished.
                notifyList(position)
            }
        })
    }

    // On error only the spinner stops and a toast shows; curPage is left as it was, so the next
    // load-more asks for the same page again. The subscription is added to compositeDisposable.
    private fun getNoticeList(){
        noticeApiService.getNoticeList(buildParams())
                .pagedListTrans()
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe({
                    dealResult(it)
                }, object : ErrorConsumer(){
                    override fun onError(baseResp: BaseResp) {
                        refresh_layout.isRefreshing = false
                        CustomToast.makeNetErrorToast(mContext, baseResp.msg)
                    }
                })
                .let { compositeDisposable.add(it) }
    }

    // Example: a refresh that returns zero rows clears resultList, adds nothing, moves curPage
    // from 1 to 2 and makes the empty view visible.
    private fun dealResult(bean: PagedBean<NoticeItemBean>) {
        refresh_layout.isRefreshing = false
        if(isRefresh){
            resultList.clear()
            notificationListAdapter.setNewData(resultList)
            isRefresh = false
        }
        notificationListAdapter.addData(bean.resultList)
        // Load-more is ended only when the server reports no further pages; otherwise the adapter
        // can ask for another.
        if(!bean.pageResult.isHasMore) notificationListAdapter.loadComplete()
        curPage += 1
        // Checked after addData, so it counts the rows just added.
        emptyView.visibility = if(resultList.size == 0) View.VISIBLE else View.GONE
    }


    private fun getEmptyView(): View {
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, this.notifyList)
        // Starts INVISIBLE so nothing shows before the first response; dealResult later switches
        // it to VISIBLE or GONE.
        emptyView.visibility = View.INVISIBLE
        return emptyView
    }

    // Only notices whose isRead is not 1 are reported, with their noticeId and noticeScope; both
    // handlers are empty, so the screen does nothing with the result.
    private fun readNotice(noticeBean: NoticeItemBean) {
        if (noticeBean.isRead == 1) return
        val params = mutableMapOf<String, Any>()
        params["noticeId"] = noticeBean.noticeId
        params["noticeScope"] = noticeBean.noticeScope
        noticeApiService.readNotice(params)
                .baseTrans()
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe({

                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp) {
                    }
                })
                .isDisposed()
    }

    // In all mode the row is marked read and redrawn; in unread mode it is removed, because a read
    // notice no longer fits that list. Example: with three unread rows, tapping position 1 leaves
    // two and calls notifyItemRemoved(1). The bounds check skips any position past the end of
    // resultList.
    private fun notifyList(position: Int) {
        if (resultList.size > 0 && position < resultList.size) {
            if (isAllNoticeList) {
                resultList[position].isRead = 1
            } else {
                resultList.removeAt(position)
            }
            if (isAllNoticeList) {
                notificationListAdapter.notifyItemChanged(position)
            } else
                notificationListAdapter.notifyItemRemoved(position)
        }
    }

    // Only RESULT_OK for REQUEST_CODE_DETAIL starts a refresh; every other result is ignored.
    override fun onActivityResult( requestCode: Int, resultCode: Int, data: Intent? ) {
        super.onActivityResult(requestCode, resultCode, data)
        if(RESULT_OK == resultCode){
            when(requestCode){
                REQUEST_CODE_DETAIL -> {
                    refresh_layout.isRefreshing = true
                    onRefresh()
                }
            }
        }
    }

    companion object {
        /**
         * Passed to NoticeDetailActivity.startForResult and matched again in onActivityResult.
         */
        private const val REQUEST_CODE_DETAIL = 0x1
    }

}
