/*
 * Drives the home workbench screen. setContent binds the views, wires click handlers, LiveData
 * observers on WorkbenchModel and the EventBus, and then shows and loads content for the role read
 * from UserInfoManager. loadData asks the model for home, notice, permission and role-specific
 * data. The observers write each result into the views and stop the pull-to-refresh spinner.
 * shownRole is the state these pieces share: it decides which sections are visible and which
 * requests loadData sends. It changes when the model reports a new role or a SwitchRoleEvent
 * arrives, and each change is followed by showRoleContent and loadData.
 */
package com.braberel.manager.ui.home.workbench

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.model.bean.UserTypeEnum
import com.braberel.manager.core.util.UserInfoManager
import com.braberel.manager.databinding.FragmentWorkbenchBinding
import com.braberel.manager.ui.allapps.AllAppsActivity
import com.braberel.manager.ui.home.HomeActivity
import com.braberel.manager.ui.home.workbench.adapter.SecurityServiceAdapter
import com.braberel.manager.ui.home.workbench.adapter.WorkbenchApp
import com.braberel.manager.ui.home.workbench.adapter.WorkbenchCommonAppsAdapter
import com.braberel.manager.ui.home.workbench.adapter.WorkbenchPageAdapter
import com.braberel.manager.ui.home.workbench.bean.AnBaoTodayBean
import com.braberel.manager.ui.home.workbench.bean.ProjectWorkbenchBean
import com.braberel.manager.ui.home.workbench.bean.WorkbenchDeviceTaskBean
import com.braberel.manager.ui.home.workbench.bean.WorkbenchUserInfo
import com.braberel.manager.ui.home.workbench.dialog.SwitchTaskDateDialog
import com.braberel.manager.ui.home.workbench.viewmodel.WorkbenchModel
import com.braberel.manager.ui.role.event.SwitchRoleEvent
import com.braberel.manager.ui.switchaddress.SwitchAddressActivity
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.jump.AppItemClickUtils
import com.belvabex.common.constant.RoleTypeEnum
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页-工作台
 *
 * Shows the user's header and, by the user's security/engineering role (RoleTypeEnum):
 * - normal users: to-do (with tomorrow/week/month plans) and overdue tasks in two pages;
 * - security staff: today's duty and patrol counts and the security service grid;
 * - engineering staff: task and device-task counts by date range, and the project app grid.
 */
class WorkbenchFragment : BaseFragment() {

    /**
     * onActivityResult tells results apart only by these request codes, so the two values must
     * stay distinct.
     */
    companion object {
        private const val REQUEST_CODE_SWITCH_ADDRESS = 1001
        private const val REQUEST_CODE_ALL_APPS = 1002

        /** Duty list types of CurrentDutyPeopleListActivity: 1 on duty (执勤), 2 on watch (值班). */
        private const val DUTY_TYPE_ON_DUTY = 1
        private const val DUTY_TYPE_ON_WATCH = 2

        /** Date ranges of the device tasks, in the order of WorkbenchModel.projectDateIndex. */
        private val TASK_DATE_LIST = listOf("今日", "明日", "本周", "本月", "本季度")
    }

    /**
     * Both are assigned at the start of setContent, and every other method assumes setContent has
     * already run.
     */
    private lateinit var binding: FragmentWorkbenchBinding
    private lateinit var model: WorkbenchModel

    /**
     * These are lazy, so the same instances given to the pager adapter and the grids are the ones
     * the observers later fill with data.
     */
    private val backlogFragment by lazy { WorkbenchBacklogFragment() }
    private val overtimeFragment by lazy { WorkbenchOvertimeFragment() }
    private val securityServiceAdapter by lazy { SecurityServiceAdapter() }
    private val projectAppsAdapter by lazy { WorkbenchCommonAppsAdapter() }

    /** The role the shown content was loaded for. */
    private var shownRole: Int = RoleTypeEnum.NORMAL.value
    /**
     * This flag limits the version check in loadData to one run for each fragment instance, even
     * though loadData runs on every refresh.
     */
    private var versionChecked = false

    override fun getLayoutResId(): Int = R.layout.fragment_workbench

    override fun refreshOnStart(): Boolean = false

    override fun setContent() {
        binding = FragmentWorkbenchBinding.bind(requireView())
        model = ViewModelProvider(this).get(WorkbenchModel::class.java)

        binding.viewPager.adapter = WorkbenchPageAdapter(listOf(backlogFragment, overtimeFragment), childFragmentManager)
        binding.viewPager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectPage(position)
            }
        })
        // The page listener fires only when the page changes, so the tab state for the first page
        // is set here directly.
        selectPage(0)

        binding.rvSecurityServiceList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvSecurityServiceList.adapter = securityServiceAdapter
        binding.rvProjectServiceList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvProjectServiceList.adapter = projectAppsAdapter

        initListener()
        initObserver()
        EventBus.getDefault().register(this)

        // shownRole is set before the LiveData value so the roleAnBaoType observer sees an equal
        // role and does not call loadData a second time.
        shownRole = UserInfoManager.getRoleAnBaoType()
        model.roleAnBaoType.value = shownRole
        showRoleContent(shownRole)
        loadData()
    }

    private fun initListener() {
        binding.ptrLayout.setOnRefreshListener { loadData() }
        binding.tvBacklog.clickWithTrigger { binding.viewPager.currentItem = 0 }
        binding.tvOvertime.clickWithTrigger { binding.viewPager.currentItem = 1 }
        // Only leaders work in a switched address (LoginInfoManager); other roles stay in their role's community
        binding.tvCommunityName.clickWithTrigger {
            // A user type that is not a number is read as 0 and passed to isLeader like any other
            // value.
            if (UserTypeEnum.isLeader(LMManagerSharePref.getUserType().toIntOrNull() ?: 0)) {
                SwitchAddressActivity.startForResult(requireActivity(), REQUEST_CODE_SWITCH_ADDRESS)
            }
        }

        // 安保：执勤、值班、巡更人员
        binding.clDutyInfo.clickWithTrigger { showDutyPeople(DUTY_TYPE_ON_DUTY) }
        binding.clGuardInfo.clickWithTrigger { showDutyPeople(DUTY_TYPE_ON_WATCH) }
        binding.clPatrolInfo.clickWithTrigger {
            UIHelper.jump(requireContext(), Intent(requireContext(), CurrentPatrolPeopleListActivity::class.java))
        }
        securityServiceAdapter.setOnItemClickListener { AppItemClickUtils.navigateBaseOnIdentity(requireContext(), it) }

        // 工程：个人/项目数据切换、设备任务时间段
        binding.tvSwitchPersonalData.clickWithTrigger { switchProjectView(false) }
        binding.tvSwitchProjectData.clickWithTrigger { switchProjectView(true) }
        binding.tvSwitchDate.clickWithTrigger {
            // The dialog reports a position in TASK_DATE_LIST. That position is stored in
            // preferences, put into the model before getProjectDeviceTaskData is called, and shown
            // as the button label.
            SwitchTaskDateDialog(TASK_DATE_LIST) { index ->
                LMManagerSharePref.putProjectCurrentDateType(index)
                model.projectDateIndex.value = index
                binding.tvSwitchDate.text = TASK_DATE_LIST[index]
                model.getProjectDeviceTaskData()
            }.show(childFragmentManager, "switch_task_date")
        }
        binding.rvProjectServiceList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun SimpleOnItemClick(adapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
                val app = projectAppsAdapter.getItem(position)
                // The tapped cell is looked up by its position in the adapter, which follows the
                // list built in the projectAppList observer. Only entries that are not isAll() are
                // sent on, and only if they carry an appModel.
                if (app.isAll()) {
                    requireActivity().startActivityForResult(Intent(requireContext(), AllAppsActivity::class.java), REQUEST_CODE_ALL_APPS)
                } else {
                    app.appModel?.let { AppItemClickUtils.navigateBaseOnIdentity(requireContext(), it) }
                }
            }
        })
    }

    private fun initObserver() {
        model.userInfo.observe(viewLifecycleOwner) { showUserInfo(it) }
        model.roleAnBaoType.observe(viewLifecycleOwner) { role ->
            // The role comes with the user info; content of another role is loaded again.
            if (role != null && role != shownRole) {
                shownRole = role
                showRoleContent(role)
                loadData()
            }
        }
        model.applications.observe(viewLifecycleOwner) {
            (activity as? HomeActivity)?.updatePostButtonVisibility()
        }
        model.noticeCount.observe(viewLifecycleOwner) {
            (activity as? HomeActivity)?.setMineRedDotStatus(it.safe())
        }
        // Each of the three main results (to-do, security and project) ends the pull-to-refresh
        // spinner. The to-do result fills both pager pages at once.
        model.todoData.observe(viewLifecycleOwner) {
            binding.ptrLayout.isRefreshing = false
            backlogFragment.setData(it.todos, it.pendingTopic, it.planNum)
            overtimeFragment.setData(it.overtimes)
        }
        model.otherBacklogData.observe(viewLifecycleOwner) { backlogFragment.setOtherData(it) }
        model.anBaoContentBean.observe(viewLifecycleOwner) {
            binding.ptrLayout.isRefreshing = false
            showSecurityData(it)
        }
        model.securityServiceList.observe(viewLifecycleOwner) { securityServiceAdapter.setNewData(it) }
        model.projectContentBean.observe(viewLifecycleOwner) {
            binding.ptrLayout.isRefreshing = false
            showProjectData(it)
        }
        model.projectDeviceContentBean.observe(viewLifecycleOwner) { showProjectDeviceData(it) }
        model.projectAppList.observe(viewLifecycleOwner) { apps ->
            val list = apps.map { WorkbenchApp(it) }.toMutableList()
            list.add(WorkbenchApp())
            projectAppsAdapter.setNewData(list)
        }
    }

    private fun showDutyPeople(type: Int) {
        val intent = Intent(requireContext(), CurrentDutyPeopleListActivity::class.java)
        // The list screen is told which list to show through the "type" extra, DUTY_TYPE_ON_DUTY
        // or DUTY_TYPE_ON_WATCH.
        intent.putExtra("type", type)
        UIHelper.jump(requireContext(), intent)
    }

    /**
     * loadData runs on setup, pull to refresh, role changes and OK activity results, and the
     * requests it sends depend on shownRole. For roles other than NORMAL the spinner is left as it
     * is here and is turned off when anBaoContentBean or projectContentBean arrives.
     */
    private fun loadData() {
        binding.tvCommunityName.text = LoginInfoManager.getCurrentCommunityName()
        // The hint 切换地址 offers the switcher only where a tap opens it (initListener): a leader's line
        val isLeader = UserTypeEnum.isLeader(LMManagerSharePref.getUserType().toIntOrNull() ?: 0)
        binding.tvCommunityName.hint = if (isLeader) getString(R.string.switch_address_title) else null
        // isNewUi is true for every role except NORMAL, and getHomeData is told which of the two
        // layouts is in use.
        val isNewUi = shownRole != RoleTypeEnum.NORMAL.value
        if (RoleTypeEnum.PROJECT.value == shownRole || RoleTypeEnum.PROJECT_LEADER.value == shownRole) {
            val dateIndex = UserInfoManager.getProjectDeviceDateIndex()
            model.projectDateIndex.value = dateIndex
            // An index outside the five entries, such as 5 or -1, shows the first label, while the
            // model still receives the stored index unchanged.
            binding.tvSwitchDate.text = TASK_DATE_LIST.getOrElse(dateIndex) { TASK_DATE_LIST[0] }
        }
        if (RoleTypeEnum.SECURITY.value == shownRole || RoleTypeEnum.SECURITY_LEADER.value == shownRole) {
            // Both security roles load security data; the flag is true only for SECURITY_LEADER.
            model.getSecurityData(RoleTypeEnum.SECURITY_LEADER.value == shownRole)
        }
        model.getHomeData(isNewUi)
        model.getNoticeCount_2()
        model.getCommonAuth()
        model.getUserPartitionIds()
        model.getHandHeldType()
        // The flag is set before the call, so a later loadData never checks the version again in
        // this fragment instance.
        if (!versionChecked) {
            versionChecked = true
            (activity as? HomeActivity)?.checkNewVersion()
        }
        if (!isNewUi) binding.ptrLayout.isRefreshing = true
    }

    /**
     * Position 0 selects the to-do tab and its indicator, and 1 the overdue tab and its indicator;
     * any other value clears both. Indicators become INVISIBLE rather than GONE, so the tab row
     * keeps its layout.
     */
    private fun selectPage(position: Int) {
        binding.tvBacklog.isSelected = position == 0
        binding.tvOvertime.isSelected = position == 1
        binding.viewIndicator1.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
        binding.viewIndicator2.visibility = if (position == 1) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Shows the part of the workbench that belongs to the role.
     */
    private fun showRoleContent(role: Int) {
        // A role that is neither security nor project, including NORMAL or any unknown value, gets
        // the normal content with every role-specific section hidden.
        val isSecurity = RoleTypeEnum.SECURITY.value == role || RoleTypeEnum.SECURITY_LEADER.value == role
        val isProject = RoleTypeEnum.PROJECT.value == role || RoleTypeEnum.PROJECT_LEADER.value == role
        binding.normalContent.visibility = if (isSecurity || isProject) View.GONE else View.VISIBLE
        binding.workbenchContent.visibility = if (isSecurity || isProject) View.VISIBLE else View.GONE

        val security = if (isSecurity) View.VISIBLE else View.GONE
        binding.securityToolBar.visibility = security
        binding.ivSecurityBanner.visibility = security
        binding.clSecurityDutyStatus.visibility = security
        binding.clSecurityPatrolStatus.visibility = security
        binding.rvSecurityServiceList.visibility = security

        val project = if (isProject) View.VISIBLE else View.GONE
        binding.clProjectTaskTitle.visibility = project
        binding.clProjectTaskInfo.visibility = project
        binding.clDeviceTaskTitle.visibility = project
        binding.clDeviceTaskInfo.visibility = project
        binding.clProjectServiceTitle.visibility = project
        binding.clProjectServiceInfo.visibility = project
        // Only the leader chooses between personal and project data.
        binding.clTabInfo.visibility = if (RoleTypeEnum.PROJECT_LEADER.value == role) View.VISIBLE else View.GONE
        binding.clProjectLeaderHeadInfo.visibility = if (RoleTypeEnum.PROJECT_LEADER.value == role) View.VISIBLE else View.GONE
        // Before any choice is made, showProjectView is null and the project tab is drawn as
        // selected.
        switchProjectTab(model.showProjectView.value ?: true)
    }

    private fun switchProjectView(showProject: Boolean) {
        // Tapping the tab that is already selected sends no request. While showProjectView is
        // still null, either tab counts as a change, so the first tap always fetches project data.
        if (model.showProjectView.value == showProject) return
        model.showProjectView.value = showProject
        switchProjectTab(showProject)
        model.getProjectData()
    }

    private fun switchProjectTab(showProject: Boolean) {
        binding.tvSwitchProjectData.isSelected = showProject
        binding.tvSwitchPersonalData.isSelected = !showProject
    }

    private fun showUserInfo(info: WorkbenchUserInfo) {
        binding.tvCommunityName.text = LoginInfoManager.getCurrentCommunityName()
        // An empty name or picture from the server falls back to the value cached in
        // UserInfoManager. The badge view is hidden when its text is empty.
        binding.tvUserName.text = info.userName.ifEmpty { UserInfoManager.getUserName() }
        val badge = info.badge.safe()
        binding.tvUserBadge.text = badge
        binding.tvUserBadge.visibility = if (badge.isEmpty()) View.GONE else View.VISIBLE
        // The default head icon is used both while the image loads and when it fails. dontAnimate
        // skips the fade from the placeholder to the loaded image.
        Glide.with(requireContext()).load(info.headPicName.ifEmpty { UserInfoManager.getUserAvatarUrl() })
                .placeholder(R.drawable.icon_security_head_default)
                .error(R.drawable.icon_security_head_default)
                .dontAnimate()
                .into(binding.iconUserHead)
    }

    private fun showSecurityData(bean: AnBaoTodayBean) {
        setCount(binding.tvCurrentWorkNumber, bean.onDutyUserCount)
        setCount(binding.tvCurrentGuardNumber, bean.zhiBanUserCount)
        setCount(binding.tvCurrentPatrolNumber, bean.patrolUserCount)
        setCount(binding.tvPatrolWait, bean.unDonePatrolCount)
        setCount(binding.tvPatrolAlready, bean.finishPatrolCount)
        setCount(binding.tvPatrolMiss, bean.missPatrolCount)
        setCount(binding.tvPatrolAppeal, bean.applyPatrolCount)
        setCount(binding.tvPatrolAudit, bean.auditPatrolCount)
        // workStatus 1: on duty
        val onDuty = bean.workStatus == 1
        // The work-status views and the duty-status views show the same state. Any workStatus
        // other than 1, including null, counts as off duty.
        binding.tvWorkStatus.text = if (onDuty) "在岗" else "离岗"
        binding.ivWorkStatus.isSelected = onDuty
        binding.tvDutyStatus.text = if (onDuty) "在岗" else "离岗"
        binding.ivDutyStatus.isSelected = onDuty
    }

    private fun showProjectData(bean: ProjectWorkbenchBean) {
        // Each section is written only when it is present, so a missing section leaves the numbers
        // from the previous load on screen.
        bean.projectTasks?.let {
            setCount(binding.tvCheckTaskNumber, it.inspectionTaskCount)
            setCount(binding.tvCheckProblemNumber, it.inspectionUnclosedCount)
            setCount(binding.tvElevatorEntrustUnfinishNumber, it.outsourceElevatorCount)
            setCount(binding.tvFireEntrustUnfinishNumber, it.outsourceFireCount)
        }
        bean.reportOrders?.let {
            setCount(binding.tvOwnerReportNumber, it.ownerReportCount)
            setCount(binding.tvEmployeeReportNumber, it.employeeReportCount)
        }
        bean.panelTasks?.let {
            setCount(binding.tvMeterWaitNumber, it.pendingPanelCount)
            setCount(binding.tvMeterLossNumber, it.missedPanelCount)
        }
        // The engineering-business section is shown or hidden by its own flag, separately from
        // whether its counts arrived.
        val show4s = bean.showEngineeringBusiness.safe()
        binding.clProject4sTitle.visibility = if (show4s) View.VISIBLE else View.GONE
        binding.clProject4sInfo.visibility = if (show4s) View.VISIBLE else View.GONE
        bean.engineeringBusiness?.let {
            setCount(binding.tvProject4sPendingNumber, it.pendingEngOrderCount)
            setCount(binding.tvProject4sAuditNumber, it.pendingEngAuditCloseCount)
            setCount(binding.tvProject4sFollowNumber, it.pendingEngBusinessCount)
        }
        bean.keyTaskRate?.let {
            // Rates arrive as text and are shown as given. Elevator tasks are shown as finished
            // over total, so 3 of 10 appears as 3/10.
            binding.tvPatrolPercentNumber.text = it.patrolFinishRate.safe("0")
            binding.tvMaintPercentNumber.text = it.maintFinishRate.safe("0")
            binding.tvMeterPercentNumber.text = it.panelFinishRate.safe("0")
            setCount(binding.tvMaintTimeLessNumber, it.maintUnder30MinCount)
            binding.tvElevatorTaskFinishNumber.text = "${it.elevatorTaskFinished.safe()}/${it.elevatorTaskTotal.safe()}"
        }
    }

    private fun showProjectDeviceData(bean: WorkbenchDeviceTaskBean) {
        setCount(binding.tvDeviceMaintWaitNumber, bean.pendingNormalMaintCount)
        setCount(binding.tvDevicePatrolWaitNumber, bean.pendingPatrolCount)
        setCount(binding.tvElevatorMaintWaitNumber, bean.pendingElevatorMaintCount)
        setCount(binding.tvElevatorMaintOvertimeNumber, bean.elevatorOverdueMaintCount)
        setCount(binding.tvDeviceGroupMaintWaitNumber, bean.pendingRoomMaintCount)
        setCount(binding.tvDeviceGroupPatrolWaitNumber, bean.pendingRoomPatrolCount)
    }

    /**
     * Every count on this screen is written through this helper, so their number format is decided
     * here.
     */
    private fun setCount(view: TextView, count: Int?) {
        view.text = count.safe().toString()
    }

    /** Another role was chosen in 我的: its content is shown and loaded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchRoleEvent(event: SwitchRoleEvent) {
        // As in setContent, shownRole is set first so the role observer does not load the data
        // again.
        shownRole = UserInfoManager.getRoleAnBaoType()
        model.roleAnBaoType.value = shownRole
        showRoleContent(shownRole)
        loadData()
    }

    override fun onDestroyView() {
        // Unregistering here matches the register in setContent, so the handler stops getting
        // events once the view and its bindings are gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result leaves the screen as it was.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Another community: every part of home shows that community's data.
            REQUEST_CODE_SWITCH_ADDRESS -> {
                loadData()
                (activity as? HomeActivity)?.reloadDataPage()
            }
            // After the app list screen returns OK, the workbench requests all its data again, the
            // app grid included.
            REQUEST_CODE_ALL_APPS -> loadData()
        }
    }
}
