/*
 * Lets the user pick a service center from the cached community list and hands the choice back
 * through the activity result. startForResult passes in an optional room id, which the adapter
 * receives together with the list. The adapter's callback stores the tapped item under
 * RESULT_EXTRA_SERVICE_CENTER_BEAN, sets RESULT_OK and finishes. So the caller reads that key with
 * the request code it supplied.
 */
package com.braberel.manager.ui.report

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.util.CommunityCommonInfoManager
import com.braberel.manager.ui.report.adapter.ReportSelectServiceCenterAdapter
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.report_activity_select_service_center.*

/**
 * Description: 报事报修 选择客服中心
 */

class ReportSelectServiceCenterActivity : BaseTitleLoadViewActivity() {

    companion object {
        /**
         * Private, because only startForResult writes it. A null roomId is stored as null and read
         * back as null.
         */
        private const val EXTRA_SELECTED_ROOM_ID = "roomId"
        const val RESULT_EXTRA_SERVICE_CENTER_BEAN = "serviceCenterBean"

        @JvmStatic
        fun startForResult(context: Context, roomId: String?,requestCode: Int) {
            Intent(context, ReportSelectServiceCenterActivity::class.java).apply {
                putExtra(EXTRA_SELECTED_ROOM_ID, roomId)
                // Runs inside apply, so this is the intent just filled with the room id.
                UIHelper.jumpForResult(context, this, requestCode)
            }
        }
    }

    override fun getTitleString(): String = getString(R.string.report_select_service_center_title)

    override fun setContent() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this)
                        .sizeResId(R.dimen.divider)
                        .colorResId(R.color.main_ac_divider_color)
                        .build())

        // The list is read once here, when the screen is built. Later changes to the cached list
        // are not shown until the activity is recreated.
        val adapter = ReportSelectServiceCenterAdapter(intent.getStringExtra(EXTRA_SELECTED_ROOM_ID), CommunityCommonInfoManager.getServiceCenterList()) {
                Intent().apply {
                    putExtra(RESULT_EXTRA_SERVICE_CENTER_BEAN, it)
                    setResult(Activity.RESULT_OK, this)
                    // Finishing at once returns the result on the first tap, so the user cannot
                    // make a second selection.
                    finish()
                }
        }
        // Set before the adapter is attached, so an empty cached list shows the no-content
        // placeholder rather than a blank screen.
        adapter.emptyView = EmptyViewHelper.createEmptyView(this, recyclerView, R.drawable.universal_no_content_icon, R.string.no_content_for_now)

        recyclerView.adapter = adapter
    }

    override fun getLayoutResId(): Int = R.layout.report_activity_select_service_center

}
