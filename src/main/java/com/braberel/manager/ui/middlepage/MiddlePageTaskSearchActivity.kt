/*
 * Runs a search screen that hosts a MiddlePageTaskFragment in search mode and feeds it keywords
 * from the keyboard's search action or from tapped history chips. History keywords come from
 * LMManagerSharePref and appear as TextViews in a FlexboxLayout whose child order mirrors the
 * stored list. refreshHistory relies on that order to find and remove a chip by its list index.
 * startForResult packs the jump data and selected id that setContent and onProjectSelected later
 * read back from the intent.
 */
package com.braberel.manager.ui.middlepage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.main.viewmodel.MainModel
import com.braberel.manager.ui.home.workbench.bean.WorkbenchTaskJumpData
import com.braberel.manager.ui.middlepage.bean.MiddlePageProject
import com.braberel.manager.ui.middlepage.util.MiddlePageHelper
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.jump.PageJumpUtils
import com.braberel.manager.widget.CustomNormalDialog
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.hideInput
import yutiantian.normal.widget.EditTextWithClear

class MiddlePageTaskSearchActivity : BaseActivity() {

    private var taskFragment: MiddlePageTaskFragment? = null
    private val mainViewModel: MainModel by lazy { MainModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.middle_page_activity_search)
        setContent()
    }

    private fun setContent() {
        val selectedId = intent.getStringExtra(EXTRA_SELECTED_ID)
        // A missing selected-id extra is passed on as an empty string rather than null.
        taskFragment = MiddlePageTaskFragment.newInstance(isSearch = true, selectedId = selectedId ?: "")
        // taskFragment is assigned before any listener below can call search on it.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, taskFragment!!).commit()

        findViewById<EditTextWithClear>(R.id.et_search).setOnEditorActionListener { _, actionId, _ ->
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                val key = findViewById<EditTextWithClear>(R.id.et_search).text.toString().trim()
                // Whitespace-only input trims to empty and only shows a prompt, but the action is
                // still reported as handled.
                if (key.isEmpty()) {
                    CustomToast.makeToast(mContext, "请输入项目名称")
                } else {
                    findViewById<EditTextWithClear>(R.id.et_search).hideInput(mContext)
                    taskFragment?.search(key)
                }
                return@setOnEditorActionListener true
            }
            // Other editor actions are left to the default handling.
            false
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { v: View -> finish() }

        initHistory()
    }

    /**
     * 跳转
     */
    fun onProjectSelected(project: MiddlePageProject) {
        // The community info is saved before the jump, so the target page can read it.
        MiddlePageHelper.saveTempCommunityInfo(project.communityId, project.communityName, mainViewModel)
        // The key must match the one written in startForResult.
        val data: WorkbenchTaskJumpData = intent.getParcelableExtra("jump_data")
        PageJumpUtils.onPageJump(this, data)
        val intent = Intent()
        intent.putExtra("id",project.communityId)
        // The result carries communityId under "id"; the activity is not finished here.
        setResult(Activity.RESULT_OK,intent)
    }

    private fun initHistory(){
        val list = LMManagerSharePref.getHistorySearch()
        // The history block is hidden when the stored list is null or empty.
        findViewById<View>(R.id.history_content).visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        findViewById<FlexboxLayout>(R.id.historyLayout).removeAllViews()
        // Adding each chip at its list index keeps view order equal to stored order.
        list.forEachIndexed { index, keyWord ->
            addHistoryView(index, keyWord)
        }
        findViewById<ImageView>(R.id.clearButton).clickWithTrigger {
            CustomNormalDialog(mContext)
                .setTitle("提示")
                .setMessage("是否清空历史搜索")
                .setNegativeButton { }
                .setPositiveButton {
                    // Clears both the stored list and the chips, so a later refreshHistory starts
                    // from an empty store.
                    LMManagerSharePref.clearHistorySearch()
                    findViewById<FlexboxLayout>(R.id.historyLayout).removeAllViews()
                    findViewById<View>(R.id.history_content).visibility = View.GONE
                }
        }
    }

    private fun addHistoryView(index: Int,keyWord : String){
        // The item layout's root must be a TextView, or this cast throws.
        val view = View.inflate(mContext, R.layout.item_search_history_content, null) as TextView
        view.text = keyWord
        // A tapped chip searches its keyword directly without writing it into the search field.
        view.clickWithTrigger {
            findViewById<EditTextWithClear>(R.id.et_search).hideInput(mContext)
            taskFragment?.search(keyWord)
        }

        findViewById<FlexboxLayout>(R.id.historyLayout).addView(view,index)
    }

    fun refreshHistory(keyWord : String){
        findViewById<View>(R.id.history_content).visibility = View.VISIBLE
        val list: List<String> = LMManagerSharePref.getHistorySearch()
        // The list is read before putHistorySearch, so indexOf gives the chip's old position: a
        // keyword stored at index 2 removes the third chip, and it is then re-added at the front.
        if(list.contains(keyWord)) findViewById<FlexboxLayout>(R.id.historyLayout).removeViewAt(list.indexOf(keyWord))
        addHistoryView(0,keyWord)
        // Caps the chips at five: with six after the insert, the last (oldest) chip is dropped.
        if (findViewById<FlexboxLayout>(R.id.historyLayout).childCount > 5) findViewById<FlexboxLayout>(R.id.historyLayout).removeViewAt(
            findViewById<FlexboxLayout>(
                R.id.historyLayout
                ).childCount - 1)
        // Storage is updated only after the views, matching the index lookup above.
        LMManagerSharePref.putHistorySearch(keyWord)
    }

    companion object {
        private const val EXTRA_SELECTED_ID = "selected_id"

        /**
         * The jump data and selected id are read back in onProjectSelected and setContent.
         */
        fun startForResult(context: Context, jumpData: WorkbenchTaskJumpData, selectedId: String, requestCode : Int) {
            val intent = Intent(context, MiddlePageTaskSearchActivity::class.java)
            intent.putExtra("jump_data", jumpData)
            intent.putExtra(EXTRA_SELECTED_ID, selectedId)
            UIHelper.jumpForResult(context, intent, requestCode)
        }
    }
}
