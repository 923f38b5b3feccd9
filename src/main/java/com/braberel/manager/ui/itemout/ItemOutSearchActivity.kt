/*
 * Hosts ItemOutListFragment in search mode under a ConditionInputView that offers three search
 * conditions. Pressing the editor action runs search, which looks up the fragment by its tag and
 * passes it the selected condition index and value.
 */
package com.braberel.manager.ui.itemout

import android.content.Intent
import android.os.Bundle

import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.view.conditionInputView.ConditionPopBean

import kotlinx.android.synthetic.main.item_out_activity_search.*

class ItemOutSearchActivity : BaseActivity() {
    companion object {
        private const val FRAGMENT_TAG = "item_out_search"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_out_activity_search)

        val itemNames = resources.getStringArray(R.array.item_out_search_item_names)
        val itemHints = resources.getStringArray(R.array.item_out_search_item_hints)
        // Three conditions built from parallel string arrays; the second uses type 3 and the other
        // two use type 1.
        val items = listOf<ConditionPopBean>(ConditionPopBean(itemNames[0], 1, itemHints[0])
                , ConditionPopBean(itemNames[1], 3, itemHints[1])
                , ConditionPopBean(itemNames[2], 1, itemHints[2])
        )
        conditionInputView.setConditionItems(items)
        conditionInputView.showCancelButton(true) {
            finish()
        }
        conditionInputView.setOnEditorListener { search() }
        // The third condition, index 2, is selected when the screen opens.
        conditionInputView.setItemIndex(2)
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()

        // The tag is registered here so that search can find this fragment again.
        transaction.replace(R.id.fragment_container, ItemOutListFragment.getInstance(true), FRAGMENT_TAG)
        transaction.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to the condition view, which handles pickers opened from its conditions.
        conditionInputView.setActivityResult(requestCode, resultCode, data)
    }

    private fun search() {
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as ItemOutListFragment
        // Search is skipped while the fragment is not visible.
        if (fragment.isVisible) {
            val itemIndex = conditionInputView.itemIndex
            // Index 1 sends the picked houseId; the other indexes send the typed text.
            fragment.search(itemIndex, if (itemIndex == 1) conditionInputView.houseId else conditionInputView.searchInput)
        }
    }
}
