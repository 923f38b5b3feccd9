/*
 * Decides whether to show an app-update dialog by comparing a server version number with a fixed
 * local one. The passive path always queues forced updates but shows optional ones at most once a
 * day, tracked by a date string in the default shared preferences. The initiative path always
 * queues the dialog when a newer version exists and shows a toast otherwise. Dialogs are passed to
 * DialogShowManager's queue rather than shown directly.
 */
package com.braberel.manager.core.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.core.content.edit
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.core.extension.format
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.DialogShowManager
import java.util.Calendar

object AppUpdateManager {

    private const val LAST_OPTIONAL_DIALOG_SHOWN_DATE = "lastOptionalDialogShownDate"

    private val defaultSP: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context)
    }

    /**
     * 被动请求，与当前版本对比，若有新版本则提示
     */
    fun handlePassiveAppVersion(context: Context, appVersion: AppVersion) {
        // Example: "554" counts as newer and "553" does not; a non-numeric version parses to 0 and
        // is never newer.
        if (hasNewVersion(appVersion.version)) {
            // A missing or non-numeric isForce parses to 0 and takes the optional branch; only
            // exactly 1 is treated as forced.
            val isForce = appVersion.isForce.toIntOrNull() ?: 0
            val status = isForce
            //强制升级和可选升级对话框的显示策略:
            //选项升级一天只提示一次
            //强制升级每次都提示
            when (status) {
                1 -> {//强制升级
                    val dialog = DialogManager.updateDialog(context, appVersion.content, status)
                    DialogShowManager.pushToQueue(dialog, null)
                }
                else -> //可选升级
                    //一天提示一次
                    if (!hasShownOptionalUpdateDialogToday()) {
                        val dialog = DialogManager.updateDialog(context, appVersion.content, status)
                        DialogShowManager.pushToQueue(dialog, null)
                        //记录提示的日期
                        defaultSP.edit {
                            putString(LAST_OPTIONAL_DIALOG_SHOWN_DATE, today())
                        }

                    }
            }
        }
    }

    private fun hasShownOptionalUpdateDialogToday(): Boolean {
        val lastShownDate = defaultSP.getString(LAST_OPTIONAL_DIALOG_SHOWN_DATE, "")
        // This is plain string equality, so once today() returns a different day string, the
        // stored value no longer matches and the optional dialog can show again.
        val shownToday = lastShownDate == today()
        return shownToday
    }

    private fun today(): String {
        val now = Calendar.getInstance()
        return now.format("yyyy-MM-dd")
    }

    /**
     * 主动请求
     */
    fun handleInitiativeAppVersion(context: Context, appVersion: AppVersion) {
        if (hasNewVersion(appVersion.version)) {
            val isForce = appVersion.isForce.toIntOrNull() ?: 0
            // Unlike the passive path, this neither checks nor updates the once-per-day record.
            val dialog = DialogManager.updateDialog(context, appVersion.content, isForce)
            DialogShowManager.pushToQueue(dialog, null)
        } else {
            CustomToast.makeToast(context, "当前已是最新版本")
        }
    }

    // 553 为当前应用的版本号
    private fun hasNewVersion(serverVersion: String): Boolean = (serverVersion.toIntOrNull() ?: 0) > 553

}
