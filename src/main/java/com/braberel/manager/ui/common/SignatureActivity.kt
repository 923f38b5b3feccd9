/*
 * Captures a handwritten signature, saves it as a PNG under app-private storage and returns the
 * file's absolute path to the caller. Confirm saves only when a signature exists. It sets
 * RESULT_OK only if writing the file succeeded, but finishes either way. Rewrite clears the pad.
 * Callers read the path with getSignaturePath.
 */
package com.braberel.manager.ui.common

import android.content.Intent
import android.graphics.Bitmap

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.CommonActivitySignatureBinding
import com.braberel.manager.uitls.CustomToast

import java.io.File
import java.io.FileOutputStream

class SignatureActivity : BaseBindingActivity<CommonActivitySignatureBinding>() {

    companion object {
        const val EXTRA_SIGNATURE_PATH = "signature_path"
        
        /**
         * Returns null when the intent is null or has no path, as after a failed save.
         */
        fun getSignaturePath(data: Intent?): String? {
            return data?.getStringExtra(EXTRA_SIGNATURE_PATH)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_activity_signature
    }

    override fun initListener() {
        binding.btnConfirm.setOnClickListener { onConfirmClick() }
        binding.btnRewrite.setOnClickListener { onRewriteClick() }
    }

    private fun onConfirmClick() {
        if (!binding.signatureView.hasSignature()) {
            // Stays open so the user can sign.
            CustomToast.makeToast(mContext, "请先签名")
            return
        }
        
        // No bitmap means the activity returns without finishing.
        val bitmap = binding.signatureView.getSignatureBitmap() ?: return
        val file = saveBitmap(bitmap)
        // Recycled only after saveBitmap has written it.
        bitmap.recycle()
        
        // When the save fails, no result is set, so the caller receives RESULT_CANCELED.
        if (file != null) {
            val resultIntent = Intent().apply {
                putExtra(EXTRA_SIGNATURE_PATH, file.absolutePath)
            }
            setResult(RESULT_OK, resultIntent)
        }
        finish()
    }

    private fun onRewriteClick() {
        binding.signatureView.clear()
    }

    private fun saveBitmap(bitmap: android.graphics.Bitmap): File? {
        return try {
            val dir = File(filesDir, "signature")
            if (!dir.exists()) dir.mkdirs()
            
            // Timestamped names keep each signature in its own file; older files are not deleted
            // here.
            val file = File(dir.path, "signature_${System.currentTimeMillis()}.png")
            FileOutputStream(file).use { fos ->
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fos)
            }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            // Any I/O failure, including a directory that could not be created, yields null.
            null
        }
    }
}
