/*
 * Shows a paged list of maintenance orders read from the local DBFlow database, filtered by the
 * status passed in through the fragment arguments, where 0 means all statuses. Pull-to-refresh
 * does not query the database itself: it asks the activity-scoped view model to refresh, and the
 * list is reloaded when that model's refreshStatus emits. Tapping an order opens its detail web
 * page, but first uploads any locally stored handling record for it. The button either uploads a
 * finished local record or opens the handling screen, and it refuses to start a new order while
 * another started order is unfinished. A successful upload deletes the local record, advances the
 * order status, saves the order and posts a refresh event.
 */
package com.braberel.manager.ui.maintorder

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.bean.PageResult
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingFragment
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.databinding.FragmentMaintOrderMineSubBinding
import com.braberel.manager.ui.core.SSWebView
import com.braberel.manager.ui.maintorder.adapter.MaintOrderAdapter
import com.braberel.manager.ui.maintorder.bean.MaintOrderBean
import com.braberel.manager.ui.maintorder.bean.MaintOrderBean_Table
import com.braberel.manager.ui.maintorder.bean.MaintOrderDealWithBean
import com.braberel.manager.ui.maintorder.bean.MaintOrderDealWithBean_Table
import com.braberel.manager.ui.maintorder.event.MaintOrderRefreshEvent
import com.braberel.manager.ui.maintorder.model.MaintOrderUploadModel
import com.braberel.manager.ui.maintorder.model.MaintOrderViewModel
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DateUtils
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.ListUtils
import com.braberel.manager.uitls.NetUtils
import com.braberel.manager.uitls.RefreshUtils
import com.braberel.manager.uitls.UIHelper
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.safe
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class MaintOrderMineSubFragment : BaseBindingFragment<FragmentMaintOrderMineSubBinding>() {
    /**
     * Zero is the "no filter" value: loadFromDataBase adds a status condition only when this is
     * non-zero.
     */
    private var orderStatus: Int = 0
    /**
     * Scoped to the activity, so sibling fragments share one instance and all react to the same
     * refreshStatus.
     */
    private val model: MaintOrderViewModel by lazy { ViewModelProvider(requireActivity()).get(MaintOrderViewModel::class.java ) }
    private val uploadModel by lazy { MaintOrderUploadModel() }
    /**
     * The lazy initializer dereferences binding, so the first access must happen after the binding
     * exists, which initView does.
     */
    private val mAdapter by lazy { MaintOrderAdapter(requireContext(), binding!!.rvList) }

    companion object {
        /**
         * The status goes into the arguments Bundle, so it survives fragment recreation and is
         * read back in initView.
         */
        fun getInstance(orderStatus: Int): MaintOrderMineSubFragment {
            val fragment = MaintOrderMineSubFragment()
            val bundle = Bundle()
            bundle.putInt("orderStatus", orderStatus)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing earlier observers first keeps repeated onResume calls from stacking observers,
        // each of which would reload the list again.
        model.refreshStatus.removeObservers(this)
        model.refreshStatus.observe(this) {
            mAdapter.resetPage()
            loadFromDataBase()
            RefreshUtils.refreshComplete(context, binding!!.refreshLayout)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_maint_order_mine_sub
    }

    override fun initView() {
        // A missing argument falls back to 0, which lists orders of every status.
        orderStatus = arguments?.getInt("orderStatus", 0).safe()
        binding!!.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.rvList.addItemDecoration(SuperviseDecoration(DisplayUtil.dip2px(context, 10f), true))
        binding!!.rvList.adapter = mAdapter
        mAdapter.openLoadMore(20)
    }

    override fun initListener() {
        // The page counter is reset here, but the rows are reloaded only when the view model
        // publishes refreshStatus.
        binding!!.refreshLayout.setOnRefreshListener {
            mAdapter.resetPage()
            model.refreshData(requireContext(), false)
        }
        mAdapter.setOnLoadMoreListener { loadFromDataBase() }
        mAdapter.setOnItemClickListener { it ->
            if (!NetUtils.hasNetwork(this.requireContext())) {
                CustomToast.makeToast(requireContext(), "请检查网络后再试")
                return@setOnItemClickListener
            }
            // Assist orders and suspended orders go straight to the detail page without looking
            // for a pending local record.
            if (it.assistOrder != null && 1 == it.assistOrder) {
                val intent = Intent(requireContext(), SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.getMaintOrderDetailUrl(it.orderId))
                UIHelper.jump(requireContext(), intent)
                return@setOnItemClickListener
            }
            if (it.suspend != null && 1 == it.suspend) {
                val intent = Intent(requireContext(), SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.getMaintOrderDetailUrl(it.orderId))
                UIHelper.jump(requireContext(), intent)
                return@setOnItemClickListener
            }
            // A stored handling record for this order means work was saved locally and not yet
            // uploaded.
            val mOrderDealWithBean = SQLite.select()
              .from(MaintOrderDealWithBean::class.java)
              .where(MaintOrderDealWithBean_Table.orderId.eq(it.orderId))
              .querySingle()
            if (mOrderDealWithBean != null) {
                // The detail page opens only after a successful upload. On failure the user stays
                // on the list.
                dealWithUpload(mOrderDealWithBean, it) { success ->
                    if (success) {
                        val intent = Intent(requireContext(), SSWebView::class.java)
                        intent.putExtra("h5Url", ApiEnvManager.getMaintOrderDetailUrl(it.orderId))
                        UIHelper.jump(requireContext(), intent)
                    }
                }
            } else {
                val intent = Intent(requireContext(), SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.getMaintOrderDetailUrl(it.orderId))
                UIHelper.jump(requireContext(), intent)
            }
        }
        mAdapter.setOnButtonClickListener {
            val mOrderDealWithBean = SQLite.select()
              .from(MaintOrderDealWithBean::class.java)
              .where(MaintOrderDealWithBean_Table.orderId.eq(it.orderId))
              .querySingle()
            if (mOrderDealWithBean != null) {
                // No callback is passed, so the list learns of the result only through the refresh
                // event that dealWithUpload posts.
                if (!TextUtils.isEmpty(mOrderDealWithBean.endInsertTime)) {//已完成未上传
                    if (NetUtils.hasNetwork(this.requireContext())) {
                        dealWithUpload(mOrderDealWithBean, it)
                    } else {
                        CustomToast.makeToast(requireContext(), "请检查网络后再试")
                    }
                    return@setOnButtonClickListener
                }
                // A record that exists without an end time means handling was started, so the user
                // returns to the handling screen to continue it.
                val intent = Intent(context, MaintOrderDealWithActivity::class.java)
                intent.putExtra("orderId", it.orderId)
                intent.putExtra("orderStatus", it.orderStatus)
                UIHelper.jump(context, intent)
            } else {
                // This check applies only when starting an order in status 2. For example, if one
                // status-3 order has no stored record or an empty endInsertTime, flag becomes
                // false and the toast blocks the start.
                if (it.orderStatus != null && 2 == it.orderStatus) {
                    // Only one order may be in progress: every order in status 3 must already be finished locally
                    var flag = true
                    val mOrderBeans = SQLite.select()
                        .from(MaintOrderBean::class.java)
                        .where(MaintOrderBean_Table.orderStatus.eq(3))
                        .and(MaintOrderBean_Table.assistOrder.notEq(1))
                        .and(MaintOrderBean_Table.suspend.notEq(1))
                        .queryList()
                    mOrderBeans.forEach {
                        val mOrderDealWithBean = SQLite.select()
                            .from(MaintOrderDealWithBean::class.java)
                            .where(MaintOrderDealWithBean_Table.orderId.eq(it.orderId))
                            .querySingle()
                        if (mOrderDealWithBean == null || TextUtils.isEmpty(mOrderDealWithBean.endInsertTime)) {
                            flag = false
                            // This return only moves on to the next element and does not stop the
                            // loop. The flag stays false either way.
                            return@forEach
                        }
                    }
                    if (!flag) {
                        CustomToast.makeToast(requireContext(), "您当前有正在处理中的工单，请先完成处理后再开始处理下一单")
                        return@setOnButtonClickListener
                    }
                }
                val intent = Intent(context, MaintOrderDealWithActivity::class.java)
                intent.putExtra("orderId", it.orderId)
                intent.putExtra("orderStatus", it.orderStatus)
                UIHelper.jump(context, intent)
            }
        }
    }

    /**
     * Runs the query on the IO scheduler and delivers the page on the main thread. Rows are sorted
     * by orderByType, then by parsed updateTime with the newest first, and are paged with limit
     * row and offset (curPage-1)*row. For example, curPage 3 with row 20 skips 40 rows.
     */
    private fun loadFromDataBase() {
        Observable.create(object : ObservableOnSubscribe<PagedBean<MaintOrderBean>> {
            override fun subscribe(e: ObservableEmitter<PagedBean<MaintOrderBean>>) {
                val select = SQLite.select()
                  .from(MaintOrderBean::class.java)
                  .orderBy(MaintOrderBean_Table.orderByType, true)
                  .orderBy(Method("datetime", MaintOrderBean_Table.updateTime), false)
                if (orderStatus != 0) {
                    // Adds the status condition to the ordered query, so the filter is combined
                    // with the sort and the paging.
                    select.and(MaintOrderBean_Table.orderStatus.eq(orderStatus))
                }
                val localBeans = select.limit(mAdapter.row)
                        .offset(((mAdapter.curPage - 1) * mAdapter.row))
                        .queryList()
                val pageBean = PagedBean<MaintOrderBean>()
                val pageResult = PageResult()
                // A full page counts as "has more". With row 20, exactly 20 rows gives true, even
                // if the next page then comes back empty.
                pageResult.isHasMore = localBeans!!.size >= mAdapter.row
                pageResult.curPage=mAdapter.curPage
                pageBean.pageResult=pageResult
                pageBean.resultList=localBeans
                e.onNext(pageBean)
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<PagedBean<MaintOrderBean>> {
                    override fun onNext(t: PagedBean<MaintOrderBean>) {
                        mAdapter.setData(t.resultList, t.pageResult)
                        if (ListUtils.isListEmpty(t.resultList)) {
                            mAdapter.setEmptyLoadView("暂无数据，下拉刷新试试", R.drawable.common_none_content)
                        }
                        // Reaching the end on any page after the first shows a toast saying the
                        // list holds only the last 30 days of orders.
                        if(t.pageResult.curPage>1&&!t.pageResult.isHasMore){
                            CustomToast.makeToast(requireContext(), "当前列表只展示近30天的工单数据")
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Stops the refresh spinner before showing the adapter's error view, so
                        // the pull gesture does not stay stuck.
                        RefreshUtils.refreshComplete(requireContext(), binding!!.refreshLayout)
                        e.printStackTrace()
                        mAdapter.setErrorLoadView()
                    }

                    override fun onComplete() {
                        RefreshUtils.refreshComplete(requireContext(), binding!!.refreshLayout)
                    }

                    override fun onSubscribe(d: Disposable) {}
                })
    }

    /**
     * Shows a blocking progress dialog, then uploads. The optional listener receives the raw
     * result before the local database is updated.
     */
    private fun dealWithUpload(mOrderDealWithBean: MaintOrderDealWithBean, bean: MaintOrderBean, listener:((Boolean)->Unit)?=null) {
        ProgressDialogUtils.showProgress(requireContext(), "正在上传中…", false)
        uploadModel.uploadData(requireContext(), mOrderDealWithBean){
            listener?.invoke(it)
            if (it) {
                mOrderDealWithBean.delete()
                // Toggles the status: 3 becomes 4, and any other value becomes 3. For example, an
                // order in status 2 moves to 3 after its start is uploaded, and an order in 3
                // moves to 4 after its finish is uploaded.
                bean.orderStatus = if (bean.orderStatus == 3) 4 else 3
                // Recomputed from the new status so the first sort key in loadFromDataBase places
                // the order in its new group.
                bean.orderByType = bean.switchOrderBy(bean.orderStatus)
                // Written in this format so the datetime() ordering in loadFromDataBase can parse
                // it and move the order to the top of its group.
                bean.updateTime = DateUtils.getNowTime("yyyy-MM-dd HH:mm:ss")
                // Saves the order through the table's model adapter and writable database, so the
                // new status, sort key and time are stored before the refresh.
                FlowManager.getModelAdapter(MaintOrderBean::class.java).save(bean, FlowManager.getWritableDatabaseForTable(MaintOrderBean::class.java))
            }
            ProgressDialogUtils.cancelProgress()
            // Posted on both success and failure, after the dialog closes, so other screens reload
            // either way.
            EventBus.getDefault().post(MaintOrderRefreshEvent(false))
        }
    }
}
