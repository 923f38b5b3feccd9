/*
 * Loads a paged list of item-borrowing records, filtered by lend status and an optional search
 * field, and reports results to the UI through LiveData. refresh and search reload from page 1 and
 * post to refreshData, while loadMore asks for the page after the last one the server reported and
 * posts to moreData. Both paths share curPage, status and the search fields, so buildParams sends
 * whatever the latest refresh or search stored. remindOwner sends a reminder for one order and
 * reuses errorMessage to show its success text. All requests go into one CompositeDisposable that
 * is cleared in onCleared.
 */
package com.braberel.manager.ui.itemborrowing.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.braberel.manager.core.extension.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PageResult
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.core.extension.baseTrans
import com.braberel.manager.core.extension.pagedListTrans
import com.braberel.manager.ui.itemborrowing.api.ItemBorrowingService
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingItemBean

import io.reactivex.disposables.CompositeDisposable

class ItemBorrowingListViewModel : ViewModel() {

    private val apiService: ItemBorrowingService by lazy { RetrofitManager.createService(ItemBorrowingService::class.java) }
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Holds the page number last reported by the server; it starts at 0 and only dealPageInfo
     * changes it, so a failed request leaves it as it was and the next loadMore asks for the same
     * page again.
     */
    private var curPage: Int = 0
    private var status: String? = null
    private var searchKeyword: String? = null
    private var searchParamName: String = ""

    //用于全量更新数据
    val refreshData: MutableLiveData<List<ItemBorrowingItemBean>> = MutableLiveData()
    //用于加载更多数据
    val moreData: MutableLiveData<List<ItemBorrowingItemBean>> = MutableLiveData()
    //请求错误信息
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    //是否显示下拉刷新的progress
    val showRefreshLayout: MutableLiveData<Boolean> = MutableLiveData()
    //是否显示加载对话框
    val showProgressDialog: MutableLiveData<Boolean> = MutableLiveData()
    //是否还有更多数据
    val hasMoreData = MutableLiveData<Boolean>()
    // 加载更多出错
    val loadMoreError = MutableLiveData<String?>()

    /**
     * Stores status for later loadMore calls; a search shows the progress dialog instead of the
     * pull-to-refresh spinner, and doOnTerminate hides both, whichever was shown.
     */
    fun refresh(status: String?, isSearch: Boolean = false) {
        this.status = status

        if (isSearch) {
            showProgressDialog.value = true
        } else {
            showRefreshLayout.value = true
        }
        compositeDisposable.add(apiService
                .getItemBorrowingList(buildParams(true))
                .pagedListTrans()
                .doOnTerminate {
                    showRefreshLayout.value = false
                    showProgressDialog.value = false
                }
                .subscribe(
                        { bean ->
                            dealPageInfo(bean.pageResult)
                            // A null result list becomes an empty list, so observers still receive
                            // a value and can clear the screen.
                            refreshData.value = bean.resultList ?: emptyList()
                        },
                        object : ErrorConsumer() {
                            override fun onError(baseResp: BaseResp?) {
                                errorMessage.value = baseResp?.msg
                            }
                        }
                ))
    }

    fun loadMore() {
        compositeDisposable.add(apiService
                .getItemBorrowingList(buildParams(false))
                .pagedListTrans()
                .subscribe(
                        { bean ->
                            dealPageInfo(bean.pageResult)
                            moreData.value = bean.resultList ?: emptyList()
                        },
                        object : ErrorConsumer() {
                            override fun onError(baseResp: BaseResp?) {
                                errorMessage.value = baseResp?.msg
                                // Posting to loadMoreError as well lets the list footer show the
                                // failure apart from the general message.
                                loadMoreError.value = baseResp?.msg
                            }
                        }
                ))
    }

    private fun dealPageInfo(pageResult: PageResult?) {
        pageResult?.let {
            curPage = it.curPage
            hasMoreData.value = it.isHasMore
        }
    }

    /**
     * An empty keyword only clears the list with null and keeps the previously stored field and
     * keyword, so later refresh or loadMore calls still send them.
     */
    fun search(status: String?, paramName: String, keyword: String?) {
        if (keyword.isNullOrEmpty()) {
            //如果搜索关键字为null或者空, 不去搜索服务器数据
            refreshData.value = null
        } else {
            searchParamName = paramName
            searchKeyword = keyword
            refresh(status, true)
        }
    }

    private fun buildParams(isRefresh: Boolean): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            // For example, if the server last reported curPage 3, loadMore asks for "4"; a refresh
            // always asks for "1".
            put("curPage", if (isRefresh) "1" else (curPage + 1).toString())
            put("pageSize", "20")
            if (!status.isNullOrEmpty()) put("lendStatus", status!!)
            // The keyword goes under the key the caller passed to search, so paramName chooses
            // which server field is searched.
            if (!searchKeyword.isNullOrEmpty()) put(searchParamName, searchKeyword!!)
        }
    }

    //归还提醒
    fun remindOwner(orderId: String) {
        showProgressDialog.value = true
        compositeDisposable.add(apiService
                .remind(orderId)
                .baseTrans()
                .doOnTerminate {
                    showProgressDialog.value = false
                }
                .subscribe(
                        {
                            // The success hint is posted through errorMessage, so the same
                            // observer shows both outcomes.
                            errorMessage.value = LMmanagerApplication.context.getString(R.string.item_borrowing_remind_success_hint)
                        },
                        object : ErrorConsumer() {
                            override fun onError(baseResp: BaseResp?) {
                                errorMessage.value = baseResp?.msg
                            }
                        }
                ))
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
