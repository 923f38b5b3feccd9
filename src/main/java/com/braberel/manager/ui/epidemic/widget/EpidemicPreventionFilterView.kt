/*
 * Adds a filter overlay to the given parent and keeps it hidden until show or toggle fades it in.
 * The overlay holds a four-column grid of options: "all" with id "", and two registration types
 * with ids "1" and "0". Tapping an option only changes the adapter's selection. The confirm button
 * copies that selection into selectedRegisterTypeId, passes it to confirmListener and fades the
 * overlay out. show copies the confirmed value back into the adapter, so any choice left
 * unconfirmed when the overlay was dismissed is discarded.
 */
package com.braberel.manager.ui.epidemic.widget

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.core.extension.clicks
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.inflate
import com.braberel.manager.core.extension.visible
import kotlinx.android.synthetic.main.epidemic_prevention_filter_layout.view.*

class EpidemicPreventionFilterView(
    private val parent: ViewGroup,
    private val confirmListener: (String) -> Unit
) {

    // Although lazy, it is forced by addView in init, so the layout is inflated when the object is
    // built.
    private val filterView: View by lazy {
        parent.inflate(R.layout.epidemic_prevention_filter_layout)
    }

    // The empty id means no filter and matches the "" selection the adapter starts with and
    // setData resets to, so "all" appears selected at first.
    private val allOption: OptionBean by lazy {
        OptionBean("", LMmanagerApplication.context.getString(R.string.filter_option_all))
    }

    // These ids are the exact strings that confirmListener receives.
    private val registerTypeOptionAdapter: NormalOptionAdapter by lazy {
        NormalOptionAdapter().apply {
            val name1 =
                LMmanagerApplication.context.getString(R.string.epidemic_prevention_form_out_registration)
            val name2 = LMmanagerApplication.context.getString(R.string.epidemic_prevention_form_in_registration)
            setData(
                listOf(
                    allOption,
                    OptionBean("1", name1),
                    OptionBean("0", name2)
                )
            )
        }
    }

    // Holds the last confirmed id; only confirm changes it, and it starts as "" ("all").
    var selectedRegisterTypeId: String = ""
        private set

    init {
        parent.addView(filterView)
        filterView.gone()
        filterView.confirmButton.clicks().subscribe { confirm() }
        // A click on the overlay's root view, outside its child controls, dismisses it without
        // confirming.
        filterView.clicks().subscribe { dismiss() }
        initRegisterTypeOptions()
    }

    private fun initRegisterTypeOptions() {
        filterView.registerTypeOptionsRecyclerView.layoutManager =
            GridLayoutManager(filterView.context, 4)
        filterView.registerTypeOptionsRecyclerView.addItemDecoration(
            NormalOptionItemDecoration()
        )
        filterView.registerTypeOptionsRecyclerView.adapter = registerTypeOptionAdapter
    }

    private fun confirm() {
        // This is the only place where the adapter's selection is committed.
        selectedRegisterTypeId = registerTypeOptionAdapter.selectedId
        confirmListener(selectedRegisterTypeId)
        dismiss()
    }

    fun show() {
        // The setter rebinds the list only if the value differs from what the adapter already has.
        registerTypeOptionAdapter.selectedId = selectedRegisterTypeId
        filterView.visible()
        // Alpha is reset to 0 so the fade always starts from transparent, even after an
        // interrupted fade-out.
        filterView.alpha = 0f
        filterView.animate().alpha(1f).setDuration(300).start()
    }

    fun dismiss() {
        // The view stays visible for the whole 300 ms fade; gone() runs only in the end action.
        filterView.animate().alpha(0f).setDuration(300).withEndAction {
            filterView.gone()
        }.start()
    }

    fun toggle() {
        // isShown is still true during a fade-out, so toggle then starts another dismiss instead
        // of showing the overlay.
        if (filterView.isShown) {
            dismiss()
        } else {
            show()
        }
    }

    fun isShown(): Boolean {
        return filterView.isShown
    }

    data class OptionBean(
        val id: String,
        val name: String
    )

    private abstract class AbstractOptionAdapter(selectedId: String = ""): RecyclerView.Adapter<OptionViewHolder>() {
        private val options: MutableList<OptionBean> = mutableListOf()

        /**
         * Backing field that lets setData reset the selection without rebinding twice or calling
         * onSelectionChangedListener.
         */
        private var _selectedId = selectedId
        var selectedId: String
            get() {
                return this._selectedId
            }
            set(value) {
                // Setting the same id again does nothing, so tapping the already selected option
                // neither rebinds the list nor calls the listener.
                if (this._selectedId != value) {
                    this._selectedId = value
                    notifyDataSetChanged()
                    onSelectionChangedListener?.invoke(_selectedId)
                }
            }

        var onSelectionChangedListener: ((id: String) -> Unit)? = null

        fun setData(data: List<OptionBean>) {
            this.options.clear()
            this.options.addAll(data)
            // After new data is set the selection is "", and no listener is called.
            this._selectedId = ""
            notifyDataSetChanged()
        }

        @LayoutRes
        abstract fun getItemLayoutRes(): Int

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            return OptionViewHolder(parent.inflate(getItemLayoutRes(), false))
        }

        override fun getItemCount(): Int {
            return options.size
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            (holder.itemView as TextView).text = options[position].name
            val id = options[position].id
            (holder.itemView as TextView).isSelected = id == selectedId
            holder.itemView.setOnClickListener {
                // The click handler captures the option's id, not its position.
                selectedId = id
            }
        }
    }

    private class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private class NormalOptionAdapter(selectedId: String = "") : AbstractOptionAdapter(selectedId) {
        @LayoutRes
        override fun getItemLayoutRes(): Int {
            return R.layout.epidemic_prevention_filter_normal_option
        }
    }

    private class NormalOptionItemDecoration :
        RecyclerView.ItemDecoration() {
        private val verticalSpace =
            LMmanagerApplication.context.resources.getDimensionPixelSize(R.dimen.margin_large)
        private val margin =
            LMmanagerApplication.context.resources.getDimensionPixelSize(R.dimen.margin_slarge)
        private val horizontalSpace =
            LMmanagerApplication.context.resources.getDimensionPixelSize(R.dimen.margin_normal)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // This cast only works when the RecyclerView uses a GridLayoutManager.
            val lp = view.layoutParams as GridLayoutManager.LayoutParams
            val column = lp.spanIndex
            // Example with four columns: column 0 gets margin on its left and verticalSpace/2 on
            // its right, columns 1 and 2 get verticalSpace/2 on both sides, and column 3 gets
            // margin on its right. Two neighbouring items are therefore one full verticalSpace
            // apart.
            if (column == 0) {
                outRect.left = margin
            } else {
                outRect.left = verticalSpace / 2
            }
            if (column == 3) {
                outRect.right =
                    margin
            } else {
                outRect.right = verticalSpace / 2
            }
            // Positions 0 to 3 divide to 0, and position 4 divides to 1, so it gets a top offset
            // of horizontalSpace.
            if (parent.getChildLayoutPosition(view) / 4 > 0) { //第一行Top为0，其他行Top有间距
                outRect.top = horizontalSpace
            }
        }
    }
}
