/*
 * Shows community addresses in a RecyclerView, either the full list loaded from
 * SelectCommunityViewModel or keyword search results. The view model's LiveData are observed in
 * onCreate and routed to handleAddressList or handleSearchResult. Those methods fill the adapter
 * and switch loadView or empty_view between its states. The isSearch flag comes from newInstance
 * through the arguments and is read in setContent. It decides whether refresh loads anything and
 * which host activity's finishSuccess receives a tapped item. Calls to search pass through a
 * debounced relay that is created on the first call.
 */
package com.braberel.manager.ui.switchaddress

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.switchaddress.adapter.SwitchAddressAdapter
import com.braberel.manager.ui.switchaddress.bean.SwitchAddressItem
import com.braberel.manager.ui.switchaddress.viewmodel.SelectCommunityViewModel
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.widget.LoadView
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.belvabex.common.utils.safe
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.switch_address_fragment_address_list.*
import java.util.concurrent.TimeUnit

class SelectCommunityListFragment : BaseFragment() {

    /**
     * One adapter serves both modes, and it also feeds the sticky headers and the per-group
     * divider decision.
     */
    private val adapter: SwitchAddressAdapter by lazy {
        SwitchAddressAdapter()
    }
    private val mModel: SelectCommunityViewModel by lazy {
        SelectCommunityViewModel()
    }
    /**
     * Created in onViewCreated, so the safe calls do nothing for any status or data that arrives
     * before the view exists.
     */
    private var loadView: LoadView? = null
    /**
     * Stays false until setContent reads the argument, so refresh and the click callback depend on
     * that having happened.
     */
    private var isSearch = false
    /**
     * Created on the first search call, so only one debounced subscription exists per fragment.
     */
    private var searchRelay: Relay<String>? = null

    companion object {
        private const val EXTRA_IS_SEARCH = "is_search"
        /**
         * The flag goes into the arguments bundle, which Android keeps when it recreates the
         * fragment.
         */
        fun newInstance(isSearch: Boolean = false): SelectCommunityListFragment {
            val selectCommunityListFragment = SelectCommunityListFragment()
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_IS_SEARCH, isSearch)
            selectCommunityListFragment.arguments = bundle
            return selectCommunityListFragment
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.switch_address_fragment_address_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mModel.communityList.observe(this, Observer {
            handleAddressList(it)
        })
        mModel.searchResult.observe(this, Observer {
            handleSearchResult(it)
        })
        // A status for which safe() is false shows the no-data state, even if no list ever
        // arrives.
        mModel.status.observe(this,Observer{
            if (!it.safe()) {
                loadView?.onNoDate("暂无数据", R.drawable.common_none_content)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadView = LoadView.create(view)
        // The reload button goes through refresh, so it does nothing in search mode.
        loadView?.setReloadListener { refresh() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setContent() {
        arguments?.let {
            isSearch = it.getBoolean(EXTRA_IS_SEARCH, false)
        }
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter.setClickCallback {
            // The host must match the mode: the search activity when isSearch is true,
            // SelectCommunityActivity otherwise. Either host finishes with the item's addressId
            // and addressName.
            if (isSearch) {
                (activity as SelectCommunitySearchActivity).finishSuccess(
                    it.addressId,
                    it.addressName
                )

            } else {
                (activity as SelectCommunityActivity).finishSuccess(it.addressId, it.addressName)
            }
        }
        recycler_view.adapter = adapter
        recycler_view.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.divider)
                .drawableProvider { position, _ ->
                    if (adapter.isLastInGroup(position)) {
                        // The last item of a group gets an empty drawable, so no line is drawn
                        // right before the next group's sticky header.
                        ColorDrawable()
                    } else {
                        ContextCompat.getDrawable(mContext, R.drawable.switch_address_recycler_item_divider)
                    }
                }.build()
        )
        recycler_view.addItemDecoration(StickyRecyclerHeadersDecoration(adapter))
        EmptyViewHelper.setupEmptyView(empty_view, true)
    }

    override fun refresh() {
        // In search mode nothing is loaded up front, and the list fills only from search results.
        if(!isSearch){
            loadView?.onLoad()
            mModel.getCommunityData(mContext)
        }
    }


    private fun handleAddressList(addressList: List<SwitchAddressItem>?) {
        // A null or empty list shows the no-data state. Adapter data is replaced only when the
        // list is non-null.
        if (addressList.isNullOrEmpty()) {
            loadView?.onNoDate("暂无数据", R.drawable.common_none_content)
        } else {
            loadView?.onloadFinish()
        }
        addressList?.let {
            adapter.setData(it)
            // A result of -1 means nothing is selected. Any other index, for example 7,
            // smooth-scrolls the list so row 7 is visible.
            adapter.currentSelectedPosition().takeIf { position -> position != -1 }?.let {pos->
                recycler_view.smoothScrollToPosition(pos)
            }

        }
    }

    fun search(keyword: String) {
        if (searchRelay == null) {
            searchRelay = PublishRelay.create<String>().toSerialized()
            // subscribe once, when the relay is created
            searchRelay?.let {
                // Typing "a" and then "ab" within 300 ms emits only "ab". A repeat of the last
                // emitted value is dropped. An empty keyword is filtered out after that check, so
                // typing "a", then "", then "a" searches "a" twice, and clearing the text leaves
                // the old results shown.
                it.debounce(300, TimeUnit.MILLISECONDS)
                        .distinctUntilChanged()
                        .observeOn(mainThread)
                        .filter {keyword -> keyword.isNotEmpty() }
                        .subscribe {keyword->
                            loadView?.onLoad()
                            mModel.search(keyword)
                        }.isDisposed()
            }
        }
        searchRelay?.accept(keyword)
    }

    private fun handleSearchResult(result: List<SwitchAddressItem>?) {
        // A null result only ends the loading state. A non-null result replaces the data, jumps to
        // the top and shows empty_view only when the list is empty.
        loadView?.onloadFinish()
        result?.let {
            adapter.setData(it)
            recycler_view.scrollToPosition(0)
            if (it.isEmpty()) {
                empty_view.visible()
            } else {
                empty_view.gone()
            }
        }
    }


}
