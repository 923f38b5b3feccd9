package com.braberel.manager.ui.itemborrowing

import android.app.Activity
import android.content.Intent

import com.braberel.manager.R
import com.braberel.manager.ui.common.ScanIdQRCodeActivity
import com.braberel.manager.ui.universalqrcode.bean.UQBusinessBean
import com.braberel.manager.uitls.CustomToast

/**
 * Scans an owner's identity code to lend goods to that owner: the lend form opens for the owner
 * and room of the code, and its result is passed back.
 */
class ItemBorrowingScanIdQrcodeActivity : ScanIdQRCodeActivity() {

    companion object {
        private const val REQUEST_CODE_LEND = 1

        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, ItemBorrowingScanIdQrcodeActivity::class.java), requestCode)
        }
    }

    override val titleText: String
        get() = getString(R.string.item_borrowing_lend_to_owners_title)

    override val scanHintText: String
        get() = getString(R.string.item_borrowing_scan_owner_code_hint)

    override fun onIdInfoGet(idInfo: UQBusinessBean) {
        if (idInfo.userId.isNullOrEmpty()) {
            CustomToast.makeToast(this, R.string.item_borrowing_owner_not_found_hint)
            return
        }
        ItemBorrowingLendActivity.startForResult(
            this,
            false,
            ownerId = idInfo.userId ?: "",
            ownerName = idInfo.userName ?: "",
            ownerMobile = idInfo.ownerAssetUserPhone ?: "",
            roomId = idInfo.roomId ?: "",
            roomAddress = idInfo.roomAddress ?: "",
            requestCode = REQUEST_CODE_LEND
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A finished lending closes the scan and tells the list to reload.
        if (requestCode == REQUEST_CODE_LEND && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
