/*
 * A bottom-anchored, multi-select label picker. getInstance packs the title, a comma-separated
 * string of selected IDs and the option list into the arguments. onCreateView inflates the layout,
 * caps the list height and wires the confirm and cancel buttons, then initData hands the arguments
 * to the adapter. Confirm passes the adapter's getSelectData result to the listener and dismisses.
 * onStart sizes and places the window once it exists.
 */
package com.braberel.manager.ui.visitowner.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.ui.visitowner.adapter.VisitLabelItemAdapter
import com.braberel.manager.ui.visitowner.bean.VisitLabelBean
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.linearLayoutManagerWithMaxHeight
import com.belvabex.common.utils.safe

/**
 * The listener is held only as a constructor property, not in the arguments bundle; when it is
 * null, confirm just dismisses.
 */
class VisitLabelSelectDialog(var listener: ((List<VisitLabelBean>) -> Unit)?) : DialogFragment() {

    private var mTitleView: TextView? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * Created on first access in onCreateView and reused by the confirm handler, so both work on
     * the same selection state.
     */
    private val mAdapter by lazy {
        VisitLabelItemAdapter()
    }

    override fun onStart() {
        super.onStart()
        // The window is configured in onStart because the dialog and its window exist by then.
        val window = dialog?.window
        window?.run {
            setBackgroundDrawableResource(R.drawable.shape_white_top_r10_bg)
            // Zero decor padding lets the rounded background and content reach the screen edges.
            decorView.setPadding(0, 0, 0, 0)
            setWindowAnimations(R.style.popup_anim_filter)
            attributes = attributes.apply {
                // Full display width combined with bottom gravity makes the dialog act as a bottom
                // sheet.
                width = LMmanagerApplication.displayWidth
            }
            setGravity(Gravity.BOTTOM)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_select_option_layout, container, false)
        mTitleView = rootView.findViewById(R.id.tv_title)
        mRecyclerView = rootView.findViewById(R.id.recyclerView)
        // List height is capped at 65% of the screen height
        val viewHeight = (LMmanagerApplication.displayHeight * 0.65).toInt()
        // For example, a displayHeight of 2000 gives a 1300 px maximum list height.
        mRecyclerView?.layoutManager = requireContext().linearLayoutManagerWithMaxHeight(viewHeight)
        mRecyclerView?.adapter = mAdapter
        rootView.findViewById<View>(R.id.tv_sure).clickWithTrigger {
            listener?.run {
                invoke(mAdapter.getSelectData())
            }
            dismiss()
        }
        rootView.findViewById<View>(com.belvabex.common.R.id.tv_cancel).clickWithTrigger {
            dismiss()
        }
        // initData must run after mTitleView and the adapter are set up, or the title and options
        // would not be applied.
        initData()
        return rootView
    }

    private fun initData() {
        // A missing or empty selectId becomes null rather than a list holding one empty string;
        // "3,7" becomes ["3","7"].
        val optionList = arguments?.getSerializable("optionList") as ArrayList<VisitLabelBean>?
        val selectId = arguments?.getString("selectId")?.takeIf { it.isNotEmpty() }?.split(",")?.toMutableList()
        val title = arguments?.getString("title").safe()
        // An empty title, after safe(), falls back to the built-in multi-select prompt.
        mTitleView?.text = if (title.isEmpty()) "请选择（可多选）" else title
        mAdapter.setOptionData(selectId, optionList)
    }

    companion object {
        /**
         * selectId is the comma-separated ID string that initData splits; title may be omitted.
         */
        fun getInstance(title: String? = null, selectId: String?, optionList: ArrayList<VisitLabelBean>, listener: ((List<VisitLabelBean>) -> Unit)?) =
            VisitLabelSelectDialog(listener).apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("selectId", selectId)
                    putSerializable("optionList", optionList)
                }
            }
    }
}
