/*
 * Hosts a search screen over custom tasks that shows one list fragment, unfinished or finished,
 * chosen by an int extra set in startSearchCustomTaskActivity. setContent adds that fragment with
 * a search flag in its arguments. It then sends the trimmed query from the keyboard's search
 * action to the same fragment's doSearch, and the cancel button closes the screen.
 */
package com.braberel.manager.ui.customtasks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.ui.customtasks.fragment.FinishedFragment
import com.braberel.manager.ui.customtasks.fragment.UnfinishedFragment
import com.braberel.manager.uitls.UIHelper
import yutiantian.normal.widget.EditTextWithClear

class SearchCustomTaskActivity : BaseActivity() {
    private lateinit var unfinishedFragment: UnfinishedFragment
    private lateinit var finishedFragment: FinishedFragment

    companion object {
        /**
         * Intent extra key; its value must be Unfinish_type or Finish_type for a list fragment to
         * be shown.
         */
        const val Search_Type                   = "searchType"
        /**
         * Argument key, set to true in the bundle of whichever fragment this screen adds.
         */
        const val Is_Search                     = "is_search"
        const val Unfinish_type                 = 0
        const val Finish_type                   = 1

        fun startSearchCustomTaskActivity(context: Context, searchType: Int) {
            val intent = Intent()
            intent.setClass(context, SearchCustomTaskActivity::class.java)
            intent.putExtra(Search_Type, searchType)
            UIHelper.jump(context, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_custom_task)

        setContent()
    }

    fun setContent() {
        // Defaults to -1 when the extra is absent; -1 or any value other than 0 or 1 matches no
        // branch, so no fragment is added.
        var seacheType = intent.getIntExtra(Search_Type, -1)
        when(seacheType) {
            Unfinish_type -> {
                unfinishedFragment = UnfinishedFragment()
                var bundle = Bundle()
                bundle.putBoolean(Is_Search, true)
                unfinishedFragment.arguments = bundle
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                // commitNow attaches the fragment synchronously, and the AllowingStateLoss variant
                // does not throw if the activity state was already saved.
                fragmentTransaction.add(R.id.containers, unfinishedFragment).commitNowAllowingStateLoss()
            }

            Finish_type -> {
                finishedFragment = FinishedFragment()
                var bundle = Bundle()
                bundle.putBoolean(Is_Search, true)
                finishedFragment.arguments = bundle
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.add(R.id.containers, finishedFragment).commitNowAllowingStateLoss()
            }
        }

        findViewById<EditTextWithClear>(R.id.search_input).setOnEditorActionListener { textView, actionId, keyEvent ->
            when(actionId) {
                // The keyboard's search key.
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Reads the same extra again to choose which lateinit fragment was initialized
                    // in setContent.
                    var seacheType = intent.getIntExtra(Search_Type, -1)
                    when(seacheType) {
                        Unfinish_type -> {
                            unfinishedFragment.doSearch(findViewById<EditTextWithClear>(R.id.search_input).text.toString().trim())
                        }
                        Finish_type -> {
                            finishedFragment.doSearch(findViewById<EditTextWithClear>(R.id.search_input).text.toString().trim())
                        }
                    }

                }
            }
            // Returning false reports the action as not consumed, so the editor's default handling
            // for it can still run.
            false
        }

        findViewById<TextView>(R.id.cancle_btn).setOnClickListener {
            finish()
        }

    }

}
