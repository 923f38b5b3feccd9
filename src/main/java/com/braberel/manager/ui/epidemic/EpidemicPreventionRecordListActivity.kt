/*
 * Hosts the record list fragment under a tag and connects the title bar's filter and search
 * buttons to it. Filter choices go to the fragment's filter method. A RESULT_OK return from the
 * search screen refreshes the list.
 */
package com.braberel.manager.ui.epidemic

import android.app.Activity
import android.content.Intent
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.epidemic.widget.EpidemicPreventionFilterView
import com.braberel.manager.uitls.UIHelper

class EpidemicPreventionRecordListActivity : BaseTitleLoadViewActivity() {

    companion object {
        private const val FRAGMENT_TAG = "epidemic_prevention_record_list"
        /**
         * Only a RESULT_OK result with this request code triggers a refresh.
         */
        private const val REQUEST_CODE_SEARCH = 1
    }

    /**
     * Built on the first filter click, so contentLayout must already exist by then.
     */
    private val filterView by lazy {
        EpidemicPreventionFilterView(contentLayout) { status ->
            fragment?.filter(status)
        }
    }

    override fun getTitleString(): String = getString(R.string.epidemic_prevention_record_list_title)

    override fun getTitleBarType(): BaseTitleLoadViewActivity.TitleBarType =
        BaseTitleLoadViewActivity.TitleBarType.FILTER_SEARCH

    override fun onSearchButtonClick() {
        UIHelper.jumpForResult(this, EpidemicPreventionRecordSearchActivity::class.java, REQUEST_CODE_SEARCH)
    }

    override fun onFilterButtonClick() {
        filterView.toggle()
    }

    override fun setContent() {
        // The tag lets the fragment getter find this fragment later. Because commit is
        // asynchronous, the lookup can return null right after this call.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.content_layout,
                EpidemicPreventionRecordListFragment.newInstance(),
                FRAGMENT_TAG
            ).commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_SEARCH && resultCode == Activity.RESULT_OK) {
            fragment?.refresh()
        }
    }

    /**
     * The fragment is looked up again on every access. The result is null until the transaction
     * commits, which turns filter and refresh into no-ops.
     */
    private val fragment
        get() = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as EpidemicPreventionRecordListFragment?
}
