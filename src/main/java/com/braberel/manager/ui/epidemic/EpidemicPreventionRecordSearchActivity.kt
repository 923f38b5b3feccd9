/*
 * Shows a search screen that hosts the record list fragment under a fixed tag and, when the
 * keyboard's search action fires, passes the search box text to that fragment; the cancel button
 * closes the screen.
 */
package com.braberel.manager.ui.epidemic

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.core.extension.clicks
import yutiantian.normal.widget.EditTextWithClear

class EpidemicPreventionRecordSearchActivity : BaseActivity() {

    companion object {
        /**
         * The fragment transaction and the lookup in doSearch both use this tag; if they differed,
         * the lookup would return null and searches would be ignored.
         */
        private const val FRAGMENT_TAG = "epidemic_prevention_record_search"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.epidemic_prevention_activity_record_search)

        findViewById<EditTextWithClear>(R.id.searchEditView).run {
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Returning true consumes the search action; any other editor action returns
                    // false and gets default handling.
                    true.also { doSearch() }
                } else false
            }
        }

        compositeDisposable.add(findViewById<TextView>(R.id.cancelButton).clicks().subscribe { finish() })

        supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, EpidemicPreventionRecordListFragment.newInstance(true), FRAGMENT_TAG)
                .commit()
    }

    private fun doSearch() {
        val inputText = findViewById<EditTextWithClear>(R.id.searchEditView).text.toString()
        (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as EpidemicPreventionRecordListFragment?)?.search(inputText)
    }

}
