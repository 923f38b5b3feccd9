/*
 * Hosts a MiddlePageTaskFragment built from the type extra and waits for it to report a picked
 * project through onProjectSelected, which then opens the task's page from the jump data extra.
 * The search icon opens MiddlePageTaskSearchActivity with the same jump data and the fragment's
 * currently selected project id. The temp community saved on a pick lasts until onDestroy removes
 * it.
 */
package com.braberel.manager.ui.middlepage

import android.content.Context
import android.content.Intent
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.main.viewmodel.MainModel
import com.braberel.manager.ui.home.workbench.bean.WorkbenchTaskJumpData
import com.braberel.manager.ui.middlepage.bean.MiddlePageProject
import com.braberel.manager.ui.middlepage.util.MiddlePageHelper
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.jump.PageJumpUtils

/**
 * A leader picks the project (community) a workbench task is for, then the task's page opens for
 * that project.
 */
class MiddlePageTaskActivity : BaseTitleLoadViewActivity() {

    private val mainViewModel by lazy { MainModel() }

    /**
     * Assigned in setContent; barRightOnclick reads selectedProjectId from it, so setContent must
     * have run first.
     */
    private lateinit var fragment: MiddlePageTaskFragment

    override fun getLayoutResId() = R.layout.middle_page_activity
    override fun getTitleString(): String = getString(R.string.middle_page_title)

    override fun setContent() {
        // A missing type becomes "", so the fragment is always given a string.
        val type = intent.getStringExtra(EXTRA_TYPE) ?: ""
        fragment = MiddlePageTaskFragment.newInstance(type)
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    fun onProjectSelected(project: MiddlePageProject) {
        // Saved before the jump so the task's page can read the chosen community.
        MiddlePageHelper.saveTempCommunityInfo(project.communityId, project.communityName, mainViewModel)
        // Without jump data, the community is still saved, but no page opens.
        val jumpData = intent.getParcelableExtra<WorkbenchTaskJumpData>(EXTRA_JUMP_DATA) ?: return
        PageJumpUtils.onPageJump(this, jumpData)
    }

    override fun barRightOnclick() {
        val jumpData = intent.getParcelableExtra<WorkbenchTaskJumpData>(EXTRA_JUMP_DATA) ?: return
        // The search screen is started with request code 1 and receives the fragment's current
        // pick as its preselected id.
        MiddlePageTaskSearchActivity.startForResult(this, jumpData, fragment.selectedProjectId, REQUEST_CODE_SEARCH)
    }

    override fun getBarRightResId(): Int = R.drawable.search_icon

    override fun onDestroy() {
        super.onDestroy()
        // The temp community lives only as long as this screen.
        MiddlePageHelper.removeTempCommunityInfo()
    }

    companion object {
        private const val REQUEST_CODE_SEARCH = 1
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_JUMP_DATA = "jump_data"

        /**
         * The type is handed to the fragment, and the jump data opens the task's page once a
         * project is picked.
         */
        fun start(context: Context, type: String, jumpData: WorkbenchTaskJumpData) {
            val intent = Intent(context, MiddlePageTaskActivity::class.java).also {
                it.putExtra(EXTRA_TYPE, type)
                it.putExtra(EXTRA_JUMP_DATA, jumpData)
            }
            UIHelper.jump(context, intent)
        }
    }
}
