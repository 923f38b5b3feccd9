/*
 * Lists the payment records of one room, loaded through PaymentRecordModel and rendered from its
 * LiveData. initData reads the room id and address from the launching intent, and the toolbar's
 * right text forwards them to PaymentRecordAddActivity. The list reloads on start, on swipe
 * refresh, and on each PaymentRecordAddEvent received through EventBus. Both observers toggle the
 * shared empty view.
 */
package com.braberel.manager.ui.livingpayment

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.ActivityPaymentRecordLayoutBinding
import com.braberel.manager.ui.livingpayment.adapter.PaymentRecordAdapter
import com.braberel.manager.ui.livingpayment.event.PaymentRecordAddEvent
import com.braberel.manager.ui.livingpayment.model.PaymentRecordModel
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaymentRecordActivity : BaseBindingActivity<ActivityPaymentRecordLayoutBinding>() {

    /**
     * These stay null until initData reads the intent extras, and they are passed through safe()
     * at every use.
     */
    private var mRoomId: String? = null
    private var mHouseAddress: String? = null

    private val mModel: PaymentRecordModel by lazy { PaymentRecordModel() }
    private val mAdapter: PaymentRecordAdapter by lazy { PaymentRecordAdapter() }
    private val mToolbar: Toolbar by lazy { Toolbar.create(this) }
    /**
     * Built against rvList and hidden at first so it does not show before the first result; after
     * that the observers set its visibility.
     */
    private val mEmptyView: View by lazy {
        val emptyView = EmptyViewHelper.createDefaultEmptyView(
            this,
            binding.rvList
        )
        emptyView.gone()
        return@lazy emptyView
    }

    override fun getLayoutId() = R.layout.activity_payment_record_layout

    override fun initView() {
        // The registration here is paired with the unregister in onDestroy, so events stop
        // reaching a destroyed activity.
        EventBus.getDefault().register(this)
        mToolbar.setTitle("缴费档案")
        mToolbar.setRight("催缴记录")
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.adapter = mAdapter
        mAdapter.setEmptyView(mEmptyView)
        
    }

    override fun initViewModelCallBack() {
        // A null or empty list shows the empty view, so setting [] makes it VISIBLE; any rows hide
        // it.
        mModel.recordList.observe(this,  Observer {
            mAdapter.setNewData(it)
            if (!it.isNullOrEmpty()) {
                mEmptyView.visibility = View.GONE
            } else {
                mEmptyView.visibility = View.VISIBLE
            }
        })
        
        // This ends every request by clearing loading and the refresh spinner. When status is not
        // true, the empty view follows the rows already in the adapter, so a failed reload over
        // existing data does not show it.
        mModel.status.observe(this,  Observer {
            misLoading()
            binding.refreshLayout.refreshComplete()
            if (!it.safe()) {
                if (!mAdapter.data.isNullOrEmpty()) {
                    mEmptyView.visibility = View.GONE
                } else {
                    mEmptyView.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun initListener() {
        mToolbar.back()
        mToolbar.right_text.clickWithTrigger({
            val intent = Intent(mContext, PaymentRecordAddActivity::class.java)
            intent.putExtra("roomId", mRoomId.safe())
            intent.putExtra("houseAddress", mHouseAddress.safe())
            UIHelper.jump(mContext, intent)
        })

        // A pull reloads with the current room id, read when the pull happens.
        binding.refreshLayout.initSwipeRefresh {
            mModel.getPaymentRecordListData(mContext, mRoomId.safe())
        }
    }

    override fun initData() {
        mRoomId = intent.getStringExtra("roomId")
        mHouseAddress = intent.getStringExtra("houseAddress")

        showLoading()
        mModel.getPaymentRecordListData(mContext, mRoomId.safe())
    }

    /**
     * Delivered on the main thread. The event's contents are ignored, and any add event triggers a
     * full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: PaymentRecordAddEvent){
        mModel.getPaymentRecordListData(mContext, mRoomId.safe())
    }

    override fun onDestroy() {
        // Unregistered before super so no event is delivered during teardown.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
