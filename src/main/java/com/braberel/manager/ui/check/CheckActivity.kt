/*
 * A menu screen for inspection work with two cards, one opening the check task list and one
 * opening the rectification list. Each card checks its own permission in SpecificPermissionManager
 * on click, then either opens its list through UIHelper.jump or shows a no-permission toast.
 */
package com.braberel.manager.ui.check

import android.content.Intent
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.util.SpecificPermissionManager
import com.braberel.manager.databinding.ActivityCheckLayoutBinding
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.clickWithTrigger

class CheckActivity : BaseBindingActivity<ActivityCheckLayoutBinding>() {
    override fun initView() {
        Toolbar.create(this).apply {
            setTitle(R.string.check_of_undertake)
            back()
        }
    }

    override fun initListener() {
        binding.cdCheckOfTask.clickWithTrigger {
            // Permission is checked on each click rather than once at start, so a change in
            // permission takes effect the next time the card is tapped.
            if (SpecificPermissionManager.hasContinueCheckTaskPermission()) {
                val intent = Intent(this@CheckActivity, CheckTaskListActivity::class.java)
                UIHelper.jump(this@CheckActivity, intent)
            } else {
                CustomToast.makeToast(this@CheckActivity, R.string.no_permission_for_now)
            }
        }
        binding.cdCheckOfRectify.clickWithTrigger {
            if (SpecificPermissionManager.hasContinueCheckRectifyPermission()) {
                val intent = Intent(this@CheckActivity, CheckRectifyListActivity::class.java)
                UIHelper.jump(this@CheckActivity, intent)
            } else {
                CustomToast.makeToast(this@CheckActivity, R.string.no_permission_for_now)
            }
        }
    }

    override fun getLayoutId(): Int {
            return R.layout.activity_check_layout
         }
}
