/*
 * Shows a tagged list fragment of emergency reports with a search entry, an add button and a
 * filter dialog. The dialog is built lazily on the first filter tap: it adds a status section and
 * starts loading report types, which, if any arrive, are inserted as a first section whose option
 * values are list indices. On confirm, the chosen index is mapped back into `filterOrderTypes` and
 * passed with the status to the fragment. The types request is disposed in `onDestroy`, and a
 * successful return from the add screen refreshes the list.
 */
package com.braberel.manager.ui.emergencyreport

import android.app.Activity
import android.content.Intent
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.ioThread
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.model.bean.OrderTypeBean
import com.braberel.manager.ui.report.utils.ReportHelper
import com.braberel.manager.uitls.ServiceOrderHelper
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.Utils
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.emergency_report_activity_main.*

class EmergencyReportMainActivity : BaseTitleLoadViewActivity() {

    // Kept in the same order as the type section's options, because each option's value is an
    // index into this list.
    private val filterOrderTypes = mutableListOf<OrderTypeBean>()

    // Set only once `filterDialog` is first accessed; stays null if the filter button is never
    // tapped.
    private var typesDisposable: Disposable? = null

    private val filterDialog: GeneralFilterDialog by lazy {
        GeneralFilterDialog(this, FilterDialogConfirmListener {
            val typeValue = filterDialog.getOptionFor(FILTER_SECTION_TITLE_TYPE)
            // A missing or non-numeric value becomes -1, which fails the index check so no type is
            // filtered; e.g. "2" with three types selects `filterOrderTypes[2]`.
            val typePosition = typeValue.toIntOrNull() ?: -1
            val statusValue = filterDialog.getOptionFor(FILTER_SECTION_TITLE_STATUS)

            // The choice is applied only while the fragment is visible; otherwise it is dropped.
            fragment()?.apply {
                if (isVisible) {
                    filter(if (Utils.isIndexValid(typePosition, filterOrderTypes.size)) filterOrderTypes[typePosition] else null, statusValue)
                }
            }
        }).apply {
            addSection(FILTER_SECTION_TITLE_STATUS, ServiceOrderHelper.getFilterStatusList())

            typesDisposable = ReportHelper.getEmergencyReportTypes()
                    .subscribeOn(ioThread)
                    .observeOn(mainThread)
                    .subscribe({ it ->
                        filterOrderTypes.clear()
                        // Cleared first so a repeated emission replaces the list instead of
                        // appending to it.
                        filterOrderTypes.addAll(it)

                        if (filterOrderTypes.isNotEmpty()) {
                            // Each option value is its index as a string, e.g. the second type
                            // gets "1", which the confirm listener parses back.
                            val list = filterOrderTypes.mapIndexed { index, value ->
                                MenuTypeBean(value.name, index.toString())
                            }

                            // Index 0 places the type section ahead of the status section added
                            // earlier.
                            addSection(0, FILTER_SECTION_TITLE_TYPE, list)
                        }
                    }, {
                        // A failed load leaves the filter without the type section.
                    })
        }
    }

    override fun getTitleString(): String {
        return getString(R.string.emergency_report_title)
    }

    override fun getBarRightResId(): Int {
        return R.drawable.icon_add_black
    }

    override fun barRightOnclick() {
        UIHelper.jumpForResult(this, EmergencyReportAddNewActivity::class.java, REQUEST_ADD_NEW_REPORT)
    }

    override fun getLayoutResId(): Int {
        return R.layout.emergency_report_activity_main
    }

    override fun setContent() {
        searchBar.setOnClickListener {
            UIHelper.jump(this@EmergencyReportMainActivity, EmergencyReportSearchActivity::class.java)
        }

        // Added under `FRAGMENT_TAG` so `fragment()` can find it later.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, EmergencyReportRecyclerFragment.newInstance(), FRAGMENT_TAG)
                .commit()

        button_filter.setButtonClickListener {
            // The first call creates the dialog, which is when the types request starts.
            filterDialog.show()
        }
    }

    override fun onDestroy() {
        // Stops delivery of a pending types result after the activity is gone.
        typesDisposable?.dispose()
        typesDisposable = null
        super.onDestroy()
    }

    private fun fragment(): EmergencyReportRecyclerFragment? {
        // Null before the transaction has run or if no fragment has this tag.
        return supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as EmergencyReportRecyclerFragment?
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled add screen leaves the list untouched.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_ADD_NEW_REPORT -> {
                fragment()?.apply {
                    if (isVisible) {
                        refresh()
                    }
                }
            }
        }
    }

    companion object {
        private const val REQUEST_ADD_NEW_REPORT = 1
        /**
         * These titles are both section headers and the keys read back with `getOptionFor`.
         */
        private const val FILTER_SECTION_TITLE_TYPE = "分类"
        private const val FILTER_SECTION_TITLE_STATUS = "状态"
        private const val FRAGMENT_TAG = "emergency_report_main"
    }
}
