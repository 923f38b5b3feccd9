/*
 * Shows the signed-in user's personal center: name, avatar, identity banner, notice and
 * pending-upload counts, today's finished task count, and entry points to other screens. initData
 * seeds MineModel's observable fields from LMManagerSharePref and UserInfoManager, and refresh
 * asks MineModel to reload them; the observers set up in initViewModelCallBack copy each value
 * into the binding. refresh runs on first load, on pull-to-refresh, on resume while this fragment
 * is HomeActivity's current one, and when the fragment is shown again. RxBus events and a
 * broadcast receiver trigger partial reloads; the receiver is registered in initListener and must
 * be unregistered in onDestroyView.
 */
package com.braberel.manager.ui.home.mine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingFragment
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.core.extension.visible
import com.braberel.manager.core.util.UserInfoManager
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.databinding.FragmentMineLayoutBinding
import com.braberel.manager.model.bean.UserTypeEnum
import com.braberel.manager.ui.core.SSWebView
import com.braberel.manager.ui.home.HomeActivity
import com.braberel.manager.ui.home.mine.event.BindWorkNumberEvent
import com.braberel.manager.ui.home.mine.event.UserAvatarChangeEvent
import com.braberel.manager.ui.home.mine.model.MineModel
import com.braberel.manager.ui.notification.NotificationListActivity
import com.braberel.manager.ui.offlinedata.DownloadOfflineDataActivity
import com.braberel.manager.ui.role.SwitchRoleListActivity
import com.braberel.manager.ui.settings.UploadListActivity
import com.braberel.manager.uitls.ModelPermissionUtils
import com.braberel.manager.uitls.RefreshUtils
import com.braberel.manager.uitls.RxBus
import com.braberel.manager.uitls.StatusBarUtils
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.constant.IdentifyEnum
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import com.belvabex.common.utils.setNotDoneCount

class MineFragment : BaseBindingFragment<FragmentMineLayoutBinding>() {

    private val mModel: MineModel by lazy {
        MineModel()
    }
    /**
     * initData overwrites this with the stored user type, falling back to 0, before the first
     * refresh, so the initial value is never what refresh checks.
     */
    private var userType = 101

    /**
     * Kept as a field so onDestroyView can unregister the same instance that initListener
     * registered.
     */
    private var toUploadFinishedReceiver: BroadcastReceiver? = null

    override fun initView() {
        binding.toolBar.setPadding(
            0,
            StatusBarUtils.getStatusBarHeight(context),
            0,
            0
        )
    }

    override fun initViewModelCallBack() {
        // GREEN and CLEANER share one background, and any value outside the listed identities gets
        // the no-identity image.
        mModel.userIdentify.observe(this) {
            binding.ivTopBg.setBackgroundResource(
                when (it) {
                    IdentifyEnum.MANAGER.value -> R.drawable.mine_high_identify
                    IdentifyEnum.BUTLER.value -> R.drawable.mine_butler_identify
                    IdentifyEnum.PROJECT.value -> R.drawable.mine_project_identify
                    IdentifyEnum.SECURITY.value -> R.drawable.mine_security_identify
                    IdentifyEnum.GREEN.value, IdentifyEnum.CLEANER.value -> R.drawable.mine_clean_identify
                    else -> R.drawable.mine_none_identify
                }
            )
            // The title turns white only for BUTLER, PROJECT, SECURITY and GREEN, so CLEANER
            // shares GREEN's background but keeps the text_normal colour, as do MANAGER and
            // unknown identities.
            val whiteTtile = it == IdentifyEnum.BUTLER.value ||
                    it == IdentifyEnum.PROJECT.value ||
                    it == IdentifyEnum.SECURITY.value ||
                    it == IdentifyEnum.GREEN.value
            if (whiteTtile) {
                binding.tvTitle.setTextColor(Color.WHITE)
            } else {
                binding.tvTitle.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.text_normal
                    )
                )
            }
        }
        mModel.userIdentifyName.observe(this) {
            // Null or empty names become the fallback label after safe(), so the label is never
            // blank.
            binding.tvIdentify.text = it.safe().ifEmpty { "无身份" }
        }
        mModel.headImage.observe(this) {
            // A null URL leaves the current image untouched; Glide shows the default avatar while
            // loading and on failure, and dontAnimate skips the transition.
            it?.let {
                Glide.with(context)
                    .load(it)
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .dontAnimate()
                    .into(binding.mineHeadImage)
            }
        }
        // This observer and the upload one below each pass only their own count to the tab dot, so
        // the last count to change sets it; for example, notices 3 followed by uploads 0 ends with
        // setMineRedDotStatus(0).
        mModel.noticeCount.observe(this) {
            binding.tvNoticeNumber.setNotDoneCount(it.safe())
            // 更新主页标签红点
            (activity as HomeActivity?)?.setMineRedDotStatus(it.safe())
        }
        mModel.toUploadCount.observe(this) {
            binding.tvWaitUploadNumber.setNotDoneCount(it.safe())
            // 更新主页标签红点
            (activity as HomeActivity?)?.setMineRedDotStatus(it.safe())
        }
        // The label stays in its layout state until a count arrives, and refresh requests this
        // count only for project user types.
        mModel.finishedTaskCount.observe(this) {
            binding.tvCompletedTask.visible()
            binding.tvCompletedTask.text = "今日处理任务数${it.safe()}"
        }
    }

    override fun initListener() {
        // The spinner this gesture starts is cleared only inside the getMineData callback in
        // refresh.
        RefreshUtils.initSwipeRefresh(requireContext(), binding.refreshLayout) {
            refresh()
        }

        // 更新头像时触发事件更新头像
        RxBus.getInstance().toFlowable(UserAvatarChangeEvent::class.java)
            .observeOn(mainThread)
            .subscribe {
                // Reads the URL back from preferences, so the event must be posted after the new
                // URL is stored.
                mModel.headImage.value = LMManagerSharePref.getUserImgUrl()
            }
            .addTo(compositeDisposable)

        // 绑定工号成功后，触发事件刷新个人中心页面数据
        RxBus.getInstance().toFlowable(BindWorkNumberEvent::class.java)
            .observeOn(mainThread)
            .subscribe {
                // The empty callback means the name, user type and offline-download entry are not
                // updated by this reload.
                mModel.getMineData {  }
            }
            .addTo(compositeDisposable)

        // 待上传页面数据上传完成，刷新未读数
        toUploadFinishedReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Only the pending-upload count is reloaded, not the rest of the page.
                mModel.getToUploadCount()
            }
        }
        // Only broadcasts with this exact action string reach the receiver.
        context?.registerReceiver(toUploadFinishedReceiver, IntentFilter("com.braberel.manager.broadcast.upload"))

        binding.run {
            // 编辑个人信息或查看详情
            viewLeftClickArea.clickWithTrigger {
                UIHelper.jump(context, PersonalInfoActivity::class.java)
            }
            viewRightClickArea.clickWithTrigger {
                UIHelper.jump(context, SwitchRoleListActivity::class.java)
            }
            cmMyMotivation.clickWithTrigger {
                // The web screen gets its page URL through the extra named h5Url, built from
                // ApiEnvManager for the current environment.
                Intent(context, SSWebView::class.java)
                    .apply {
                        putExtra("h5Url", ApiEnvManager.myMotivationUrl())
                    }
                    .also {
                        UIHelper.jump(context, it)
                    }
            }
            cmMyIncome.clickWithTrigger {
                Intent(context, SSWebView::class.java)
                    .apply {
                        putExtra("h5Url", ApiEnvManager.getMyIncome())
                    }
                    .also {
                        UIHelper.jump(context, it)
                    }
            }
            clMyNotice.clickWithTrigger {
                UIHelper.jump(context, NotificationListActivity::class.java)
            }
            cmDownloadData.clickWithTrigger {
                UIHelper.jump(context, DownloadOfflineDataActivity::class.java)
            }
            clWaitUpload.clickWithTrigger {
                UIHelper.jump(context, UploadListActivity::class.java)
            }
            clSetting.clickWithTrigger {
                UIHelper.jump(context, SettingActivity::class.java)
            }
        }
    }

    override fun initData() {
        // An empty or non-numeric stored type becomes 0, which is not a project type.
        userType = LMManagerSharePref.getUserType().toIntOrNull() ?: 0
        mModel.headImage.value = LMManagerSharePref.getUserImgUrl()
        mModel.userIdentify.value = UserInfoManager.getUserIdentify()
        mModel.userIdentifyName.value = UserInfoManager.getUserIdentifyName()
        binding.tvName.text = LMManagerSharePref.getUserName()
        updateDownloadOfflineDataVisibility()

        refresh()
    }

    override fun onResume() {
        super.onResume()
        // onResume also fires while another HomeActivity tab is showing, so reloading only when
        // this fragment is current avoids background requests.
        if ((activity as HomeActivity?)?.getCurrentFragment() is MineFragment) {
            refresh()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Shown again after tab switching, where onResume does not fire.
        if (!hidden) {
            refresh()
        }
    }

    override fun onDestroyView() {
        // Must match the registration in initListener; the receiver would otherwise stay attached
        // to the context after the view is gone.
        toUploadFinishedReceiver?.let {
            context?.unregisterReceiver(it)
        }
        super.onDestroyView()
    }

    private fun refresh() {
        // The callback re-reads the user type and name after the load, so changes stored by
        // getMineData reach the header and download entry.
        mModel.getMineData {
            binding.refreshLayout.isRefreshing = false
            userType = LMManagerSharePref.getUserType().toIntOrNull() ?: 0
            binding.tvName.text = LMManagerSharePref.getUserName()
            updateDownloadOfflineDataVisibility()
        }
        mModel.getToUploadCount()
        // Checks the field as it stands once getMineData returns; whether the callback has updated
        // it by then depends on when MineModel calls it.
        if (UserTypeEnum.isProject(this.userType)) {
            mModel.getFinishedTaskCount()
        }
    }

    private fun updateDownloadOfflineDataVisibility() {
        // Reads the type from preferences again instead of the field, so it always reflects the
        // latest stored value. The entry and its divider appear only when the user is a project
        // type and holds the offline-download permission.
        val userType = LMManagerSharePref.getUserType().toIntOrNull() ?: 0
        if (UserTypeEnum.isProject(userType) && ModelPermissionUtils.hasOfflineDataDownloadPermission()) {
            binding.cmDownloadData.visible()
            binding.viewLine2.visible()
        } else {
            binding.cmDownloadData.gone()
            binding.viewLine2.gone()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_mine_layout
    }
}
