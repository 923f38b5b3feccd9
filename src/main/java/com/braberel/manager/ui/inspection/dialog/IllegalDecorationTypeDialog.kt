/*
 * Opens a bottom-anchored dialog that lists violation types in a height-capped list and hands the
 * confirmed choice to a callback. getInstance stores the preselected id in the arguments. onStart
 * styles the window, and onCreateView builds the list and buttons and then calls initData.
 * initData observes the model's list, which feeds the adapter with the preselected id marked,
 * before it starts the load behind a progress indicator. Confirm only closes the dialog once a row
 * is selected.
 */
package com.braberel.manager.ui.inspection.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.ui.inspection.IllegalDecorationModel
import com.braberel.manager.ui.inspection.adapter.IllegalTypeItemAdapter
import com.braberel.manager.ui.inspection.bean.IllegalDecorationBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.linearLayoutManagerWithMaxHeight
import com.belvabex.common.utils.safe

/**
 * The listener is kept only in this field and is not written into the arguments.
 */
class IllegalDecorationTypeDialog(var listener: ((IllegalDecorationBean) -> Unit)?) : DialogFragment() {
    // Android makes the dialog anew through this constructor after a rotation or a process
    // restore. The caller's listener is then gone, so onCreate closes it.
    constructor() : this(null)

    private var mRecyclerView: RecyclerView? = null
    /**
     * Both are created on first use and live as long as this fragment instance.
     */
    private val mAdapter: IllegalTypeItemAdapter by lazy { IllegalTypeItemAdapter() }
    private val mModel: IllegalDecorationModel by lazy { IllegalDecorationModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.shape_white_top_r10_bg)
                window.decorView.setPadding(0, 0, 0, 0)
                window.setWindowAnimations(R.style.popup_anim_filter)
                val layoutParams = window.attributes
                // Sets the width to the full display width; together with bottom gravity this
                // makes the dialog a sheet along the bottom edge.
                layoutParams.width = LMmanagerApplication.displayWidth
                window.attributes = layoutParams
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_select_option_layout, container, false)

        view.findViewById<TextView>(R.id.tv_title).setText("违规类型")
        mRecyclerView = view.findViewById(R.id.mRecyclerView)
        // Caps the list at 65% of the display height; a 2000-pixel display gives 1300 pixels, and
        // toInt drops any fraction.
        val maxHeight = LMmanagerApplication.displayHeight * 0.65
        mRecyclerView?.layoutManager = linearLayoutManagerWithMaxHeight(requireContext(), maxHeight.toInt())
        mRecyclerView?.adapter = mAdapter

        view.findViewById<View>(R.id.tv_sure).clickWithTrigger({
            val model = mAdapter.getSelectData()
            // The toast leaves the dialog open, so the user can still pick a row.
            if (model == null) {
                CustomToast.makeToast(context, "请选择违规类型")
                return@clickWithTrigger
            }
            // With a null listener the choice is dropped and the dialog still closes.
            listener?.invoke(model)
            dismiss()
        })
        view.findViewById<View>(com.belvabex.common.R.id.tv_cancel).clickWithTrigger({
            dismiss()
        })
        initData()
        return view
    }

    private fun initData() {
        val selectId = arguments?.getString("selectId").safe()
        // Tied to the view's lifecycle, so updates stop once this view is destroyed. Each new list
        // is passed through setOptionData with the same selectId.
        mModel.typeList.observe(viewLifecycleOwner, Observer<List<IllegalDecorationBean>> {
            mAdapter.setOptionData(selectId, it)
        })
        // The progress indicator is closed only inside the model's completion callback.
        ProgressDialogUtils.showProgress(context)
        mModel.getIllegalDecorationType(requireContext()) {
            ProgressDialogUtils.cancelProgress()
        }
    }

    companion object {
        /**
         * selectId goes into the arguments, which the fragment keeps across re-creation, while the
         * listener is passed only to the constructor.
         */
        fun getInstance(selectId: String?, listener: ((IllegalDecorationBean) -> Unit)?): IllegalDecorationTypeDialog {
            val dialog = IllegalDecorationTypeDialog(listener)
            val bundle = Bundle()
            bundle.putString("selectId", selectId)
            dialog.arguments = bundle
            return dialog
        }

    }

}
