/*
 * Adds one download row for each offline data module the user has permission for, and keeps each
 * row's state in step with a background download service. setContent adds the rows in a fixed
 * order and then registers a local broadcast receiver. A row's button enqueues work and switches
 * the row to pending at once. Broadcasts carry a data type, a state and a progress value, and the
 * receiver maps them back to a row through itemDataTypeIndexMap until onDestroy unregisters it.
 */
package com.braberel.manager.ui.offlinedata

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.inflate
import com.braberel.manager.core.extension.invisible
import com.braberel.manager.core.extension.visible
import com.braberel.manager.core.offline.OfflineDataType
import com.braberel.manager.ui.offlinedata.service.OfflineDataDownloadService
import com.braberel.manager.ui.offlinedata.utils.OfflineDataDownloadManager
import com.braberel.manager.ui.offlinedata.utils.OfflineDataDownloadState
import com.braberel.manager.uitls.ModelPermissionUtils

class DownloadOfflineDataActivity : BaseTitleLoadViewActivity() {

    /**
     * Maps each added module to the child index of its row in rootLayout, so broadcasts can find
     * the row without keeping a reference to the view.
     */
    private val itemDataTypeIndexMap = mutableMapOf<OfflineDataType, Int>()

    override fun getLayoutResId() = R.layout.setting_activity_download_offline_data

    override fun getTitleString(): String = getString(R.string.home_drawer_download_offline_data)

    override fun setContent() {
        if (ModelPermissionUtils.hasInspectionPermission())
            addItem(OfflineDataType.INSPECTION)
        if (ModelPermissionUtils.hasMeterReadingPermission())
            addItem(OfflineDataType.METER)
        if (ModelPermissionUtils.hasDevicePatrolPermission())
            addItem(OfflineDataType.PATROL)
        if (ModelPermissionUtils.hasMaintPermission())
            addItem(OfflineDataType.MAINT)
        if (ModelPermissionUtils.hasElevatorMaintPermission())
            addItem(OfflineDataType.ELEVATOR_MAINT)
        if (ModelPermissionUtils.hasDevicePermission())
            addItem(OfflineDataType.DEVICE)
        // The receiver is registered after all rows are added, so later broadcasts find their
        // indices already stored.
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadStateReceiver, IntentFilter("offline_data_download_state_changed"))
    }

    private fun addItem(offlineDataType: OfflineDataType) {
        val rootLayout = findViewById<LinearLayout>(R.id.rootLayout)
        val itemView = rootLayout.inflate(R.layout.download_offline_data_item)
        // The bar is disabled so it only displays progress and cannot be dragged.
        itemView.findViewById<SeekBar>(R.id.progressBar).isEnabled = false
        itemView.findViewById<TextView>(R.id.moduleNameView).text = getString(R.string.download_offline_data_item_title_format, offlineDataType.title)
        itemView.findViewById<TextView>(R.id.downloadButton).setOnClickListener {
            // The row switches to pending before the service reports anything, and hiding the
            // button this way stops repeated taps.
            showPending(itemView)
            OfflineDataDownloadService.enqueueWork(this, offlineDataType)
        }
        // The first look of the row comes from the manager's stored state, so reopening the screen
        // during a download still shows it. Any other state, success included, shows the download
        // button.
        val downloadState = OfflineDataDownloadManager.getDownloadState(offlineDataType)
        when (downloadState) {
            OfflineDataDownloadState.PENDING -> showPending(itemView)
            // getDownloadProgress takes no data type, so the same value is used for whichever row
            // is downloading.
            OfflineDataDownloadState.DOWNLOADING -> showDownloading(itemView, OfflineDataDownloadManager.getDownloadProgress())
            else -> showDownloadable(itemView)
        }
        val layoutParams = itemView.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt()
        itemView.layoutParams = layoutParams
        // Each row is inserted just before the last child, so that child stays at the bottom and
        // earlier rows keep their indices. For example, with 3 children the first row goes to
        // index 2 and the second row to index 3.
        val addIndex = rootLayout.childCount - 1
        rootLayout.addView(itemView, addIndex)
        itemDataTypeIndexMap[offlineDataType] = addIndex
    }

    private fun showPending(itemView: View) {
        itemView.findViewById<TextView>(R.id.pendingView).visible()
        itemView.findViewById<SeekBar>(R.id.progressBar).visible()
        itemView.findViewById<SeekBar>(R.id.progressBar).progress = 0
        itemView.findViewById<TextView>(R.id.downloadButton).gone()
        itemView.findViewById<TextView>(R.id.progressNumberView).gone()
    }

    private fun showDownloading(itemView: View, progress: Int) {
        itemView.findViewById<SeekBar>(R.id.progressBar).visible()
        itemView.findViewById<SeekBar>(R.id.progressBar).progress = progress
        itemView.findViewById<TextView>(R.id.progressNumberView).visible()
        itemView.findViewById<TextView>(R.id.progressNumberView).text = "$progress%"
        itemView.findViewById<TextView>(R.id.downloadButton).gone()
        // The pending label becomes invisible rather than gone, so it keeps its layout space while
        // the bar and percentage show.
        itemView.findViewById<TextView>(R.id.pendingView).invisible()
    }

    private fun showDownloadable(itemView: View) {
        itemView.findViewById<TextView>(R.id.downloadButton).visible()
        itemView.findViewById<TextView>(R.id.pendingView).gone()
        itemView.findViewById<SeekBar>(R.id.progressBar).gone()
        itemView.findViewById<TextView>(R.id.progressNumberView).gone()
    }

    /**
     * Success shows a full bar at 100% instead of bringing back the download button.
     */
    private fun showSuccessful(itemView: View) {
        showDownloading(itemView, 100)
    }

    private val downloadStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val offlineDataType = intent.getSerializableExtra("offline_data_download_state_changed_extra_data_type") as OfflineDataType
            val state = intent.getSerializableExtra("offline_data_download_state_changed_extra_state") as OfflineDataDownloadState
            val progress = intent.getIntExtra("offline_data_download_state_changed_extra_progress", 0)
            val index = itemDataTypeIndexMap[offlineDataType] ?: -1
            // Unknown types give -1, and an index at or past childCount - 1 would point at the
            // trailing child, so both cases are ignored.
            if (index < 0 || index >= findViewById<LinearLayout>(R.id.rootLayout).childCount - 1) return
            val itemView = findViewById<LinearLayout>(R.id.rootLayout).getChildAt(index)
            when (state) {
                OfflineDataDownloadState.PENDING -> showPending(itemView)
                OfflineDataDownloadState.DOWNLOADING -> showDownloading(itemView, progress)
                OfflineDataDownloadState.SUCCESS -> showSuccessful(itemView)
                else -> showDownloadable(itemView)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadStateReceiver)
    }
}
