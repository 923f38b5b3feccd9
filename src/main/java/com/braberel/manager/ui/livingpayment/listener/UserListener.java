package com.braberel.manager.ui.livingpayment.listener;

import com.braberel.manager.ui.livingpayment.bean.LivingPaymentNewMainBean;

/**
 * desc: 新增缴费提醒-用户监听
 */

public interface UserListener{
    /**
     *  用户更改
     * @param curPaymentPayer:当前付款人
     * @param curPosition:当前更改的付款人
     */
    void onChangeUser(LivingPaymentNewMainBean curPaymentPayer, int curPosition);

    /** 用户添加 */
    void onAddUser(LivingPaymentNewMainBean curPaymentPayer, int curPosition);

    /** 催缴用户 */
    default void onUrgeUser(LivingPaymentNewMainBean curPaymentPayer, int curPosition) {
    }
}
