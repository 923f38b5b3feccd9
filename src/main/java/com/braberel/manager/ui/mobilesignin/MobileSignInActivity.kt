/*
 * Drives a Bluetooth-beacon attendance sign-in screen. It loads the sign-in spot list and today's
 * record from the server, then scans for BLE devices. It enables the sign-in button only while a
 * scanned device matches a spot by uuid, major and minor. Before scanning, startBleScanning checks
 * three things in order: Bluetooth is on, the location service is on, and location permission is
 * granted. Each failed check opens a prompt, and further attempts stay blocked until the prompt is
 * answered. A broadcast receiver, onResume and the prompt callbacks all re-enter startBleScanning,
 * and onPause stops scanning. Once signOutStatus is "1", the timer and scanning stop and
 * startBleScanning returns at once.
 */
package com.braberel.manager.ui.mobilesignin

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.core.extension.visible
import com.braberel.manager.core.util.RuntimePermissionHelper
import com.braberel.manager.ui.mobilesignin.api.MobileSignInService
import com.braberel.manager.ui.mobilesignin.bean.MobileSignInBleDeviceBean
import com.braberel.manager.ui.mobilesignin.bean.MobileSignInRecordBean
import com.braberel.manager.ui.mobilesignin.utils.MobileSignInScanDeviceManager
import com.braberel.manager.uitls.BluetoothHelper
import com.braberel.manager.uitls.BluetoothManager
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.Utils
import com.braberel.manager.widget.LoadView
import com.belvabex.common.utils.ProgressDialogUtils
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.yanzhenjie.permission.runtime.PermissionRequest

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class MobileSignInActivity : BaseTitleLoadViewActivity() {

    companion object {
        /**
         * Request codes for startActivityForResult. Only REQUEST_ENABLE_BLUETOOTH is checked in
         * onActivityResult; the other two results are ignored, and scanning resumes through
         * onResume or the receiver instead.
         */
        private const val REQUEST_ENABLE_BLUETOOTH = 0x01
        private const val REQUEST_PERMISSION_SETTING = 0x02
        private const val REQUEST_CODE_LOCATION_SERVICE = 0x03

        fun start(context: Context) = UIHelper.jump(context, MobileSignInActivity::class.java)
    }

    /**
     * Lazy, so the service is built on first use in setContent or refresh.
     */
    private val apiService: MobileSignInService by lazy { RetrofitManager.createService(MobileSignInService::class.java) }
    private val loadView by lazy { LoadView.create(this) }

    private var recordBean: MobileSignInRecordBean? = null
    /**
     * Copied from the latest record in updateViews. The value "1" makes startBleScanning return
     * immediately, so no scan can start after that point.
     */
    private var offWorkSignInStatus: String? = null
    /**
     * Holds the spot matched by the latest scan, or null when nothing matched;
     * onSignInButtonClicked sends it. Each scan callback clears it first, so it never outlives the
     * scan that set it.
     */
    private var currentInRangeSignInSpotId: String? = null

    /**
     * Replaced as a whole when the spot list loads. While it is empty, scan results are ignored
     * and the screen stays at "not in range".
     */
    private val signInSpotList = mutableListOf<MobileSignInBleDeviceBean>()
    private var timerDisposable: Disposable? = null

    /**
     * Non-null from the moment a permission request is built until either of its callbacks runs.
     * isInPreconditionCheckProgress treats this as a prompt still pending.
     */
    private var permissionRequest: PermissionRequest? = null
    /**
     * Each prompt dialog is built once on first need and reused. The show helpers only call show()
     * when the dialog is not already showing.
     */
    private var goSettingDialog: AlertDialog? = null
    private var enableBluetoothDialog: AlertDialog? = null
    private var enableLocationServiceDialog: AlertDialog? = null

    private val bleStateChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // Both extras default to 0 when missing, so a missing extra never counts as
                // STATE_ON or STATE_OFF.
                val previousState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, 0)
                val latestState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                // Reacts only to a transition into ON, so repeated ON broadcasts do not restart
                // scanning.
                if (previousState != BluetoothAdapter.STATE_ON && latestState == BluetoothAdapter.STATE_ON) {
                    // The prompt goes first: while it shows, startBleScanning does nothing.
                    val dialog = enableBluetoothDialog
                    if (dialog != null && dialog.isShowing) {
                        enableBluetoothDialog?.dismiss()
                    }

                    startBleScanning()
                } else if (previousState != BluetoothAdapter.STATE_OFF && latestState == BluetoothAdapter.STATE_OFF) {
                    // Stops any running scan first; startBleScanning then finds Bluetooth off and
                    // shows the enable prompt.
                    restartBleScanning()
                }
            } else if (action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                if (BluetoothHelper.isLocationEnabled(context)) {
                    // Once location is back on, the prompt is no longer needed; it goes before
                    // scanning starts, as startBleScanning does nothing while it shows.
                    enableLocationServiceDialog?.dismiss()

                    startBleScanning()
                } else {
                    // Location was turned off, so scanning stops and the restart shows the
                    // location prompt instead of scanning.
                    restartBleScanning()
                }
            }
        }
    }

    private val scanDeviceManager = MobileSignInScanDeviceManager(
            this,
            object : MobileSignInScanDeviceManager.Callback {
                override fun onDevicesScanned(devices: List<MobileSignInScanDeviceManager.SignInDevice>) {
                    // Each scan result first resets the screen to "not in range" with the button
                    // disabled. handleScanResult then marks it in range again only if a spot
                    // matches, so a beacon that disappears is reflected on the next scan.
                    findViewById<TextView>(R.id.signInButton).isEnabled = false

                    currentInRangeSignInSpotId = null
                    findViewById<ImageView>(R.id.deviceInRangeIconView).setImageResource(R.drawable.mobile_sign_in_not_in_attendance_range)
                    findViewById<TextView>(R.id.deviceAvailableView).setText(R.string.mobile_sign_in_not_in_range)
                    findViewById<TextView>(R.id.deviceCodeView).text = ""

                    if (signInSpotList.isNotEmpty() && devices.isNotEmpty()) {
                        handleScanResult(devices)
                    }
                }
            }
    )

    /**
     * Builds a new formatter per call in the default locale; for example, 9:05:03 in the morning
     * becomes "09:05:03".
     */
    private fun Date.format(): String = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(this)

    /**
     * Walks the spots in server order and stops at the first one matched by any scanned device.
     * The spot's major and minor strings are converted with Utils.getHexToInt before comparing,
     * while the uuid is compared ignoring case.
     */
    private fun handleScanResult(devices: List<MobileSignInScanDeviceManager.SignInDevice>) {
        signInSpotList.forEach { spot ->
            try {
                val major = Utils.getHexToInt(spot.major)
                val minor = Utils.getHexToInt(spot.minor)

                val searchResultIndex = devices.indexOfFirst {
                    it.uuid.equals(spot.uuid, true) && it.major == major && it.minor == minor
                }
                if (searchResultIndex >= 0) {

                    // A match sets the interval to 20000. Each spot that does not match resets it,
                    // so with spots A and B where only B matches, A resets it and B then sets
                    // 20000.
                    scanDeviceManager.scanInterval = 20000

                    currentInRangeSignInSpotId = spot.signInSpotId

                    findViewById<TextView>(R.id.signInButton).isEnabled = true

                    findViewById<ImageView>(R.id.deviceInRangeIconView).setImageResource(R.drawable.common_check_select_blue)
                    findViewById<TextView>(R.id.deviceAvailableView).setText(R.string.mobile_sign_in_in_range)
                    findViewById<TextView>(R.id.deviceCodeView).text = spot.deviceCode

                    return
                } else {

                    scanDeviceManager.resetScanInterval()
                }
            } catch (ignore: NumberFormatException) {
                // spot with a malformed major/minor is skipped
            }
        }
    }

    override fun getTitleString(): String = getString(R.string.mobile_sign_in_title)

    override fun getBarRightText(): String = getString(R.string.mobile_sign_in_log)

    override fun barRightOnclick() = MobileSignInRecordListActivity.start(this)

    override fun getLayoutResId() = R.layout.mobile_sign_in_activity

    override fun setContent() {
        loadView.setReloadListener(::refresh)

        findViewById<TextView>(R.id.signInButton).setOnClickListener { onSignInButtonClicked() }

        // The spot list is fetched only here, once per screen. refresh reloads only today's
        // record.
        getSignInDeviceList()

        val btStateChangedFiler = IntentFilter()
        btStateChangedFiler.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        btStateChangedFiler.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        // One receiver handles both Bluetooth state changes and location provider changes.
        registerReceiver(bleStateChangedReceiver, btStateChangedFiler)
    }

    override fun onResume() {
        super.onResume()

        // Runs the full precondition chain on every resume, which also picks up changes made in
        // the system settings screens opened by the prompts.
        startBleScanning()
    }

    override fun onPause() {
        super.onPause()

        stopBleScanning()
    }

    private fun showEnableBluetoothDialog() {
        if (enableBluetoothDialog == null) {
            // The dialog is not cancelable, so the user must pick a button. Cancel tries scanning
            // again if Bluetooth was turned on in the meantime, and otherwise closes the screen.
            enableBluetoothDialog = AlertDialog.Builder(this)
                    .setMessage(R.string.mobile_sign_in_enable_bluetooth_dialog_message)
                    .setNegativeButton(R.string.cancel) { _, _ ->
                        if (BluetoothManager.isBluetoothEnabled(this)) {
                            startBleScanning()
                        } else {
                            finish()
                        }
                    }
                    .setPositiveButton(R.string.mobile_sign_in_enable_bluetooth) { _, _ ->
                        if (BluetoothManager.isBluetoothEnabled(this)) {
                            CustomToast.makeToast(mContext, R.string.mobile_sign_in_bluetooth_already_enabled)

                            startBleScanning()
                        } else {
                            // The outcome arrives in two places: a cancel is handled in
                            // onActivityResult, and a successful enable reaches the receiver as a
                            // change to STATE_ON.
                            val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            startActivityForResult(enableIntent, REQUEST_ENABLE_BLUETOOTH)
                        }
                    }
                    .setCancelable(false)
                    .create()
        }
        if (enableBluetoothDialog?.isShowing == false) {
            enableBluetoothDialog?.show()
        }
    }

    override fun refresh() {
        loadView.onLoad()
        // Only the first element of the returned list is used. An empty or null list ends loading
        // but leaves the views as they were.
        apiService.getTodaySignInDetail()
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this@MobileSignInActivity))
                .subscribe({
                    loadView.onloadFinish()

                    it.data?.let { data -> if (data.isNotEmpty()) updateViews(data[0]) }
                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp?) {
                        loadView.onError()

                        CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                    }
                })
    }

    private fun updateViews(recordBean: MobileSignInRecordBean) {
        this.recordBean = recordBean
        offWorkSignInStatus = recordBean.signOutStatus

        // Any status other than "1" (re)starts the clock. "1" stops both the clock and scanning,
        // and because offWorkSignInStatus is now "1", later startBleScanning calls do nothing.
        if (offWorkSignInStatus != "1") {
            startTimer()
        } else {
            stopTimer()
            stopBleScanning()
        }

        val signInStatus = recordBean.signInStatus
        // A status of "0" shows only the on-duty sign-in prompt with the whole timeline hidden.
        // Any other value shows the timeline, and only "1" fills in the on-duty time and device.
        when (signInStatus) {
            "0" -> {
                findViewById<TextView>(R.id.signInTitleView).setText(R.string.mobile_sign_in_on_duty_sign_in)

                findViewById<View>(R.id.topDotView).gone()
                findViewById<TextView>(R.id.onDutyStatusView).gone()
                findViewById<TextView>(R.id.onDutySignInDeviceView).gone()
                findViewById<TextView>(R.id.offWorkStatusView).gone()
                findViewById<TextView>(R.id.offWorkSignInDeviceView).gone()
                findViewById<View>(R.id.bottomDotView).gone()
                findViewById<View>(R.id.dotsConnectorView).gone()
            }
            else -> {
                // offWorkSignInDeviceView is left out here; only the off-work "1" branch makes it
                // visible.
                findViewById<View>(R.id.topDotView).visible()
                findViewById<TextView>(R.id.onDutyStatusView).visible()
                findViewById<TextView>(R.id.onDutySignInDeviceView).visible()
                findViewById<TextView>(R.id.offWorkStatusView).visible()
                findViewById<View>(R.id.bottomDotView).visible()
                findViewById<View>(R.id.dotsConnectorView).visible()

                if (signInStatus == "1") {
                    findViewById<TextView>(R.id.onDutyStatusView).text = getString(R.string.mobile_sign_in_status_on_duty_signed_in, recordBean.signInTime)
                    findViewById<TextView>(R.id.onDutySignInDeviceView).text = recordBean.signInSpotDeviceCode

                    // Off-work "0" turns the screen into the off-work sign-in prompt. "1" shows
                    // the final record and hides every sign-in control. Any other value leaves the
                    // off-work line as it was.
                    when (offWorkSignInStatus) {
                        "0" -> {
                            findViewById<TextView>(R.id.offWorkStatusView).setText(R.string.mobile_sign_in_off_work_sign_in)

                            findViewById<View>(R.id.bottomDotView).setBackgroundResource(R.drawable.mobile_sign_in_record_dot_blue)
                            findViewById<TextView>(R.id.offWorkSignInDeviceView).gone()

                            findViewById<TextView>(R.id.signInTitleView).setText(R.string.mobile_sign_in_off_work_sign_in)
                        }
                        "1" -> {
                            findViewById<TextView>(R.id.offWorkStatusView).apply {
                                setTypeface(typeface, Typeface.BOLD)
                                textSize = 17f

                                text = getString(R.string.mobile_sign_in_status_off_work_signed_in, recordBean.signOutTime)
                            }

                            findViewById<View>(R.id.bottomDotView).setBackgroundResource(R.drawable.mobile_sign_in_record_dot_blue)
                            findViewById<TextView>(R.id.offWorkSignInDeviceView).visible()
                            findViewById<TextView>(R.id.offWorkSignInDeviceView).text = recordBean.signOutSpotDeviceCode

                            // After sign-out the button, title, clock and range indicators are
                            // removed for good; no branch here makes them visible again.
                            findViewById<TextView>(R.id.signInButton).gone()
                            findViewById<TextView>(R.id.signInTitleView).gone()
                            findViewById<TextView>(R.id.currentTimeView).gone()
                            findViewById<ImageView>(R.id.deviceInRangeIconView).gone()
                            findViewById<TextView>(R.id.deviceAvailableView).gone()
                            findViewById<TextView>(R.id.deviceCodeView).gone()
                        }
                    }
                }
            }
        }
    }

    private fun startTimer() {
        // Disposing first keeps repeated updateViews calls from stacking timers. The interval
        // ticks on a new thread with no initial delay, so the clock shows at once and then updates
        // each second on the main thread.
        timerDisposable?.dispose()
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.newThread())
                .observeOn(mainThread)
                .subscribe { updateCurrentTime() }
                .also { compositeDisposable.add(it) }
    }

    private fun stopTimer() {
        // The disposable keeps its reference after disposal; disposing it again in startTimer has
        // no effect.
        timerDisposable?.dispose()
    }

    private fun updateCurrentTime() {
        findViewById<TextView>(R.id.currentTimeView).text = Date().format()
    }

    private fun getSignInDeviceList() {
        ProgressDialogUtils.showProgress(this)

        // A response with null data is dropped by the filter, so the list keeps its previous
        // contents. doAfterTerminate closes the progress dialog on both success and error.
        apiService.getSignInSpotList()
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .filter { it.data != null }
                .map { it.data }
                .doAfterTerminate { ProgressDialogUtils.cancelProgress() }
                .subscribe({
                    signInSpotList.clear()
                    signInSpotList.addAll(it)
                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp?) {
                        CustomToast.makeToast(mContext, R.string.mobile_sign_in_get_sign_in_spot_list_failed)
                    }
                })
    }

    private fun startBleScanning() {
        // The checks run in a fixed order; each failing check shows its prompt and returns, and
        // only when all pass does scanning start.
        if (offWorkSignInStatus == "1") return

        // Guards against stacking prompts while one is pending, since startBleScanning is called
        // from onResume, the receiver and the prompt callbacks.
        if (isInPreconditionCheckProgress()) {
            return
        }

        if (!BluetoothManager.isBluetoothEnabled(this)) {
            showEnableBluetoothDialog()
            return
        }

        if (!BluetoothHelper.isLocationEnabled(this)) {
            showEnableLocationServiceDialog()
            return
        }

        if (!RuntimePermissionHelper.hasLocationPermission(this)) {
            requestLocationPermission()
            return
        }

        scanDeviceManager.start()
    }

    private fun isInPreconditionCheckProgress(): Boolean {
        if (enableBluetoothDialog?.isShowing == true) return true

        if (enableLocationServiceDialog?.isShowing == true) return true

        if (permissionRequest != null) return true

        if (goSettingDialog?.isShowing == true) return true

        return false
    }

    private fun showEnableLocationServiceDialog() {
        if (enableLocationServiceDialog == null) {
            // The dialog is not cancelable: Cancel closes the screen, and the settings button
            // opens system location settings. The return is picked up by onResume or the
            // PROVIDERS_CHANGED receiver.
            enableLocationServiceDialog = AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_title_prompt)
                    .setMessage(R.string.ble_scan_need_location_service_enabled)
                    .setNegativeButton(R.string.cancel) { _, _ -> finish() }
                    .setPositiveButton(R.string.go_settings) { _, _ ->
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivityForResult(intent, REQUEST_CODE_LOCATION_SERVICE)
                    }
                    .setCancelable(false)
                    .create()
        }
        if (enableLocationServiceDialog?.isShowing == false) {
            enableLocationServiceDialog?.show()
        }
    }

    private fun requestLocationPermission() {
        // The field is assigned before start() so that any startBleScanning call during the
        // request sees it as pending.
        permissionRequest = AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted {
                    // Clearing the field before retrying is required; otherwise
                    // isInPreconditionCheckProgress would block the retry.
                    permissionRequest = null

                    startBleScanning()
                }
                .onDenied { deniedPermissions ->
                    permissionRequest = null

                    // When a permission is permanently denied, the only way forward is the app
                    // settings page. A normal denial closes the screen.
                    if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
                        if (goSettingDialog == null) {
                            goSettingDialog = AlertDialog.Builder(this)
                                    .setTitle(R.string.request_permissions_dialog_title)
                                    .setMessage(R.string.universal_need_location_permission_message)
                                    .setPositiveButton(R.string.go_authorize_permissions) { _, _ ->
                                        AndPermission.with(this)
                                                .runtime()
                                                .setting()
                                                .start(REQUEST_PERMISSION_SETTING)
                                    }
                                    .setNegativeButton(R.string.cancel) { _, _ -> finish() }
                                    .setCancelable(false)
                                    .create()
                        }
                        if (goSettingDialog?.isShowing == false) {
                            goSettingDialog?.show()
                        }
                    } else {

                        finish()
                    }
                }
        permissionRequest?.start()
    }

    private fun stopBleScanning() {
        scanDeviceManager.stop()
    }

    private fun restartBleScanning() {
        // Stopping before starting means a scan already running under old conditions is never left
        // active when the precondition chain now fails.
        stopBleScanning()
        startBleScanning()
    }

    private fun onSignInButtonClicked() {
        ProgressDialogUtils.showProgress(mContext)
        // The button is enabled only after a match sets the spot id, so the "" fallback is used
        // only if the id is somehow cleared.
        apiService.signIn(currentInRangeSignInSpotId ?: "")
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this@MobileSignInActivity))
                .doAfterTerminate { ProgressDialogUtils.cancelProgress() }
                .subscribe({
                    // The server returns the updated record, and updateViews redraws the screen
                    // from it. When that record has signOutStatus "1", this call also stops
                    // scanning and the clock.
                    updateViews(it.data)
                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp?) {
                        CustomToast.makeNetErrorToast(mContext, baseResp?.msg, getString(R.string.mobile_sign_in_failed))
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a refused Bluetooth enable request closes the screen; RESULT_OK is left to the
        // receiver, which starts scanning on the change to STATE_ON.
        if (requestCode == REQUEST_ENABLE_BLUETOOTH && resultCode == Activity.RESULT_CANCELED) {

            finish()
        }
    }
}
