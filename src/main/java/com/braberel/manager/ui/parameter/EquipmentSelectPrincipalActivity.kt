/*
 * Lets the user pick one community staff member as a device's principal and submits that choice to
 * a path chosen by each subclass. Launchers fill the intent through putExtras. The device and
 * partition extras are read back here: the partition goes into the staff query and the device into
 * the save request. On a successful save the chosen staff is put in the result intent, and the
 * caller reads it back with getSelectedStaff.
 */
package com.braberel.manager.ui.parameter

import android.app.Activity
import android.content.Intent

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.braberel.manager.R
import com.braberel.manager.ui.common.SelectStaffInCommunityBaseActivity
import com.braberel.manager.ui.common.bean.CommunityStaff
import com.braberel.manager.ui.parameter.api.ParameterService
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.ProgressDialogUtils

import java.io.Serializable

abstract class EquipmentSelectPrincipalActivity : SelectStaffInCommunityBaseActivity() {
    /**
     * Created on first use, so no service exists until a save is attempted.
     */
    private val apiService: ParameterService by lazy {
        RetrofitManager.createService(ParameterService::class.java)
    }
    
    /**
     * Falls back to an empty string when the extra is missing, so the request is still sent, just
     * with an empty device id.
     */
    private val deviceId: String by lazy {
        intent.getStringExtra(EXTRA_DEVICE_ID) ?: ""
    }
    
    /**
     * Relative endpoint path, passed as the first argument of changeDevicePrincipal; each subclass
     * sets it.
     */
    abstract val apiUrl: String
    
    override fun getTitleString(): String {
        return getString(R.string.equipment_change_principal)
    }
    
    /**
     * Adds the partition filter only when the launcher gave a non-empty one. Otherwise the map is
     * left unchanged and the query is not filtered by partition.
     */
    override fun addExtraParams(params: MutableMap<String, String>) {
        val partitionId = intent.getStringExtra(EXTRA_PARTITION_ID)
        if (!partitionId.isNullOrEmpty()) {
            params[EXTRA_PARTITION_ID] = partitionId
        }
    }
    
    /**
     * A null selection only shows a hint; no request is made and the screen stays open.
     */
    override fun save(selectedStaff: CommunityStaff?) {
        if (selectedStaff == null) {
            CustomToast.makeToast(this, R.string.equipment_select_a_principal_hint)
            return
        }
        // The dialog opened here is closed in doAfterTerminate, which runs after both success and
        // error, so it cannot stay on screen.
        ProgressDialogUtils.showProgress(mContext)
        apiService.changeDevicePrincipal(apiUrl, deviceId, selectedStaff.userId)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .doAfterTerminate { ProgressDialogUtils.cancelProgress() }
                .subscribe(
                        {
                            val data = Intent()
                            // The cast is needed because putExtra has no CommunityStaff overload;
                            // getSelectedStaff reads the value back as Serializable under the same
                            // key.
                            data.putExtra(RESULT_SELECTED_STAFF, selectedStaff as Serializable)
                            setResult(Activity.RESULT_OK, data)
                            finish()
                        },
                        object : ErrorConsumer() {
                            override fun onError(baseResp: BaseResp?) {
                                // On failure the screen stays open and shows the server message,
                                // if any, so the user can retry.
                                CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                            }
                        }
                )
    }
    
    companion object {
        private const val EXTRA_PARTITION_ID = "partitionId"
        private const val EXTRA_DEVICE_ID = "deviceId"
        private const val RESULT_SELECTED_STAFF = "selectedStaff"
        
        @JvmStatic
        protected fun putExtras(intent: Intent, deviceId: String?, partitionId: String?, staffId: String?): Intent {
            intent.putExtra(EXTRA_DEVICE_ID, deviceId)
            intent.putExtra(EXTRA_PARTITION_ID, partitionId)
            intent.putExtra("staffId", staffId)
            return intent
        }
        
        /**
         * Returns null when data is null or carries no selected staff, for example after a
         * cancelled pick.
         */
        fun getSelectedStaff(data: Intent?): Serializable? {
            return data?.getSerializableExtra(RESULT_SELECTED_STAFF)
        }
    }
}
