/*
 * Shows a list of projects with sticky group headers, either the full list for a type or the
 * results of a keyword search, and passes a tapped project to the hosting activity. onCreate
 * injects dependencies and observes three view model streams. Loaded lists and search results both
 * go through handleData, and errors go through handleError. setContent reads the arguments and
 * wires the RecyclerView, adapter and decorations. search() sends keywords through a debounced
 * relay before calling the view model.
 */
package com.braberel.manager.ui.middlepage

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.braberel.manager.ui.middlepage.adapter.MiddlePageTaskAdapter
import com.braberel.manager.ui.middlepage.bean.MiddlePageProject
import com.braberel.manager.ui.middlepage.viewmodel.MiddlePageViewModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.widget.LoadView
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.belvabex.common.utils.safe
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MiddlePageTaskFragment : BaseFragment() {
    private lateinit var adapter: MiddlePageTaskAdapter
    private lateinit var loadView: LoadView

    private lateinit var viewModel: MiddlePageViewModel

    /**
     * Read from the arguments in setContent; isSearch decides whether refresh loads anything and
     * which activity receives clicks.
     */
    private var type = ""
    private var isSearch = false
    /**
     * Last keyword passed to search, used when recording history after a non-empty result.
     */
    private var searchKey = ""
    private var searchRelay: Relay<String>? = null
    private var searchDisposable: Disposable? = null

    override fun getLayoutResId() = R.layout.middle_page_fragment_task

    /**
     * Disposing and clearing the relay means the next search after the view is recreated builds a
     * fresh pipeline.
     */
    override fun onDestroyView() {
        searchDisposable?.dispose()
        searchDisposable = null
        searchRelay = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created before delegating to the base class, so the reload listener is ready before any
        // loading starts.
        loadView = LoadView.create(view)
        loadView.setReloadListener { refresh() }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appComponent.middlePageComponent().build().inject(this)

        val factory: ViewModelProvider.Factory = viewModelFactory.get()
        viewModel = ViewModelProvider(this, factory)[MiddlePageViewModel::class.java]
        // Normal loads and search results share one handler, so both refresh the same adapter.
        observe(viewModel.projectsForTask, ::handleData)
        observe(viewModel.defaultError, ::handleError)
        observe(viewModel.searchResult, ::handleData)
    }

    /**
     * A null list only ends the loading state and leaves the adapter untouched. The empty view
     * shows only for an empty search result; outside search mode it stays hidden even for an empty
     * list.
     */
    private fun handleData(data: List<MiddlePageProject>?) {
        loadView.onloadFinish()
        if (data != null) {
            this.adapter.setData(data)
            if (isSearch && data.isNotEmpty()) (activity as MiddlePageTaskSearchActivity?)?.refreshHistory(searchKey)
            if (isSearch && data.isEmpty()) {
                requireView().findViewById<View>(R.id.empty_view).visible()
            } else {
                requireView().findViewById<View>(R.id.empty_view).gone()
            }
        }
    }

    private fun handleError(result: BaseResp?) {
        loadView.onError()
        CustomToast.showError(mContext, result?.msg)
    }

    /**
     * In search mode nothing loads here; data arrives only through search().
     */
    override fun refresh() {
        if (false == isSearch) {
            loadView.onLoad()
            viewModel.getProjectsForTask(type)
        }
    }

    override fun setContent() {
        arguments?.let {
            type = it.getString(EXTRA_TYPE).safe()
            isSearch = it.getBoolean(EXTRA_IS_SEARCH, false)
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext)
        val userType: String = LMManagerSharePref.getUserType()
        // The flag is true only when the stored user type parses to 100. For example, "100" gives
        // true, while "abc" becomes 0 and gives false.
        adapter = MiddlePageTaskAdapter(userType.toIntOrNull()?:0 == 100, arguments?.getString(EXTRA_SELECTED_ID) ?: "")
        // The cast depends on the mode, so a search fragment must be hosted by
        // MiddlePageTaskSearchActivity and any other by MiddlePageTaskActivity.
        adapter.setClickCallback {
            if (isSearch) {
                (activity as MiddlePageTaskSearchActivity).onProjectSelected(it)
            } else {
                (activity as MiddlePageTaskActivity).onProjectSelected(it)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.divider)
                .drawableProvider { position, parent ->
                    if (adapter.isLastInGroup(position)) {
                        // An empty drawable draws no line under the last item of a group, so the
                        // following sticky header has no divider above it.
                        ColorDrawable()
                    } else {
                        ContextCompat.getDrawable(mContext, R.drawable.switch_address_recycler_item_divider)
                    }
                }
                .build())

        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(StickyRecyclerHeadersDecoration(adapter))

        EmptyViewHelper.setupEmptyView(requireView().findViewById(R.id.empty_view), true)
    }

    fun search(keyword: String) {
        // Calls made before onCreate are dropped, not queued.
        if (!::viewModel.isInitialized) {
            return
        }

        // Stored at once, so the history refresh uses the newest keyword even if an older search
        // is still running.
        searchKey = keyword
        if (searchRelay == null) {
            searchRelay = PublishRelay.create<String>().toSerialized().apply {
                // Typing "a" then "ab" within 300 ms searches only "ab". Repeating the same
                // keyword is skipped, and empty text never triggers a request.
                searchDisposable = debounce(300, TimeUnit.MILLISECONDS)
                        .distinctUntilChanged()
                        .observeOn(mainThread)
                        .filter { it.isNotEmpty() }
                        .subscribe {
                            loadView.onLoad()
                            viewModel.search(it)
                        }
            }
        }
        searchRelay?.accept(keyword)
    }

    /**
     * Delegates to the adapter, so it can only be used after setContent has created it.
     */
    var selectedProjectId: String
        get() = adapter.selectedProjectId
        set(id) = adapter.select(id)

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_IS_SEARCH = "is_search"

        // Defaults give a non-search list with an empty type and no selected project.
        fun newInstance(type: String = "", isSearch: Boolean = false, selectedId: String = ""): MiddlePageTaskFragment {
            val fragment = MiddlePageTaskFragment()
            val arguments = Bundle()
            arguments.putString(EXTRA_TYPE, type)
            arguments.putBoolean(EXTRA_IS_SEARCH, isSearch)
            arguments.putString(EXTRA_SELECTED_ID, selectedId)
            fragment.arguments = arguments
            return fragment
        }

        private const val EXTRA_SELECTED_ID = "selected_id"
    }

}
