/*
 * Screen for recording a loan of goods, whose mode is fixed by the launching intent. The
 * owner/others starter sets lendToOthers, while the order starters set orderId, which switches on
 * confirm mode. setContent shows the matching view group, refresh loads selectable goods only
 * outside confirm mode, and submit validates input. It then hands either orderId plus return time,
 * or a parameter map with a JSON goods list, to ItemBorrowingLendViewModel. View-model results
 * arrive through LiveData observers attached when each lazy view model is first touched; a
 * successful submit toasts, sets RESULT_OK and closes.
 */
package com.braberel.manager.ui.itemborrowing

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.observe
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.itemborrowing.adapter.ItemBorrowingSelectObjectsAdapter
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingObjectBean
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingObjectCategoryBean
import com.braberel.manager.ui.itemborrowing.viewmodels.ItemBorrowingLendViewModel
import com.braberel.manager.ui.itemborrowing.viewmodels.ItemBorrowingSelectObjectsViewModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.CommonBottomButton

import java.util.Calendar
import java.util.Locale

/**
 * Lends goods. Three ways in: to an owner (scanned, of a known room; another owner of the room
 * can be picked), to someone else (name, mobile, company typed in), or handing out an order the
 * owner made in the owner app (orderId given: the goods are fixed, only the planned return time
 * can change). RESULT_OK once done.
 */
class ItemBorrowingLendActivity : BaseTitleLoadViewActivity() {

    /**
     * Extra keys shared by the starters and the lazy reads below; renaming one side only breaks
     * the hand-over.
     */
    companion object {
        private const val EXTRA_LEND_TO_OTHERS = "lendToOthers"
        private const val EXTRA_OWNER_ID = "ownerId"
        private const val EXTRA_OWNER_NAME = "ownerName"
        private const val EXTRA_OWNER_MOBILE = "ownerMobile"
        private const val EXTRA_ROOM_ID = "roomId"
        private const val EXTRA_ROOM_ADDRESS = "roomAddress"
        private const val EXTRA_ORDER_ID = "orderId"
        private const val EXTRA_OBJECTS = "objects"
        private const val EXTRA_PLAN_RETURN_TIME = "planReturnTime"

        /** A new lending, to an owner of the given room or (lendToOthers) to someone else. */
        @JvmStatic
        fun startForResult(
            context: Context,
            lendToOthers: Boolean,
            ownerId: String = "",
            ownerName: String = "",
            ownerMobile: String = "",
            roomId: String = "",
            roomAddress: String = "",
            requestCode: Int
        ) {
            // Owner fields are put even when lending to others; in that mode setContent never
            // reads them.
            val intent = Intent(context, ItemBorrowingLendActivity::class.java).apply {
                putExtra(EXTRA_LEND_TO_OTHERS, lendToOthers)
                putExtra(EXTRA_OWNER_ID, ownerId)
                putExtra(EXTRA_OWNER_NAME, ownerName)
                putExtra(EXTRA_OWNER_MOBILE, ownerMobile)
                putExtra(EXTRA_ROOM_ID, roomId)
                putExtra(EXTRA_ROOM_ADDRESS, roomAddress)
            }
            // No orderId extra is put here, so isConfirmOrder is false on this path.
            UIHelper.jumpForResult(context, intent, requestCode)
        }

        /** Hands out an order the owner made in the owner app. */
        @JvmStatic
        fun startForResult(
            context: Context,
            orderId: String,
            ownerName: String,
            roomAddress: String,
            objects: ArrayList<ItemBorrowingObjectBean>,
            planReturnTime: String,
            requestCode: Int
        ) {
            // Builds through confirmIntent, so Context and Fragment starts carry identical extras.
            UIHelper.jumpForResult(context, confirmIntent(context, orderId, ownerName, roomAddress, objects, planReturnTime), requestCode)
        }

        fun startForResult(
            fragment: Fragment,
            orderId: String,
            ownerName: String,
            roomAddress: String,
            objects: ArrayList<ItemBorrowingObjectBean>,
            planReturnTime: String,
            requestCode: Int
        ) {
            val intent = confirmIntent(fragment.requireContext(), orderId, ownerName, roomAddress, objects, planReturnTime)
            UIHelper.jumpForResult(fragment, intent, requestCode)
        }

        /**
         * No lendToOthers, ownerId or ownerMobile extra is set, so the owner group shows,
         * ownerMobile starts empty and selectedOwnerId starts null.
         */
        private fun confirmIntent(
            context: Context,
            orderId: String,
            ownerName: String,
            roomAddress: String,
            objects: ArrayList<ItemBorrowingObjectBean>,
            planReturnTime: String
        ) = Intent(context, ItemBorrowingLendActivity::class.java).apply {
            putExtra(EXTRA_ORDER_ID, orderId)
            putExtra(EXTRA_OWNER_NAME, ownerName)
            putExtra(EXTRA_ROOM_ADDRESS, roomAddress)
            // The list travels as a Parcelable ArrayList; setContent reads it back only to list
            // the goods as text.
            putParcelableArrayListExtra(EXTRA_OBJECTS, objects)
            putExtra(EXTRA_PLAN_RETURN_TIME, planReturnTime)
        }
    }

    /**
     * Empty when the extra is absent; a non-empty value is the only thing that turns on confirm
     * mode.
     */
    private val orderId: String by lazy { intent.getStringExtra(EXTRA_ORDER_ID) ?: "" }
    /**
     * Recomputed on each read, but orderId is lazy, so the mode cannot change during the screen's
     * life.
     */
    private val isConfirmOrder: Boolean get() = orderId.isNotEmpty()
    private val isLendToOthers: Boolean by lazy { intent.getBooleanExtra(EXTRA_LEND_TO_OTHERS, false) }
    private val roomId: String by lazy { intent.getStringExtra(EXTRA_ROOM_ID) ?: "" }

    /**
     * Starts from the intent and is replaced whenever the view model reports another owner's
     * mobile; sent as lendUserMobile.
     */
    private var ownerMobile = ""
    /**
     * Empty until picked or supplied by the order. Submit refuses to continue while it is empty.
     */
    private var planReturnTime = ""
    /**
     * Source of the goods for submit: set to the full loaded list on each load, then replaced by
     * whatever the adapter reports as selected.
     */
    private var selectedCategories: List<ItemBorrowingObjectCategoryBean> = emptyList()

    private val objectsAdapter: ItemBorrowingSelectObjectsAdapter by lazy {
        ItemBorrowingSelectObjectsAdapter().apply {
            // Each selection change swaps in the adapter's list; submit counts only goods whose
            // selectedNum is above zero.
            setOnSelectionChangedListener { selectedCategories = it }
        }
    }

    /**
     * Observers are attached inside lazy, so they exist only after first access. setContent
     * touches this in owner and confirm mode, submit does in lend-to-others mode, before any
     * request is made.
     */
    private val lendViewModel by lazy {
        ViewModelProvider(this)[ItemBorrowingLendViewModel::class.java].apply {
            this@ItemBorrowingLendActivity.observe(progressDialogData) {
                // Any non-null value shows the progress dialog; null hides it.
                if (it != null) ProgressDialogUtils.showProgress(mContext) else ProgressDialogUtils.cancelProgress()
            }
            this@ItemBorrowingLendActivity.observe(errorMessage) { CustomToast.makeNetErrorToast(mContext, it) }
            // Shows the picked owner's name; submit later reads this label back as lendUserName.
            this@ItemBorrowingLendActivity.observe(selectedOwnerName) { findViewById<TextView>(R.id.ownerNameView).text = it }
            // A null mobile becomes empty rather than clearing to null.
            this@ItemBorrowingLendActivity.observe(selectedOwnerMobile) { ownerMobile = it ?: "" }
            // The owners list for the room arrives here after getOwnersFor and opens the picker.
            this@ItemBorrowingLendActivity.observe(ownerNamePhoneArray) { showOwnerPicker(it) }
            // Any emission counts as success; the screen closes with RESULT_OK.
            this@ItemBorrowingLendActivity.observe(submitLendFormSuccess) {
                CustomToast.makeToast(mContext, R.string.item_borrowing_lend_success_hint)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * First touched in refresh, which happens only outside confirm mode, so order confirmation
     * never creates this view model.
     */
    private val objectsViewModel by lazy {
        ViewModelProvider(this)[ItemBorrowingSelectObjectsViewModel::class.java].apply {
            this@ItemBorrowingLendActivity.observe(allObjects) {
                // Until the adapter reports a selection, submit works from this freshly loaded
                // list.
                selectedCategories = it
                objectsAdapter.setNewData(it)
            }
            this@ItemBorrowingLendActivity.observe(errorMessage) { CustomToast.makeNetErrorToast(mContext, it) }
        }
    }

    override fun getTitleString(): String = getString(R.string.item_borrowing_lend_title)

    override fun getLayoutResId(): Int = R.layout.item_borrowing_activity_lend

    override fun setContent() {
        val ownerGroup = findViewById<LinearLayout>(R.id.ownerGroup)
        val othersGroup = findViewById<LinearLayout>(R.id.othersGroup)
        val objectsRecyclerView = findViewById<RecyclerView>(R.id.objectsRecyclerView)
        val confirmObjectsView = findViewById<TextView>(R.id.confirmObjectsView)

        // Mode only toggles visibility; both groups are in the layout in every mode.
        if (isLendToOthers) {
            ownerGroup.gone()
            othersGroup.visible()
        } else {
            othersGroup.gone()
            ownerGroup.visible()
            // In confirm mode this shows the order's owner name passed in by confirmIntent.
            findViewById<TextView>(R.id.ownerNameView).text = intent.getStringExtra(EXTRA_OWNER_NAME)
            findViewById<TextView>(R.id.roomView).text = intent.getStringExtra(EXTRA_ROOM_ADDRESS)
            ownerMobile = intent.getStringExtra(EXTRA_OWNER_MOBILE) ?: ""
            // Seeds the id sent as lendUserId; it is null in confirm mode, where no owner id is
            // passed.
            lendViewModel.selectedOwnerId.value = intent.getStringExtra(EXTRA_OWNER_ID)
            // Another owner of the same room may borrow instead.
            if (!isConfirmOrder && roomId.isNotEmpty()) {
                // Tapping the name requests the room's owners; the answer returns through
                // ownerNamePhoneArray to showOwnerPicker.
                findViewById<TextView>(R.id.ownerNameView).setOnClickListener { lendViewModel.getOwnersFor(roomId) }
            }
        }

        if (isConfirmOrder) {
            // The goods of an owner's order are fixed.
            objectsRecyclerView.gone()
            confirmObjectsView.visible()
            // A missing list yields empty text rather than a crash.
            val objects = intent.getParcelableArrayListExtra<ItemBorrowingObjectBean>(EXTRA_OBJECTS) ?: arrayListOf()
            // One line per goods as name, "X", surplus count: Ladder with 2 and Rope with 5 give
            // "LadderX2" and "RopeX5" on two lines.
            confirmObjectsView.text = objects.joinToString("\n") { "${it.goodsName}X${it.surplusNum}" }
            planReturnTime = intent.getStringExtra(EXTRA_PLAN_RETURN_TIME) ?: ""
            findViewById<TextView>(R.id.planReturnTimeView).text = planReturnTime
        } else {
            confirmObjectsView.gone()
            objectsRecyclerView.visible()
            // Editable goods list, filled once refresh loads the selectable objects.
            objectsRecyclerView.layoutManager = LinearLayoutManager(mContext)
            objectsRecyclerView.adapter = objectsAdapter
        }

        // The return time can be re-picked in every mode, including order confirmation.
        findViewById<TextView>(R.id.planReturnTimeView).setOnClickListener { pickPlanReturnTime() }
        findViewById<CommonBottomButton>(R.id.submitButton).setButtonClickListener { submit() }
    }

    override fun refresh() {
        // Confirm mode loads nothing, because its goods come from the intent.
        if (!isConfirmOrder) objectsViewModel.getAllSelectableObjects()
    }

    private fun showOwnerPicker(owners: Array<String>) {
        // With no owners there is nothing to pick, so no dialog opens.
        if (owners.isEmpty()) return
        // Preselects the view model's current index; picking an entry updates the view model,
        // whose observers refresh the name and mobile.
        AlertDialog.Builder(mContext)
            .setSingleChoiceItems(owners, lendViewModel.currentSelectedOwnerIndex) { dialog, which ->
                lendViewModel.setSelectedOwner(which)
                dialog.dismiss()
            }
            .show()
    }

    /**
     * DatePicker months are 0-based, hence month + 1: month index 0 with day 7 formats as "-01-07"
     * after the four-digit year.
     */
    private fun pickPlanReturnTime() {
        // Gives both the dialog's starting date and its minimum date, the current moment.
        val calendar = Calendar.getInstance()
        DatePickerDialog(mContext, { _, year, month, dayOfMonth ->
            planReturnTime = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
            findViewById<TextView>(R.id.planReturnTimeView).text = planReturnTime
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).apply {
            // Goods cannot be planned back before today.
            datePicker.minDate = calendar.timeInMillis
        }.show()
    }

    private fun submit() {
        // Checked first in every mode, before any other field.
        if (planReturnTime.isEmpty()) {
            CustomToast.makeToast(mContext, R.string.item_borrowing_select_plan_return_time_hint)
            return
        }
        if (isConfirmOrder) {
            // Order mode sends only the order id and return time; the borrower and goods fields
            // are not read.
            lendViewModel.confirmOrderFromOwnerApp(orderId, planReturnTime)
            return
        }

        // Mutable map so each mode adds its own keys before lendGoodsStr and remark.
        val params = mutableMapOf("planReturnTime" to planReturnTime)
        if (isLendToOthers) {
            val name = findViewById<EditText>(R.id.nameEditText).text.toString().trim()
            val mobile = findViewById<EditText>(R.id.mobileEditText).text.toString().trim()
            val company = findViewById<EditText>(R.id.companyEditText).text.toString().trim()
            // All three are required; whitespace-only input counts as empty because of trim.
            if (name.isEmpty() || mobile.isEmpty() || company.isEmpty()) {
                CustomToast.makeToast(mContext, R.string.item_borrowing_input_borrower_hint)
                return
            }
            // lendType "2" marks a borrower typed in by hand; "1" below marks an owner.
            params["lendType"] = "2"
            params["lendUserName"] = name
            params["lendUserMobile"] = mobile
            params["lendUserCompany"] = company
        } else {
            params["lendType"] = "1"
            // Empty when no owner id was ever set.
            params["lendUserId"] = lendViewModel.selectedOwnerId.value ?: ""
            // Read back from the label, so it reflects the last owner picked.
            params["lendUserName"] = findViewById<TextView>(R.id.ownerNameView).text.toString()
            params["lendUserMobile"] = ownerMobile
            params["roomId"] = roomId
        }

        // lendGoodsStr is a JSON array of the picked goods, e.g. [{"goodsId":"7","goodsName":"Ladder","lendNum":"2"}].
        val lendGoods = selectedCategories.flatMap { it.goodsList ?: emptyList() }
            .filter { it.selectedNum > 0 }
            .map { mapOf("goodsId" to (it.goodsId ?: ""), "goodsName" to (it.goodsName ?: ""), "lendNum" to it.selectedNum.toString()) }
        // At least one goods row with a positive count is required.
        if (lendGoods.isEmpty()) {
            CustomToast.makeToast(mContext, R.string.item_borrowing_select_lend_objects_hint)
            return
        }
        // Serialized as a list of string maps, so lendNum goes out as text.
        params["lendGoodsStr"] = Gson().toJson(lendGoods)

        // Remark is not trimmed and is sent only when non-empty.
        val remark = findViewById<EditText>(R.id.remarkEditText).text.toString()
        if (remark.isNotEmpty()) params["remark"] = remark

        // Success is handled by the submitLendFormSuccess observer, which closes the screen.
        lendViewModel.submitLendForm(params)
    }
}
