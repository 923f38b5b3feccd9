/*
 * Collects a dorm, an owner, an item description, an optional remark and at least one image, then
 * uploads the images and registers the item-out record. Picking a dorm returns through
 * onActivityResult, which reads the address and room from shared preferences and derives roomId.
 * roomId gates the owner chooser, whose result fills userId, userName and userPhoneNumStr. The
 * right button validates the form, shows a progress dialog and calls uploadImages, which calls
 * submitFormData on success. The progress dialog is cancelled either by an upload error or after
 * the request terminates.
 */
package com.braberel.manager.ui.itemout

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.ui.checkin.address.SelectAddressActivity
import com.braberel.manager.ui.itemout.api.ItemOutService
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentOwnerBean
import com.braberel.manager.ui.visitowner.VisitOwnerChooseActivity
import com.braberel.manager.uitls.ContentUtils
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DialogManager
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.CommonTwoButton

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.item_out_activity_register.*

class ItemOutRegisterActivity : BaseTitleLoadViewActivity() {
    companion object {
        private const val REQUEST_CODE_SELECT_DORM = 1
    }

    // Created lazily, so the service is only built on the first submit.
    private val apiService by lazy {
        RetrofitManager.createService(ItemOutService::class.java)
    }
    // Stays empty until a dorm is picked; the owner chooser and the submit button both check it.
    private var roomId: String = ""
    private var userId: String = ""
    private var userName: String = ""
    // Dialled by the left button; set only from the owner chooser result.
    private var userPhoneNumStr = ""

    override fun getTitleString(): String {
        return getString(R.string.item_out_main_title)
    }

    // Read back from shared preferences after the dorm picker returns, not from the result intent.
    private var dormAddress: String? = null

    override fun setContent() {
        findViewById<LinearLayout>(R.id.selectDormLayout)
                .setOnClickListener {
                    val intent = Intent(mContext, SelectAddressActivity::class.java)
                    startActivityForResult(intent, REQUEST_CODE_SELECT_DORM)
                }

        findViewById<LinearLayout>(R.id.selectNameLayout).setOnClickListener {
            // Taps are ignored silently until a dorm has been chosen, because the owner list
            // depends on roomId.
            if (TextUtils.isEmpty(roomId)) {
                return@setOnClickListener
            }

            // The overload with userId is used once an owner has already been picked for this
            // room.
            if (TextUtils.isEmpty(userId)) {
                VisitOwnerChooseActivity.startVisitOwnerChooseActivityWithNoAdd(mContext, roomId)
            } else {
                VisitOwnerChooseActivity.startVisitOwnerChooseActivityWithNoAdd(mContext, roomId, userId)
            }
        }
        // This button is hidden when the dorm changes and shown again after an owner is chosen, so
        // it normally has a number to dial.
        findViewById<CommonTwoButton>(R.id.bottom_btn).setLeftButtonClickListener {
            DialogManager.sendCall(mContext, userPhoneNumStr)
        }
        findViewById<CommonTwoButton>(R.id.bottom_btn).setRightButtonClickListener {
            val params = HashMap<String, String>()
            // Checks run in a fixed order: dorm, owner, item, then images. The first missing value
            // shows its hint and aborts, and params is filled as each check passes.
            if (TextUtils.isEmpty(roomId)) {
                CustomToast.showError(mContext, getString(R.string.item_out_register_dorm_select_hint))
                return@setRightButtonClickListener
            }
            params["roomId"] = roomId
            if (TextUtils.isEmpty(userId)) {
                CustomToast.showError(mContext, getString(R.string.item_out_register_name_select_hint))
                return@setRightButtonClickListener
            }
            params["userId"] = userId
            if (TextUtils.isEmpty(selectedItemView.text.toString())) {
                CustomToast.showError(mContext, getString(R.string.item_out_register_item_select_hint))
                return@setRightButtonClickListener
            }
            params["goods"] = selectedItemView.text.toString()
            // The remark is optional and is left out of params when blank.
            if (!TextUtils.isEmpty(remarkEditText.text.toString())) {
                params["remark"] = remarkEditText.text.toString()
            }
            // At least one image is required. The check comes after the text fields, so those
            // errors show first.
            if (uploadLayout.imagePaths.isEmpty()) {
                CustomToast.showError(mContext, getString(R.string.add_imgs_tips))
                return@setRightButtonClickListener
            }
            ProgressDialogUtils.showProgress(mContext)
            uploadImages(uploadLayout.imagePaths, params)
        }
    }

    private fun uploadImages(images: MutableList<String>, params: MutableMap<String, String>) {
        // On success, imageUrls is added only when it is non-null and non-empty, and the form is
        // submitted either way.
        LMImageUploader.compressAndUpload(mContext, images, "community", object : UploadListener {
            override fun onSuccess(imageUrls: String?) {
                if (imageUrls != null && (imageUrls.length > 0)) {
                    params["imageUrls"] = imageUrls
                }
                submitFormData(params)
            }

            // The submit step never runs here, so the progress dialog must be cancelled in this
            // callback.
            override fun onError(code: String?, message: String?) {
                ProgressDialogUtils.cancelProgress()
                CustomToast.makeNetErrorToast(mContext, message, getString(R.string.item_out_register_failed))
            }
        })
    }

    internal fun submitFormData(params: MutableMap<String, String>) {
        // doAfterTerminate closes the progress dialog after both success and error. On success the
        // activity returns RESULT_OK to its caller and closes.
        apiService.registerItemOut(params).compose(AdvancedRetrofitHelper.rxObservableTransformer<BaseResp>(this))
                .doAfterTerminate { ProgressDialogUtils.cancelProgress() }
                .subscribe(Consumer<BaseResp> {
                    CustomToast.makeToast(mContext, R.string.item_out_register_success)
                    setResult(Activity.RESULT_OK)
                    finish()
                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp?) {
                        CustomToast.makeNetErrorToast(mContext, baseResp?.msg, getString(R.string.item_out_register_failed))
                    }
                })
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_out_activity_register
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result also skips the image-upload forwarding in the else branch.
        if (data == null) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_SELECT_DORM -> {
                // The dorm picker passes its choice through shared preferences, so data only has
                // to be non-null here.
                dormAddress = LMManagerSharePref.getAddress(mContext)
                if (TextUtils.isEmpty(dormAddress)) {
                    return
                }
                // The owner fields are reset only when the derived house id differs from the
                // current one, for example when switching to another room. Re-picking the same
                // room keeps the chosen owner.
                if (roomId != ContentUtils.getHouseId(LMManagerSharePref.getBuildingId(mContext), LMManagerSharePref.getRoomId(mContext))) {
                    roomId = ContentUtils.getHouseId(LMManagerSharePref.getBuildingId(mContext), LMManagerSharePref.getRoomId(mContext))
                    selectedDormView.text = dormAddress
                    userName = ""
                    userId = ""
                    selectedNameView.text = ""
                    // With no owner there is nothing to call, so the left button is hidden and the
                    // right button gets the larger 18 text size.
                    bottom_btn.setLeftButtonVisibility(View.GONE)
                    bottom_btn.setRightBtnTextSize(18f)
                }
            }
            // result of the owner chooser
            33 -> {
                data.let {
                    // The chosen owner's name, id and mobile number are copied into the shared
                    // fields used by submit and dial.
                    val selectedOwnerBean = it.getSerializableExtra("result_bean") as LivingPaymentOwnerBean
                    userName = selectedOwnerBean.userName
                    selectedNameView.text = selectedOwnerBean.userName
                    userId = selectedOwnerBean.id
                    userPhoneNumStr = selectedOwnerBean.mobileNum
                    selectedNameView.setTextColor(ContextCompat.getColor(mContext, R.color.tx_black))
                    // Both buttons are shown again at equal 15 text size.
                    bottom_btn.setLeftButtonVisibility(View.VISIBLE)
                    bottom_btn.setLeftBtnTextSize(15f)
                    bottom_btn.setRightBtnTextSize(15f)
                }
            }
            else -> uploadLayout.onActvityResult(requestCode, resultCode, data)
        }
    }
}
