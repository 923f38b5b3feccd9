/*
 * Runs a paged keyword search shared by search screens: subclasses give the title, row adapter and
 * request, and this class fills the list. A refresh, also started by pull-down, asks for page 1
 * and replaces the data, while the adapter's load-more asks for the page after curPage and
 * appends. Each response's page info updates curPage and can end load-more, and failures show a
 * toast plus either the empty view or a load-more failure row.
 */
package com.braberel.manager.ui.search.fragments

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PageResult
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.visible
import com.braberel.manager.core.extension.pagedListTrans
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.Utils
import com.belvabex.common.utils.ProgressDialogUtils
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_search_result.*

abstract class BaseSearchFragment<T> : BaseFragment(){

    // Missing arguments or a missing key give an empty keyword, which is still sent as keyWord.
    private val keyword by lazy {  arguments?.getString(BaseSearchFragment.EXTRA_KEYWORD)?:"" }

    private var curPage = 0

    // Starts gone so it stays hidden until showEmptyView makes it visible after an empty or failed
    // refresh.
    private val emptyView by lazy {
        EmptyViewHelper.createDefaultSearchEmptyView(mContext, search_result_rv).also {
            it.gone()
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_search_result

    override fun setContent() {
        search_title.text = getTitle()
        search_result_rv.layoutManager = LinearLayoutManager(mContext)
        search_result_rv.adapter = adapter
        search_result_rv.addOnItemTouchListener(object : OnItemClickListener() {
            override fun SimpleOnItemClick(adapter: BaseQuickAdapter<*>?, view: View?, position: Int) {

                if (Utils.isIndexInvalid(position, adapter?.data?.size ?: 0))
                    return
                onItemClick(position, this@BaseSearchFragment.adapter.getItem(position))
            }

        })
        refresh_layout.setOnRefreshListener { refresh() }
    }

    // Built on first use in setContent, after the views exist, since subclasses may pass
    // search_result_rv into their adapter. Page size 20 here matches pageSize in buildParams.
    protected val adapter by lazy {
        createAdapter().apply {
            openLoadMore(20)
            setOnLoadMoreListener { doSearch(false) }
            setEmptyView(emptyView)
        }
    }

    protected open fun onItemClick(position: Int, bean: T){}

    override fun refresh() {
        doSearch(true)
    }

    private fun doSearch(isRefresh: Boolean){
        // The dialog only appears for a refresh not started by pull-down, where the swipe
        // indicator already shows progress.
        if(isRefresh && !refresh_layout.isRefreshing) ProgressDialogUtils.showProgress(mContext)
        val params = buildParams(isRefresh)
        createRequestObservable(params).pagedListTrans().map {
            dealPageInfo(it.pageResult)
            it.resultList
        }.doAfterTerminate {
            if(isRefresh) refresh_layout.isRefreshing = false
            ProgressDialogUtils.cancelProgress()
        }.subscribe( { list ->
            if(isRefresh) {
                if (list.isEmpty()) showEmptyView()
                adapter.setNewData(list)
            }else {
                adapter.addData(list)
            }
        }, object : ErrorConsumer() {
            override fun onError(resp: BaseResp?) {
                CustomToast.makeNetErrorToast(mContext, resp?.msg)
                if (isRefresh) {
                    showEmptyView()
                } else {
                    adapter.showLoadMoreFailedView()
                }
            }
        }).also {
            compositeDisposable.add(it)
        }
    }

    private fun showEmptyView(){
        if(!emptyView.isShown) emptyView.visible()
    }

    private fun buildParams(isRefresh: Boolean): Map<String, String>{
        // Example: after page 2 arrives curPage is 2, so the next load-more sends curPage 3; a
        // refresh always sends 1 regardless of curPage.
        return mapOf( "curPage" to if(isRefresh) "1" else (curPage + 1).toString(),
                "pageSize" to "20",
                "keyWord" to keyword)
    }

    private fun dealPageInfo(pageResult: PageResult?){
        pageResult?.let {
            curPage = it.curPage
            // When the server reports no further pages, the adapter stops triggering load-more.
            if (!it.isHasMore) {
                adapter.loadComplete()
            }
        }
    }

    abstract fun getTitle(): String

    /**
     * 创建适配器
     */
    abstract fun createAdapter(): BaseQuickAdapter<T>

    abstract fun createRequestObservable(params: Map<String, String>): Observable<SimplePagedListResp<T>>

    companion object {
        const val EXTRA_KEYWORD = "keyword"
    }

}
