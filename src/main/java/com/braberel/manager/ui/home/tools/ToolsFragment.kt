/*
 * Shows the tools tab: a short list of common tools above a sectioned list of all service modules,
 * with a TabLayout whose tabs mirror those sections. Data arrives through ToolsModel.applications.
 * That value is first filled from the cached user apps, then refetched on first load,
 * pull-to-refresh, resume, unhide, work-number binding and role switch, and is split between the
 * two adapters and the tabs. The listeners coordinate through hasFold, currentOffsetY,
 * currentVisiblePosition and isClickScroll. A tab click sets isClickScroll and scrolls the list.
 * List scrolling selects the matching tab unless a click scroll is running. The app bar offset
 * sets the tab background and decides whether refresh is allowed.
 */
package com.braberel.manager.ui.home.tools

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingFragment
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.databinding.FragmentToolsBinding
import com.braberel.manager.ui.home.HomeActivity
import com.braberel.manager.ui.home.mine.event.BindWorkNumberEvent
import com.braberel.manager.ui.home.tools.adapter.ServiceWithClassifyAdapter
import com.braberel.manager.ui.home.tools.model.ToolsModel
import com.braberel.manager.ui.home.workbench.bean.AllAppsBean
import com.braberel.manager.ui.role.event.SwitchRoleEvent
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.RefreshUtils
import com.braberel.manager.uitls.RxBus
import com.braberel.manager.uitls.StatusBarUtils
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.decoration.ServerDecoration
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import com.belvabex.common.utils.SmoothScrollLayoutManager
import com.belvabex.common.view.CommonTitleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ToolsFragment : BaseBindingFragment<FragmentToolsBinding>() {
    /**
     * True while the app bar sits at its folded offset; it sets the tab background and blocks the
     * collapse on tab click.
     */
    private var hasFold = false
    /**
     * Last app bar offset seen, so callbacks repeating the same offset return early.
     */
    private var currentOffsetY = 0
    /**
     * Adapter position of the first visible section, so a tab is selected only when that position
     * changes.
     */
    private var currentVisiblePosition = 0
    /**
     * Set when a tab click starts a programmatic scroll and cleared once the list goes idle, so
     * the scroll listener does not reselect tabs meanwhile.
     */
    private var isClickScroll = false
    private val mCommonServiceAdapter by lazy { ServiceWithClassifyAdapter() }
    private val mServiceAdapter by lazy { ServiceWithClassifyAdapter() }
    private val mManager by lazy { SmoothScrollLayoutManager(requireContext()) }
    /**
     * Footer whose height is resized while scrolling, so the last section can move up to the top
     * of the list.
     */
    private val mFootView by lazy { View.inflate(requireContext(), R.layout.item_foot_placeholder, null) }
    private val mModel by lazy { ToolsModel() }

    override fun initView() {
        // Paired with the unregister in onDestroyView; onSwitchRoleEvent receives events only
        // between the two calls.
        EventBus.getDefault().register(this)
        // Pads the toolbar by the status bar height so its content sits below the status bar.
        binding.toolBar.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0)
        binding.rvCommonList.layoutManager = LinearLayoutManager(requireContext())
        // The common list does not pass its own scrolls on to a nested scrolling parent.
        binding.rvCommonList.isNestedScrollingEnabled = false
        binding.rvCommonList.adapter = mCommonServiceAdapter
        binding.rvServiceList.layoutManager = mManager
        binding.rvServiceList.addItemDecoration(ServerDecoration(DisplayUtil.dip2px(requireContext(), 10F)))
        binding.rvServiceList.adapter = mServiceAdapter
        // The footer becomes the last adapter item, which the footer index math in the scroll
        // listener relies on.
        mServiceAdapter.addFooterView(mFootView)
    }

    override fun initViewModelCallBack() {
        // Runs for every value set on applications, including the cached one from initData; null
        // values are ignored.
        mModel.applications.observe(this) {
            if (null != it) {
                val applications = mutableListOf<AllAppsBean.AllApplicationBean>()
                // 常用服务
                val commonApplication = AllAppsBean.AllApplicationBean()
                commonApplication.moduleName = "常用工具"
                // Drops the entry with one specific code, then keeps at most the first four, e.g.
                // six remaining entries show only the first four.
                commonApplication.moduleList = it.commonApplication.filter { bean ->
                    bean.code != "3702050"}
                if (!commonApplication.moduleList.isNullOrEmpty() && commonApplication.moduleList.size > 4) {
                    commonApplication.moduleList = commonApplication.moduleList.subList(0, 4)
                }
                // The common tools are wrapped in one titled module, so the common adapter renders
                // them as a single section.
                applications.add(commonApplication)
                mCommonServiceAdapter.setNewData(applications)

                //主页全部应用，模块分类
                val allApps = it.allApplication.filter { bean ->
                    bean.moduleList.isNotEmpty()
                } as MutableList<AllAppsBean.AllApplicationBean>
                // Modules with empty lists were dropped above, so no empty tab appears; tabs
                // follow the adapter's list in the same order, so a tab index equals a section
                // position.
                val tabList = allApps.map { bean -> bean.moduleName }
                setTabData(tabList)
                mServiceAdapter.setNewData(allApps)
            }
        }
    }

    override fun initListener() {
        //绑定工号成功后重新获取所有应用
        val disposable = RxBus.getInstance().toFlowable(BindWorkNumberEvent::class.java)
                .observeOn(mainThread)
                .subscribe { event -> mModel.getAllServiceData(requireContext(), null) }
        // The subscription above refetches all apps on each BindWorkNumberEvent, delivered on
        // mainThread, and is collected in compositeDisposable.
        disposable.addTo(compositeDisposable)
        //下拉刷新
        RefreshUtils.initSwipeRefresh(requireContext(), binding.refreshLayout) {
            // The callback passed here turns off the refresh spinner.
            mModel.getAllServiceData(requireContext()) {
                binding.refreshLayout.isRefreshing = false
            }
        }
        //滚动监听
        binding.appBarLayout.addOnOffsetChangedListener { layoutParams, verticalOffset ->
            if (currentOffsetY == verticalOffset) {
                return@addOnOffsetChangedListener
            }
            // Folded means the offset equals the tab height minus the app bar height, e.g. a 600px
            // bar with a 120px tab folds at -480 and the tab turns white.
            hasFold = binding.tlTab.height - layoutParams.height == verticalOffset
            if (hasFold) {
                binding.tlTab.setBackgroundColor(Color.WHITE)
            } else {
                binding.tlTab.setBackgroundColor(Color.TRANSPARENT)
            }
            //滚动到最顶部才可刷新
            binding.refreshLayout.isEnabled = verticalOffset >= 0
            // Stored last, so the next callback with the same offset returns early.
            currentOffsetY = verticalOffset
        }
        //TabLayout联动
        binding.tlTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only a tab click while the bar is unfolded collapses the app bar, with
                // animation; tab selection driven by list scrolling leaves the bar as it is.
                if (!hasFold && isClickScroll) {
                    binding.appBarLayout.setExpanded(false, true)
                }
            }
        })
        //RecyclerView联动
        binding.rvServiceList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //底部占位撑开，让标题固定到顶部
                if (dy > 0) {
                    // The item count includes the footer as the last item, so count minus two is
                    // the last section, e.g. five sections plus footer give index 4.
                    val footIndex = (recyclerView.adapter?.itemCount.safe()) - 2
                    val footItem = mManager.findViewByPosition(footIndex)
                    if (null != footItem) {  //实现标题吸顶效果以至于未显示到最后一个Item
                        val layoutParams = mFootView.layoutParams
                        // Footer height is list height minus last section height minus 15dp, e.g.
                        // a 1000px list, a 300px section and 45px at 3x density give 655px.
                        layoutParams.height = recyclerView.measuredHeight -
                                footItem.measuredHeight.safe() - DisplayUtil.dip2px(requireContext(), 15F)
                        mFootView.layoutParams = layoutParams
                    }
                }
                // During a tab-click scroll the tab must not follow the list, or sections passed
                // on the way would take the selection.
                if (isClickScroll) {
                    return
                }
                // The first visible position serves as a tab index because each section is one
                // adapter item.
                val currentPosition = mManager.findFirstVisibleItemPosition()
                if (currentVisiblePosition != currentPosition) {
                    currentVisiblePosition = currentPosition
                    binding.tlTab.selectTab(binding.tlTab.getTabAt(currentPosition))
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reaching idle ends a tab-click scroll and hands tab selection back to the scroll
                // listener.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isClickScroll = false
                }
            }
        })
        //跳转搜索页面
        binding.toolBar.findViewById<CommonTitleBar>(R.id.tb_title).setRightIconClickListener { UIHelper.jump(requireContext(), ToolsSearchActivity::class.java) }
    }

    override fun initData() {
        mModel.applications.value = LMManagerSharePref.getUserApps()//缓存数据替换接口响应前
        // After the cached value is shown, fresh data is fetched; the callback turns off the
        // refresh spinner.
        mModel.getAllServiceData(requireContext()) {
            binding.refreshLayout.isRefreshing = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on resume only when HomeActivity reports this fragment as the current one.
        if ((activity as HomeActivity?)?.getCurrentFragment() is ToolsFragment) {
            mModel.getAllServiceData(requireContext(), null)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Show and hide do not trigger onResume, so becoming visible refetches here instead.
        if (!hidden) {
            mModel.getAllServiceData(requireContext(), null)
        }
    }

    private fun setTabData(titleList: List<String>) {
        // Tabs are rebuilt only when the count changes; otherwise only the titles are updated, and
        // each click handler's captured index still matches its position.
        if (binding.tlTab.tabCount != titleList.size) {
            binding.tlTab.removeAllTabs()
            titleList.forEachIndexed { index, title ->
                val tab = binding.tlTab.newTab()
                tab.text = title
                // Each handler marks the scroll as click-driven before smooth-scrolling the list
                // to the section at its captured index.
                tab.view.clickWithTrigger {
                    isClickScroll = true
                    binding.rvServiceList.smoothScrollToPosition(index)
                }
                binding.tlTab.addTab(tab)
            }
        } else {
            titleList.forEachIndexed { index, title ->
                binding.tlTab.getTabAt(index)?.text = title
            }
        }
    }

    //切换角色后重新获取应用
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchRoleEvent(event: SwitchRoleEvent) {
        mModel.getAllServiceData(requireContext(), null)
    }

    override fun onDestroyView() {
        // Ends the EventBus registration made in initView before the base class tears down the
        // view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tools
    }
}
