/*
 * Wraps living-payment requests as static calls that Java code can use. Each call builds a
 * LivingPaymentService from RetrofitManager, subscribes on ioThread and observes on mainThread,
 * then hands the reply to an optional RequestResult. Failures go to an ErrorConsumer, which toasts
 * the server's message. The two cancel calls only build a confirmation dialog and send their
 * request from its positive button, while the other calls send at once.
 */
package com.braberel.manager.ui.livingpayment.utils

import android.content.Context

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.braberel.manager.core.extension.baseTrans
import com.braberel.manager.core.extension.ioThread
import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.core.extension.trans
import com.braberel.manager.ui.livingpayment.api.LivingPaymentService
import com.braberel.manager.ui.livingpayment.listener.RequestResult
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.widget.CustomNormalDialog

object LivingPayHelper {

    /**
     * The negative button's handler is empty. closeEstatesOrder is requested only inside the
     * positive handler, so nothing is sent until the user confirms.
     */
    @JvmStatic fun cancelOrder(context: Context, orderId: String?, result : RequestResult?) {

        CustomNormalDialog(context).setTitle("提示")
                .setMessage("你确定要取消订单，取消后可重新发起缴费")
                .setNegativeButton {}
                .setPositiveButton {
                    // The service is created anew on each confirmation rather than kept in a
                    // field.
                    RetrofitManager.createService(LivingPaymentService::class.java)
                            .closeEstatesOrder(orderId)
                            .baseTrans()
                            .subscribeOn(ioThread)
                            .observeOn(mainThread)
                            .subscribe({
                                // The callback runs before the success toast. When result is null,
                                // only the toast appears.
                                result?.onSuccess(it)
                                CustomToast.makeToast(context, "操作成功")
                            }, object : ErrorConsumer(){
                                override fun onError(e: BaseResp?) {
                                    // Both e and its msg may be null, and they are handed to
                                    // makeToast as they are.
                                    CustomToast.makeToast(context, e?.msg)
                                }
                            })
                }

    }

    /**
     * Same flow as cancelOrder, but it closes a temporary order through closeEstatesTempOrder.
     * Errors are reported with CustomToast.showError instead of makeToast.
     */
    @JvmStatic fun cancelTempOrder(context: Context, orderId: String?, result : RequestResult?) {

        CustomNormalDialog(context).setTitle("提示")
                .setMessage("你确定要取消订单，取消后可重新发起缴费")
                .setNegativeButton {}
                .setPositiveButton {
                    RetrofitManager.createService(LivingPaymentService::class.java)
                            .closeEstatesTempOrder(orderId)
                            .baseTrans()
                            .subscribeOn(ioThread)
                            .observeOn(mainThread)
                            .subscribe({
                                result?.onSuccess(it)
                                CustomToast.makeToast(context, "操作成功")
                            }, object : ErrorConsumer(){
                                override fun onError(e: BaseResp?) {
                                    CustomToast.showError(context, e?.msg)
                                }
                            })
                }

    }

    /**
     * Sends at once with no dialog. The reply passes through listTrans rather than baseTrans or
     * trans.
     */
    @JvmStatic fun getPartitionUserRanking(context: Context, result : RequestResult?) {

        RetrofitManager.createService(LivingPaymentService::class.java)
                .partitionUserRanking
                .listTrans()
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe({
                    // No toast on success; the ranking reaches the screen only through result.
                    result?.onSuccess(it)
                }, object : ErrorConsumer(){
                    override fun onError(e: BaseResp?) {
                        CustomToast.makeToast(context, e?.msg)
                    }
                })

    }

    /**
     * orderId is forwarded even when null. The reply passes through trans() rather than the cancel
     * calls' baseTrans().
     */
    @JvmStatic fun payQRCode(context: Context, orderId: String?, result: RequestResult?) {
         RetrofitManager.createService(LivingPaymentService::class.java)
                 .payQRCode(orderId)
                 .trans()
                 .subscribeOn(ioThread)
                 .observeOn(mainThread)
                 .subscribe({
                     // No success toast here, so a null result leaves the reply unused.
                     result?.onSuccess(it)
                 }, object : ErrorConsumer(){
                     override fun onError(e: BaseResp?) {
                         CustomToast.makeToast(context, e?.msg)
                     }
                 })
    }

    /**
     * Same flow as payQRCode, but for a temporary order through tempPayQRCode.
     */
    @JvmStatic fun tempPayQRCode(context: Context, orderId: String?, result: RequestResult?) {
        RetrofitManager.createService(LivingPaymentService::class.java)
                .tempPayQRCode(orderId)
                .trans()
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe({
                    result?.onSuccess(it)
                }, object : ErrorConsumer(){
                    override fun onError(e: BaseResp?) {
                        CustomToast.makeToast(context, e?.msg)
                    }
                })
    }

    /**
     * What the owner may be urged by now; the LivingPaymentUrgeBean goes to result.
     */
    @JvmStatic fun getUrgeInfo(context: Context, userId: String?, result: RequestResult?) {
        // userId is forwarded even when null, and nothing is shown on success.
        RetrofitManager.createService(LivingPaymentService::class.java)
                .getUrgeInfo(userId)
                .trans()
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe({
                    result?.onSuccess(it)
                }, object : ErrorConsumer(){
                    override fun onError(e: BaseResp?) {
                        CustomToast.makeToast(context, e?.msg)
                    }
                })
    }

    /**
     * Urges one owner (houseId, userId, noticeType); result gets the response once sent.
     */
    @JvmStatic fun estatesNotice(context: Context, params: Map<String, String?>, result: RequestResult?) {
        // The params map is forwarded unchanged, including any null values.
        RetrofitManager.createService(LivingPaymentService::class.java)
                .estatesNotice(params)
                .baseTrans()
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe({
                    // The success toast comes before the callback, the reverse of the cancel
                    // calls.
                    CustomToast.makeToast(context, "发送成功")
                    result?.onSuccess(it)
                }, object : ErrorConsumer(){
                    override fun onError(e: BaseResp?) {
                        CustomToast.makeToast(context, e?.msg)
                    }
                })
    }

    /**
     * Urges every owner of the filtered rooms (the room filter and noticeType); result gets the
     * response once sent.
     */
    @JvmStatic fun estatesNoticeAll(context: Context, params: Map<String, String?>, result: RequestResult?) {
        // Same flow as estatesNotice, but the request goes to estatesNoticeAll.
        RetrofitManager.createService(LivingPaymentService::class.java)
                .estatesNoticeAll(params)
                .baseTrans()
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe({
                    // The toast again precedes the callback, so the screen's reaction comes after
                    // the message.
                    CustomToast.makeToast(context, "发送成功")
                    result?.onSuccess(it)
                }, object : ErrorConsumer(){
                    override fun onError(e: BaseResp?) {
                        // Errors show only a toast, and result is not told of the failure.
                        CustomToast.makeToast(context, e?.msg)
                    }
                })
    }
}
