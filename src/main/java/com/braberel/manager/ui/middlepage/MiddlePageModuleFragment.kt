/*
 * Shows a grouped list of projects with sticky headers, in one of two modes: browsing, where the
 * full list is loaded from the view model and the user's location is used to mark a nearby
 * project, or search, where results come from debounced keywords. onCreate injects dependencies
 * and routes the view model's project lists, errors and located project to handler methods.
 * setContent then reads the mode, builds the adapter and decorations and, when browsing, starts
 * location lookup. Clicks are forwarded to the hosting activity, which is cast to the search
 * activity in search mode and to the module activity otherwise.
 */
package com.braberel.manager.ui.middlepage

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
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
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.core.extension.observe
import com.braberel.manager.core.extension.visible
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.util.RuntimePermissionHelper
import com.braberel.manager.ui.middlepage.adapter.MiddlePageModuleAdapter
import com.braberel.manager.ui.middlepage.bean.MiddlePageProject
import com.braberel.manager.ui.middlepage.viewmodel.MiddlePageViewModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.GetLocationHelper
import com.braberel.manager.widget.LoadView
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.util.concurrent.TimeUnit

class MiddlePageModuleFragment : BaseFragment() {

    companion object {
        private const val EXTRA_IS_SEARCH = "is_search"
        private const val EXTRA_SELECTED_ID = "selected_id"
        private const val REQUEST_CODE_PERMISSION_SETTING = 1

        /**
         * Both arguments are read back in setContent; the defaults give browse mode with no
         * preselected project.
         */
        fun newInstance(isSearch: Boolean = false, selectedId: String = "") = MiddlePageModuleFragment().apply {
            arguments = Bundle().apply {
                putBoolean(EXTRA_IS_SEARCH, isSearch)
                putString(EXTRA_SELECTED_ID, selectedId)
            }
        }
    }

    override fun getLayoutResId() = R.layout.middle_page_fragment_task

    /**
     * Lazy, so the location observer is registered on the first startLocating call; every later
     * location result asks the view model for the project at those coordinates.
     */
    private val locationHelper: GetLocationHelper by lazy {
        GetLocationHelper().apply {
            locationResult.observe(this@MiddlePageModuleFragment) {
                viewModel.getProjectByLocation(it.longitude, it.latitude)
            }
        }
    }

    private lateinit var adapter: MiddlePageModuleAdapter
    private lateinit var viewModel: MiddlePageViewModel
    private var isSearch = false
    private var searchKey: String = ""
    /**
     * Created by the first search call and reused afterwards, so every keyword passes through one
     * debounce chain.
     */
    private var searchRelay: Relay<String>? = null
    private lateinit var loadView: LoadView

    /**
     * loadView is assigned before the super call, so it is ready for anything that runs during
     * super.onViewCreated; a reload goes through refresh, which does nothing in search mode.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadView = LoadView.create(view)
        loadView.setReloadListener { this.refresh() }
        super.onViewCreated(view, savedInstanceState)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first because the next line reads viewModelFactory.
        appComponent.middlePageComponent().build().inject(this)
        val viewModelProvider = ViewModelProvider(this, viewModelFactory.get())
        viewModel = viewModelProvider[MiddlePageViewModel::class.java].apply {
            // Module lists and search results share handleData, so both update the adapter the
            // same way.
            observe(projectsForModule, ::handleData)
            observe(defaultError, ::handleError)
            observe(searchResult, ::handleData)
            observe(projectByLocation, ::handleLocationData)
        }
    }

    /**
     * A null located project is ignored and the adapter keeps its current marking.
     */
    private fun handleLocationData(project: MiddlePageProject?) {
        if (project != null) {
            adapter.setLocatedProject(project)
        }
    }

    private fun handleData(data: List<MiddlePageProject>?) {
        loadView.onloadFinish()
        // Loading is marked finished even for null data, but a null list leaves the adapter and
        // empty view unchanged.
        data?.let {
            adapter.setData(it)
            // History is saved only for a search that returned something, using the keyword last
            // passed to search.
            if (isSearch && !it.isEmpty()) {
                (activity as MiddlePageModuleSearchActivity?)?.refreshHistory(searchKey)
            }
            // The empty view appears only for an empty search result; an empty browse list just
            // shows no rows.
            if (isSearch && it.isEmpty()) {
                requireView().findViewById<View>(R.id.empty_view)
                        .visible()
            } else {
                requireView().findViewById<View>(R.id.empty_view)
                        .gone()
            }
        }
    }

    private fun handleError(resp: BaseResp?) {
        loadView.onError()
        CustomToast.showError(mContext, resp?.msg)
    }

    /**
     * In search mode loading is driven by search, so refresh does nothing.
     */
    override fun refresh() {
        if (!isSearch) {
            loadView.onLoad()
            viewModel.loadProjectsForModule()
        }
    }

    override fun setContent() {
        // isSearch stays false until this line runs, so earlier calls behave as browse mode.
        arguments?.let { isSearch = it.getBoolean(EXTRA_IS_SEARCH, false) }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(mContext)
        }

        // A missing or non-numeric user type parses to 0; only "100" switches on the adapter flag,
        // e.g. "100" gives true and "abc" gives false.
        val type = LMManagerSharePref.getUserType().toIntOrNull() ?: 0
        val selectedId = arguments?.getString(EXTRA_SELECTED_ID) ?: ""
        adapter = MiddlePageModuleAdapter(type == 100, selectedId).apply {
            // The extended flag only reaches the module activity; the search activity receives
            // just the project.
            setClickCallback { project, extended ->
                if (isSearch) {
                    (activity as MiddlePageModuleSearchActivity).onProjectSelected(project)
                } else {
                    (activity as MiddlePageModuleActivity).onProjectSelected(project, extended)
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                        .sizeResId(R.dimen.divider)
                        .drawableProvider { position, _ -> setContentDivider(position) }
                        .build())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(StickyRecyclerHeadersDecoration(adapter))
        EmptyViewHelper.setupEmptyView(requireView().findViewById<View>(R.id.empty_view), true)
        if (!isSearch) {
            startLocating()
        }
    }

    /**
     * The last row of a group gets an empty ColorDrawable, so no divider line shows where the next
     * sticky header begins.
     */
    private fun setContentDivider(position: Int): Drawable? {
        return if (adapter.isLastInGroup(position)) {
            ColorDrawable()
        } else {
            ContextCompat.getDrawable(mContext, R.drawable.switch_address_recycler_item_divider)
        }
    }

    /**
     * On grant this calls itself, re-checks the permission and starts locating. If the permission
     * was denied permanently, a dialog offers the system settings page, and returning from it
     * reaches onActivityResult, which tries again.
     */
    private fun startLocating() {
        if (RuntimePermissionHelper.hasLocationPermission(mContext)) {
            locationHelper.startLocating()
        } else {
            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.Group.LOCATION)
                    .onGranted { startLocating() }
                    .onDenied { denyPermissions ->
                        if (AndPermission.hasAlwaysDeniedPermission(this, denyPermissions)) {
                            AlertDialog.Builder(mContext)
                                    .setTitle(R.string.request_permissions_dialog_title)
                                    .setMessage(R.string.locate_current_community_need_location_permission_message)
                                    .setPositiveButton(R.string.go_authorize_permissions) { _, _ ->
                                        AndPermission.with(this).runtime().setting().start(REQUEST_CODE_PERMISSION_SETTING) // 打开设置页面
                                    }
                                    .setNegativeButton(R.string.cancel, null)
                                    .show()
                        }
                    }.start()
        }
    }

    /**
     * Calls made before onCreate has set up the view model are dropped, and searchKey is not
     * updated.
     */
    fun search(keyword: String) {
        if (::viewModel.isInitialized) {
            searchKey = keyword
            if (searchRelay == null) {
                // toSerialized lets accept be called from any thread. Typing "a", "ab", "abc"
                // within 300 ms emits only "abc". The same keyword again after a pause is
                // suppressed by distinctUntilChanged, and an empty keyword is filtered out, so
                // clearing the box starts no search.
                searchRelay = PublishRelay.create<String>().toSerialized().apply {
                    debounce(300L, TimeUnit.MILLISECONDS)
                            .distinctUntilChanged()
                            .observeOn(mainThread)
                            .filter { it.isNotEmpty() }
                            .subscribe {
                                loadView.onLoad()
                                viewModel.search(it)
                            }
                }
            }
            searchRelay!!.accept(keyword)
        }
    }

    /**
     * Reads the lateinit adapter, so it may only be used after setContent has run.
     */
    val selectedProjectId: String
        get() = adapter.selectedProjectId

    fun setSelectedProjectId(id: String) {
        adapter.select(id)
    }



    /**
     * Runs for any request code and result, so every return to this fragment with a result checks
     * the location permission again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        startLocating()
    }


}
