/*
 * Runs a search screen for emergency reports, with a condition input view above a list fragment.
 * onCreate gives the input view three selectable search fields and attaches the list fragment,
 * built with newInstance(true), under FRAGMENT_TAG. When the user submits from the editor,
 * doSearch turns the selected field's index into a query key. It then passes that key and the
 * typed text to the fragment it looks up by the same tag.
 */
package com.braberel.manager.ui.emergencyreport

import android.os.Bundle

import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.view.conditionInputView.ConditionPopBean
import kotlinx.android.synthetic.main.emergency_report_activity_search.*

class EmergencyReportSearchActivity : BaseActivity() {

    companion object {
        /**
         * Both replace and findFragmentByTag use this tag; if the two drift apart, doSearch finds
         * no fragment and silently does nothing.
         */
        private const val FRAGMENT_TAG = "emergency_report_search"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.emergency_report_activity_search)

        // The order of these items matters, because doSearch maps the selected index to a key by
        // position: 0 is serialNumber, 1 is userPhone, 2 is dealUsername.
        val searchItems = listOf(
            ConditionPopBean(
                getString(R.string.emergency_report_search_item_name1),
                1,
                getString(R.string.emergency_report_search_item_hint1),
                2
            ),
            ConditionPopBean(
                getString(R.string.emergency_report_search_item_name2),
                1,
                getString(R.string.emergency_report_search_item_hint2),
                3
            ),
            ConditionPopBean(
                getString(R.string.emergency_report_search_item_name3),
                1,
                getString(R.string.emergency_report_search_item_hint3)
            )
        )
        conditionInputView.setConditionItems(searchItems)

        conditionInputView.showCancelButton(true) {
            this@EmergencyReportSearchActivity.finish()
        }
        conditionInputView.setOnEditorListener {
            doSearch()
        }

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, EmergencyReportRecyclerFragment.newInstance(true), FRAGMENT_TAG)
            .commit()
    }

    private fun doSearch() {
        val searchInput = conditionInputView.getSearchInput()
        // Any index other than 0 or 1, including 2 for the third item, falls through to
        // dealUsername.
        val key = when(conditionInputView.getItemIndex()) {
            0 -> "serialNumber"
            1 -> "userPhone"
            else -> "dealUsername"
        }
        (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as EmergencyReportRecyclerFragment?)?.let {
            // If the fragment is missing or not visible, the search is dropped with no feedback.
            if (it.isVisible) {
                it.search(key, searchInput)
            }
        }
    }

}
