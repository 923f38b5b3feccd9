/*
 * Lets the user choose which reminders to turn on across two tabbed pages, then posts the choices
 * to the server. The pages are NotificationSettingsFragment instances, and selections are read
 * from the shared SettingTempRecord lists. initView clears those lists, builds the pager and tabs,
 * and wires the commit button to setReminderList. The title bar's right text calls checkAll on the
 * fragment of the current tab. On success the activity shows a toast, returns RESULT_OK to the
 * caller of startForResult and finishes.
 */
package com.braberel.manager.ui.settings

import android.app.Activity
import android.content.Context
import androidx.viewpager.widget.ViewPager
import com.braberel.manager.core.extension.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.flyco.tablayout.SlidingTabLayout
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.baseTrans
import com.braberel.manager.databinding.ActivityNotificationSettingsBinding
import com.braberel.manager.retrofit.HttpsHelper
import com.braberel.manager.ui.settings.api.SettingsApiService
import com.braberel.manager.ui.settings.fragment.NotificationSettingsFragment
import com.braberel.manager.ui.settings.pres.SettingTempRecord
import com.braberel.manager.uitls.BuriedPointUtils
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.CommonBottomButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject

class NotificationSettingsActivity : BaseBindingActivity<ActivityNotificationSettingsBinding>() {

    /**
     * Built lazily, so the service is only created on the first commit.
     */
    private val apiService: SettingsApiService by lazy { RetrofitManager.createService(SettingsApiService::class.java) }

    /**
     * Index order matches fragments: index 0 is paired with newInstance(2) and index 1 with
     * newInstance(1). The tabs, the tab-click event and initListener all depend on this pairing.
     */
    val titles = arrayOf("待办", "超时")
    private val fragments = mutableListOf<NotificationSettingsFragment>()
    override fun getLayoutId(): Int = R.layout.activity_notification_settings

    override fun initView() {
        // SettingTempRecord's lists are reached through the type, not this instance, so they are
        // shared. Clearing them here keeps entries left over from an earlier visit out of the next
        // commit.
        SettingTempRecord.list.clear()
        SettingTempRecord.categoryList.clear()
        SettingTempRecord.nameList.clear()

        fragments.add(NotificationSettingsFragment.newInstance(2))
        fragments.add(NotificationSettingsFragment.newInstance(1))
        findViewById<ViewPager>(R.id.settings_view_pager).adapter = NotificationSettingsPagerAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.settings_view_pager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // position comes from the pager adapter built on fragments, so titles must have at
                // least as many entries as fragments.
                val name = titles[position]
                BuriedPointUtils.onEvent(mContext, "mine_remind_setting_tab_click", mapOf("tabName" to name))
            }
        })
        findViewById<SlidingTabLayout>(R.id.settings_tab_layout).setViewPager(findViewById<ViewPager>(R.id.settings_view_pager), titles)

        findViewById<CommonBottomButton>(R.id.settings_commit_btn).setButtonClickListener { setReminderList() }
    }

    override fun initListener() {
        // currentTab is used as an index into fragments, which is valid only while the tab count
        // and fragments stay the same length.
        binding.titleBar.setRightTextClickListener { fragments[findViewById<SlidingTabLayout>(R.id.settings_tab_layout).currentTab].checkAll() }
    }

    private fun setReminderList() {
        BuriedPointUtils.onEvent(mContext, "mine_remind_setting_enable_click",
                mapOf("businessNames" to SettingTempRecord.nameList.joinToString(",")))
        // The progress dialog is closed in doAfterTerminate, which runs on both success and error.
        ProgressDialogUtils.showProgress(mContext)
        val array = JSONArray()
        // SettingTempRecord.list drives the array, and the other two lists are read by the same
        // index only when long enough. For example, list [a, b] with categoryList [x] and nameList
        // [n] gives [{type:a, category:x, typeName:n}, {type:b}].
        SettingTempRecord.list.forEachIndexed { index, item ->
            val body = JSONObject()
            body.put("type", item)
            if (index < SettingTempRecord.categoryList.size) body.put("category", SettingTempRecord.categoryList[index])
            if (index < SettingTempRecord.nameList.size) body.put("typeName", SettingTempRecord.nameList[index])
            array.put(body)
        }
        val disposable = apiService.postTypes(HttpsHelper.createBody(array.toString()))
                .baseTrans()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { ProgressDialogUtils.cancelProgress() }
                .subscribe(Consumer {
                    CustomToast.makeToast(mContext, "开启成功")
                    // The caller that started this screen through startForResult receives
                    // RESULT_OK only after a successful post; on error the activity stays open.
                    setResult(Activity.RESULT_OK)
                    finish()
                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp?) {
                        CustomToast.showError(mContext, baseResp?.msg)
                    }
                })
        // The request subscription is held by compositeDisposable alongside any others this
        // activity adds.
        compositeDisposable.add(disposable)
    }

    companion object {
        fun startForResult(context: Context, requestCode: Int) {
            // requestCode is passed on unchanged, so the caller can match the RESULT_OK set in
            // setReminderList.
            UIHelper.jumpForResult(context, NotificationSettingsActivity::class.java, requestCode)
        }
    }
}
