/*
 * Lets the user scan the portrait side of an ID card, shows the recognized number, gender and
 * birth date, watermarks the cropped photo and submits it. Tapping the card image launches
 * OCRUtils.scanIdCard, onActivityResult passes the result to setIdCardInfo, and that method fills
 * the views and stores the watermarked image path. The submit button then reads those views and
 * the stored path, asks for confirmation, uploads through UpdateIdCardModel, and returns the
 * values to the caller before finishing. The waterPicPath field and the gender view's tag carry
 * data from scan to submit, so a successful scan must come before submission.
 */
package com.braberel.manager.ui.home.mine

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import com.bumptech.glide.Glide
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityUpdateIdCardBinding
import com.braberel.manager.ui.home.mine.model.UpdateIdCardModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.FileUtil
import com.braberel.manager.uitls.LogUtil
import com.braberel.manager.uitls.OCRUtils
import com.belvabex.common.utils.UImageUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import java.io.Serializable

class UpdateIdCardActivity : BaseBindingActivity<ActivityUpdateIdCardBinding>() {

    /**
     * Links the scan launched in takeAPhoto to the check in onActivityResult, so results from any
     * other request code are ignored.
     */
    private val REQUEST_SCAN_IDCARD = 0x2e

    override fun getLayoutId() = R.layout.activity_update_id_card

    private val mModel by lazy { UpdateIdCardModel() }

    /**
     * Stays null until a scan returns a crop path. It then holds the watermarked file, or the
     * unwatermarked crop if watermarking produced no bitmap.
     */
    private var waterPicPath: String? = null

    override fun initListener() {
        binding.ivFrontIdCard.clickWithTrigger {
            takeAPhoto()
        }

        binding.tvUploadExample.clickWithTrigger {
            DialogManager.showCustomDialog(mContext, R.layout.dialog_card_upload_example)
        }

        binding.btnSubmit.setButtonClickListener {
            val cardNumber = binding.tvIdCardNumber.text.toString().trim()
            // Both the image path and the shown number are required, so an empty number blocks
            // submission even when a photo exists.
            if (waterPicPath.isNullOrEmpty() || cardNumber.isEmpty()) {
                CustomToast.makeToast(mContext, "请先上传身份证头像面照片")
                return@setButtonClickListener
            }

            // The gender code comes from the tag set in setIdCardInfo, not from the label. When
            // the box is unchecked, both sex and birthday go to the model as null.
            val sex = if (binding.checkSyncPersonalInfo.isChecked) {
                binding.tvGender.tag as String?
            } else {
                null
            }
            val birthday = if (binding.checkSyncPersonalInfo.isChecked) {
                binding.tvBirthDate.text.toString()
            } else {
                null
            }

            val msg = getString(R.string.please_confirm_content)
            // The upload runs only after the user confirms in this dialog.
            DialogManager.showBuilder(mContext, msg, { _ ->
                mModel.uploadIdCardInfo(mContext,
                        cardNumber = cardNumber,
                        cardImgBackground = waterPicPath.safe(),
                        sex = sex,
                        birthday = birthday) { idCardNumber, sex, birthday ->
                    val intent = Intent()
                    // The values passed back by the model's success callback become result extras
                    // for the calling activity.
                    intent.putExtra("cardNumber", idCardNumber)
                    intent.putExtra("sex", sex as Serializable?)
                    intent.putExtra("birthday", birthday)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }, null, true)
        }
    }

    /**
     * 拍照
     */
    private fun takeAPhoto() {
        LogUtil.i("UpdateIdCardFragment->", "takeAPhoto")
        OCRUtils.scanIdCard(this@UpdateIdCardActivity, false, true, false, REQUEST_SCAN_IDCARD)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results for this request that carry data are handled.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SCAN_IDCARD && data != null) {
            val result = OCRUtils.getScanResult(data)
            setIdCardInfo(result)
        }
    }

    /**
     * 设置身份证以后的数据
     */
    private fun setIdCardInfo(scanResult: OCRUtils.IdCardScanResult?) {
        if (scanResult == null) {
            CustomToast.makeToast(mContext, "证件识别失败")
            return
        }
        // 判断身份证头像面照片
        if (scanResult.isIssueInfoSide) {
            CustomToast.makeToast(mContext, "请上传身份证头像面照片")
            return
        }

        binding.tvIdCardNumber.text = scanResult.idNumber
        // The raw code is kept in the tag for submission. For example, "2" shows as 女, and any
        // code other than "1" or "2" shows as 其他 while the tag keeps that code.
        binding.tvGender.tag = scanResult.genderType
        binding.tvGender.text = when (scanResult.genderType) {
            "1" -> "男"
            "2" -> "女"
            else -> "其他"
        }
        binding.tvBirthDate.text = scanResult.birthday

        val cropPicPath = scanResult.cropPicPath
        // If there is no crop path, waterPicPath keeps its value from any earlier scan.
        if (!cropPicPath.isNullOrEmpty()) {
            waterPicPath = addWaterMask(cropPicPath)

            // 显示正面
            Glide.with(mContext).load(waterPicPath).placeholder(R.drawable.add_front_id_card).into(binding.ivFrontIdCard)
        }

        // 显示提示
        binding.tvConfirmContent.visibility = View.VISIBLE
    }

    /**
     * Overlays the watermark drawable on the image and saves it under "realnameauth" with a
     * timestamp file name. It deletes the source crop, recycles the bitmap and returns the new
     * path. If no bitmap is produced, it returns the original path and keeps that file.
     */
    private fun addWaterMask(picPath: String): String {
        if (picPath.isNotEmpty()) {
            val photo = BitmapFactory.decodeResource(resources, R.drawable.shuiyin_icon_id)
            val resultBitmap = UImageUtils.createWaterMaskBitmap(picPath, photo, 2)
            if (resultBitmap != null) {
                val file = UImageUtils.saveAndGetInternalFile(mContext, resultBitmap, "realnameauth", "${System.currentTimeMillis()}.jpg")
                FileUtil.RecursionDeleteFile(picPath)
                resultBitmap.recycle()
                return file.absolutePath
            }
        }
        return picPath
    }
}
