/*
 * Keeps two community records in the app's default SharedPreferences: a temporary one and a
 * located one with the time it was saved. A located record counts as valid for ten minutes, and
 * saveLocatedCommunityAsTempCommunity copies it into the temporary slot. When the temporary id
 * changes and a MainModel is passed, the community common info is cleared and fetched again.
 * LeaderCommunityManager gets the new id on every save.
 */
package com.braberel.manager.ui.middlepage.util

import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.core.main.viewmodel.MainModel
import com.braberel.manager.core.util.CommunityCommonInfoManager
import com.braberel.manager.core.util.LeaderCommunityManager

object MiddlePageHelper {
    /**
     * 10 * 60 * 1000 = 600,000 ms, which is ten minutes.
     */
    private const val MAX_LOCATION_CACHE_TIME = 10 * 60 * 1000L
    private const val SP_KEY_TMP_COMMUNITY_ID = "tmp_community_id"
    private const val SP_KEY_TMP_COMMUNITY_NAME = "tmp_community_name"
    private const val SP_KEY_LOCATED_COMMUNITY_ID = "located_community_id"
    private const val SP_KEY_LOCATED_COMMUNITY_NAME = "located_community_name"
    private const val SP_KEY_LOCATED_COMMUNITY_TIME = "located_community_time"
    // 使用默认的SharedPreferences
    private val defaultSP: SharedPreferences by lazy {
        // Resolved on first use, so LMmanagerApplication.context must be set before any method
        // here is called.
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context)
    }

    fun saveTempCommunityInfo(newCommunityId: String?, newCommunityName: String?, mainViewModel: MainModel? = null) {
        // The stored id defaults to "", so saving the same id again skips the write and the
        // refresh. A null id still differs from "" and is written.
        if (defaultSP.getString(SP_KEY_TMP_COMMUNITY_ID, "") != newCommunityId) {
            val editor = defaultSP.edit()
            editor.putString(SP_KEY_TMP_COMMUNITY_ID, newCommunityId)
            editor.putString(SP_KEY_TMP_COMMUNITY_NAME, newCommunityName)
            editor.apply()
            // Runs only when a MainModel is given. The cache is cleared before
            // getCommunityCommonInfo is called.
            mainViewModel?.run {
                CommunityCommonInfoManager.clear(LMmanagerApplication.context)
                getCommunityCommonInfo()
            }
        }
        // Runs even when the id is unchanged.
        LeaderCommunityManager.setNewCommunityId(newCommunityId)
    }

    fun saveLocatedCommunityInfo(communityId: String, communityName: String) {
        val editor = defaultSP.edit()
        editor.putString(SP_KEY_LOCATED_COMMUNITY_ID, communityId)
        editor.putString(SP_KEY_LOCATED_COMMUNITY_NAME, communityName)
        // This timestamp is what isLocatedProjectValid measures age from.
        editor.putLong(SP_KEY_LOCATED_COMMUNITY_TIME, System.currentTimeMillis())
        editor.apply()
    }

    fun isLocatedProjectValid(): Boolean {
        var flag = false
        // A missing or empty id gives false without reading the time. Saved at t and checked at
        // t+9 min, 540,000 < 600,000 gives true; at t+11 min it gives false.
        if (!defaultSP.getString(SP_KEY_LOCATED_COMMUNITY_ID, null).isNullOrEmpty()) {
            flag = defaultSP.run {
                val time = getLong(SP_KEY_LOCATED_COMMUNITY_TIME, 0L)
                (System.currentTimeMillis() - time) < MAX_LOCATION_CACHE_TIME
            }
        }
        return flag
    }

    fun saveLocatedCommunityAsTempCommunity() {
        defaultSP.run {
            // Passes no MainModel, so no cache clear or refetch happens.
            saveTempCommunityInfo(
                    getString(SP_KEY_LOCATED_COMMUNITY_ID, null),
                    getString(SP_KEY_LOCATED_COMMUNITY_NAME, null))
        }
    }

    fun removeLocatedCommunityInfo() {
        val editor = defaultSP.edit()
        editor.remove(SP_KEY_LOCATED_COMMUNITY_ID)
        editor.remove(SP_KEY_LOCATED_COMMUNITY_NAME)
        editor.remove(SP_KEY_LOCATED_COMMUNITY_TIME)
        editor.apply()
    }

    fun getLocatedCommunityId(): String? {
        // Returns "" when nothing is stored, unlike the null default used in
        // isLocatedProjectValid.
        return defaultSP.getString(SP_KEY_LOCATED_COMMUNITY_ID, "")
    }

    fun getTempCommunityId(): String? {
        return defaultSP.getString(SP_KEY_TMP_COMMUNITY_ID, "")
    }

    fun getTempCommunityName(): String? {
        return defaultSP.getString(SP_KEY_TMP_COMMUNITY_NAME, "")
    }

    fun removeTempCommunityInfo() {
        val editor = defaultSP.edit()
        editor.remove(SP_KEY_TMP_COMMUNITY_ID)
        editor.remove(SP_KEY_TMP_COMMUNITY_NAME)
        editor.apply()
    }
}
