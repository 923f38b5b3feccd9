/*
 * Holds maintenance-order screen state. refreshStatus is posted after each refresh attempt ends,
 * and titleList holds tab titles with per-status counts read from the local DBFlow table. initData
 * must run before refreshData, or the networked refresh is skipped.
 */
package com.braberel.manager.ui.maintorder.model

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.braberel.manager.ui.maintorder.bean.MaintOrderBean
import com.braberel.manager.ui.maintorder.bean.MaintOrderBean_Table
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.NetUtils
import com.raizlabs.android.dbflow.sql.language.SQLite

class MaintOrderViewModel: ViewModel() {
    // 刷新状态
    val refreshStatus = MutableLiveData<Boolean>()

    // 标题数据
    val titleList = MutableLiveData<List<String>>()

    /**
     * Stays null until initData. While null, the networked branch of refreshData does nothing and
     * refreshStatus is never posted.
     */
    private var offlineHelper: MaintOrderOfflineHelper? = null

    fun initData(context: Context) {
        this.offlineHelper = MaintOrderOfflineHelper.getInstance(context)
    }


    // 刷新数据状态
    fun refreshData(context: Context, showProgress: Boolean) {
        if (NetUtils.hasNetwork(context)) {
            // Success, error and cancel all post true, so the value marks that the refresh
            // finished, not that it succeeded.
            offlineHelper?.fetchDataOnline(showProgress, object : MaintOrderOfflineHelper.DataFetchListener {
                override fun onSuccess() {
                    refreshStatus.postValue(true)
                }

                override fun onError() {
                    refreshStatus.postValue(true)
                }

                override fun onCancel() {
                    refreshStatus.postValue(true)
                }
            })

        } else {
            CustomToast.noNetOrNetError(context)
            // Without network, the toast is shown and true is still posted so observers can end
            // their refresh state.
            refreshStatus.postValue(true)
        }
    }

    // 获取数据标题数量
    fun getDataCount() {
        // 待处理
        val waitNum = SQLite.selectCountOf().from(MaintOrderBean::class.java).where(MaintOrderBean_Table.orderStatus.eq(2)).count()
        // 处理中
        val processNum = SQLite.selectCountOf().from(MaintOrderBean::class.java).where(MaintOrderBean_Table.orderStatus.eq(3)).count()
        // 已完成
        val finishNum = SQLite.selectCountOf().from(MaintOrderBean::class.java).where(MaintOrderBean_Table.orderStatus.eq(4)).count()
        // 已关闭
        val closeNum = SQLite.selectCountOf().from(MaintOrderBean::class.java).where(MaintOrderBean_Table.orderStatus.eq(5)).count()

        // The four counts come from separate synchronous queries on orderStatus 2 to 5. The first
        // title has no count, and postValue lets this be called off the main thread.
        titleList.postValue(listOf("全部", "待处理($waitNum)", "处理中($processNum)", "已完成($finishNum)", "已关闭($closeNum)"))
    }


}
