/*
 * Remembers the last selected community id in its own private preferences file, with methods to
 * update or remove it.
 */
package com.braberel.manager.core.util

import android.content.SharedPreferences
import com.braberel.manager.app.LMmanagerApplication

/**
 * 切换小区
 */

object LeaderCommunityManager {
    private const val LAST_COMMUNITY_ID = "last_community_id"
    private val sp: SharedPreferences by lazy {
        LMmanagerApplication.context
                .getSharedPreferences("LeaderCommunityManager", android.content.Context.MODE_PRIVATE)
    }

    /**
     * 缓存上一次选择的小区id
     */
    fun setNewCommunityId(newCommunityId: String?) {
        // Writes only when the value changes; per SharedPreferences rules, putting a null id has
        // the same effect as removing the key.
        if (sp.getString(LAST_COMMUNITY_ID, "") != newCommunityId) {
            sp.edit().putString(LAST_COMMUNITY_ID, newCommunityId).apply()
        }
    }

    /**
     * 移除缓存的小区id
     */
    fun removeCommunityId() {
        sp.edit().remove(LAST_COMMUNITY_ID).apply()
    }
}
