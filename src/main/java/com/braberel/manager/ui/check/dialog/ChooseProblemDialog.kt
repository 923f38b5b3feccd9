/*
 * Lets the user pick one ProblemBean from a list in a bottom sheet and reports the choice through
 * the listener. The list and the callback come in through the constructor. onCreateView gives the
 * list to ChooseProblemAdapter, whose RecyclerView may grow to at most half the screen height.
 * Confirm hands the adapter's selection to the listener and closes the dialog; with nothing
 * selected, the dialog stays open.
 */
package com.braberel.manager.ui.check.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.ui.check.adapter.ChooseProblemAdapter
import com.braberel.manager.ui.check.bean.ProblemBean
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.linearLayoutManagerWithMaxHeight
import com.belvabex.common.view.CommonBottomButton

class ChooseProblemDialog(var problemList: List<ProblemBean>,
                          var listener: ((ProblemBean) -> Unit)?) :
    DialogFragment() {
    // Android makes the dialog anew through this constructor after a rotation or a process
    // restore. The caller's list and listener are then gone, so onCreate closes it.
    constructor() : this(emptyList(), null)

    /**
     * Built on first use and kept for the fragment's life, so a view created again reuses the same
     * adapter.
     */
    private val mAdapter by lazy {
        ChooseProblemAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        activity?.windowManager?.defaultDisplay?.getMetrics(DisplayMetrics())
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.shape_white_top_r10_bg)
            decorView?.setPadding(0, 0, 0, 0)
            setWindowAnimations(R.style.popup_anim_filter)
            val params = attributes?.apply {
                width = LMmanagerApplication.displayWidth
            }
            attributes = params
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_choose_problem, null)
        view.findViewById<ImageView>(R.id.iv_cancel).clickWithTrigger {
            dismiss()
        }
        view.findViewById<RecyclerView>(R.id.recycler_view).run {
            // The maximum is half the display height, truncated: 1999 pixels gives 999.5, which
            // becomes 999.
            layoutManager = linearLayoutManagerWithMaxHeight(requireContext(),
                (LMmanagerApplication.displayHeight * 0.5).toInt())
            adapter = mAdapter
        }
        // The list is empty when the no-argument constructor was used.
        mAdapter.setNewData(problemList)
        view.findViewById<CommonBottomButton>(R.id.btn_confirm).setButtonClickListener {
            // A null selection skips the block, so the tap does nothing.
            mAdapter.getSelectData()?.let { problem ->
                listener?.invoke(problem)
                // Dismisses even when listener is null, and in that case the choice is dropped.
                dismiss()
            }
        }
        return view;
    }
}
