/*
 * Lets the user compose and submit an emergency report made of a report type, an at-the-scene
 * choice, a remark, photos and a location. setContent wires the clicks and starts loading the
 * report types and finding the location at the same time. Results from the type picker, the
 * permission settings screen and the photo picker all come back through onActivityResult. submit
 * checks every input, compresses and uploads the photos, and only when the upload succeeds does
 * postFormData send the fields. postFormData reads the state the other methods fill in: the
 * selected type index, the scene flag and the location strings.
 */
package com.braberel.manager.ui.emergencyreport

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.baseTrans
import com.braberel.manager.core.extension.ioThread
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.core.util.RuntimePermissionHelper
import com.braberel.manager.model.bean.OrderTypeBean
import com.braberel.manager.ui.emergencyreport.api.EmergencyReportService
import com.braberel.manager.ui.report.LeaderOrderTypesActivity
import com.braberel.manager.ui.report.utils.ReportHelper
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.GetLocationHelper
import com.braberel.manager.uitls.Utils
import com.braberel.manager.widget.NormalUploadLayout
import com.belvabex.common.utils.ProgressDialogUtils
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

class EmergencyReportAddNewActivity : BaseTitleLoadViewActivity() {
    companion object {
        private const val REQUEST_SELECT_ORDER_TYPE = 1
        /**
         * Unlike the type request, this code is handled before the result code is checked, because
         * returning from the settings screen gives no useful result.
         */
        private const val REQUEST_CODE_PERMISSION_SETTING = 2
    }

    /**
     * Sent as "1" when the first option is chosen and "0" otherwise; the starting value matches
     * the default that setContent applies with onIsAtTheSceneSelected(0).
     */
    private var isAtTheScene = "1"
    private val isAtTheSceneOptions by lazy {resources.getStringArray(R.array.emergency_report_at_the_scene_options)}

    /**
     * These three are filled only by the location observer below, and submit refuses to send while
     * location is still empty.
     */
    private var location = ""
    private var latitude = ""
    private var longitude = ""

    /**
     * Because this is lazy, the observers and the lifecycle hook are attached only when
     * startLocating first reaches it, which happens after the permission check passes.
     */
    private val locationHelper by lazy {
        GetLocationHelper(false, 30, false)
            .apply {
                locationResult.observe(this@EmergencyReportAddNewActivity) {
                    // A null result sets all three fields to empty strings, so submit will again
                    // ask for location.
                    location = it?.address ?: ""
                    latitude = it?.latitude?.toString() ?: ""
                    longitude = it?.longitude?.toString() ?: ""
                    findViewById<TextView>(R.id.locationView).text = location
                }
                locationFailure.observe(this@EmergencyReportAddNewActivity) {
                    // A failure only changes the label; any address, latitude and longitude
                    // already received stay as they were.
                    findViewById<TextView>(R.id.locationView).setText(R.string.emergency_report_add_new_failed_location_hint)
                }
            }
            .also {
                lifecycle.addObserver(it)
            }
    }

    private val apiService by lazy {
        RetrofitManager.createService(EmergencyReportService::class.java)
    }

    /**
     * -1 means nothing is selected; it becomes 0 once the types load and the list is not empty.
     */
    private var selectedOrderTypeIndex = -1
    private val orderTypeList = mutableListOf<OrderTypeBean>()

    override fun getLayoutResId(): Int {
        return R.layout.emergency_report_activity_add_new
    }

    override fun getTitleString(): String {
        return getString(R.string.add_new_report)
    }

    override fun setContent() {
        findViewById<TextView>(R.id.typeView).setOnClickListener {
            // The picker cannot open before the types have loaded or if the server returned none.
            if (orderTypeList.isEmpty()) {
                return@setOnClickListener
            }

            // A copy of the list is passed so that the picker works on its own ArrayList.
            LeaderOrderTypesActivity
                .startForResult(this, ArrayList(orderTypeList), selectedOrderTypeIndex, null, REQUEST_SELECT_ORDER_TYPE)
        }

        // Sets both the label and the flag to the first option, so the screen starts as "at the
        // scene".
        onIsAtTheSceneSelected(0)
        findViewById<TextView>(R.id.atTheSceneView).setOnClickListener { selectIsAtTheScene() }

        findViewById<TextView>(R.id.submitButton).setOnClickListener { submit() }

        getOrderTypes()
        startLocating()
    }

    private fun getOrderTypes() {
        compositeDisposable.add(
            ReportHelper.getEmergencyReportTypes()
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe({ it ->
                    orderTypeList.clear()
                    // The list is replaced rather than appended to, and the first type is picked
                    // automatically.
                    orderTypeList.addAll(it)
                    if (orderTypeList.isNotEmpty()) {
                        selectedOrderTypeAt(0)
                    }
                }, object: ErrorConsumer() {
                    override fun onError(errorResp: BaseResp?) {
                        CustomToast.showError(mContext, errorResp?.msg)
                    }
                })
        )
    }

    private fun selectedOrderTypeAt(index: Int) {
        // Skips an index outside the list and a repeat of the current choice. For example, with
        // three types an index of 3 or -1 leaves the selection unchanged.
        if (Utils.isIndexInvalid(index, orderTypeList.size) || selectedOrderTypeIndex == index) {
            return
        }

        selectedOrderTypeIndex = index
        findViewById<TextView>(R.id.typeView).text = orderTypeList[index].name
    }

    private fun startLocating() {
        // After a grant, requestLocationPermission calls this method again, and the check then
        // passes.
        if (!RuntimePermissionHelper.hasLocationPermission(this)) {
            requestLocationPermission()
            return
        }

        locationHelper.startLocating()
    }

    private fun requestLocationPermission() {
        AndPermission.with(this)
            .runtime()
            .permission(Permission.Group.LOCATION)
            .onGranted { startLocating() }
            .onDenied {
                // Permanently denied: offer to open the permission settings, otherwise leave the screen
                if (AndPermission.hasAlwaysDeniedPermission(this, it)) {
                    // The dialog cannot be dismissed, so the user must either open the settings or
                    // leave the screen. The result from the settings screen is handled in
                    // onActivityResult.
                    AlertDialog.Builder(this)
                        .setTitle(R.string.request_permissions_dialog_title)
                        .setMessage(R.string.universal_need_location_permission_message)
                        .setPositiveButton(R.string.go_authorize_permissions) { _, _ ->
                            // If Ok clicked, go to permission settings screen
                            AndPermission.with(this).runtime().setting().start(REQUEST_CODE_PERMISSION_SETTING)
                        }
                        .setNegativeButton(R.string.cancel) { _, _ -> finish() }
                        .setCancelable(false)
                        .show()
                } else {
                    // A denial that is not permanent also closes the screen, because a report
                    // cannot be sent without a location.
                    finish()
                }
            }
            .start()
    }

    private fun submit() {
        // The checks run in this order: type, remark, photos, location. The first one that fails
        // shows its tip and stops.
        if (orderTypeList.isEmpty() || Utils.isIndexInvalid(selectedOrderTypeIndex, orderTypeList.size)) {
            CustomToast.makeToast(this, R.string.emergency_report_add_new_submit_select_type_tip)
            return
        }
        if (findViewById<EditText>(R.id.remarkEditText).text.toString().trim().isEmpty()) {
            CustomToast.makeToast(this, R.string.emergency_report_add_new_submit_input_remark_tip)
            return
        }
        val imges = findViewById<NormalUploadLayout>(R.id.normalUploadLayout).imagePaths
        if (imges.isNullOrEmpty()) {
            CustomToast.makeToast(this, R.string.emergency_report_add_new_submit_select_pics_tip)
            return
        }
        if (location.isEmpty()) {
            CustomToast.makeToast(this, R.string.emergency_report_add_new_submit_enable_location_tip)
            return
        }

        // The progress dialog stays open through both the upload and the post; each failure path
        // and the success path close it.
        ProgressDialogUtils.showProgress(mContext)
        LMImageUploader.compressAndUpload(this, imges, "order", object : UploadListener {
            // A null URL string is sent as empty; the dialog is closed later in postFormData's
            // callbacks.
            override fun onSuccess(imageUrls: String?) = postFormData(imageUrls ?: "")
            override fun onError(errorCode: String?, errorMessage: String?) {
                ProgressDialogUtils.cancelProgress()
                CustomToast.showError(mContext, errorMessage)
            }
        })
    }

    private fun postFormData(imageUrls: String) {
        val params = LinkedHashMap<String, String>()
        // This index was checked in submit, and the lookup depends on the list not being reloaded
        // while the upload is running.
        val orderType = orderTypeList[selectedOrderTypeIndex]
        params["subCode"] = orderType.subjectType
        params["orderType"] = orderType.orderType
        params["onTheScene"] = isAtTheScene
        // The remark is read again and trimmed here, so any edits made during the upload are
        // included.
        params["emergencyReportContext"] = findViewById<EditText>(R.id.remarkEditText).text.toString().trim()
        params["imageUrls"] = imageUrls
        params["positioningInfo"] = location
        params["latitude"] = latitude
        params["longitude"] = longitude
        params["communityId"] = LoginInfoManager.getCurrentCommunityId()
        compositeDisposable.add(apiService.addReport(params)
            .baseTrans()
            .subscribe({ baseResp ->
                ProgressDialogUtils.cancelProgress()
                CustomToast.makeToast(this, R.string.commit_success)
                // Reports success to the activity that opened this screen before closing it.
                setResult(Activity.RESULT_OK)
                finish()
            }, object: ErrorConsumer() {
                override fun onError(errorResp: BaseResp?) {
                    ProgressDialogUtils.cancelProgress()
                    CustomToast.showError(mContext, errorResp?.msg)
                }
            }))
    }

    private fun selectIsAtTheScene() {
        AlertDialog.Builder(this)
            .setItems(isAtTheSceneOptions) { _, which: Int -> onIsAtTheSceneSelected(which) }
            .show()
    }

    private fun onIsAtTheSceneSelected(which: Int) {
        findViewById<TextView>(R.id.atTheSceneView).text = isAtTheSceneOptions[which]
        // Option 0 maps to "1" and any other option to "0". For example, choosing the second entry
        // (which = 1) sends onTheScene = "0".
        isAtTheScene = if (which == 0) "1" else "0"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_PERMISSION_SETTING) {
            // The permission is checked again each time. If it is still missing, the request and
            // denial steps run again.
            startLocating()
            return
        }

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == REQUEST_SELECT_ORDER_TYPE) {
            selectedOrderTypeAt(LeaderOrderTypesActivity.getSelection(data))
        } else {
            // Any other request code with RESULT_OK is passed to the upload layout, which handles
            // its own photo picker results.
            findViewById<NormalUploadLayout>(R.id.normalUploadLayout).onActvityResult(requestCode, resultCode, data)
        }
    }

}
