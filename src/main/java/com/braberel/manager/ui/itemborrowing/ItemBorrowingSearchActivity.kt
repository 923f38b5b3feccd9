/*
 * Searches the list for one status. A ConditionInputView picks the field and takes the keyword. An
 * ItemBorrowingListFragment, created with the status from the Intent, shows the results. The
 * editor action calls search, which maps the selected condition index to a request parameter name
 * and hands the keyword to the fragment. Picker results are passed back to the condition view so
 * the room picker can finish.
 */
package com.braberel.manager.ui.itemborrowing

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.view.conditionInputView.ConditionInputView
import com.braberel.manager.view.conditionInputView.ConditionPopBean

/**
 * Searches the lending orders of one status by borrower name, mobile or room.
 */
class ItemBorrowingSearchActivity : BaseActivity() {
    companion object {
        private const val EXTRA_STATUS = "status"
        /**
         * search uses this tag to find the fragment that onCreate added.
         */
        private const val FRAGMENT_TAG = "item_borrowing_search"

        // The request parameter each search condition fills, in the order of the condition items.
        private val SEARCH_PARAM_NAMES = arrayOf("lendUserName", "lendUserMobile", "roomId")

        @JvmStatic
        fun start(context: Context, status: String) {
            val intent = Intent(context, ItemBorrowingSearchActivity::class.java)
            intent.putExtra(EXTRA_STATUS, status)
            UIHelper.jump(context, intent)
        }
    }

    /**
     * The first access must come after setContentView, or the view is not there to find.
     */
    private val conditionInputView: ConditionInputView by lazy { findViewById<ConditionInputView>(R.id.conditionInputView) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_borrowing_activity_search)

        // Both arrays are read at indexes 0 to 2, so each needs at least three entries in the
        // order of SEARCH_PARAM_NAMES.
        val itemNames = resources.getStringArray(R.array.item_borrowing_search_item_names)
        val itemHints = resources.getStringArray(R.array.item_borrowing_search_item_hints)
        // The room condition uses type 3, the house picker; the others take typed text.
        conditionInputView.setConditionItems(listOf(
            ConditionPopBean(itemNames[0], 1, itemHints[0]),
            ConditionPopBean(itemNames[1], 1, itemHints[1]),
            ConditionPopBean(itemNames[2], 3, itemHints[2])
        ))
        conditionInputView.showCancelButton(true) { finish() }
        conditionInputView.setOnEditorListener { search() }
        // The search starts on the first condition, the borrower name.
        conditionInputView.setItemIndex(0)

        // A missing status extra becomes an empty string.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, ItemBorrowingListFragment.newInstance(intent.getStringExtra(EXTRA_STATUS) ?: "", true), FRAGMENT_TAG)
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The condition input view receives its own picker results.
        conditionInputView.setActivityResult(requestCode, resultCode, data)
    }

    private fun search() {
        // Returns without searching while the fragment is missing or not visible, for example
        // before the commit has run.
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? ItemBorrowingListFragment ?: return
        if (!fragment.isVisible) return
        val itemIndex = conditionInputView.itemIndex
        // For index 2, roomId gets the picked houseId. For index 0, lendUserName gets the typed
        // text.
        val keyword = if (itemIndex == 2) conditionInputView.houseId else conditionInputView.searchInput
        fragment.search(SEARCH_PARAM_NAMES[itemIndex], keyword)
    }
}
