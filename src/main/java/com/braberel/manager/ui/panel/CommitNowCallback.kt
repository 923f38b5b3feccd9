/*
 * Handles the response to an immediate feedback submission. On success it copies the server's
 * execution date and executor, plus the readings and usages from the submitted feedback bean, into
 * the fragment's panelBean. It writes the same values to the matching database row, then returns
 * the updated bean to the calling activity and closes it. On error it only shows a toast, so the
 * screen stays open for another attempt.
 */
package com.braberel.manager.ui.panel

import android.app.Activity
import android.content.Intent

import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.model.bean.PanelBean
import com.braberel.manager.model.bean.PanelBean_Table
import com.braberel.manager.model.bean.PanelFedBackBean
import com.braberel.manager.model.entity.PanelFedBackEntity
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.ProgressDialogUtils

import java.io.Serializable

import retrofit2.Call

/**
 * 用于处理立即上报请求的回调。
 */
class CommitNowCallback(private val fragment: SpecialPanelFeedbackFragment, private val fedBackJsonBean: PanelFedBackBean.PanelFedBackJsonBean) : SimpleRetrofitCallback<SimpleResp<PanelFedBackEntity.DataBean>>() {
    /**
     * Dismisses the progress dialog shown through ProgressDialogUtils.
     */
    override fun onEnd(call: Call<SimpleResp<PanelFedBackEntity.DataBean>>) {
        ProgressDialogUtils.cancelProgress()
    }
    override fun onSuccess(call: Call<SimpleResp<PanelFedBackEntity.DataBean>>, entity: SimpleResp<PanelFedBackEntity.DataBean>) {
        val data = entity.data
        // The safe calls skip each assignment when panelBean is null; otherwise the in-memory bean
        // mirrors the row written below, so the result intent carries current values.
        fragment.panelBean?.executeDate = data.executeDate
        fragment.panelBean?.executorName = data.executorName
        fragment.panelBean?.curExpent = fedBackJsonBean.getCurExpend()
        fragment.panelBean?.tipCurUsage = fedBackJsonBean.getTipCurUsage()
        fragment.panelBean?.peakCurUsage = fedBackJsonBean.getPeakCurUsage()
        fragment.panelBean?.flatCurUsage = fedBackJsonBean.getFlatCurUsage()
        fragment.panelBean?.valleyCurUsage = fedBackJsonBean.getValleyCurUsage()
        fragment.panelBean?.tipCurReading = fedBackJsonBean.getTipCurReading()
        fragment.panelBean?.peakCurReading = fedBackJsonBean.getPeakCurReading()
        fragment.panelBean?.flatCurReading = fedBackJsonBean.getFlatCurReading()
        fragment.panelBean?.valleyCurReading = fedBackJsonBean.getValleyCurReading()
        // Status 3 is set here and in the database update so the bean and the stored row agree.
        fragment.panelBean?.meterStatus = 3
        // The row is matched by the bean's meterID and runs asynchronously off the calling thread;
        // isPDA is written to the database but not to the in-memory bean.
        SQLite.update<PanelBean>(PanelBean::class.java)
                .set(PanelBean_Table.meterStatus.eq(3), PanelBean_Table.curExpent.eq(fedBackJsonBean.getCurExpend()), PanelBean_Table.tipCurUsage.eq(fedBackJsonBean.getTipCurUsage()), PanelBean_Table.peakCurUsage.eq(fedBackJsonBean.getPeakCurUsage()),
                        PanelBean_Table.flatCurUsage.eq(fedBackJsonBean.getFlatCurUsage()), PanelBean_Table.valleyCurUsage.eq(fedBackJsonBean.getValleyCurUsage()), PanelBean_Table.isPDA.eq(fedBackJsonBean.getIsPDA()), PanelBean_Table.tipCurReading.eq(fedBackJsonBean.getTipCurReading()),
                        PanelBean_Table.peakCurReading.eq(fedBackJsonBean.getPeakCurReading()), PanelBean_Table.flatCurReading.eq(fedBackJsonBean.getFlatCurReading()), PanelBean_Table.valleyCurReading.eq(fedBackJsonBean.getValleyCurReading()),
                        PanelBean_Table.executeDate.eq(data.executeDate), PanelBean_Table.executorName.eq(data.executorName))
                .where(PanelBean_Table.meterID.eq(fragment.panelBean?.meterID)).async().execute()
        // Only the exact string "1" triggers this toast; any other value, including null, shows
        // nothing.
        if ("1" == data.isExceptionPush) {
            CustomToast.makeToast(fragment.context, "已提交报事")
        }
        // The updated bean is passed back under the "panelBean" key, so the receiver must read it
        // as a Serializable.
        val intent = Intent().apply {
            putExtra("panelBean", fragment.panelBean as Serializable?)
        }
        (fragment.activity as PanelFeedBackActivity?)?.apply {
            setResult(Activity.RESULT_OK, intent)
            UIHelper.finish(this)
        }
    }
    override fun onError(call: Call<SimpleResp<PanelFedBackEntity.DataBean>>, errorCode: String, message: String) {
        CustomToast.makeNetErrorToast(fragment.context, message)
    }
}
