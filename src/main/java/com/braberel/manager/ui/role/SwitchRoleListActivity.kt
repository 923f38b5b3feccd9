/*
 * Shows a list of roles loaded by SwitchRoleModel, lets the user pick one, and switches to it
 * after a confirmation dialog. The model's mRoleList LiveData fills the adapter and records the
 * role the server marks as current, and mStatus ends the pull-to-refresh spinner. When started
 * with the loginFrom extra, a successful switch opens HomeActivity with targetUrl and finishes
 * LoginActivity. Otherwise it posts SwitchRoleEvent and closes. In both paths optionData resets
 * local caches and stores the chosen role's organization and type before the screen leaves.
 */
package com.braberel.manager.ui.role

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.util.LeaderCommunityManager
import com.braberel.manager.databinding.ActivitySwitchRoleListBinding
import com.braberel.manager.ui.home.HomeActivity
import com.braberel.manager.ui.login.LoginActivity
import com.braberel.manager.ui.role.adapter.SwitchRoleAdapter
import com.braberel.manager.ui.role.bean.SwitchRoleBean
import com.braberel.manager.ui.role.event.SwitchRoleEvent
import com.braberel.manager.ui.role.model.SwitchRoleModel
import com.braberel.manager.ui.switchaddress.util.SwitchAddressUtils
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.Utils
import com.braberel.manager.widget.CustomNormalDialog
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.safe
import org.greenrobot.eventbus.EventBus

/**
 * 切换角色
 */
class SwitchRoleListActivity : BaseBindingActivity<ActivitySwitchRoleListBinding>() {

    internal val mModel by lazy { SwitchRoleModel() }
    private val mAdapter by lazy { SwitchRoleAdapter() }
    private var loginFrom: Boolean? = false
    /**
     * Id of the role flagged isCurrent == 1 in the loaded list; if several are flagged, the last
     * one wins. It is captured before any click, because clicks overwrite isCurrent on the beans
     * themselves.
     */
    private var defaultSelectId: String? = null
    internal var targetUrl: String? = null

    private val mEmptyView by lazy {
        // Created hidden; the list observer sets its visibility.
        EmptyViewHelper.createDefaultEmptyView(this, binding.rvList).also { it.gone() }
    }

    override fun setUpBinding(binding: ActivitySwitchRoleListBinding) {
        binding?.run {
            model = mModel
        }
        binding?.lifecycleOwner = this
    }

    override fun initViewModelCallBack() {
        // Each emission replaces the adapter data. A null or empty list shows the empty view and
        // hides the confirm button, and a non-empty list does the reverse.
        mModel.mRoleList.observe(this, Observer {
            it?.forEach { bean ->
                if (bean.isCurrent == 1) {
                    defaultSelectId = bean.id
                }
            }
            mAdapter.setNewData(it)

            mEmptyView.visibility = if (!it.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.btnSure.visibility = if (!it.isNullOrEmpty()) View.VISIBLE else View.GONE
        })
        mModel.mStatus.observe(this, Observer {
            // Any status value, success or not, stops the refresh animation.
            binding.refreshLayout.isRefreshing = false
        })
    }

    override fun initView() {
        loginFrom = intent.getBooleanExtra("loginFrom", false)
        targetUrl = intent.getStringExtra("targetUrl")
        val toolbar = Toolbar.create(this)
        toolbar.setTitle(if (loginFrom.safe()) "选择角色" else "切换角色")
        toolbar.back()
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = mAdapter
        mAdapter.emptyView = this.mEmptyView
        // The spinner starts here because initData requests the list at once, and the mStatus
        // observer turns it off.
        binding.refreshLayout.isRefreshing = true
    }

    override fun initListener() {
        // Toggles the tapped row and clears every other row, so at most one bean has isCurrent ==
        // 1. Tapping a selected row again deselects it; for example, rows [1,0,0] with a tap on
        // index 0 become [0,0,0]. The beans are changed in place, so the server's original flag
        // survives only in defaultSelectId.
        mAdapter.setOnItemClickListener { _, i ->
            for (index in 0 until mAdapter.data.size) {
                val beanTemp = mAdapter.data[index] as SwitchRoleBean
                if (index == i) {
                    beanTemp.isCurrent = if (beanTemp.isCurrent == 1) 0 else 1
                } else {
                    beanTemp.isCurrent = 0
                }
            }
            mAdapter.notifyDataSetChanged()
        }
        binding.refreshLayout.initSwipeRefresh {
            mModel.getRoleListData(mContext)
        }
        binding.btnSure.setButtonClickListener {
            // With no selected bean, the elvis branch shows a toast instead of a dialog.
            mAdapter.getSelectBean()?.let { selectBean ->
                if (loginFrom.safe()) {
                    CustomNormalDialog(this)
                            .setTitle("提示")
                            .setMessage("您好，该操作会造成一些提交任务数据清除，请谨慎操作")
                            .setNegativeButton {

                            }
                            .setPositiveButton {
                                showLoading()
                                // Navigation and cleanup happen only when the callback reports
                                // true; on false, the loading indicator is dismissed and the
                                // screen stays open.
                                mModel.switchRole(mContext, selectBean.id.safe()) {
                                    misLoading()
                                    if (it) {
                                        // The flag and local data are updated before HomeActivity
                                        // starts, and LoginActivity is finished so back does not
                                        // return to login.
                                        LMManagerSharePref.putIsNeedChooseRole(false)
                                        optionData(selectBean)
                                        HomeActivity.start(mContext, targetUrl)
                                        (LMmanagerApplication.context as LMmanagerApplication?)?.getActivityByClazz(LoginActivity::class.java)?.finish()
                                        finish()
                                    }
                                }
                            }
                } else {
                    // Outside the login flow, confirming the role that was already current just
                    // closes the screen, with no dialog and no request.
                    if (defaultSelectId.isNullOrEmpty().not() && defaultSelectId == selectBean.id) {
                        finish()
                        return@let
                    }
                    CustomNormalDialog(this)
                            .setTitle("提示")
                            .setMessage("您好，该操作会造成一些提交任务数据清除，请谨慎操作")
                            .setNegativeButton {

                            }
                            .setPositiveButton {
                                showLoading()
                                mModel.switchRole(mContext, selectBean.id.safe()) {
                                    misLoading()
                                    if (it) {
                                        LMManagerSharePref.putIsNeedChooseRole(false)
                                        optionData(selectBean)
                                        // Lets other screens that listen for SwitchRoleEvent react
                                        // to the new role.
                                        EventBus.getDefault().post(SwitchRoleEvent())
                                        finish()
                                    }
                                }
                            }
                }
            } ?: CustomToast.makeToast(this, if (loginFrom.safe()) "请选择角色" else "请选择切换的角色")
        }
    }


    /**
     * First clears databases, the address selection, the community id and partition ids, then
     * writes the new role's orgId as both the default community and the org id, plus its name,
     * user type and AnBao settings. It is called only after switchRole reports success.
     */
    internal fun optionData(bean: SwitchRoleBean) {
        Utils.clearDbs(false)
        SwitchAddressUtils.clean()
        LeaderCommunityManager.removeCommunityId()
        LMManagerSharePref.removeUserPartitionIds()
        LMManagerSharePref.putDefCommunityId(bean.orgId)
        LMManagerSharePref.putOrgId(bean.orgId)
        LMManagerSharePref.putOrgName(bean.orgName)
        LMManagerSharePref.putUserType(bean.roleUserType)
        LMManagerSharePref.putUserAnBaoUiStyle(bean.anBaoUIStyle.safe())
        LMManagerSharePref.putUserAnBaoRoleType(bean.roleAnBaoType.safe())
    }

    override fun initData() {
        mModel.getRoleListData(mContext)
    }

    override fun getLayoutId(): Int = R.layout.activity_switch_role_list
}
