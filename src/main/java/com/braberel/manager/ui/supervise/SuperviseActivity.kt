/*
 * Shows the landing screen for one supervision category. The integer "superviseType" extra, which
 * defaults to the QUALITY value, picks the title and icon for the toolbar and header. Two cards
 * then lead on from that same category value. One opens SuperviseTaskListActivity with the value
 * under the "type" extra. The other opens SSWebView at the report URL that ApiEnvManager builds
 * from it.
 */
package com.braberel.manager.ui.supervise

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.ui.core.SSWebView
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.constant.SuperviseType
import com.belvabex.common.utils.clickWithTrigger

class SuperviseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supervise_layout)
        initView()
    }

    private fun initView() {
        // The when below compares the value against each SuperviseType in turn. SCENE reuses the
        // quality icon. A value that matches none gets an empty title and the quality icon, but
        // both click handlers still forward it unchanged.
        val superviseType = intent.getIntExtra("superviseType", SuperviseType.QUALITY.value)
        val title: String
        val iconId: Int
        when {
            superviseType == SuperviseType.QUALITY.value -> {
                title = SuperviseType.QUALITY.title
                iconId = R.drawable.icon_supervise_of_quality
            }

            superviseType == SuperviseType.PROJECT.value -> {
                title = SuperviseType.PROJECT.title
                iconId = R.drawable.icon_supervise_of_project
            }

            superviseType == SuperviseType.SAFETY.value -> {
                title = SuperviseType.SAFETY.title
                iconId = R.drawable.icon_supervise_of_safety
            }

            superviseType == SuperviseType.INTERNAL.value -> {
                title = SuperviseType.INTERNAL.title
                iconId = R.drawable.icon_supervise_of_internal
            }

            superviseType == SuperviseType.CLASSIC.value -> {
                title = SuperviseType.CLASSIC.title
                iconId = R.drawable.icon_supervise_of_classic
            }

            superviseType == SuperviseType.SCENE.value -> {
                title = SuperviseType.SCENE.title
                iconId = R.drawable.icon_supervise_of_quality
            }
            else -> {
                title = ""
                iconId = R.drawable.icon_supervise_of_quality
            }
        }
        Toolbar.create(this).apply {
            setTitle(title)
            back()
        }
        findViewById<TextView>(R.id.tv_supervise_type).text = title
        findViewById<ImageView>(R.id.iv_supervise_type).setImageResource(iconId)
        findViewById<View>(R.id.cd_supervise_of_task).clickWithTrigger {
            // Inside apply, this is the Intent, so the activity has to be named with the label for
            // UIHelper.jump.
            Intent(this, SuperviseTaskListActivity::class.java).apply {
                putExtra("type", superviseType)
                UIHelper.jump(this@SuperviseActivity, this)
            }
        }
        findViewById<View>(R.id.cd_supervise_of_report).clickWithTrigger {
            Intent(mContext, SSWebView::class.java).apply {
                // The page address comes from ApiEnvManager for the current category, so the web
                // view opens on that category's report list.
                putExtra("h5Url", ApiEnvManager.getSuperviseReportList(superviseType))
                UIHelper.jump(mContext, this)
            }
        }
    }
}
