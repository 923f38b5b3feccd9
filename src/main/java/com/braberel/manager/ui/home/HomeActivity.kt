/*
 * Hosts the app's main screen: four tab fragments (workbench, tools, data, mine) share one
 * container, and the middle button opens a NewActionsFragment dialog instead. initView registers
 * for EventBus, builds the fragments, reads the launch intent and fires startup data requests. Tab
 * clicks go through onTabSelected, which calls switchContent to hide and show fragments and
 * changeState to restyle the bar. currentFragment is the shared state, and switchContent also
 * decides whether the project agent floating view exists. That view appears only while the
 * workbench is current and a ProjectAgentEvent has enabled it.
 */
package com.braberel.manager.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import cn.jpush.android.api.JPushInterface
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.core.extension.visible
import com.braberel.manager.core.main.viewmodel.MainModel
import com.braberel.manager.core.main.viewmodel.SystemNoticeViewModel
import com.braberel.manager.core.util.ToUploadManager
import com.braberel.manager.core.util.UserInfoManager
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.databinding.ActivityMainLayoutBinding
import com.braberel.manager.jpush.JPushCustomMessageService
import com.braberel.manager.listener.ProjectAgentEvent
import com.braberel.manager.ui.core.SSWebView
import com.braberel.manager.ui.core.UniversalH5ServiceActivity
import com.braberel.manager.ui.home.data.DataFragment
import com.braberel.manager.ui.home.mine.MineFragment
import com.braberel.manager.ui.home.post.NewActionsFragment
import com.braberel.manager.ui.home.tools.ToolsFragment
import com.braberel.manager.ui.home.workbench.WorkbenchFragment
import com.braberel.manager.ui.home.workbench.viewmodel.UploadLocationViewModel
import com.braberel.manager.ui.login.LoginActivity
import com.braberel.manager.ui.role.event.SwitchRoleEvent
import com.braberel.manager.uitls.AndroidUtils
import com.braberel.manager.uitls.Constant
import com.braberel.manager.uitls.DialogShowManager
import com.braberel.manager.uitls.FloatViewUtils
import com.braberel.manager.uitls.LocationPermissionUtils
import com.braberel.manager.uitls.ModelPermissionUtils
import com.braberel.manager.uitls.SystemTimeUtils
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.guide.GuideDialog
import com.belvabex.common.guide.GuideType
import com.belvabex.common.utils.clickWithTrigger
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * 首页
 */
class HomeActivity : BaseBindingActivity<ActivityMainLayoutBinding>() {

    /**
     * 当前显示fragment
     */
    private var currentFragment: androidx.fragment.app.Fragment? = null

    /**
     * 工作台fragment
     */
    private var workbenchFragment: WorkbenchFragment? = null

    /**
     * 工具fragment
     */
    private var toolsFragment: ToolsFragment? = null

    /**
     * 数据fragment
     */
    private var dataFragment: DataFragment? = null

    /**
     * 我的fragment
     */
    private var mineFragment: MineFragment? = null

    /**
     * 上传位置model
     */
    private val uploadLocationViewModel: UploadLocationViewModel by lazy { UploadLocationViewModel() }
    /**
     * This same instance must also receive results 41 and 48 in onActivityResult, so it is held as
     * a lazy field rather than created per call.
     */
    private val locationPermissionUtils: LocationPermissionUtils by lazy { LocationPermissionUtils() }

    private val sysNoticeModel: SystemNoticeViewModel by lazy { SystemNoticeViewModel() }

    /**
     * Used only in initView to start the startup requests for configuration lists.
     */
    private val mainModel: MainModel by lazy { MainModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // 外部调用Activity时，Activity可能在后台运行，因此使用onNewIntent函数监听
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The intent is nullable, so the comparison with true treats a null intent or a missing
        // extra as false, which falls through to checkIntentExtra.
        if (intent?.getBooleanExtra("reLogin", false) == true) {
            LoginActivity.reLogin(this)
            // After starting login this activity is finished, so no push or URL extras are handled
            // on that path.
            UIHelper.finish(this)
        } else {
            checkIntentExtra(intent)
        }
    }

    override fun initView() {
        // Registration is needed for onSwitchRoleEvent and onProjectAgentEvent and is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this)

        // Fragments are set up before any other startup work, so tab state exists before push or
        // URL handling opens other screens.
        initFragments()
        //清除缓存中的自定义房间列表
        LMManagerSharePref.setCustomRoomList("")
        //app启动后延时2000ms再设置别名
        if (!LMManagerSharePref.isAliasSet()) {
            // Fires once after 2000 ms on the main thread. It is added to compositeDisposable so
            // the pending timer is tracked with the activity's other subscriptions.
            compositeDisposable.add(Single.timer(2000, TimeUnit.MILLISECONDS).observeOn(mainThread).doOnSuccess { JPushInterface.setAlias(this, 1, LMManagerSharePref.getAlisa()) }.subscribe())
        }

        //检查推送过来的消息内容
        checkIntentExtra(intent)

        //请求定位权限
        locationPermissionUtils.requestLocationPermission(this) {
            //获取用户当前位置
            uploadLocationViewModel.startLocating()
        }

        //获取系统消息
        sysNoticeModel.getSystemNoticeData(mContext)

        //获取报事类型
        mainModel.getReportTypes()

        //获取小区公共配置、授权门店、装修阶段、设备分类与抄表筛选项
        mainModel.getCommunityCommonInfo()
        mainModel.getAuthTypes()
        mainModel.getDecorationStages()
        mainModel.getInspectionDecorationStages()
        mainModel.getInspectionDecorationContents()
        mainModel.getDeviceCategories()
        mainModel.getMeterReadingFilterOptions()

        //获取服务器时间
        SystemTimeUtils.getTimeNow(this) {}
    }

    /**
     * 检查intent中附带的参数值
     */
    private fun checkIntentExtra(intent: Intent?) {
        // The elvis fallback covers a null intent. The push payload and the target URL are checked
        // separately, so one intent can trigger both.
        val fromPushMessage = intent?.getBooleanExtra(EXTRA_FROM_PUSH, false) ?: false
        if (fromPushMessage) {
            val extraStr = intent?.getStringExtra(EXTRA_PUSH_EXTRA)
            JPushCustomMessageService.parseExtras(this, extraStr)
        }

        val targetUrl = intent?.getStringExtra(EXTRA_TARGET_URL)
        if (!targetUrl.isNullOrEmpty()) {
            UniversalH5ServiceActivity.start(this, "", targetUrl, true)
        }
    }

    private fun initFragments() {
        // Fragments are looked up by their tags ("1", "2", "4", "5") so that instances restored by
        // the FragmentManager after recreation are reused instead of duplicated. The safe cast
        // falls back to a new instance when the tag is missing.
        workbenchFragment = supportFragmentManager.findFragmentByTag(TAB_INDEX.toString()) as? WorkbenchFragment
                ?: WorkbenchFragment()
        toolsFragment = supportFragmentManager.findFragmentByTag(TAB_SECOND.toString()) as? ToolsFragment
                ?: ToolsFragment()
        dataFragment = supportFragmentManager.findFragmentByTag(TAB_FOURTH.toString()) as? DataFragment
                ?: DataFragment()
        mineFragment = supportFragmentManager.findFragmentByTag(TAB_FIFTH.toString()) as? MineFragment
                ?: MineFragment()

        // The workbench always starts as current. Any restored sibling that is already added is
        // hidden in the same transaction, so only the workbench stays visible.
        currentFragment = workbenchFragment
        currentFragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            listOf(toolsFragment, dataFragment, mineFragment).forEach { f ->
                if (f != null && f.isAdded) transaction.hide(f)
            }
            if (!it.isAdded) {
                transaction.add(R.id.content_container, it, TAB_INDEX.toString())
            } else {
                transaction.show(it)
            }
            // This commit is asynchronous, unlike the immediate commits in switchContent.
            transaction.commit()
        }
        // Here switchContent returns early because the workbench is already current, so in effect
        // this call only runs changeState to highlight the first tab.
        onTabSelected(TAB_INDEX)
    }

    override fun initListener() {
        // TAB_THIRD is never passed to onTabSelected. The third button shows a dialog tagged
        // "new_actions" and leaves the current tab unchanged.
        binding.tabFirstBtn.clickWithTrigger { onTabSelected(TAB_INDEX) }
        binding.tabSecondBtn.clickWithTrigger { onTabSelected(TAB_SECOND) }
        binding.tabThirdBtn.clickWithTrigger {
            NewActionsFragment().show(supportFragmentManager, "new_actions")
        }
        binding.tabFourthBtn.clickWithTrigger { onTabSelected(TAB_FOURTH) }
        binding.tabFifthBtn.clickWithTrigger { onTabSelected(TAB_FIFTH) }
    }

    fun reloadDataPage() {
        // Does nothing if initFragments has not run yet.
        dataFragment?.reloadPage()
    }

    fun updatePostButtonVisibility() {
        val choosedPhoneNumber = LMManagerSharePref.getEmergencyPhoneNumber()
        // The post button is hidden only when no emergency number is stored and the post
        // permission is missing. For example, a number of "" with no permission hides it, while
        // either one being present shows it.
        if (choosedPhoneNumber.isNullOrEmpty() && !ModelPermissionUtils.hasWorkbenchPostPermission()) {
            binding.tabThirdBtn.gone()
        } else {
            binding.tabThirdBtn.visible()
        }
    }

    fun setMineRedDotStatus(count: Int) {
        val uploadCount = ToUploadManager.count()
        // The dot shows if either count is positive. For example, count 0 with 2 pending uploads
        // gives VISIBLE.
        binding.viewDot.visibility = if (count > 0 || uploadCount > 0) View.VISIBLE else View.GONE
    }

    fun onTabSelected(position: Int) {
        // Positions with no branch, TAB_THIRD among them, do nothing.
        when (position) {
            TAB_INDEX -> {
                switchContent(workbenchFragment, TAB_INDEX)
                changeState(position)
            }
            TAB_SECOND -> {
                switchContent(toolsFragment, TAB_SECOND)
                changeState(position)
            }
            TAB_FOURTH -> {
                switchContent(dataFragment, TAB_FOURTH)
                changeState(position)
            }
            TAB_FIFTH -> {
                switchContent(mineFragment, TAB_FIFTH)
                changeState(position)
            }
        }
    }

    private fun switchContent(to: androidx.fragment.app.Fragment?, fromt: Int) {
        // fromt is used as the fragment tag when adding. If currentFragment is null the let block
        // is skipped, so nothing is switched and currentFragment stays null.
        if (to == null) return
        currentFragment?.let {
            if (to == it) return
            // commitNowAllowingStateLoss runs the transaction synchronously and does not throw
            // after state is saved, so the fragment is attached before currentFragment changes.
            val transaction = supportFragmentManager.beginTransaction()
            if (!to.isAdded) {
                transaction.hide(it)
                        .add(R.id.content_container, to, fromt.toString())
                        .commitNowAllowingStateLoss()
            } else {
                transaction.hide(it)
                        .show(to)
                        .commitNowAllowingStateLoss()
            }
            currentFragment = to

            if (currentFragment == workbenchFragment) {
                createProjectAgentView()
            } else {
                projectAgentViewIsCreate = false
                FloatViewUtils.dismissFloatView("projectAgentTag")
            }
        }
    }

    private fun changeState(selectIndex: Int) {
        // Each tab picks its selected or normal drawable and color. Only the tab equal to
        // selectIndex is highlighted, and TAB_THIRD leaves all four in the normal state.
        binding.tabFirstImg.setBackgroundResource(if (TAB_INDEX == selectIndex) R.drawable.menu_workbench_select else R.drawable.menu_workbench_normal)
        binding.tabFirstTxt.setTextColor(ContextCompat.getColor(mContext, if (TAB_INDEX == selectIndex) R.color.main_tint_blue else R.color.common_color_999))
        binding.tabSecondImg.setBackgroundResource(if (TAB_SECOND == selectIndex) R.drawable.menu_tools_select else R.drawable.menu_tools_normal)
        binding.tabSecondTxt.setTextColor(ContextCompat.getColor(mContext, if (TAB_SECOND == selectIndex) R.color.main_tint_blue else R.color.common_color_999))
        binding.tabFourthImg.setBackgroundResource(if (TAB_FOURTH == selectIndex) R.drawable.menu_data_select else R.drawable.menu_data_normal)
        binding.tabFourthTxt.setTextColor(ContextCompat.getColor(mContext, if (TAB_FOURTH == selectIndex) R.color.main_tint_blue else R.color.common_color_999))
        binding.tabFifthImg.setBackgroundResource(if (TAB_FIFTH == selectIndex) R.drawable.menu_mine_select else R.drawable.menu_mine_normal)
        binding.tabFifthTxt.setTextColor(ContextCompat.getColor(mContext, if (TAB_FIFTH == selectIndex) R.color.main_tint_blue else R.color.common_color_999))
    }


    /**
     * 显示工具tab新手引导
     */
    fun showToolsBtnGuideView() {
        // Queued through DialogShowManager rather than shown directly, so it waits its turn among
        // other queued dialogs.
        DialogShowManager.pushToQueue(GuideDialog(this, binding.tabSecondBtn, GuideType.BOTTOM_TOOL_BUTTON, null), null)
    }

    /**
     * 显示我的tab的新手引导
     */
    fun showMineBtnGuideView() {
        DialogShowManager.pushToQueue(GuideDialog(this, binding.tabFifthBtn, GuideType.BOTTOM_MINE_BUTTON) {
            // Runs from the guide's callback and records that the novice guide is done.
            LMManagerSharePref.putNoviceGuideStatus(true)
        }, null)
    }

    // 检查是否有新版本
    fun checkNewVersion() {
        // Skips the passive check while Constant.DOWNLOADING is true.
        if (!Constant.DOWNLOADING) {
            appVersionViewModel.checkVersionPassively()
        }
    }

    fun getCurrentFragment(): Fragment? {
        return currentFragment
    }

    override fun isFullScreen(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_main_layout

    override fun onBackPressed() {
        // Back is routed to AndroidUtils.exit instead of the default finish.
        AndroidUtils.exit(this)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, matching the register call in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request codes 41 and 48 go to the location helper, and every other code is forwarded
            // to the workbench fragment.
            41, 48 -> locationPermissionUtils.onActivityResult(requestCode, resultCode, data)
            else -> workbenchFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchRoleEvent(event: SwitchRoleEvent) {
        // Does the same work as onTabSelected(TAB_INDEX): it returns to the workbench and
        // highlights its tab.
        switchContent(workbenchFragment, TAB_INDEX)
        changeState(TAB_INDEX)
    }

    /**
     * True while a floating view exists. It is cleared in switchContent and onProjectAgentEvent
     * whenever the view is dismissed.
     */
    private var projectAgentViewIsCreate = false
    /**
     * Holds the latest value from ProjectAgentEvent and is read by createProjectAgentView.
     */
    private var showProjectAgentView = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProjectAgentEvent(event: ProjectAgentEvent) {
        showProjectAgentView = event.showProjectAgent
        // The view is dismissed only when the event turns the agent off and a view exists. The
        // call below creates one only when enabled and the workbench is current.
        if (!showProjectAgentView && projectAgentViewIsCreate) {
            projectAgentViewIsCreate = false
            FloatViewUtils.dismissFloatView("projectAgentTag")
        }
        createProjectAgentView()
    }

    private fun createProjectAgentView() {
        // This guard keeps a second floating view from being created while one exists. The flag is
        // cleared when another tab is shown or the agent is turned off.
        if (projectAgentViewIsCreate) return
        // Example: an enabling event while the tools tab is current creates nothing and leaves the
        // flag false. Switching to the workbench later calls this again and creates the view.
        if (showProjectAgentView && currentFragment != null && currentFragment == workbenchFragment) {
            projectAgentViewIsCreate = true
            FloatViewUtils.createProjectAgentView(this) {
                val intent = Intent(mContext, SSWebView::class.java)
                // Clicking the view opens SSWebView with a URL built from the user's phone and
                // work number, with the title hidden.
                intent.putExtra("h5Url", ApiEnvManager.projectAgentUrl(UserInfoManager.getUserPhone(), UserInfoManager.getUserWorkNumber()))
                intent.putExtra("hideTitle", true)
                UIHelper.jump(mContext, intent)
            }
        }
    }

    companion object {
        //intent提取符常量值
        private const val EXTRA_SHOW_AD = "showAdv"
        /**
         * Read by checkIntentExtra, where a null or empty value is ignored.
         */
        private const val EXTRA_TARGET_URL = "targetUrl"

        /**
         * 表示页面是从推送通知打开的
         */
        private const val EXTRA_FROM_PUSH = "from_push"

        /**
         * 推送的参数值
         */
        private const val EXTRA_PUSH_EXTRA = "push_extra_str"

        /**
         * These values double as fragment tags through toString. TAB_THIRD has no fragment of its
         * own.
         */
        const val TAB_INDEX: Int = 1
        const val TAB_SECOND: Int = 2
        const val TAB_THIRD: Int = 3
        const val TAB_FOURTH: Int = 4
        const val TAB_FIFTH: Int = 5

        /**
         * Sets the EXTRA_SHOW_AD flag on the intent, with false as the default.
         */
        fun start(context: Context, showAd: Boolean = false) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(EXTRA_SHOW_AD, showAd)
            UIHelper.jump(context, intent)
        }

        @JvmStatic
        fun start(context: Context, targetUrl: String?) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(EXTRA_TARGET_URL, targetUrl)
            UIHelper.jump(context, intent)
        }

        /**
         * 从JPush接收器中启动当前页面
         */
        @JvmStatic
        fun startFromJPushMessageReceiver(context: Context, extraStr: String?) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(EXTRA_FROM_PUSH, true)
            intent.putExtra(EXTRA_PUSH_EXTRA, extraStr)
            // NEW_TASK is required when starting an activity from a non-activity context such as a
            // receiver. CLEAR_TOP removes activities above an existing instance in its task.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
