/*
 * An abstract base fragment for panel lists. setContent sets up the RecyclerView and its empty
 * view, then reads the search flag and keyword from the arguments. Outside search mode it also
 * wires a filter button whose dialog is built on the first tap. The dialog sections are filled
 * from JSON lists kept in shared preferences and from an asset file. Confirming the dialog copies
 * each section's choice into the protected filter fields and calls the subclass's onRefresh, which
 * reads these fields, along with keyword and searchItemIndex, to load data.
 */
package com.braberel.manager.ui.panel

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.invisible
import com.braberel.manager.core.extension.visible
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.ui.panel.adapter.PanelMainAdapter
import com.braberel.manager.uitls.DividerItemDecoration
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.Utils
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog
import com.belvabex.common.view.CommonBottomButton

abstract class PanelListFragment(): BaseFragment() {
    protected var isSearch = false;
    protected var isFromQRCode = false;
    /**
     * Changed only by search(); it stays 0 until a non-empty keyword is searched.
     */
    protected var searchItemIndex: Int = 0;
    protected var filterType: String? = "";
    /**
     * A time section is added only for a ToReadPanelListFragment with a null filterStatus, so for
     * other screens this field holds whatever getOptionFor returns for a section that was never
     * added.
     */
    protected var filterTime: String? = "";
    protected var filterFrequency: String? = "";
    protected var filterGroup: String? = "";
    protected var keyword: String? = "";
    private var emptyView: View? = null;
    protected var filterDialog: GeneralFilterDialog? = null;
    protected val adapter:PanelMainAdapter by lazy {
        return@lazy PanelMainAdapter()
    }




    override fun setContent() {

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.normal_divider))
        // The empty view starts invisible and only appears through showEmptyView, so an empty list
        // does not show it before the subclass decides to.
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, requireView().findViewById<RecyclerView>(R.id.recyclerView));
        emptyView?.invisible();
        adapter.setEmptyView(emptyView);
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        //check is search activity
        isSearch = arguments?.getBoolean(EXTRA_IS_SEARCH) ?: false;
        keyword = arguments?.getString(KEYWORD);
        // Any non-empty keyword argument sets this flag. For example, "A12" gives true, while a
        // missing or empty keyword gives false.
        isFromQRCode = !TextUtils.isEmpty(keyword);

        // In search mode the button is hidden and setContent returns early, so no click listener
        // is set and filterDialog stays null.
        if(isSearch){
            requireView().findViewById<CommonBottomButton>(R.id.button_filter).gone();
            return;
        }
        requireView().findViewById<CommonBottomButton>(R.id.button_filter).visible();
        requireView().findViewById<CommonBottomButton>(R.id.button_filter).setButtonClickListener {
            // The dialog is built once and then reused, so selections made in earlier opens stay
            // in place.
            if (filterDialog == null) {
                setupFilterDialog()
            }
            filterDialog?.show()
        }

    }

    protected abstract fun onRefresh();

    /**
     * This only shows the view and never hides it. Hiding is left to the adapter's empty-view
     * handling.
     */
    protected fun showEmptyView() {
        emptyView?.apply {
            if (!this.isShown) emptyView?.visible()
        };
    }

    /**
     * Each section is added only if its JSON parses to a non-null, non-empty list. A missing
     * preference therefore drops that section instead of adding an empty one.
     */
    private fun setupFilterDialog() {
        filterDialog = GeneralFilterDialog(mContext) {
            onFilterConfirm();
        };
        val typeList = JSON.parseArray(LMManagerSharePref.getMeterReadingTypes(), MenuTypeBean::class.java)
        if (typeList != null && !typeList.isEmpty()) {
            filterDialog?.addSection(FILTER_SECTION_TYPE, typeList)
        }
        // The time options come from the bundled asset, not from preferences.
        if (this is ToReadPanelListFragment && this.filterStatus == null) {
            val readTimeList: MutableList<MenuTypeBean>? =
                JSON.parseArray(
                    Utils.getFromAssets(
                        mContext,
                        "panel_read_time.json"
                    ), MenuTypeBean::class.java
                )
            if (readTimeList != null && !readTimeList.isEmpty()) {
                filterDialog?.addSection(FILTER_SECTION_TIME, readTimeList)
            }
        }
        val reaFrequencies: MutableList<MenuTypeBean>? =
            JSON.parseArray(
                LMManagerSharePref.getMeterReadingFrequencies(),
                MenuTypeBean::class.java
            )
        if (reaFrequencies != null && !reaFrequencies.isEmpty()) {
            filterDialog?.addSection(FILTER_SECTION_FREQUENCY, reaFrequencies)
        }
        val menuGroupList: MutableList<MenuTypeBean>? =
            JSON.parseArray(LMManagerSharePref.getMenuGroup(mContext), MenuTypeBean::class.java)
        if (menuGroupList != null && !menuGroupList.isEmpty()) {
            filterDialog?.addSection(FILTER_SECTION_GROUP, menuGroupList)
        }
    }

    /**
     * All four sections are read even if some were never added. Subclasses may override this to
     * read extra selections, and they should still end by refreshing.
     */
    protected open fun onFilterConfirm() {
        filterType = filterDialog?.getOptionFor(FILTER_SECTION_TYPE)
        filterTime = filterDialog?.getOptionFor(FILTER_SECTION_TIME)
        filterFrequency = filterDialog?.getOptionFor(FILTER_SECTION_FREQUENCY)
        filterGroup = filterDialog?.getOptionFor(FILTER_SECTION_GROUP)
        onRefresh()
    }

    fun search(searchItemIndex:Int,  keyword: String?) {
        // A null or empty keyword clears the list and shows the empty view without calling
        // onRefresh. The stored keyword and index stay unchanged in this case.
        if  (keyword.isNullOrEmpty()) {
            adapter.setNewData(null);
            showEmptyView()
        } else {
            this.searchItemIndex = searchItemIndex;
            this.keyword = keyword;
            onRefresh();
        }
    }


    abstract fun goSearch( keyword: String )

    /**
     * Each section title is both the key passed to addSection and the key passed to getOptionFor,
     * so the two must stay identical.
     */
    companion object{
        private const val FILTER_SECTION_TYPE = "分类"
        private const val FILTER_SECTION_TIME = "抄表时间"
        private const val FILTER_SECTION_FREQUENCY = "抄表频次"
        private const val FILTER_SECTION_GROUP = "组团"

        // Argument keys read in setContent. Callers building this fragment's arguments must use
        // them.
        const val EXTRA_IS_SEARCH = "isSearch";
        const val KEYWORD ="keyword";
    }

    override fun getLayoutResId(): Int {
        return R.layout.panel_fragment_list
    }


}
