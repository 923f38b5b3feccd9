/*
 * Shows the list of payment refusal reasons loaded by PaymentRefuseModel and hands the one the
 * user taps back to the calling screen. initData shows loading and reads any earlier choice from
 * the "refuseBean" extra so the adapter can mark it through setCheckId. It then asks the model to
 * load. The refuseList and status observers from initViewModelCallBack put the results into the
 * adapter and switch the empty view. Tapping a row sends that bean back under the same
 * "refuseBean" key with RESULT_OK and finishes the screen.
 */
package com.braberel.manager.ui.livingpayment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.ActivityPaymentRefuseListBinding
import com.braberel.manager.ui.livingpayment.adapter.PaymentRefuseAdapter
import com.braberel.manager.ui.livingpayment.bean.PaymentRefuseBean
import com.braberel.manager.ui.livingpayment.model.PaymentRefuseModel
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.safe

class PaymentRefuseListActivity : BaseBindingActivity<ActivityPaymentRefuseListBinding>() {
    private val mAdapter: PaymentRefuseAdapter by lazy { PaymentRefuseAdapter() }
    private val mModel: PaymentRefuseModel by lazy { PaymentRefuseModel() }
    private val mToolbar: Toolbar by lazy { Toolbar.create(this) }
    private val mEmptyView: View by lazy {
        // The empty view starts gone so it does not flash before the first load; the observers
        // below switch it on or off.
        EmptyViewHelper.createDefaultEmptyView(this, binding.rvList).apply { gone() }
    }

    override fun initView() {
        mToolbar.setTitle("拒绝原因")
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.adapter = mAdapter
        mAdapter.emptyView = mEmptyView
    }

    override fun initViewModelCallBack() {
        mModel.refuseList.observe(this) {
            mAdapter.setNewData(it)
            // Visibility is set by hand here because the view was created gone.
            mEmptyView.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        mModel.status.observe(this) {
            misLoading()
            // When status.safe() is false, the list may not have been updated, so the empty view
            // follows whatever data the adapter already holds.
            if (!it.safe()) {
                mEmptyView.visibility = if (mAdapter.data.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun initListener() {
        mToolbar.back()
        mAdapter.setOnItemClickListener { paymentRefuseBean, position ->
            val resultIntent = Intent()
            resultIntent.putExtra("refuseBean", paymentRefuseBean)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun initData() {
        showLoading()
        // The cast is to a nullable type, so a missing extra gives null and no code is marked.
        val refuseBean = intent.getSerializableExtra("refuseBean") as PaymentRefuseBean?
        if (refuseBean != null) {
            mAdapter.setCheckId(refuseBean.code.safe())
        }
        mModel.getRefuseDataList(mContext)
    }

    override fun getLayoutId() = R.layout.activity_payment_refuse_list
}
