/*
 * Shows a project-picking fragment for a module passed in by start, then opens that module once a
 * project is picked. start puts a MiddlePageModel and a record-click flag into the intent, and
 * later steps read both back from it. On a pick, the community is saved as temporary info and
 * either saved or cleared as located info, then the model is converted and passed to
 * AppItemClickUtils. The right bar button opens a search screen whose returned id is set on the
 * fragment, and onDestroy removes the temporary info.
 */
package com.braberel.manager.ui.middlepage

import android.content.Context
import android.content.Intent
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.main.viewmodel.MainModel
import com.braberel.manager.ui.middlepage.bean.MiddlePageModel
import com.braberel.manager.ui.middlepage.bean.MiddlePageProject
import com.braberel.manager.ui.middlepage.util.MiddlePageHelper
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.jump.AppItemClickUtils

class MiddlePageModuleActivity : BaseTitleLoadViewActivity() {

    private val mainViewModel by lazy { MainModel() }

    /**
     * Assigned in setContent; barRightOnclick and onActivityResult use it, so they depend on
     * setContent having run first.
     */
    private lateinit var fragment: MiddlePageModuleFragment

    override fun getLayoutResId() = R.layout.middle_page_activity
    override fun getTitleString(): String = getString(R.string.middle_page_title)

    override fun setContent() {
        fragment = MiddlePageModuleFragment.newInstance()
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    fun onProjectSelected(project: MiddlePageProject, isLocated: Boolean) {
        // When isLocated is false, any located community saved earlier is removed rather than left
        // in place.
        if (isLocated) {
            MiddlePageHelper.saveLocatedCommunityInfo(project.communityId, project.communityName)
        } else {
            MiddlePageHelper.removeLocatedCommunityInfo()
        }
        jumpToTargetModule(project.communityId, project.communityName)
    }

    private fun jumpToTargetModule(communityId: String, communityName: String) {
        // Temporary community info is written before the click is dispatched and is removed again
        // in onDestroy.
        MiddlePageHelper.saveTempCommunityInfo(communityId, communityName, mainViewModel)

        // Reads the model and flag from the extras that start put into the intent.
        val middlePageModel = intent.getParcelableExtra<MiddlePageModel>(EXTRA_MODEL)
        val entity = middlePageModel.toMainModelEntity()
        val isRecordClick = intent.getBooleanExtra(RECORD_CLICK, false)
        AppItemClickUtils.appItemClick(this, entity, isRecordClick)
    }

    override fun barRightOnclick() {
        val middlePageModel = intent.getParcelableExtra<MiddlePageModel>(EXTRA_MODEL)
        val id = fragment.selectedProjectId
        val isRecordClick = intent.getBooleanExtra(RECORD_CLICK, false)
        MiddlePageModuleSearchActivity.startForResult(this, middlePageModel, id, REQUEST_CODE_SEARCH, isRecordClick)
    }

    override fun getBarRightResId(): Int = R.drawable.search_icon

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == RESULT_OK) {
            // A missing result intent or id becomes an empty string, which is still set on the
            // fragment.
            val id = data?.getStringExtra("id").orEmpty()
            fragment.setSelectedProjectId(id)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MiddlePageHelper.removeTempCommunityInfo()
    }

    companion object {
        /**
         * Ties the search launch in barRightOnclick to the check in onActivityResult.
         */
        private const val REQUEST_CODE_SEARCH = 1
        const val EXTRA_MODEL = "model"
        const val RECORD_CLICK = "recordClick"

        fun start(context: Context, model: MiddlePageModel, recordClick: Boolean) {
            val intent = Intent(context, MiddlePageModuleActivity::class.java).also {
                it.putExtra(EXTRA_MODEL, model)
                it.putExtra(RECORD_CLICK, recordClick)
            }
            UIHelper.jump(context, intent)
        }
    }
}
