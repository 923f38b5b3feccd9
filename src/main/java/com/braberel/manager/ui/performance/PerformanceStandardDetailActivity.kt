/*
 * Edits the deduction items of one second-level check category taken from an open
 * PerformanceCheckStandardActivity, then validates them and writes them back to it. initData pulls
 * the current category, shows clone() results of its standard items in the adapter under a header,
 * and hides the save button when editing is off. Photo picks and photo edits come back through
 * onActivityResult and are applied to the row stored in mCurrentClickPosition. Saving runs
 * judgeData, then compressPhotos walks the rows one after another, and only its completion block
 * writes the rows back and closes the screen.
 */
package com.braberel.manager.ui.performance

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.imageeditor.EditImagePagerActivity
import com.luck.picture.lib.compress.Luban
import com.luck.picture.lib.compress.OnMultiCompressListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.databinding.ActivityPerformanceStandardDetailLayoutBinding
import com.braberel.manager.ui.performance.adapter.PerformanceStandardDetailAdapter
import com.braberel.manager.ui.performance.bean.PerformanceSecondStandardBean
import com.braberel.manager.ui.performance.bean.PerformanceStandardInfoBean
import com.braberel.manager.ui.query.DisplayActivity
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.PerformanceEnum
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.SelectImageUtils
import com.belvabex.common.utils.safe
import uama.hangzhou.image.album.Matisse
import java.io.File

class PerformanceStandardDetailActivity : BaseBindingActivity<ActivityPerformanceStandardDetailLayoutBinding>() {

    /**
     * Read from the "from" extra; "fromReport" changes validation and can turn off editing, and
     * "fromTask" makes saveData persist each row.
     */
    private var mFrom: String? = null
    private var mPerformanceType: Int? = null
    /**
     * Is -1 when the extra is absent; with the CLEAN type, 2 hides prices and 1 turns on the
     * zero-score money check in judgeData.
     */
    private var tag: Int? = null
    /**
     * Row whose photo action was opened last; a result is applied only while this is not -1 and is
     * below the adapter data size.
     */
    private var mCurrentClickPosition = -1
    /**
     * This code and requestOfLook tell apart a picker result from an image editor result in
     * onActivityResult.
     */
    private val requestOfPhoto = 1000
    private val requestOfLook = 2000
    private var mSecondBean: PerformanceSecondStandardBean? = null
    /**
     * When false, photos are not required, compressPhotos skips straight to its completion, and
     * tapping a photo only displays it.
     */
    private var mCanOpinionPhoto = true

    /**
     * Built lazily on first use, which happens in initView after the intent extras are read, so
     * hidePrice() and canEdit() see the real values; touching mAdapter earlier would build it from
     * the field defaults.
     */
    private val mAdapter: PerformanceStandardDetailAdapter by lazy {
        PerformanceStandardDetailAdapter(hidePrice(), canEdit(), !mCanOpinionPhoto)
    }
    private val mHeadView: View by lazy {
        View.inflate(mContext, R.layout.item_performance_standard_head, null)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_performance_standard_detail_layout
    }

    override fun initView() {
        mCanOpinionPhoto = intent.getBooleanExtra("canOpinionPhoto", true)
        mFrom = intent.getStringExtra("from")
        // Falls back to CLEAN when the extra is missing.
        mPerformanceType = intent.getIntExtra("performanceType", PerformanceEnum.CLEAN.value)
        tag = intent.getIntExtra("tag", -1)

        Toolbar.create(this).apply {
            setTitle(intent.getStringExtra("taskName").safe())
            back()
        }

        binding.rvList.run {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(SuperviseDecoration(DisplayUtil.dip2px(this@PerformanceStandardDetailActivity, 10F), false))
            adapter = mAdapter
            // The header's hint text is filled with the category name in initData.
            mAdapter.addHeaderView(mHeadView)
        }
    }

    override fun initListener() {
        // Stores the row before opening the picker so onActivityResult knows where the chosen
        // paths belong.
        mAdapter.setOnAddPhotoClickListener { position, maxNumber ->
            mCurrentClickPosition = position
            SelectImageUtils.goToChooseImageInActivity(this, maxNumber, false, requestOfPhoto)
        }

        // Opens the editor for a result only when the row may be edited and photos are in use;
        // otherwise the images are just displayed.
        mAdapter.setOnLookPhotoClickListener { position, figureNumber, imgs ->
            if (canEdit() && mCanOpinionPhoto) {
                mCurrentClickPosition = position
                val intent = Intent(mContext, EditImagePagerActivity::class.java)
                intent.putStringArrayListExtra("image_path_list", imgs)
                intent.putExtra("index", figureNumber)
                UIHelper.jumpForResult(mContext, intent, requestOfLook)
            } else {
                DisplayActivity.start(mContext, figureNumber, imgs)
            }
        }

        binding.tvSave.setButtonClickListener {
            saveData()
        }
    }

    override fun initData() {
        // Data comes from an open PerformanceCheckStandardActivity; if none is found, the list
        // stays empty.
        val app = LMmanagerApplication.context as LMmanagerApplication?
        app?.getActivityByClazz(PerformanceCheckStandardActivity::class.java)?.let {
            val activity = (it as PerformanceCheckStandardActivity)
            val currentSecondData = activity.getCurrentSecondData()
            // Kept so saveData can write the edited rows back into this same object.
            mSecondBean = currentSecondData
            currentSecondData?.let {
                val list = mutableListOf<PerformanceStandardInfoBean>()
                // The adapter gets a new list of clone() results, and mSecondBean.standardList
                // itself is only replaced in saveData.
                currentSecondData.standardList?.forEach { item ->
                    list.add(item.clone())
                }
                mAdapter.setNewData(list)
                mHeadView.findViewById<TextView>(R.id.tv_check_standard_hint).text = it.secondCategoryName
            }
        }
        // The save button is shown only when canEdit() is true.
        binding.tvSave.visibility = if (canEdit()) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored and the row stays as it was.
        if (RESULT_OK == resultCode) {
            if (requestCode == requestOfPhoto) {
                data?.let {
                    val photos = Matisse.obtainPathResult(data)
                    if (mCurrentClickPosition != -1 && mCurrentClickPosition < mAdapter.data.size) {
                        mAdapter.setAddPhotoData(photos, mCurrentClickPosition)
                    }
                }
            } else if (requestCode == requestOfLook) {
                data?.let {
                    // The editor returns the full edited path list, which the row receives through
                    // refreshPhotoDada.
                    val photos = it.getStringArrayListExtra("image_path_list")
                    if (mCurrentClickPosition != -1 && mCurrentClickPosition < mAdapter.data.size) {
                        mAdapter.refreshPhotoDada(photos, mCurrentClickPosition)
                    }
                }
            }
        }
    }

    /**
     * Checks the rows in order and stops at the first failure with a toast and false. Rows judged
     * untouched are skipped with continue; every other row must pass all later checks. Empty
     * numeric strings count as 0 through ifEmpty.
     */
    private fun judgeData(): Boolean {
        for (bean in mAdapter.data) {
            if (mFrom == "fromReport") {
                // From reports, rows with both score and money filled in are compared with their
                // original values; rows missing either one skip this block and go on to the common
                // checks.
                if (bean.deductScore.safe().isNotEmpty() && bean.withhold.safe().isNotEmpty()) {
                    val originScore = bean.originDeductScore.safe().ifEmpty { "0" }.toDouble()
                    val score = bean.deductScore.safe().ifEmpty { "0" }.toDouble()
                    val originMoney = bean.originWithhold.safe().ifEmpty { "0" }.toDouble()
                    val money = bean.withhold.safe().ifEmpty { "0" }.toDouble()
                    // Nothing was deducted before, so a row still at zero with no remark, and no
                    // photos when photos apply, is skipped.
                    if (originScore == 0.0 && originMoney == 0.0) {
                        if (mCanOpinionPhoto) {
                            if (score == 0.0 && money == 0.0 && bean.photos.isEmpty() && bean.remark.isNullOrEmpty()) {
                                continue
                            }
                        } else {
                            if (score == 0.0 && money == 0.0 && bean.remark.isNullOrEmpty()) {
                                continue
                            }
                        }
                    } else {
                        // Earlier values may only grow: an originScore of 2 with a new score of 1
                        // fails, while 2 or 3 passes; money follows the same rule.
                        if (mPerformanceType == PerformanceEnum.GREEN.value || mPerformanceType == PerformanceEnum.ELEVATOR.value) {
                            if (bean.type == 3) {
                                // For type 3 on green or elevator checks, an earlier deduction
                                // means the whole item score must be taken: with score 5,
                                // deductScore must be at least 5.
                                if (originScore > 0 && score < bean.score.safe().ifEmpty { "0" }.toDouble()) {
                                    CustomToast.makeToast(mContext, "如需扣分，需扣除该项全部分值")
                                    return false
                                }
                                if (originMoney > 0 && originMoney > money) {
                                    CustomToast.makeToast(mContext, "您填写的金额必须大于等于之前填写的金额${bean.originWithhold.safe()}，请重新填写")
                                    return false
                                }
                            } else {
                                if (originScore > 0 && originScore > score) {
                                    CustomToast.makeToast(mContext, "您填写的分数必须大于等于之前填写的分数${bean.originDeductScore.safe()}，请重新填写")
                                    return false
                                }
                                if (originMoney > 0 && originMoney > money) {
                                    CustomToast.makeToast(mContext, "您填写的金额必须大于等于之前填写的金额${bean.originWithhold.safe()}，请重新填写")
                                    return false
                                }
                            }
                        } else {
                            if (originScore > 0 && originScore > score) {
                                CustomToast.makeToast(mContext, "您填写的分数必须大于等于之前填写的分数${bean.originDeductScore.safe()}，请重新填写")
                                return false
                            }
                            if (originMoney > 0 && originMoney > money) {
                                CustomToast.makeToast(mContext, "您填写的金额必须大于等于之前填写的金额${bean.originWithhold.safe()}，请重新填写")
                                return false
                            }
                        }
                    }
                }
            } else {
                // Outside reports, a row with zero score, zero money, no photos and no remark is
                // skipped.
                if (bean.deductScore.safe().ifEmpty { "0" }.toDouble() == 0.0 && bean.withhold.safe().ifEmpty { "0" }.toDouble() == 0.0 && bean.photos.isEmpty() && bean.remark.isNullOrEmpty()) {
                    continue
                }
            }

            if (mPerformanceType == PerformanceEnum.GREEN.value || mPerformanceType == PerformanceEnum.ELEVATOR.value) {
                // Type 3 items of green and elevator checks need no score input here
                if (bean.type != 3 && bean.deductScore.isNullOrEmpty()) {
                    CustomToast.makeToast(mContext, "请输入分值")
                    return false
                }
            } else {
                if (bean.deductScore.isNullOrEmpty()) {
                    CustomToast.makeToast(mContext, "请输入分值")
                    return false
                }
            }

            // For CLEAN with tag 1, a type 1 row with a positive item score cannot withhold money
            // while deducting 0 points: score 5, deduct 0 and withhold 10 fail.
            if (mPerformanceType == PerformanceEnum.CLEAN.value && tag == 1 && bean.type == 1) {
                val score = bean.score.safe().ifEmpty { "0" }.toDouble()
                val dedict = bean.deductScore.safe().ifEmpty { "0" }.toDouble()
                val withlol = bean.withhold.safe().ifEmpty { "0" }.toDouble()
                if (score > 0 && dedict == 0.0 && withlol > 0) {
                    CustomToast.makeToast(mContext, "金额不为0时，分值需大于0分")
                    return false
                }
            }

            // The deduction may not exceed the item score: score 5 with deductScore 6 fails, while
            // 0 is allowed.
            if (bean.score.safe().ifEmpty { "0" }.toDouble() < bean.deductScore.safe().ifEmpty { "0" }.toDouble()) {
                CustomToast.makeToast(mContext, "不能超过后台设置的最大分值，可填写0分")
                return false
            }

            // Type 3 is all or nothing: with score 5, a deduction of 0 or 5 passes and 3 fails.
            if ((mPerformanceType == PerformanceEnum.GREEN.value || mPerformanceType == PerformanceEnum.ELEVATOR.value) && bean.type == 3) {
                val score = bean.score.safe().ifEmpty { "0" }.toDouble()
                val deductScore = bean.deductScore.safe().ifEmpty { "0" }.toDouble()
                if (score > 0 && deductScore > 0 && deductScore < score) {
                    CustomToast.makeToast(mContext, "如需扣分，需扣除该项全部分值")
                    return false
                }
            }

            // Money is required on every checked row unless prices are hidden.
            if (!hidePrice()) {
                if (bean.withhold.isNullOrEmpty()) {
                    CustomToast.makeToast(mContext, "请输入金额")
                    return false
                }
            }

            // Only type 1 rows are checked against a lower money bound.
            if (!hidePrice() && bean.type == 1) {
                if (bean.minWithhold.safe().ifEmpty { "0" }.toDouble() > bean.withhold.safe().ifEmpty { "0" }.toDouble()) {
                    CustomToast.makeToast(mContext, "不能超过后台设置的扣款范围")
                    return false
                }
            }

            // The upper bound applies to every type; the message says reward for type 2 and
            // deduction otherwise.
            if (!hidePrice()) {
                if (bean.maxWithhold.safe().ifEmpty { "0" }.toDouble() < bean.withhold.safe().ifEmpty { "0" }.toDouble()) {
                    CustomToast.makeToast(mContext, "不能超过后台设置的${if (bean.type == 2) "奖励" else "扣款"}范围")
                    return false
                }
            }

            // A photo is required only when photos are in use for this screen.
            if (mCanOpinionPhoto && bean.photos.isEmpty()) {
                CustomToast.makeToast(mContext, "请添加图片")
                return false
            }

            // A remark is required on every row that is not skipped.
            if (bean.remark.isNullOrEmpty()) {
                CustomToast.makeToast(mContext, "请输入问题描述")
                return false
            }
        }
        return true
    }

    /**
     * Does nothing unless validation passes and the check standard activity is still open; the
     * progress dialog stays up until compression ends.
     */
    private fun saveData() {
        if (judgeData()) {
            val app = LMmanagerApplication.context as LMmanagerApplication?
            app?.getActivityByClazz(PerformanceCheckStandardActivity::class.java)?.let { activity ->
                ProgressDialogUtils.showProgress(this, "正在保存中…", false)
                // Rows are written only after every row's photos are compressed, so the saved
                // paths point at the compressed files.
                compressPhotos(0) {
                    mSecondBean?.hasDone = true
                    // The category's old rows are cleared and replaced by the adapter rows.
                    mSecondBean?.standardList?.clear()
                    val data = mAdapter.data
                    // Only task entries persist each row, storing photos as one comma-joined
                    // string and setting withhold to "0" when prices are hidden.
                    if (mFrom == "fromTask") {
                        data.forEach { bean ->
                            bean.picUrls = bean.photos.joinToString(separator = ",")
                            if (hidePrice() && bean.withhold.safe().isNotEmpty()) {
                                bean.withhold = "0"
                            }
                            bean.save()
                        }
                    }
                    mSecondBean?.standardList?.addAll(data)
                    (activity as PerformanceCheckStandardActivity?)?.setCurrentSecondData(mSecondBean)
                    CustomToast.makeToast(mContext, R.string.save_success)
                    ProgressDialogUtils.cancelProgress()
                    finish()
                }
            }
        }
    }

    /**
     * Handles one row per call and moves to position + 1 only from the success callback, so rows
     * are compressed strictly one after another. Past the last row, or when photos are off,
     * completeBlock runs.
     */
    private fun compressPhotos(position: Int, completeBlock: (() -> Unit)?) {
        if (mCanOpinionPhoto && position < mAdapter.data.size) {
            val photoList = mutableListOf<File>()
            val hasUploadIndex = mutableListOf<Int>()
            val hasCompressIndex = mutableListOf<Int>()
            val haveUpload = mAdapter.data[position].photos
            haveUpload.run {
                forEachIndexed { index, s ->
                    if (s.contains("http://") || s.contains("https://")) {
                        hasUploadIndex.add(index)
                    } else {
                        hasCompressIndex.add(index)
                    }
                }
            }
            val uploadFiles = haveUpload.filter { it.contains("http://") || it.contains("https://") }.toMutableList()
            val hasCompressPhotos = haveUpload.filter { !it.contains("http://") && !it.contains("https://") }.toMutableList()
            hasCompressPhotos.forEach {
                photoList.add(File(it))
            }
            // Rows whose photos are all remote, or that have none, go straight to the next row.
            if (photoList.isEmpty()) {
                compressPhotos(position + 1, completeBlock)
            } else {
                // The name argument is built from the taskId of the first standard in mSecondBean.
                Luban.compress(this, "performance_${mSecondBean?.standardList?.firstOrNull()?.taskId}", photoList)
                    .putGear(4)
                    .setMaxSize(512)
                    .launch(object : OnMultiCompressListener {
                        override fun onSuccess(files: MutableList<File>) {
                            // Rebuild the photo list in its original order from remote urls and compressed files
                            val result = arrayListOf<String>()
                            for (index in 0 until haveUpload.size) {
                                if (hasUploadIndex.contains(index)) {
                                    hasUploadIndex.indexOf(index).let {
                                        if (it < uploadFiles.size) {
                                            result.add(uploadFiles[it])
                                        }
                                    }
                                }
                                if (hasCompressIndex.contains(index)) {
                                    hasCompressIndex.indexOf(index).let {
                                        if (it < files.size) {
                                            result.add(files[it].absolutePath)
                                        }
                                    }
                                }
                            }
                            // The row now holds remote urls and compressed file paths in their
                            // original order.
                            mAdapter.data[position].photos = result
                            compressPhotos(position + 1, completeBlock)
                        }

                        override fun onStart() {
                        }

                        // Shows a toast and closes the dialog; the chain ends here, so
                        // completeBlock does not run and the screen stays open.
                        override fun onError(e: Throwable?) {
                            CustomToast.makeToast(mContext, "图片不存在，请修改后再保存！")
                            ProgressDialogUtils.cancelProgress()
                        }
                    })
            }
        } else {
            completeBlock?.invoke()
        }
    }

    /**
     * Editing is off only for CLEAN opened from reports; any other type or source, including a
     * missing from extra, can edit.
     */
    private fun canEdit(): Boolean {
        return when (mFrom) {
            "fromReport" -> {
                when (mPerformanceType) {
                    PerformanceEnum.CLEAN.value -> {
                        false
                    }
                    else -> {
                        true
                    }
                }
            }
            else -> {
                true
            }
        }
    }

    /**
     * Prices are hidden only for CLEAN with tag 2; the adapter also receives this value, and
     * judgeData skips its money checks when it is true.
     */
    private fun hidePrice(): Boolean {
        return when (mPerformanceType) {
            PerformanceEnum.CLEAN.value -> {
                when (tag) {
                    2 -> true
                    else -> false
                }
            }
            else -> {
                false
            }
        }
    }
}
