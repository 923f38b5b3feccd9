/*
 * A bottom-anchored dialog lets the user pick an identity from a two-column grid. When the tenant
 * identity is chosen, the user must also pick a rent start and end date, and the pass button then
 * dismisses the dialog and reports the choices to a PassListener. Builder gathers the initial
 * identity, dates and listener, and build hands itself to the secondary constructor, which copies
 * them into fields that onCreate later reads. Identity clicks update selectedIdentity, redraw the
 * grid and call onIdentityChange to show or hide the rent-term group. Each date picker reads the
 * other date to bound its own range.
 */
package com.braberel.manager.ui.owners.widget

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.parseCalendar
import com.braberel.manager.core.extension.throttleFirstClick
import com.braberel.manager.core.extension.visible
import com.braberel.manager.uitls.Constant
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.Utils
import com.braberel.manager.widget.WheelSelectDateDialog
import java.util.Calendar

class VerifyCorrectInfoDialog :AppCompatDialog{

    private val timeFormat = "yyyy-MM-dd"
    /**
     * OWNER is the starting identity when the dialog is made without a Builder.
     */
    private var selectedIdentity = Constant.OwnerIdentity.OWNER.value
    /**
     * An empty string means no date has been chosen; the pass check for tenants depends on this.
     */
    private var rentTermStartTime: String = ""
    private var rentTermEndTime: String = ""

    constructor(context: Context) : super(context, R.style.SortDialogStyle)

    /**
     * Delegates to the primary constructor so the dialog style is applied, then copies the builder
     * values before onCreate runs on show.
     */
    constructor(context: Context, builder: Builder): this(context){
        selectedIdentity = builder.selectedIdentity
        // A null date from the builder becomes an empty string so the isEmpty checks and the
        // initial TextView text still work.
        rentTermStartTime = builder.rentTermStartTime?:""
        rentTermEndTime = builder.rentTermEndTime?:""
        passListener = builder.passListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(R.layout.owners_dialog_verify_correct_info)

        findViewById<RecyclerView>(R.id.identityOptionsView)!!.layoutManager = GridLayoutManager(context, 2)
        findViewById<RecyclerView>(R.id.identityOptionsView)!!.addItemDecoration(IdentityOptionItemDecoration())
        val options = Constant.OwnerIdentity.values().toList()
        val identityAdapter = object : BaseQuickAdapter<Constant.OwnerIdentity>(R.layout.owners_dialog_verify_identity_option_layout, options){
            override fun convert(holder: BaseViewHolder, identity: Constant.OwnerIdentity) {
                val itemView = holder.itemView as TextView
                itemView.text = identity.title
                // Highlight is decided at bind time, so the whole list must be rebound after
                // selectedIdentity changes.
                itemView.isSelected = identity.value == selectedIdentity
            }
        }
        findViewById<RecyclerView>(R.id.identityOptionsView)!!.adapter = identityAdapter
        findViewById<RecyclerView>(R.id.identityOptionsView)!!.addOnItemTouchListener(object: OnItemClickListener(){
            override fun SimpleOnItemClick(adapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
                // The position is checked against the adapter's data size, with 0 used when the
                // adapter or its data is null.
                if (Utils.isIndexInvalid(position, adapter?.data?.size ?: 0)) {
                    return
                }
                val identity = options[position]
                // Clicking the option that is already selected does nothing.
                if (selectedIdentity != identity.value) {
                    selectedIdentity = identity.value
                    identityAdapter.notifyDataSetChanged()
                    onIdentityChange()
                }
            }
        })

        findViewById<TextView>(R.id.selectStartTimeView)!!.text = rentTermStartTime
        findViewById<TextView>(R.id.selectStartTimeView)!!.throttleFirstClick {
            selectRentStartTime()
        }
        findViewById<TextView>(R.id.selectEndTimeView)!!.text = rentTermEndTime
        findViewById<TextView>(R.id.selectEndTimeView)!!.throttleFirstClick {
            selectRentEndTime()
        }
        findViewById<TextView>(R.id.passButton)!!.throttleFirstClick {
            // Only the tenant identity needs both dates; any other identity passes with whatever
            // dates are held, even empty ones.
            if(selectedIdentity == Constant.OwnerIdentity.TENANT.value){
                if (rentTermStartTime.isEmpty()) {
                    CustomToast.makeToast(context, R.string.please_select_rent_start_time)
                    return@throttleFirstClick
                }
                if (rentTermEndTime.isEmpty()) {
                    CustomToast.makeToast(context, R.string.please_select_rent_end_time)
                    return@throttleFirstClick
                }
            }
            // The dialog is dismissed before the listener is told, so the callback runs after the
            // dialog is closed.
            dismiss()
            passListener?.onPass(selectedIdentity, rentTermStartTime, rentTermEndTime)
        }

        // Run once after setup so the rent-term group matches the starting identity.
        onIdentityChange()
    }

    private fun selectRentStartTime(){
        // The latest allowed start is one day before the chosen end date; if parseCalendar returns
        // null, the null is passed to setMaxDate as is.
        var calendar = rentTermEndTime.parseCalendar(timeFormat)
        calendar?.add(Calendar.DATE, -1)

        WheelSelectDateDialog.Builder(context)
            .setTitle(R.string.select_start_time)
            .setSelectedDate(rentTermStartTime)
            .setMaxDate(calendar)
            .setConfirmListener {
                rentTermStartTime = it
                findViewById<TextView>(R.id.selectStartTimeView)!!.text = rentTermStartTime
            }.show()
    }

    private fun selectRentEndTime(){
        // The earliest allowed end date starts as today with clear() dropping the time fields, so
        // that today compares evenly against a parsed date-only value.
        var minCalendar = Calendar.getInstance().let {
            Calendar.getInstance().apply {
                clear()
                set(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DATE))
            }
        }
        rentTermStartTime.parseCalendar(timeFormat)?.let {
            // The later of today and the start date is kept, then one day is added, so the end
            // date must fall after both.
            minCalendar = maxOf(minCalendar, it)
        }
        minCalendar.add(Calendar.DATE, 1)

        // With no parsable end date, the wheel opens one year from now.
        val selCalendar = rentTermEndTime.parseCalendar(timeFormat)?:Calendar.getInstance().apply {
            add(Calendar.YEAR, 1)
        }
        WheelSelectDateDialog.Builder(context)
            .setTitle(R.string.select_end_time)
            .setSelectedDate(selCalendar)
            .setMinDate(minCalendar)
            .setConfirmListener {
                rentTermEndTime = it
                findViewById<TextView>(R.id.selectEndTimeView)!!.text = rentTermEndTime
            }.show()
    }

    private fun onIdentityChange() {
        if(selectedIdentity == Constant.OwnerIdentity.TENANT.value){
            findViewById<Group>(R.id.changeTenantDurationGroup)!!.visible()
        }else{
            findViewById<Group>(R.id.changeTenantDurationGroup)!!.gone()
        }
    }


    /**
     * Only assigned by the Builder constructor.
     */
    private var passListener: PassListener? = null

    interface PassListener{
        fun onPass(identity: Int, rentTermStartTime: String, rentTermEndTime: String)
    }

    /**
     * Spacing for the two-span identity grid set up in onCreate.
     */
    private class IdentityOptionItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Stays 0, so the outer edges of both columns get no inset.
         */
        private var margin = 0
        private val verticalSpace = LMmanagerApplication.context.resources.getDimensionPixelSize(R.dimen.margin_xlarge)
        private val horizontalSpace = LMmanagerApplication.context.resources.getDimensionPixelSize(R.dimen.margin_normal)
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            val spanIndex = layoutParams.spanIndex
            // Each column gets half of verticalSpace on its inner side only, so the two halves add
            // up to one full verticalSpace between the columns.
            if (spanIndex == 0) {
                outRect.left = margin
            } else {
                outRect.left = verticalSpace / 2
            }
            if (spanIndex == 1) {
                outRect.right = margin
            } else {
                outRect.right = verticalSpace / 2
            }
            // Dividing the layout position by the span count of 2 gives the row index, so every
            // row after the first gets horizontalSpace above it; for example, position 3 is row 1
            // and gets the offset.
            if (parent.getChildLayoutPosition(view) / 2 > 0) {
                outRect.top = horizontalSpace
            }
        }
    }

    /**
     * Setters return the builder so calls can be chained; the getters stay readable so the dialog
     * constructor can copy the values.
     */
    class Builder(val context: Context) {
        var selectedIdentity = Constant.OwnerIdentity.OWNER.value
            private set
        fun setSelectedIdentity(identity: Int) = apply { this.selectedIdentity = identity }

        var rentTermStartTime: String? = null
            private set
        var rentTermEndTime: String? = null
            private set
        fun setRentTerm(startTime: String?, endTime: String?) = apply {
            rentTermStartTime = startTime
            rentTermEndTime = endTime
        }

        var passListener: PassListener? = null
            private set

        fun setPassListener(listener: PassListener?) = apply { this.passListener = listener }

        /**
         * Each call makes a new dialog from the current builder values.
         */
        fun build(): VerifyCorrectInfoDialog = VerifyCorrectInfoDialog(context, this)

        /**
         * Builds and shows in one step, then returns the shown dialog.
         */
        fun show(): VerifyCorrectInfoDialog = build().also { it.show() }
    }

    companion object{
        /**
         * Lets Java callers write builder(context) as a static call on the dialog class.
         */
        @JvmStatic
        fun builder(context: Context) = Builder(context)
    }
}
