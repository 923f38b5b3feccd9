/*
 * Keeps a per-user list of MainModelEntity items, newest first, in private SharedPreferences as
 * one JSON string keyed by the current user id. putAppToCache reads that string and either starts
 * a one-item list or drops any entry with the same code and puts the new item at the front. It
 * then writes the JSON back with apply. getAppListFromCache parses the same string, and
 * getAlwaysUseAppList wraps the result in a titled module bean.
 */
package com.braberel.manager.ui.allapps.pres

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.model.entity.MainModelEntity
import com.braberel.manager.ui.home.workbench.bean.AllAppsBean
import com.braberel.manager.ui.allapps.event.AllAppsEvent
import com.braberel.manager.ui.notification.utils.GsonUtils
import com.braberel.manager.uitls.RxBus

class AppCacheManager {
    companion object {
        private const val DB_NAME = "CACHE_DB"
        private const val DB_LENGTH = 9

        fun putAppToCache(bean: MainModelEntity) {

            val sp = getPreferences()
            val strData = sp.getString(getKey(), "")
            var beans: List<MainModelEntity>? = null
            // A missing key reads as the default empty string, so the user gets a fresh one-item
            // list.
            beans = if (strData!!.isEmpty()) {
                //空
                firstAdd(bean)
            } else {
                addAndFilter(bean, strData)
            }
            val beanStr = Gson().toJson(beans).toString()
            // apply updates the in-memory preferences at once and writes to disk later, so a read
            // right after this sees the new list.
            sp.edit().putString(getKey(), beanStr).apply()
        }

        private fun updateList() {
            val event = AllAppsEvent()
            event.eventType = 2
            RxBus.getInstance().send(event)

        }

        fun getAppListFromCache(): List<MainModelEntity> {
            val sp = getPreferences()
            val strData = sp.getString(getKey(), "")
            var beans = ArrayList<MainModelEntity>()
            // With nothing stored, the caller gets an empty list rather than null.
            if (!strData!!.isEmpty()) {
                beans = GsonUtils.parse(strData)
            }
            return beans
        }

        fun getAlwaysUseAppList(): AllAppsBean.AllApplicationBean {
            val bean = AllAppsBean.AllApplicationBean()
            bean.moduleName = "最近使用"
            bean.moduleList = getAppListFromCache()
            return bean
        }

        private fun addAndFilter(bean: MainModelEntity, strData: String): List<MainModelEntity> {
            var beans: List<MainModelEntity> = GsonUtils.parse(strData)
            val newBeans: MutableList<MainModelEntity> = ArrayList()
            // Removing entries with the new item's code moves a re-added app to the front without
            // duplicating it: stored [B, A, C] plus A gives [A, B, C].
            val deleteList: MutableList<MainModelEntity> = beans.filter { mainModelEntity -> mainModelEntity.code != bean.code }.toMutableList()
            for (mainModelEntity in deleteList) {
                newBeans.add(mainModelEntity)
            }
            //只能存9个
            if (newBeans.size == DB_LENGTH) {
                newBeans.removeAt(DB_LENGTH - 1)
            }
            newBeans.add(0, bean)
            return newBeans
        }

        private fun firstAdd(bean: MainModelEntity): List<MainModelEntity> {
            var beans = ArrayList<MainModelEntity>()
            beans.add(bean)
            return beans
        }

        /**
         * The user id is the storage key, so each user's list is kept apart.
         */
        private fun getKey(): String {
            return LMManagerSharePref.getUserId()
        }

        private fun getPreferences(): SharedPreferences {
            val preferences: SharedPreferences = LMmanagerApplication.context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE)
            return preferences
        }
    }
}
