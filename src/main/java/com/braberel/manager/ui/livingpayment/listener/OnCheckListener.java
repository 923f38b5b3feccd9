/*
 * Callback interface that hands a list of LivingPaymentNewMainBean items to whoever implements
 * onCheck.
 */
package com.braberel.manager.ui.livingpayment.listener;

import com.braberel.manager.ui.livingpayment.bean.LivingPaymentNewMainBean;

import java.util.List;

public interface OnCheckListener {
    void onCheck(List<LivingPaymentNewMainBean> list);
}
