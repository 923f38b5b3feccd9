/*
 * Shows the addresses of one type for switching, either as a full list loaded through the view
 * model or as keyword search results. onCreate connects the view model's list, error and search
 * outputs to the handle methods, which fill the adapter and update the load view. setContent reads
 * the type, search flag and user type from the arguments and builds the list. Picking an item
 * either passes it to the parent group fragment (user type 100) or saves it through
 * SwitchAddressUtils and finishes the hosting activity. For some user types outside search, a
 * checkable organization row clears the saved address instead.
 */
package com.braberel.manager.ui.switchaddress

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.core.extension.observe
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.switchaddress.adapter.SwitchAddressAdapter
import com.braberel.manager.ui.switchaddress.bean.SwitchAddressItem
import com.braberel.manager.ui.switchaddress.util.SwitchAddressUtils
import com.braberel.manager.ui.switchaddress.viewmodel.SwitchAddressViewModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.widget.LoadView
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.switch_address_fragment_address_list.*
import java.util.concurrent.TimeUnit

class SwitchAddressListFragment : BaseFragment() {

    private lateinit var viewModel: SwitchAddressViewModel
    private lateinit var adapter: SwitchAddressAdapter
    private lateinit var loadView: LoadView
    /**
     * These defaults match both the getInt and getBoolean fallbacks in setContent and the default
     * parameters of newInstance.
     */
    private var type = 1
    private var isSearch = false
    private var userType = 100
    /**
     * Created on the first search call that finds the view model ready, then reused for every
     * later keyword.
     */
    private var searchRelay: Relay<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.switchAddressComponent().build().inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory.get()).get(SwitchAddressViewModel::class.java)
        observe(viewModel.addressList, ::handleAddressList)
        observe(viewModel.defaultError, ::handleError)
        observe(viewModel.searchResult, ::handleSearchResult)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadView = LoadView.create(view)
        // Retrying goes through refresh, so in search mode a retry loads nothing.
        loadView.setReloadListener {
            refresh()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getLayoutResId() = R.layout.switch_address_fragment_address_list

    override fun setContent() {
        arguments?.let {
            type = it.getInt("type", 1)
            isSearch = it.getBoolean("is_search", false)
            userType = it.getInt("user_type", 100)
        }

        // These user types may also select the whole organization instead of a single address
        if ((userType == 102 || userType == 107 || userType == 108 || userType == 109) && !isSearch) {
            ctv_subsidiary.text = LMManagerSharePref.getOrgName()
            ctv_subsidiary.visible()
            // The organization row starts checked only when no single address is saved.
            ctv_subsidiary.isChecked = SwitchAddressUtils.get() == null
            ctv_subsidiary.setOnClickListener {
                // Checks the row, clears the list highlight, then drops the saved address before
                // finishing the activity.
                ctv_subsidiary.isChecked = true
                removeSelection()
                SwitchAddressUtils.clean()
                (activity as SwitchAddressActivity).finishSuccess()
            }
        }

        recycler_view.layoutManager = LinearLayoutManager(context)
        // Gives the adapter the saved addressId so it can mark that row. When nothing is saved it
        // gets an empty string.
        adapter = SwitchAddressAdapter(SwitchAddressUtils.get()?.addressId ?: "")
        adapter.setClickCallback {
            // User type 100 leaves the choice to the parent group fragment along with this list's
            // type. Other user types save the choice right away.
            if (userType == 100) {
                (parentFragment as SwitchAddressGroupFragment).onItemSelected(type, it)
            } else {
                // The organization row is cleared because a single address now replaces the whole
                // organization.
                ctv_subsidiary.isChecked = false
                SwitchAddressUtils.save(it.toCurrentSelectedAddress(type))
                if (isSearch) {
                    (activity as SwitchAddressSearchActivity).finishSuccess()
                } else {
                    (activity as SwitchAddressActivity).finishSuccess()
                }
            }
        }
        recycler_view.adapter = adapter
        recycler_view.addItemDecoration(
                HorizontalDividerItemDecoration
                        .Builder(context)
                        .sizeResId(R.dimen.divider)
                        .drawableProvider { position, _ ->
                            if (adapter.isLastInGroup(position)) {
                                // The last row of a group gets a blank drawable, so no line is
                                // drawn where a sticky header starts the next group.
                                ColorDrawable()
                            } else {
                                ContextCompat.getDrawable(mContext, R.drawable.switch_address_recycler_item_divider)
                            }
                        }
                        .build()
        )
        recycler_view.addItemDecoration(StickyRecyclerHeadersDecoration(adapter))
        EmptyViewHelper.setupEmptyView(empty_view, true)
    }

    override fun refresh() {
        // In search mode the list is filled only through search, never with the full list.
        if (!isSearch) {
            loadView.onLoad()
            viewModel.getAddressList(type)
        }
    }

    internal fun handleAddressList(addressList: List<SwitchAddressItem>?) {
        loadView.onloadFinish()
        if (addressList != null) {
            adapter.setData(addressList)
            // Scrolls to the saved address after loading. An index of -1 means no row matches, so
            // there is no scroll.
            adapter.currentSelectedPosition()
                    .takeIf { it != -1 }
                    ?.let { recycler_view.smoothScrollToPosition(it) }
        }
    }

    internal fun handleError(error: BaseResp?) {
        loadView.onError()
        // When error is null, a null message is passed to the toast.
        CustomToast.showError(mContext, error?.msg)
    }

    fun search(keyword: String){
        // Calls made before onCreate has set up the view model are dropped.
        if(::viewModel.isInitialized) {
            if (searchRelay == null) {
                searchRelay = PublishRelay.create<String>().toSerialized()
                        .apply {
                            // Example: typing "a", "ab" and "abc" within 300 ms searches only
                            // "abc". Sending "abc" again later is skipped by distinctUntilChanged,
                            // and an empty keyword never searches, so the last results stay shown.
                            debounce(300, TimeUnit.MILLISECONDS)
                                    .distinctUntilChanged()
                                    .observeOn(mainThread)
                                    .filter { it.isNotEmpty() }
                                    .subscribe { kw ->
                                        loadView.onLoad()
                                        viewModel.search(kw, type)
                                    }
                        }
            }
            searchRelay!!.accept(keyword)
        }
    }

    internal fun handleSearchResult(result: List<SwitchAddressItem>?){
        loadView.onloadFinish()
        if(result != null) {
            adapter.setData(result)
            // Results replace the list and go back to the top. Only search results toggle the
            // empty view.
            recycler_view.scrollToPosition(0)

            if (result.isEmpty()) {
                empty_view.visible()
            } else {
                empty_view.gone()
            }
        }
    }

    fun removeSelection(){
        adapter.removeSelection()
    }

    companion object {
        /**
         * These keys must stay equal to the literal keys that setContent reads.
         */
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_IS_SEARCH = "is_search"
        private const val EXTRA_USER_TYPE = "user_type"

        fun newInstance(type: Int = 1, isSearch: Boolean = false, userType: Int = 100) = SwitchAddressListFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_TYPE, type)
                putBoolean(EXTRA_IS_SEARCH, isSearch)
                putInt(EXTRA_USER_TYPE,userType)
            }
        }
    }
}
