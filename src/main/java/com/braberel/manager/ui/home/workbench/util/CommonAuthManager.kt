/*
 * Stores three boolean feature flags from a WorkbenchCommonAuth in the "CommonAuth" preferences
 * file so other code can read them later; update writes them, clear wipes them, and each getter
 * reads one key.
 */
package com.braberel.manager.ui.home.workbench.util

import android.content.Context
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.ui.home.workbench.bean.WorkbenchCommonAuth

object CommonAuthManager {

    /**
     * MODE_PRIVATE keeps the file private to this app.
     */
    private val sp by lazy { LMmanagerApplication.context.getSharedPreferences("CommonAuth", Context.MODE_PRIVATE) }

    private const val HAS_ID_CARD_OCR = "hasIDCardOcr"
    private const val HAS_PLATE_OCR = "hasPlateOcr"
    private const val SHOULD_D18N = "shouldD18N"

    /**
     * All three flags go through one editor and one apply, so they are saved together; apply
     * returns before the disk write ends.
     */
    fun update(commonAuth: WorkbenchCommonAuth) {
        with(sp.edit()) {
            putBoolean(HAS_ID_CARD_OCR, commonAuth.idCardOpen)
            putBoolean(HAS_PLATE_OCR, commonAuth.ocrOpen)
            putBoolean(SHOULD_D18N, commonAuth.desensitization)
        }.apply()
    }

    fun clear() {
        sp.edit().clear().apply()
    }

    /**
     * Every getter defaults to false, so before the first update or after clear each feature reads
     * as off.
     */
    fun hasIDCardOcr() = sp.getBoolean(HAS_ID_CARD_OCR, false)

    fun hasPlateOcr() = sp.getBoolean(HAS_PLATE_OCR, false)

    fun shouldD13N() = sp.getBoolean(SHOULD_D18N, false)

}
