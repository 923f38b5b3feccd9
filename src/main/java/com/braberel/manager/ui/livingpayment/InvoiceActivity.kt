/*
 * Shows an invoice PDF that is downloaded from the URL in the launch intent, and lets the user
 * keep it as an image or as a PDF. initView reads the extras, sets up the save button and then
 * asks for storage permission. Only when permission is granted does getFile download into a public
 * Documents/invoice folder, set fileDir and load the PDF view. The save button does nothing useful
 * until fileDir is set. onDestroy deletes the downloaded file unless saveAsPdf has marked it as
 * kept, so the download is temporary by default.
 */
package com.braberel.manager.ui.livingpayment

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.start
import com.braberel.manager.databinding.ActivityInvoiceDetailBinding
import com.braberel.manager.uitls.BitmapUtils
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.FileDownloader
import com.belvabex.common.utils.ProgressDialogUtils
import java.io.File

class InvoiceActivity : BaseBindingActivity<ActivityInvoiceDetailBinding>() {
    /**
     * Set from the download callback and may be null if the downloader reports success without a
     * file.
     */
    private var pdfFile: File? = null
    /**
     * Read from the PDF_STRING extra in initView; it is null if the activity was started without
     * that extra.
     */
    private var pdfUrl: String? = ""
    /**
     * Set only by saveAsPdf; onDestroy keeps the downloaded file only when this is true.
     */
    private var pdfSaved = false

    /**
     * Ends with a separator so that a file name can be appended directly, as getFile does.
     */
    private val mDir = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOCUMENTS
    ).toString() + File.separator + "invoice" + File.separator
    /**
     * Full path of the downloaded PDF. It stays empty until a download succeeds, and both the save
     * button and onDestroy check whether it is empty.
     */
    private var fileDir: String = ""

    override fun getLayoutId() = R.layout.activity_invoice_detail

    override fun initView() {
        pdfUrl = intent.getStringExtra(PDF_STRING)
        binding.titleBar.setTitle(intent.getStringExtra(TITLE) ?: getString(R.string.invoice_detail_title))
        binding.titleBar.setRightText(getString(R.string.save))
        binding.titleBar.setRightTextVisibility(View.VISIBLE)
        binding.titleBar.setRightTextClickListener {
            // An empty path means no download has finished yet (permission denied, still loading
            // or failed), so there is nothing to save.
            if (TextUtils.isEmpty(fileDir)) {
                CustomToast.makeLongToast(mContext, "保存失败")
                return@setRightTextClickListener
            }
            val options = listOf("保存为图片", "保存为PDF")
            // index follows the order of options: 0 is image, 1 is PDF.
            DialogManager.showBottomSheetDialog(mContext, options) { index ->
                when (index) {
                    0 -> saveAsImage()
                    1 -> saveAsPdf()
                }
            }
        }
        //得到权限
        PermissionUtils.permission(PermissionConstants.STORAGE).callback(object : PermissionUtils.SimpleCallback {
            // The download starts only after the grant; if permission is denied, the user only
            // gets a dialog that can open the app settings, and nothing is displayed.
            override fun onGranted() {
                getFile()
            }

            override fun onDenied() {
                val builder = AlertDialog.Builder(mContext)
                    .setTitle("需要开启存储权限才能展示发票信息")
                    .setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }.setPositiveButton("去设置") { dialog, _ ->
                        dialog.dismiss()
                        PermissionUtils.launchAppDetailsSettings()
                    }
                builder.create().show()
            }
        }).request()
    }

    private fun getFile() {
        // The name comes from the current time in milliseconds, so each opening writes a new file
        // instead of reusing an earlier one.
        val fileName = System.currentTimeMillis().toString() + ".pdf"
        val file = File(mDir)
        ProgressDialogUtils.showProgress(mContext)
        FileDownloader.get(
            this,
            file
        ).download(pdfUrl, fileName, object : FileDownloader.DownloadCallback {
            override fun onSuccess(file: File?) {
                // The path is recorded before the null check, so onDestroy will try to delete it
                // even when no file object came back.
                fileDir = mDir + fileName
                pdfFile = file
                ProgressDialogUtils.cancelProgress()
                if (file != null) {
                    try {
                        binding.pdfView
                            .fromFile(file)
                            .defaultPage(0)
                            .enableSwipe(true)
                            .enableAnnotationRendering(true)
                            .load()
                    } catch (e: Exception) {
                        // Load errors are only logged and the PDF view stays empty.
                        e.printStackTrace()
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                ProgressDialogUtils.cancelProgress()
                CustomToast.showError(mContext, getString(R.string.ptz_operation_failed))
            }

            override fun onProgress(progress: Int) {

            }

            override fun onStart() {

            }
        })
    }

    /**
     * Copies the view's drawing cache, which holds only the part of the PDF currently drawn on
     * screen, into a new Bitmap before the cache is destroyed, then passes it to
     * BitmapUtils.saveQrCode. Any exception, such as a null cache, is logged and skips the success
     * toast.
     */
    private fun saveAsImage() {
        var bmp: Bitmap? = null
        try {
            binding.pdfView.setDrawingCacheEnabled(true)
            bmp = Bitmap.createBitmap(binding.pdfView.getDrawingCache())
            binding.pdfView.destroyDrawingCache()
            binding.pdfView.setDrawingCacheEnabled(false)
            BitmapUtils.saveQrCode(this, bmp)
            CustomToast.makeLongToast(mContext, "保存成功")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveAsPdf() {
        // The file is already in the Documents folder from the download; saving only sets pdfSaved
        // so that onDestroy leaves the file in place.
        if (File(fileDir).exists()) {
            pdfSaved = true
            CustomToast.makeLongToast(mContext, "PDF已保存至文档目录")
        } else {
            CustomToast.makeLongToast(mContext, "保存失败")
        }
    }

    /**
     * Deletes the downloaded PDF unless it was saved, before the base teardown runs; failures are
     * only logged.
     */
    override fun onDestroy() {
        try {
            if (
                !pdfSaved
                && !TextUtils.isEmpty(fileDir)
            ) {
                val file = File(fileDir)
                file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroy()
    }

    companion object {

        private const val PDF_STRING = "pdfString"
        private const val TITLE = "title"

        /**
         * Without a title extra, initView falls back to R.string.invoice_detail_title.
         */
        fun start(context: Context, pdfUrl: String) {
            val bundle = Bundle()
            bundle.putString(PDF_STRING, pdfUrl)
            context.start(InvoiceActivity::class, bundle)
        }

        /**
         * The title extra replaces the default title bar text.
         */
        fun start(context: Context, pdfUrl: String, title: String) {
            val bundle = Bundle()
            bundle.putString(PDF_STRING, pdfUrl)
            bundle.putString(TITLE, title)
            context.start(InvoiceActivity::class, bundle)
        }
    }
}
