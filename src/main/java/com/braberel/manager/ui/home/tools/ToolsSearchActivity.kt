/*
 * Lets the user search the stored app list by title and shows the matching modules grouped under
 * their categories. initView sets up a vertical list with spacing, the grouped adapter and an
 * empty view that starts hidden. initListener reacts only to the keyboard search action: blank
 * input gets a toast, otherwise the keyboard is hidden and searchData runs. searchData filters
 * mLocalData category by category and hands the adapter a freshly built list.
 */
package com.braberel.manager.ui.home.tools

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.ActivityToolsSearchBinding
import com.braberel.manager.model.entity.MainModelEntity
import com.braberel.manager.ui.home.tools.adapter.ServiceWithClassifyAdapter
import com.braberel.manager.ui.home.workbench.bean.AllAppsBean
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.belvabex.common.decoration.ServerDecoration
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.hideInput

class ToolsSearchActivity : BaseBindingActivity<ActivityToolsSearchBinding>() {
    private val mAdapter by lazy { ServiceWithClassifyAdapter() }

    /**
     * Fetched on the first search and reused for every later search; if it is null or has no
     * categories, every search just shows the empty view.
     */
    private val mLocalData by lazy {
        LMManagerSharePref.getUserApps()
    }

    /**
     * Hidden at creation so nothing shows before the first search; searchData is what toggles its
     * visibility.
     */
    private val mEmptyView by lazy {
        EmptyViewHelper.createDefaultSearchEmptyView(this@ToolsSearchActivity, binding.rvList).apply {
            gone()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tools_search
    }

    override fun initView() {
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.addItemDecoration(ServerDecoration(DisplayUtil.dip2px(mContext, 10f)))
        binding.rvList.adapter = mAdapter
        mAdapter.setEmptyView(mEmptyView)
    }

    override fun initListener() {
        // Returns true only for the search action so the keyboard event is consumed; every other
        // action returns false and keeps its default handling.
        binding.etInput.setOnEditorActionListener { _, actionId, _ ->
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                val searchContent = binding.etInput.text.toString().trim()
                if (searchContent.isEmpty()) {
                    CustomToast.makeToast(mContext, "请输入应用名称")
                } else {
                    binding.etInput.hideInput(mContext)
                    searchData(searchContent)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.tvCancel.clickWithTrigger { finish() }
    }

    private fun searchData(searchContent: String) {
        // This early exit does not call setNewData, so results from an earlier search stay in the
        // adapter.
        if (mLocalData?.allApplication == null || mLocalData?.allApplication!!.isEmpty()) {
            mEmptyView.visibility = View.VISIBLE
            return
        }

        val newList = mutableListOf<AllAppsBean.AllApplicationBean>()
        // Each category is rebuilt with only its matching modules rather than edited in place, so
        // the stored data keeps its full lists.
        for (i in mLocalData!!.allApplication.indices) {
            val moduleList = mutableListOf<MainModelEntity>()
            var allApplicationBean: AllAppsBean.AllApplicationBean
            // Match in either direction, always leaving out the module with code 3702050
            moduleList.addAll(
                mLocalData!!.allApplication.get(i).moduleList.filter { data ->
                    (data.title.contains(searchContent) || searchContent.contains(data.title)) &&
                            "3702050" != data.code
                })
            // Categories with no match are dropped, so no empty header appears. For example, the
            // title "Leave" matches both the query "Lea" and the query "Leave form".
            if (moduleList.isNotEmpty()) {
                allApplicationBean = AllAppsBean.AllApplicationBean()
                allApplicationBean.moduleCode = mLocalData!!.allApplication.get(i).moduleCode
                allApplicationBean.moduleName = mLocalData!!.allApplication.get(i).moduleName
                allApplicationBean.moduleList = moduleList
                newList.add(allApplicationBean)
            }
        }
        mAdapter.setNewData(newList)
        // Set explicitly after each search, so a search with no results shows the empty view and a
        // later search with results hides it.
        mEmptyView.visibility = if (newList.isEmpty()) View.VISIBLE else View.GONE
    }
}
