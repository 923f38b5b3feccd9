/*
 * Shows one borrowing order and lets the user pick how many of each unreturned item to give back,
 * then submits the return. The lazily built view model is the hub: the first time it is touched,
 * it attaches observers that send detail data to setupViews, drive loadView and the progress
 * dialog from the loading flags, and on return success set RESULT_OK and close. setupViews fills
 * selectedObjects, the +/- buttons edit those maps in place, and confirmReturn turns the positive
 * entries into JSON after a confirmation dialog. refresh starts the detail load and is also the
 * loadView reload action.
 */
package com.braberel.manager.ui.itemborrowing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.inflate
import com.braberel.manager.core.extension.observe
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingItemBean
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingItemLendObjectBean
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingReturnRecordBean
import com.braberel.manager.ui.itemborrowing.viewmodels.ItemBorrowingDetailViewModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EditTextUtils
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.CustomNormalDialog
import com.braberel.manager.widget.LoadView
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.CommonBottomButton

class ItemBorrowingReturnActivity : BaseTitleLoadViewActivity() {

    companion object {
        /**
         * Intent key written by both startForResult variants and read back in refresh.
         */
        private const val EXTRA_ORDER_ID = "orderId"

        /**
         * Opens the screen for a result; the caller gets RESULT_OK only after a return succeeds,
         * because only the returnSuccess observer sets it.
         */
        @JvmStatic
        fun startForResult(context: Context, orderId: String, requestCode: Int) {
            val intent = Intent(context, ItemBorrowingReturnActivity::class.java).apply {
                putExtra(EXTRA_ORDER_ID, orderId)
            }
            UIHelper.jumpForResult(context, intent, requestCode)
        }

        /**
         * Fragment variant; it builds the Intent from fragment.context so that UIHelper can
         * deliver the result to the fragment.
         */
        fun startForResult(fragment: Fragment, orderId: String, requestCode: Int) {
            val intent = Intent(fragment.context, ItemBorrowingReturnActivity::class.java).apply {
                putExtra(EXTRA_ORDER_ID, orderId)
            }
            UIHelper.jumpForResult(fragment, intent, requestCode)
        }
    }

    /**
     * Observers are attached inside lazy, so they are registered once, on the first access of
     * viewModel, and not again on later refreshes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[ItemBorrowingDetailViewModel::class.java].apply {
            this@ItemBorrowingReturnActivity.observe(_detailData) { setupViews(it) }
            // Comparing with true makes a null value count as finished loading.
            this@ItemBorrowingReturnActivity.observe(loading) { if (it == true) loadView.onLoad() else loadView.onloadFinish() }
            this@ItemBorrowingReturnActivity.observe(loadingError) { loadView.onError() }
            this@ItemBorrowingReturnActivity.observe(showProgress) { if (it == true) ProgressDialogUtils.showProgress(mContext) else ProgressDialogUtils.cancelProgress() }
            this@ItemBorrowingReturnActivity.observe(errorMessage) { CustomToast.makeToast(mContext, it) }

            // The toast is shown before finish(), and setResult must come before finish() so the
            // caller receives RESULT_OK.
            this@ItemBorrowingReturnActivity.observe(returnSuccess) {
                CustomToast.makeToast(mContext, R.string.item_borrowing_return_success_hint)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
    /**
     * Set from the loaded detail; if no detail has arrived, confirmReturn sends an empty orderId.
     */
    private var borrowingOrderId: String? = null
    /**
     * Shared by setupViews, updateNumberSelector and confirmReturn; each map holds goodsId,
     * goodsName and returnNum as strings and becomes one element of the submitted JSON.
     */
    private val selectedObjects = mutableListOf<MutableMap<String, String>>()

    override fun getTitleString(): String = getString(R.string.item_borrowing_return_title)
    override fun getLayoutResId(): Int = R.layout.item_borrowing_activity_return

    override fun setContent() {
        val editText: EditText = findViewById(R.id.remarkEditText)
        EditTextUtils.limit(editText, 200)
        findViewById<CommonBottomButton>(R.id.confirmReturnButton).setButtonClickListener { confirmReturn() }
    }

    private fun confirmReturn() {
        // String map that carries orderId, lendGoodsStr and an optional remark to returnObjects.
        val returnMap = mutableMapOf("orderId" to (borrowingOrderId ?: ""))

        // Drops entries whose returnNum is missing, not numeric or not positive; e.g.
        // [{A,"2"},{B,"0"}] keeps only A, and if none remain the user is asked to select items.
        val returnList = selectedObjects.filter { (it["returnNum"]?.toIntOrNull() ?: 0) > 0 }
        if (returnList.isEmpty()) {
            CustomToast.makeToast(this, R.string.item_borrowing_select_return_objects_hint)
            return
        }

        // Gson writes the list of maps as an array of objects, e.g.
        // [{"goodsId":"7","goodsName":"Pen","returnNum":"2"}].
        val lendGoodsStr = Gson().toJson(returnList)
        returnMap["lendGoodsStr"] = lendGoodsStr

        val remark = findViewById<EditText>(R.id.remarkEditText).text.toString()
        // An empty remark is left out of the request entirely rather than sent as an empty string.
        if (remark.isNotEmpty()) returnMap["remark"] = remark

        // The request is sent only from the positive button; the negative button just closes the
        // dialog.
        CustomNormalDialog(mContext)
            .setMessage(R.string.item_borrowing_confirm_return_dialog_message)
            .setNegativeButton { }
            .setPositiveButton(getString(R.string.item_borrowing_confirm_return_dialog_positive_button)) {
                viewModel.returnObjects(returnMap)
            }
    }

    override fun refresh() {
        // The order id comes only from the launching Intent, so a reload always asks for the same
        // order.
        viewModel.getDetail(intent.getStringExtra(EXTRA_ORDER_ID))
    }

    internal fun setupViews(detailBean: ItemBorrowingItemBean?) {
        if (detailBean == null) return
        // An order whose lendStatus is "2" shows the already-returned hint and closes before any
        // views or selections are built.
        if (detailBean.lendStatus == "2") {
            CustomToast.makeToast(this, R.string.item_borrowing_returned_hint)
            finish()
            return
        }

        borrowingOrderId = detailBean.orderId
        // Only items with a positive noReturnNum can be returned; each one is added with returnNum
        // equal to its full outstanding count, so by default everything outstanding is selected.
        val toReturnObjects = (detailBean.orderGoodsList ?: listOf()).filter { (it.noReturnNum?.toIntOrNull() ?: 0) > 0 }
        for (itemLendObjectBean in toReturnObjects) {
            selectedObjects.add(mutableMapOf(
                    "goodsId" to (itemLendObjectBean.goodsId ?: ""),
                    "goodsName" to (itemLendObjectBean.goodsName ?: ""),
                    "returnNum" to (itemLendObjectBean.noReturnNum ?: "")
            ))
        }
        setupToReturnObjectsView(toReturnObjects)

        // A partly returned item has both counts positive, so it appears in this section and in
        // the to-return section.
        val returnedObjects = (detailBean.orderGoodsList ?: listOf()).filter { (it.returnNum?.toIntOrNull() ?: 0) > 0 }
        setupReturnedObjectsView(returnedObjects)

        val returnRecords = detailBean.returnRecords ?: listOf()
        setupReturnRecordsView(returnRecords)
    }

    private fun setupReturnRecordsView(returnRecords: List<ItemBorrowingReturnRecordBean>) {
        // The records section is hidden when there are no records, so no empty header is shown.
        if (returnRecords.isEmpty()) {
            findViewById<Group>(R.id.returnRecordsGroup).gone()
            return
        }
        findViewById<Group>(R.id.returnRecordsGroup).visible()
        findViewById<LinearLayout>(R.id.returnRecordsContainer).removeAllViews()
        for (idx in returnRecords.indices) {
            val returnRecord = returnRecords[idx]
            val recordView = TextView(mContext)
            recordView.textSize = 15f
            recordView.setTextColor(ContextCompat.getColor(mContext, R.color.text_normal))
            // Each record shows as returnTime, a full-width colon, then remark.
            recordView.text = "${returnRecord.returnTime}：${returnRecord.remark}"
            val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Every record except the first gets a top margin, which spaces the records apart
            // without a gap above the first.
            if (idx != 0) layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.margin_large)
            recordView.layoutParams = layoutParams

            findViewById<LinearLayout>(R.id.returnRecordsContainer).addView(recordView)
        }
    }

    private fun setupReturnedObjectsView(returnedObjects: List<ItemBorrowingItemLendObjectBean>) {
        if (returnedObjects.isEmpty()) {
            findViewById<Group>(R.id.returnedGroup).gone()
            return
        }
        findViewById<Group>(R.id.returnedGroup).visible()
        findViewById<LinearLayout>(R.id.returnedObjectsContainer).removeAllViews()
        for (idx in returnedObjects.indices) {
            val returnedObject = returnedObjects[idx]
            // The row is inflated from the container itself; the top margin is applied after
            // addView, and the cast expects the row's params to be LinearLayout.LayoutParams by
            // then.
            val returnedObjectView = findViewById<LinearLayout>(R.id.returnedObjectsContainer).inflate(R.layout.item_borrowing_returned_item)
            returnedObjectView.findViewById<TextView>(R.id.returnedObjectNameView).text = returnedObject.goodsName
            returnedObjectView.findViewById<TextView>(R.id.returnedNumberView).text = "x${returnedObject.returnNum}"
            findViewById<LinearLayout>(R.id.returnedObjectsContainer).addView(returnedObjectView)

            if (idx != 0) {
                val layoutParams = returnedObjectView.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.margin_large)
                returnedObjectView.layoutParams = layoutParams
            }
        }
    }

    private fun setupToReturnObjectsView(toReturnObjects: List<ItemBorrowingItemLendObjectBean>) {
        // Unlike the other two sections, this one is not hidden when the list is empty.
        findViewById<LinearLayout>(R.id.toReturnObjectsContainer).removeAllViews()
        for (idx in toReturnObjects.indices) {
            val toReturnObject = toReturnObjects[idx]
            val toReturnObjectView = findViewById<LinearLayout>(R.id.toReturnObjectsContainer).inflate(R.layout.item_borrowing_to_return_item)
            toReturnObjectView.findViewById<TextView>(R.id.toReturnObjectNameView).text = toReturnObject.goodsName
            toReturnObjectView.findViewById<TextView>(R.id.toReturnNumberView).text = getString(R.string.item_borrowing_returning_to_return_number_format, toReturnObject.noReturnNum ?: "")
            // The shown count starts at noReturnNum, which matches the returnNum seeded for this
            // item in setupViews.
            toReturnObjectView.findViewById<TextView>(R.id.selectedNumView).text = toReturnObject.noReturnNum
            toReturnObjectView.findViewById<ImageButton>(R.id.addButton).setOnClickListener { updateNumberSelector(toReturnObjectView, toReturnObject) }
            toReturnObjectView.findViewById<ImageButton>(R.id.minusButton).setOnClickListener { updateNumberSelector(toReturnObjectView, toReturnObject, true) }
            findViewById<LinearLayout>(R.id.toReturnObjectsContainer).addView(toReturnObjectView)

            // Dividers go only between rows, so n items get n-1 dividers.
            if (idx != toReturnObjects.size - 1) {
                val divider = View(mContext)
                divider.setBackgroundResource(R.color.main_ac_divider_color)
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.divider))
                layoutParams.leftMargin = resources.getDimensionPixelSize(R.dimen.margin_large)
                layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.margin_large)
                divider.layoutParams = layoutParams
                findViewById<LinearLayout>(R.id.toReturnObjectsContainer).addView(divider)
            }
        }
    }

    /**
     * Finds the map for this goodsId, or adds one with no returnNum, which counts as 0. It then
     * steps the count by one and refuses any value above noReturnNum. Example with noReturnNum
     * "3": + at 3 gives 4 and nothing changes; − at 1 gives 0, which hides the count and stores
     * "0"; − at 0 gives -1, which also falls to the else branch and stores "0", so the count never
     * goes negative.
     */
    private fun updateNumberSelector(itemView: View, objectBean: ItemBorrowingItemLendObjectBean, isMinus: Boolean = false) {
        var selectedObject = selectedObjects.firstOrNull { it["goodsId"] == objectBean.goodsId }
        if (selectedObject == null) {
            selectedObject = mutableMapOf("goodsId" to (objectBean.goodsId ?: ""), "goodsName" to (objectBean.goodsName ?: ""))
            selectedObjects.add(selectedObject)
        }
        val oldValue = selectedObject["returnNum"]?.toIntOrNull() ?: 0
        val newValue = oldValue + (if (isMinus) -1 else 1)
        if (newValue > (objectBean.noReturnNum?.toIntOrNull() ?: 0)) return

        if (newValue > 0) {
            itemView.findViewById<Group>(R.id.hasSelectedGroup).visible()
            itemView.findViewById<ImageButton>(R.id.addButton).setBackgroundResource(R.drawable.item_borrowing_select_object_non_zero_add_bg)
            itemView.findViewById<TextView>(R.id.selectedNumView).text = newValue.toString()
            selectedObject["returnNum"] = newValue.toString()
        } else {
            itemView.findViewById<Group>(R.id.hasSelectedGroup).gone()
            itemView.findViewById<ImageButton>(R.id.addButton).setBackgroundResource(R.drawable.item_borrowing_select_object_zero_add_bg)
            selectedObject["returnNum"] = "0"
        }
    }

    /**
     * The reload action calls refresh, so retrying after a load error asks for the detail again.
     */
    internal val loadView: LoadView by lazy {
        LoadView.create(this).apply {
            setReloadListener { refresh() }
        }
    }
}
