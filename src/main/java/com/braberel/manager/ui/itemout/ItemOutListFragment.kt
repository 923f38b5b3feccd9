/*
 * Shows a paged list of item-out records loaded from ItemOutService, either as the main list with
 * pull-to-refresh or as a search result list driven by search(). refresh() requests page 1 and
 * replaces the adapter data, while onLoadMore() requests curPage + 1 and appends to it. Both go
 * through getRequestObservable, which applies the response's page info before handing back the
 * list. searchKeyword and searchItemIndex persist between calls, and buildParams adds them to
 * every request once a keyword is set. Tapping a row opens its detail screen, and a child click
 * calls the owner's mobile number.
 */
package com.braberel.manager.ui.itemout

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PageResult
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.core.extension.invisible
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.itemout.adapter.ItemOutRecyclerAdapter
import com.braberel.manager.ui.itemout.api.ItemOutService
import com.braberel.manager.ui.itemout.bean.ItemOutBean
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.Utils
import com.belvabex.common.utils.ProgressDialogUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.item_out_fragment_list.*

class ItemOutListFragment: BaseFragment() {

    companion object {
        private const val EXTRA_IS_SEARCH = "isSearch"

        /**
         * The flag travels in the arguments bundle, so it survives fragment recreation; setContent
         * reads it back into isSearch.
         */
        fun getInstance(isSearch: Boolean = false) : ItemOutListFragment {
            val fragment = ItemOutListFragment()
            val args = Bundle()
            args.putBoolean(EXTRA_IS_SEARCH, isSearch)
            fragment.arguments = args
            return fragment
        }
    }

    private val apiService: ItemOutService by lazy { RetrofitManager.createService(ItemOutService::class.java) }
    private val adapter by lazy { ItemOutRecyclerAdapter() }
    private var emptyView: View? = null
    private var searchKeyword = ""
    // Last page number reported by the server; load-more asks for curPage + 1, so after a response
    // with curPage 2 the next load requests page 3.
    private var curPage = 0
    private var isSearch = false
    // 0 searches by owner name, 1 by room id and any other value by goods, as mapped in
    // buildParams.
    private var searchItemIndex = 0

    override fun getLayoutResId() = R.layout.item_out_fragment_list

    override fun setContent() {
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(mContext)
                .showLastDivider()
                .sizeResId(R.dimen.margin_xsmall)
                .colorResId(R.color.transparent)
                .build())

        // The empty view starts invisible, so nothing shows before the first response;
        // showEmptyView reveals it later.
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView as ViewGroup?)
        emptyView?.invisible()
        adapter.setEmptyView(emptyView)
        // The threshold of 20 matches the pageSize of 20 sent by buildParams.
        adapter.openLoadMore(20)
        adapter.setOnLoadMoreListener { onLoadMore() }

        recyclerView.adapter = adapter
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun SimpleOnItemClick(adapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
                // Positions outside the current data are ignored, which keeps the non-null
                // assertion on getItem from being reached with no item.
                if (Utils.isIndexInvalid(position, adapter?.data?.size ?: 0)) return
                ItemOutDetailActivity.start(this@ItemOutListFragment, this@ItemOutListFragment.adapter.getItem(position)!!)
            }
        })
        recyclerView.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun SimpleOnItemChildClick(adapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
                val bean = adapter!!.getItem(position) as ItemOutBean
                DialogManager.sendCall(mContext, bean.ownerMobile)
            }
        })

        // Search mode turns pull-to-refresh off, so in that mode data loads only when search() is
        // called.
        isSearch = arguments?.getBoolean(EXTRA_IS_SEARCH)?: false
        if (isSearch) {
            refreshLayout.isEnabled = false
        } else {
            refreshLayout.isEnabled = true
            refreshLayout.setOnRefreshListener { refresh() }
        }
    }

    // In search mode nothing loads on start, and the list stays empty until search() receives a
    // keyword.
    override fun refreshOnStart() = !isSearch

    public override fun refresh() {
        if (isSearch) {
            // Search mode uses a progress dialog because its refresh layout is disabled;
            // doAfterTerminate clears both indicators on success and on error.
            ProgressDialogUtils.showProgress(mContext)
        } else {
            refreshLayout?.isRefreshing = true
        }
        getRequestObservable(true)
            .doAfterTerminate {
                ProgressDialogUtils.cancelProgress()
                refreshLayout?.isRefreshing = false
            }
            .subscribe({ list ->
                if (list.isEmpty()) showEmptyView()
                // Old rows are replaced even when the list is empty, so a previous search's
                // results do not linger behind the empty view.
                adapter.setNewData(list)
            }, object : ErrorConsumer() {
                override fun onError(baseResp: BaseResp?) {
                    CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                    showEmptyView()
                }
            })
    }

    private fun showEmptyView() {
        if (emptyView?.isShown == false) emptyView?.visible()
    }

    private fun onLoadMore() {
        // Each new page is appended; on failure the footer switches to the load-more failed view.
        getRequestObservable(false).subscribe({ list -> adapter.addData(list) }, object : ErrorConsumer() {
            public override fun onError(baseResp: BaseResp?) {
                CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                adapter.showLoadMoreFailedView()
            }
        })
    }

    private fun getRequestObservable(refresh: Boolean) = apiService.getItemOutList(buildParams(refresh))
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .filter { it.data != null }
            .map {
                // Page info is applied before the list is returned, so curPage and loadComplete
                // are updated before the subscriber adds the data.
                dealPageInfo(it.data?.pageResult)
                return@map it.data?.resultList ?: emptyList<ItemOutBean>()
            }

    private fun dealPageInfo(pageResult: PageResult?) {
        pageResult?.let {
            curPage = it.curPage
            // When the server reports no more pages, the adapter's load-more is marked complete.
            if (!it.isHasMore) adapter.loadComplete()
        }
    }

    private fun buildParams(refresh: Boolean): Map<String, String?> {
        // A refresh always asks for page 1; otherwise, for example, curPage 3 gives "4". The
        // linked map keeps the order curPage, pageSize and then the keyword key.
        val params = linkedMapOf(Pair<String, String?>("curPage", if (refresh) "1" else "${curPage + 1}"), Pair<String, String?>("pageSize", "20"))
        if (searchKeyword.isNotEmpty()) {
            // The selected search field decides which parameter carries the keyword
            val key = when (searchItemIndex) {
                0 -> "ownerName"
                1 -> "roomId"
                else -> "goods"
            }
            params.put(key, searchKeyword)
        }
        return params
    }

    fun search(searchItemIndex: Int, keyword:String?) {
        this.searchItemIndex = searchItemIndex
        // A null or empty keyword clears the list and shows the empty view without a request, and
        // searchKeyword keeps its previous value.
        if (keyword.isNullOrEmpty()) {
            adapter.setNewData(null)
            showEmptyView()
        } else {
            searchKeyword = keyword
            refresh()
        }
    }

}
