/*
 * Loads the reminder settings for one status type from the server and lets the user toggle each
 * row between checked and unchecked. setContent attaches the adapter and click listener before
 * fetching. The response refills settingList in place, so the adapter, which was handed that same
 * list, shows it after notifyDataSetChanged. Checked rows are mirrored into the three lists in
 * SettingTempRecord's companion, which every instance of this fragment shares. Toggling a row adds
 * or removes its type, category and name together, and checkAll checks every loaded row.
 */
package com.braberel.manager.ui.settings.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.ui.settings.adapter.NotificationSettingsListAdapter
import com.braberel.manager.ui.settings.api.SettingsApiService
import com.braberel.manager.ui.settings.bean.NotificationSettingsListBean
import com.braberel.manager.ui.settings.pres.SettingTempRecord
import com.braberel.manager.uitls.CustomToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_notification_setting_list.*

class NotificationSettingsFragment : BaseFragment() {

    companion object {

        /**
         * Bundle key under which newInstance stores the status and getReminderList reads it back.
         */
        private const val STATUS_KEY = "STATUS"
        /**
         * Item status is compared as a string, so a status equal to neither value is left
         * unchanged by a click.
         */
        private const val CHECK_STATUS_CHECKED = "1"
        private const val CHECK_STATUS_UNCHECKED = "0"

        const val STATUS_OVER_TIME = 1
        const val STATUS_UN_DO = 2

        /**
         * Puts the status into the fragment's arguments; without arguments getReminderList fetches
         * nothing, so instances should come from here.
         */
        fun newInstance(status: Int): NotificationSettingsFragment {
            val instance = NotificationSettingsFragment()
            val bundle = Bundle()
            bundle.putInt(STATUS_KEY, status)
            instance.setArguments(bundle)
            return instance
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_notification_setting_list
    }

    private val settingsApiService by lazy { RetrofitManager.createService(SettingsApiService::class.java) }

    private val settingList = kotlin.collections.ArrayList<NotificationSettingsListBean>()
    private val adapter: NotificationSettingsListAdapter by lazy { NotificationSettingsListAdapter() }

    override fun setContent() {
        setAdapter()
        getReminderList()
    }

    private fun setAdapter() {
        setting_list.layoutManager = LinearLayoutManager(mContext)
        // settingList is handed over once; later loads clear and refill it rather than replacing
        // it, so the adapter keeps pointing at current data.
        adapter.setNewData(settingList)
        setting_list.adapter = adapter

        setOnItemClick()
    }

    private fun getReminderList() {
        val bundle = this.arguments
        if (bundle != null) {
            // The stored status is sent as the reminder type; getInt yields 0 if the key is
            // absent.
            val disposable = settingsApiService.getReminderListByType(bundle.getInt(STATUS_KEY))
                    .listTrans()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        settingList.clear()
                        settingList.addAll(it)
                        adapter.notifyDataSetChanged()

                        // Record the items that are already enabled
                        for (item in settingList) {
                            // Rows the server reports as enabled are recorded unless their type is
                            // already present, so reloading the list adds no duplicates.
                            if (CHECK_STATUS_CHECKED == item.status && !SettingTempRecord.list.contains(item.type)) {
                                SettingTempRecord.list.add(item.type)
                                SettingTempRecord.categoryList.add(item.category)
                                SettingTempRecord.nameList.add(item.typeName)
                            }
                        }
                    }, object : ErrorConsumer() {
                        override fun onError(baseResp: BaseResp) {
                            CustomToast.makeNetErrorToast(mContext, baseResp.msg)
                        }
                    })
            // Kept with the fragment's other subscriptions so it can be disposed together with
            // them.
            compositeDisposable.addAll(disposable)
        }

    }

    private fun setOnItemClick() {
        setting_list.addOnItemTouchListener(object : OnItemClickListener() {
            override fun SimpleOnItemClick(adapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
                // Ignores positions outside the loaded list, such as -1 or a row index from before
                // a reload shrank the list.
                if (position >= 0 && position < settingList.size) {
                    val item = settingList[position]
                    if (CHECK_STATUS_CHECKED == item.status) {
                        item.status = CHECK_STATUS_UNCHECKED
                        removeUnCheckedItem(item)
                    } else if (CHECK_STATUS_UNCHECKED == item.status) {
                        item.status = CHECK_STATUS_CHECKED
                        saveCheckedItem(item)
                    }

                    // Qualified because the listener's own parameter named adapter shadows the
                    // fragment's field.
                    this@NotificationSettingsFragment.adapter.notifyDataSetChanged()
                }
            }
        })
    }

    private fun saveCheckedItem(itemBean: NotificationSettingsListBean) {
        // The type alone decides duplicates; category and name are appended with it so the three
        // lists grow by one together.
        if (!SettingTempRecord.list.contains(itemBean.type)) {
            SettingTempRecord.list.add(itemBean.type)
            SettingTempRecord.categoryList.add(itemBean.category)
            SettingTempRecord.nameList.add(itemBean.typeName)
        }
    }

    private fun removeUnCheckedItem(itemBean: NotificationSettingsListBean) {
        if (SettingTempRecord.list.contains(itemBean.type)) {
            SettingTempRecord.list.remove(itemBean.type)
            // Each list drops its first entry equal to the item's value; nothing is removed when
            // the type was never recorded.
            SettingTempRecord.categoryList.remove(itemBean.category)
            SettingTempRecord.nameList.remove(itemBean.typeName)
        }
    }

    // Checks every loaded row and records each one, with types already recorded skipped by
    // saveCheckedItem; on an empty list it only refreshes.
    fun checkAll() {
        for (item in settingList) {
            item.status = CHECK_STATUS_CHECKED
            saveCheckedItem(item)
        }
        adapter.notifyDataSetChanged()
    }
}
