/*
 * Drives a settings screen. The listeners set up in initListener open confirmation dialogs, move
 * to other screens or start a version check, and the check's result comes back through the
 * observers registered in initViewModelCallBack. Clicking the update row shows a progress dialog,
 * and both result handlers dismiss it, so either outcome of a check closes the dialog. The
 * file-saving row and the wearable-reset row share one visibility rule: they are shown only when a
 * watch link is reported and a wearable package URL is non-empty. The cache size is read once in
 * initData and read again after each clear.
 */
package com.braberel.manager.ui.home.mine

import android.text.TextUtils
import android.view.View

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.observe
import com.braberel.manager.core.util.AppUpdateManager
import com.braberel.manager.core.util.AppVersion
import com.braberel.manager.core.util.CacheManager
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.core.util.UserInfoManager
import com.braberel.manager.databinding.ActivitySettingLayoutBinding
import com.braberel.manager.ui.settings.AboutActivity
import com.braberel.manager.ui.settings.NewFeedBackActivity
import com.braberel.manager.ui.settings.SaveFileActivity
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.UIHelper
import com.braberel.wearable.WearableServiceManager
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.clickWithTrigger

class SettingActivity : BaseBindingActivity<ActivitySettingLayoutBinding>() {

    /**
     * Binds the initiative version results to the two handlers below; the check started from the
     * update row depends on these observers to close its progress dialog.
     */
    override fun initViewModelCallBack() = appVersionViewModel.run {
        observe(initiativeAppVersion, ::handleAppVersion)
        observe(initiativeAppVersionError, ::handleAppVersionError)
    }

    override fun initListener() {
        binding.cmClearCache.clickWithTrigger {
            DialogManager.showBuilder(
                mContext,
                getString(R.string.home_drawer_clear_cache_dialog_message),
                {
                    // The size label is updated inside the completion callback, so the cache size
                    // is read only after clearing has finished.
                    CacheManager.clearCache(mContext) {
                        binding.cmClearCache.setRightInfoTV(CacheManager.getCacheSize(mContext))
                        CustomToast.makeToast(mContext, "清除成功")
                    }
                },
                null,
                true
            )
        }
        binding.cmCheckUpdate.clickWithTrigger {
            ProgressDialogUtils.showProgress(mContext, "正在检查更新")
            appVersionViewModel.checkVersionInitiatively()
        }
        binding.cmAbout.clickWithTrigger {
            UIHelper.jump(mContext, AboutActivity::class.java)
        }
        binding.cmFeedback.clickWithTrigger {
            UIHelper.jump(mContext, NewFeedBackActivity::class.java)
        }
        binding.tvLogout.clickWithTrigger {
            DialogManager.showBuilder(
                mContext,
                getString(R.string.home_drawer_logout_dialog_message),
                {
                    LoginInfoManager.logout(mContext)
                },
                null,
                true
            )
        }

        // The click listener is attached only in the visible branch, so a hidden row never gets
        // one; the condition is checked once, when the listeners are set up.
        binding.saveFile.apply {
            visibility =
                if (UserInfoManager.getWatchLink() && !TextUtils.isEmpty(UserInfoManager.getWearPackageUrl())) {
                    clickWithTrigger {
                        UIHelper.jump(mContext, SaveFileActivity::class.java)
                    }
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        binding.retryWearable.apply {
            visibility =
                if (UserInfoManager.getWatchLink() && !TextUtils.isEmpty(UserInfoManager.getWearPackageUrl())) {
                    clickWithTrigger {
                        // The service is stopped before it is initialized again, so a reset always
                        // goes through a full stop and start.
                        WearableServiceManager.stopService()
                        WearableServiceManager.initService()
                        CustomToast.makeToast(mContext, "已重置手表连接，请重启手表端绿智洁应用")
                    }
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    override fun initData() {
        binding.cmClearCache.setRightInfoTV(CacheManager.getCacheSize(this))
        binding.cmCheckUpdate.setRightInfoTV("当前版本 5.5.53")
    }

    /**
     * A null version still dismisses the progress dialog but passes nothing on for update
     * handling.
     */
    private fun handleAppVersion(appVersion: AppVersion?) {
        ProgressDialogUtils.cancelProgress()
        appVersion?.apply {
            AppUpdateManager.handleInitiativeAppVersion(mContext, this)
        }
    }

    /**
     * A null response leads to a null message being passed to the error toast.
     */
    private fun handleAppVersionError(respError: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        CustomToast.showError(this, respError?.msg)
    }

    override fun getLayoutId() = R.layout.activity_setting_layout
}
