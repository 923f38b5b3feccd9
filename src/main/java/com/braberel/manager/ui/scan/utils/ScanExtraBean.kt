package com.braberel.manager.ui.scan.utils

import com.braberel.manager.uitls.QRCodeUtils

import java.io.Serializable

/**
 * Both fields may stay null, so readers must handle that.
 */
class ScanExtraBean : Serializable {
    var extraId:String? = null
    var codeType:QRCodeUtils.CodeType? = null
}
