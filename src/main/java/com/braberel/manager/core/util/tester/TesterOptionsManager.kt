/*
 * Persists a tester-chosen API environment string in its own private "tester_options" preference
 * file, kept apart from the user data.
 */
package com.braberel.manager.core.util.tester

import android.content.Context
import androidx.core.content.edit
import com.braberel.manager.app.LMmanagerApplication

/**
 * 测试人员选项管理器
 */
object TesterOptionsManager {
    private const val TESTER_OPTIONS_SP_NAME = "tester_options"
    private const val OPTION_API_ENV = "api_env"

    /**
     * Opened on first access to the object, so LMmanagerApplication.context must already be set.
     */
    private val sp = LMmanagerApplication.context.getSharedPreferences(TESTER_OPTIONS_SP_NAME, Context.MODE_PRIVATE)

    /**
     * 获取apiEnv选项
     */
    fun getApiEnvOption(): String? =
        sp.getString(OPTION_API_ENV, "")

    /**
     * 设置apiEnv选项
     */
    fun setApiEnvOption(option: String) {
        // commit = true writes synchronously, so the value is on disk before the call returns.
        sp.edit(commit = true) {
            putString(OPTION_API_ENV, option)
        }
    }

}
