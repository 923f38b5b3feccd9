/*
 * Extends the OCR camera screen to check which side of an identity card was scanned and to hand
 * the parsed result back to the caller. onCreate reads the requested side and card type from the
 * launching intent. The success callback vibrates, parses the result, rejects a wrong side with a
 * toast and a camera restart, and otherwise finishes with RESULT_OK. The error callback shows a
 * toast and restarts the camera.
 */
package com.braberel.manager.ui.ocr

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator

import com.kernal.passportreader.sdk.CardsCameraActivity
import com.braberel.manager.R
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.OCRUtils

import kernal.idcard.android.ResultMessage

/**
 *@description：支持ocr扫描身份证的基本的Activity
 */
open class ScanIdCardActivity : CardsCameraActivity() {

    private var cardSideType: Int = 1
    private var cardMainType: Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The defaults of 1 and 2 apply when the caller leaves out an extra, so the side checks
        // below still run without them.
        cardSideType = intent.getIntExtra("scanSideType", 1)
        cardMainType = intent.getIntExtra("cardMainType", 2)
    }

    override fun scanOCRIdCardSuccess(result: ResultMessage?, filePath: Array<out String>?) {
        super.scanOCRIdCardSuccess(result, filePath)
        (getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(200)
        val parsedScanResult = OCRUtils.parseIdCardScanResult(result, filePath)
        // A null parse keeps the screen open by restarting the camera instead of returning an
        // empty result.
        if (parsedScanResult == null) restartCamera()
        else {
            val atTheBackSide = parsedScanResult.isIssueInfoSide
            if (cardSideType == 1 && atTheBackSide && cardMainType == 2) {
                CustomToast.makeToast(this, R.string.plz_scan_id_card_front_side)
                restartCamera()
                return
            }
            if (cardSideType == 2 && !atTheBackSide && cardMainType == 2) {
                CustomToast.makeToast(this, R.string.plz_scan_id_card_back_side)
                restartCamera()
                return
            }
            val data = Intent().apply { putExtra("result", parsedScanResult) }
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun scanOCRIdCardError(errorMessage: String?, filePath: Array<out String>?) {
        super.scanOCRIdCardError(errorMessage, filePath)
        CustomToast.makeToast(this, R.string.id_num_scan_error)
        restartCamera()
    }
}
