/*
 * Patrol variant of the principal-picking screen: it supplies the endpoint path that the base
 * class sends with the principal change, and a launcher that fills in the device, partition and
 * staff extras.
 */
package com.braberel.manager.ui.parameter

import android.content.Intent

import androidx.fragment.app.Fragment

import com.braberel.manager.uitls.UIHelper

class EquipmentSelectPatrolPrincipalActivity : EquipmentSelectPrincipalActivity() {
    override val apiUrl: String = "deviceBase/patrol/charger/user"
    
    companion object {
        /**
         * Builds the intent through the base putExtras so the keys match what the base reads, then
         * starts it so the result comes back to the fragment under requestCode.
         */
        fun startForResult(fragment: Fragment, deviceId: String?, partitionId: String?, staffId: String?, requestCode: Int) {
            val intent = putExtras(Intent(fragment.context, EquipmentSelectPatrolPrincipalActivity::class.java), deviceId, partitionId, staffId)
            UIHelper.jumpForResult(fragment, intent, requestCode)
        }
    }
}
