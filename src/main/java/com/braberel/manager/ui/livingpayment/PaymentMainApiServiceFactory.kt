/*
 * A Function0 singleton whose invoke asks RetrofitManager.createService for a LivingPaymentService
 * each time it is called.
 */
package com.braberel.manager.ui.livingpayment

import cn.com.uama.retrofitmanager.RetrofitManager

import com.braberel.manager.ui.livingpayment.api.LivingPaymentService

internal object PaymentMainApiServiceFactory : Function0<LivingPaymentService> {
    override fun invoke() = RetrofitManager.createService(LivingPaymentService::class.java)
}
