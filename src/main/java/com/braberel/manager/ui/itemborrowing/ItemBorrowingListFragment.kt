/*
 * Shows one list of borrowing orders for a single status, with pages loaded through
 * ItemBorrowingListViewModel and shown by ItemBorrowingListAdapter. The status and a search flag
 * arrive through newInstance's arguments. The view model is created lazily, and its initializer
 * wires its LiveData outputs to the adapter, the refresh spinner, the progress dialog and toasts.
 * Reloads come from pull-to-refresh, from search(), from an OK result of a screen opened here, or
 * from a matching ItemBorrowingRefreshListEvent on RxBus. Tapping an order opens a screen chosen
 * by its lendStatus.
 */
package com.braberel.manager.ui.itemborrowing

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.observe
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.itemborrowing.adapter.ItemBorrowingListAdapter
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingItemBean
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingObjectBean
import com.braberel.manager.ui.itemborrowing.utils.ItemBorrowingRefreshListEvent
import com.braberel.manager.ui.itemborrowing.viewmodels.ItemBorrowingListViewModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.RxBus
import com.belvabex.common.utils.ProgressDialogUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.item_borrowing_fragment_list.*

class ItemBorrowingListFragment : BaseFragment() {

    companion object {
        private const val EXTRA_STATUS = "status"
        private const val EXTRA_IS_SEARCH = "isSearch"

        private const val REQUEST_CODE_DETAIL = 1

        /**
         * Both values go into the arguments Bundle, so they are still there when the system
         * recreates the fragment. Tab lists leave isSearch at false.
         */
        fun newInstance(status: String, isSearch: Boolean = false): ItemBorrowingListFragment {
            return ItemBorrowingListFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_STATUS, status)
                    putBoolean(EXTRA_IS_SEARCH, isSearch)
                }
            }
        }
    }

    // It starts hidden, and only onRefreshDataGet makes it visible, when a refresh returns no
    // rows.
    private val myEmptyView: View by lazy {
        EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView).apply { gone() }
    }

    // The callbacks send row actions back to this fragment's handlers. Reaching the end of the
    // list calls viewModel.loadMore().
    private val adapter: ItemBorrowingListAdapter by lazy {
        ItemBorrowingListAdapter().apply {
            setEmptyView(myEmptyView)
            openLoadMore(20)
            setOnLoadMoreListener { viewModel.loadMore() }
            setOnDialBorrowerCallback { dialBorrower(it) }
            setOnRemindOwnerCallback { remindOwner(it) }
            setOnItemClickListener { onItemClick(it) }
        }
    }

    // The observers are registered inside the lazy initializer, so they are attached once, on
    // first access. refreshLayout::setRefreshing reads refreshLayout at that moment, so the first
    // access must come after the view exists.
    private val viewModel: ItemBorrowingListViewModel by lazy {
        ViewModelProvider(this)[ItemBorrowingListViewModel::class.java].apply {
            observe(refreshData, this@ItemBorrowingListFragment::onRefreshDataGet)
            observe(moreData, this@ItemBorrowingListFragment::onMoreDataGet)
            observe(errorMessage) { CustomToast.makeToast(mContext, it) }
            observe(showRefreshLayout, refreshLayout::setRefreshing)
            observe(showProgressDialog, this@ItemBorrowingListFragment::showProgress)
            // Only false has an effect: it tells the adapter to stop offering further pages.
            observe(hasMoreData) { if (!it) adapter.loadComplete() }
            observe(loadMoreError) { adapter.showLoadMoreFailedView() }
        }
    }

    // A missing arguments Bundle counts as a non-search list.
    private val isSearch: Boolean by lazy { arguments?.getBoolean(EXTRA_IS_SEARCH) ?: false }

    override fun getLayoutResId(): Int = R.layout.item_borrowing_fragment_list

    override fun setContent() {
        refreshLayout.setOnRefreshListener { refresh() }
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.margin_xsmall)
                .color(Color.TRANSPARENT)
                .showLastDivider()
                .build()
        )
        recyclerView.adapter = adapter
        // In search mode pull-to-refresh is off, so rows come from search() and from the event and
        // result reloads below.
        refreshLayout.isEnabled = !isSearch
    }

    // Search lists skip the refresh on start; their rows come from search().
    override fun refreshOnStart(): Boolean = !isSearch

    // This list's status is passed along with the field name and the keyword, which may be null.
    fun search(paramName: String, keyword: String?) {
        viewModel.search(arguments?.getString(EXTRA_STATUS), paramName, keyword)
    }

    override fun refresh() {
        viewModel.refresh(arguments?.getString(EXTRA_STATUS))
    }

    private fun showProgress(show: Boolean?) {
        if (show == true) ProgressDialogUtils.showProgress(mContext)
        else ProgressDialogUtils.cancelProgress()
    }

    // setNewData replaces all rows, so earlier pages are dropped. A null or empty result leaves
    // the list empty and shows myEmptyView.
    private fun onRefreshDataGet(data: List<ItemBorrowingItemBean>?) {
        adapter.setNewData(data)
        if (data.isNullOrEmpty()) myEmptyView.visible()
    }

    // Appends the next page after the rows already shown.
    private fun onMoreDataGet(data: List<ItemBorrowingItemBean>?) {
        adapter.addData(data)
    }

    private fun dialBorrower(phoneNumber: String) {
        DialogManager.sendCall(mContext, phoneNumber)
    }

    // A null record id returns without a dialog. Otherwise the reminder is sent only after the
    // user confirms.
    private fun remindOwner(recordId: String?) {
        recordId ?: return
        AlertDialog.Builder(mContext)
            .setMessage(R.string.item_borrowing_remind_dialog_message)
            .setPositiveButton(R.string.confirm) { _, _ -> viewModel.remindOwner(recordId) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun onItemClick(itemBean: ItemBorrowingItemBean) {
        // "0" opens the lending screen filled from the order, "1" opens the return screen and "2"
        // opens the returned-order detail. The detail is started without a request code, so
        // closing it triggers no reload, and any other value does nothing. Each goods row maps to
        // an ItemBorrowingObjectBean with an empty third field and noReturnNum parsed as an Int,
        // with 0 when it is null or not a number: "3" gives 3, "x" gives 0. Null order fields are
        // passed as empty strings.
        when (itemBean.lendStatus) {
            "0" -> ItemBorrowingLendActivity.startForResult(
                    this,
                    itemBean.orderId ?: "",
                    itemBean.lendUserName ?: "",
                    itemBean.lendUserRoomAddress ?: "",
                    ArrayList((itemBean.orderGoodsList ?: emptyList()).map { ItemBorrowingObjectBean(it.goodsId, it.goodsName, "", it.lendNum, it.noReturnNum?.toIntOrNull() ?: 0) }),
                    itemBean.planReturnTime ?: "",
                    REQUEST_CODE_DETAIL
                )
            "1" -> ItemBorrowingReturnActivity.startForResult(
                    this,
                    itemBean.orderId ?: "",
                    REQUEST_CODE_DETAIL
                )
            "2" -> ItemBorrowingReturnedDetailActivity.start(mContext, itemBean.orderId ?: "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events whose status differs from this list's status are ignored, so one event refreshes
        // only the matching list; an event without a status refreshes every list.
        compositeDisposable.add(
            RxBus.getInstance()
                .toObservable(ItemBorrowingRefreshListEvent::class.java)
                .filter { it.status == null || it.status == arguments?.getString(EXTRA_STATUS) }
                .subscribe { refresh() }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for REQUEST_CODE_DETAIL reloads this list; other codes and cancelled
        // results are ignored.
        when (requestCode) {
            REQUEST_CODE_DETAIL -> if (resultCode == Activity.RESULT_OK) refresh()
        }
    }
}
