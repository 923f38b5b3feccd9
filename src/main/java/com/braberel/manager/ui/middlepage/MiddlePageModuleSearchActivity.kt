/*
 * Hosts a MiddlePageModuleFragment in search mode and drives its search from either the keyboard's
 * search action or a tapped history chip. The history keywords come from LMManagerSharePref and
 * are shown as chips in a FlexboxLayout whose child order follows the stored list, and
 * refreshHistory keeps the two in step. When the fragment reports a pick through
 * onProjectSelected, the screen swaps the located community for the chosen one, opens the module
 * if a model was passed, and records the project's id as the result. startForResult packs the
 * three extras that setContent and onProjectSelected read back.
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
import com.braberel.manager.ui.middlepage.bean.MiddlePageModel
import com.braberel.manager.ui.middlepage.bean.MiddlePageProject
import com.braberel.manager.ui.middlepage.util.MiddlePageHelper
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.jump.AppItemClickUtils
import com.braberel.manager.widget.CustomNormalDialog
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.hideInput
import yutiantian.normal.widget.EditTextWithClear

/**
 * Searches the projects of MiddlePageModuleActivity by name (with the search history); picking one
 * opens the module for that project and returns its id under "id".
 */
class MiddlePageModuleSearchActivity : BaseActivity() {

    /**
     * Set once in setContent; both the search action and the history chips reach the fragment
     * through it.
     */
    private var moduleFragment: MiddlePageModuleFragment? = null
    /**
     * Created on first use; its only use here is as the argument to saveTempCommunityInfo.
     */
    private val mainViewModel: MainModel by lazy { MainModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.middle_page_activity_search)
        setContent()
    }

    private fun setContent() {
        // A missing extra becomes "", so the fragment is always given a non-null selected id.
        val selectedId = intent.getStringExtra(EXTRA_SELECTED_ID)
        moduleFragment = MiddlePageModuleFragment.newInstance(isSearch = true, selectedId = selectedId ?: "")
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, moduleFragment!!).commit()

        // Only IME_ACTION_SEARCH is consumed; for any other action the listener returns false and
        // the editor handles it as usual.
        findViewById<EditTextWithClear>(R.id.et_search).setOnEditorActionListener { _, actionId, _ ->
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                val key = findViewById<EditTextWithClear>(R.id.et_search).text.toString().trim()
                // The key is trimmed first, so input of only spaces, such as "  ", becomes "" and
                // shows the toast instead of searching.
                if (key.isEmpty()) {
                    CustomToast.makeToast(mContext, "请输入项目名称")
                } else {
                    findViewById<EditTextWithClear>(R.id.et_search).hideInput(mContext)
                    moduleFragment?.search(key)
                }
                // The search action is consumed even when the key was empty and no search ran.
                return@setOnEditorActionListener true
            }
            false
        }
        // Finishing here never calls setResult, so the caller gets the default cancelled result.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { finish() }

        initHistory()
    }

    /**
     * Called with the project picked in the fragment. It clears the located community before
     * saving the chosen one as the temp community. Without a model extra, no module is opened, but
     * the id is still set as the result. The screen is not finished here; setResult only records
     * the id for when it closes.
     */
    fun onProjectSelected(project: MiddlePageProject) {
        MiddlePageHelper.removeLocatedCommunityInfo()
        MiddlePageHelper.saveTempCommunityInfo(project.communityId, project.communityName, mainViewModel)
        val model = intent.getParcelableExtra<MiddlePageModel>(EXTRA_MODEL)
        if (model != null) {
            // recordClick falls back to false when the starter did not set it.
            AppItemClickUtils.appItemClick(this, model.toMainModelEntity(), intent.getBooleanExtra(RECORD_CLICK, false))
        }
        val result = Intent()
        result.putExtra("id", project.communityId)
        setResult(Activity.RESULT_OK, result)
    }

    /**
     * Fills the history section from storage. The chips are removed before being re-added, so
     * running it again does not duplicate them. Each chip is added at its list index, so the view
     * order matches the stored order, which refreshHistory relies on.
     */
    private fun initHistory() {
        val list = LMManagerSharePref.getHistorySearch()
        findViewById<View>(R.id.history_content).visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        findViewById<FlexboxLayout>(R.id.historyLayout).removeAllViews()
        list.forEachIndexed { index, keyWord ->
            addHistoryView(index, keyWord)
        }
        findViewById<ImageView>(R.id.clearButton).clickWithTrigger {
            CustomNormalDialog(mContext)
                .setTitle("提示")
                .setMessage("是否清空历史搜索")
                .setNegativeButton { }
                .setPositiveButton {
                    LMManagerSharePref.clearHistorySearch()
                    findViewById<FlexboxLayout>(R.id.historyLayout).removeAllViews()
                    findViewById<View>(R.id.history_content).visibility = View.GONE
                }
        }
    }

    /**
     * The chip runs the search with its keyword directly; it does not copy the keyword into the
     * search field.
     */
    private fun addHistoryView(index: Int, keyWord: String) {
        val view = View.inflate(mContext, R.layout.item_search_history_content, null) as TextView
        view.text = keyWord
        view.clickWithTrigger {
            findViewById<EditTextWithClear>(R.id.et_search).hideInput(mContext)
            moduleFragment?.search(keyWord)
        }
        findViewById<FlexboxLayout>(R.id.historyLayout).addView(view, index)
    }

    /**
     * Moves keyWord to the front of the chips and stores it. The stored list is read before
     * putHistorySearch, so its index still matches the current chip order. For example, with
     * stored [a, b, c] and keyWord b, the chip at index 1 is removed and a new one is added at 0,
     * giving b, a, c.
     */
    fun refreshHistory(keyWord: String) {
        val historyLayout = findViewById<FlexboxLayout>(R.id.historyLayout)
        // Shown unconditionally, since at least one chip is about to be added.
        findViewById<View>(R.id.history_content).visibility = View.VISIBLE
        val list: List<String> = LMManagerSharePref.getHistorySearch()
        if (list.contains(keyWord)) historyLayout.removeViewAt(list.indexOf(keyWord))
        addHistoryView(0, keyWord)
        // Keeps at most five chips: with five chips and a new keyword, adding makes six and the
        // last one is dropped.
        if (historyLayout.childCount > 5) historyLayout.removeViewAt(historyLayout.childCount - 1)
        LMManagerSharePref.putHistorySearch(keyWord)
    }

    companion object {
        private const val EXTRA_SELECTED_ID = "selected_id"
        private const val EXTRA_MODEL = "model"
        private const val RECORD_CLICK = "recordClick"

        /**
         * The extras are read back in setContent and onProjectSelected; the picked id comes back
         * to the caller under requestCode as "id".
         */
        fun startForResult(context: Context, model: MiddlePageModel, selectedId: String, requestCode: Int, recordClick: Boolean) {
            val intent = Intent(context, MiddlePageModuleSearchActivity::class.java)
            intent.putExtra(EXTRA_MODEL, model)
            intent.putExtra(EXTRA_SELECTED_ID, selectedId)
            intent.putExtra(RECORD_CLICK, recordClick)
            UIHelper.jumpForResult(context, intent, requestCode)
        }
    }
}
