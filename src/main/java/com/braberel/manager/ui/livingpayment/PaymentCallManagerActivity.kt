/*
 * Screen that hosts PaymentCallManagerFragment in fl_content below a toolbar titled "催缴管理". It
 * passes the launching intent's "butlerId" extra to the fragment as an argument with the same key.
 */
package com.braberel.manager.ui.livingpayment

import android.os.Bundle

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityPaymentCallManagerBinding
import com.braberel.manager.widget.Toolbar

/**
 * 催缴管理
 */
class PaymentCallManagerActivity : BaseBindingActivity<ActivityPaymentCallManagerBinding>() {

    private val mToolbar by lazy {
        Toolbar.create(this)
    }

    override fun initView() {
        mToolbar.setTitle("催缴管理")
        val mRealFragment = PaymentCallManagerFragment()
        val bundle = Bundle()
        // Passes the extra through unchanged, so the fragment receives null when the caller gave
        // no butlerId.
        bundle.putString("butlerId",intent.getStringExtra("butlerId"))
        mRealFragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_content, mRealFragment)
            .commit()
    }

    override fun getLayoutId(): Int  = R.layout.activity_payment_call_manager

    override fun initListener() {
        mToolbar.back()
    }
}
