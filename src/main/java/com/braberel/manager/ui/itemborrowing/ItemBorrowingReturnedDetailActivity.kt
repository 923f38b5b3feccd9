/*
 * Shows one returned lending order, fetched by the order id that start puts in the Intent.
 * refresh() is the first code to touch viewModel, so its lazy block attaches the observers before
 * getDetail runs. The detail goes to setupViews, the loading flag drives loadView, and errors
 * switch loadView to its error state. setupViews fills the borrower and the times, then rebuilds
 * the rows for goods and for return records from nothing.
 */
package com.braberel.manager.ui.itemborrowing

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.inflate
import com.braberel.manager.core.extension.observe
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingItemBean
import com.braberel.manager.ui.itemborrowing.viewmodels.ItemBorrowingDetailViewModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.LoadView

/**
 * A lending that has been returned: the borrower, when the goods were lent and returned, the
 * goods returned and the remarks of each return.
 */
class ItemBorrowingReturnedDetailActivity : BaseTitleLoadViewActivity() {

    /**
     * start is the only way in shown; the order id travels under EXTRA_ORDER_ID and refresh reads
     * it back.
     */
    companion object {
        private const val EXTRA_ORDER_ID = "orderId"

        @JvmStatic
        fun start(context: Context, orderId: String) {
            val intent = Intent(context, ItemBorrowingReturnedDetailActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            UIHelper.jump(context, intent)
        }
    }

    /**
     * lazy runs this block once, so the three observers are attached once however often refresh
     * calls getDetail.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[ItemBorrowingDetailViewModel::class.java].apply {
            this@ItemBorrowingReturnedDetailActivity.observe(_detailData) { setupViews(it) }
            // Both null and false end the loading state; only true starts it.
            this@ItemBorrowingReturnedDetailActivity.observe(loading) { if (it == true) loadView.onLoad() else loadView.onloadFinish() }
            // After the toast, the error state offers reload, whose listener calls refresh and
            // fetches the same order again.
            this@ItemBorrowingReturnedDetailActivity.observe(loadingError) {
                CustomToast.makeNetErrorToast(mContext, it)
                loadView.onError()
            }
        }
    }

    internal val loadView: LoadView by lazy {
        LoadView.create(this).apply { setReloadListener { refresh() } }
    }

    override fun getTitleString(): String = getString(R.string.item_borrowing_returned_detail_title)

    override fun getLayoutResId(): Int = R.layout.item_borrowing_activity_returned_detail

    /**
     * Left empty: the views are filled only when the detail arrives through the observer.
     */
    override fun setContent() {
    }

    override fun refresh() {
        // A missing extra becomes an empty id, which still goes to getDetail.
        viewModel.getDetail(intent.getStringExtra(EXTRA_ORDER_ID) ?: "")
    }

    private fun setupViews(detailBean: ItemBorrowingItemBean?) {
        // A null detail leaves the views as they were.
        detailBean ?: return
        findViewById<TextView>(R.id.borrowerNameView).text = detailBean.lendUserName
        // Company borrowers show their company in place of a room.
        findViewById<TextView>(R.id.borrowerRoomView).text =
            if (detailBean.lendType == "2") detailBean.lendUserCompany else detailBean.lendUserRoomAddress
        findViewById<TextView>(R.id.lendTimeView).text = detailBean.lendOutTime
        findViewById<TextView>(R.id.returnTimeView).text = detailBean.returnTime

        val objectsContainer = findViewById<LinearLayout>(R.id.returnedObjectsContainer)
        // Clearing first keeps a reload from appending a second copy of every row.
        objectsContainer.removeAllViews()
        for (returnedObject in detailBean.orderGoodsList ?: listOf()) {
            val objectView = objectsContainer.inflate(R.layout.item_borrowing_returned_item)
            objectView.findViewById<TextView>(R.id.returnedObjectNameView).text = returnedObject.goodsName
            // Shows the returned count, or the lent count when returnNum is null; e.g. lendNum "3"
            // and returnNum null give "x3".
            objectView.findViewById<TextView>(R.id.returnedNumberView).text = "x${returnedObject.returnNum ?: returnedObject.lendNum}"
            objectsContainer.addView(objectView)
        }

        val recordsContainer = findViewById<LinearLayout>(R.id.returnRecordsContainer)
        // Cleared for the same reason as the goods rows.
        recordsContainer.removeAllViews()
        for (returnRecord in detailBean.returnRecords ?: listOf()) {
            val recordView = TextView(mContext)
            recordView.textSize = 15f
            recordView.setTextColor(ContextCompat.getColor(mContext, R.color.text_normal))
            // A null remark leaves only the time and the separator, e.g. "10:00：".
            recordView.text = "${returnRecord.returnTime}：${returnRecord.remark ?: ""}"
            recordsContainer.addView(recordView)
        }
    }
}
