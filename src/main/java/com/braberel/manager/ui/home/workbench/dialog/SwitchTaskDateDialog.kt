/*
 * Shows a list of date strings in a full-width dialog pinned to the bottom of the screen.
 * onCreateView binds the list to the adapter and sets up two ways to close it. Tapping a row
 * passes the adapter's Int for that row to the listener and then dismisses. The close icon
 * dismisses with no callback. onStart styles the window, because the dialog's window exists by
 * then.
 */
package com.braberel.manager.ui.home.workbench.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.ui.home.workbench.adapter.SwitchTaskDateItemAdapter
import com.belvabex.common.utils.clickWithTrigger

class SwitchTaskDateDialog(var dateList: List<String>, var listener: ((Int) -> Unit)?) : DialogFragment() {
    // Android makes the dialog anew through this constructor after a rotation or a process
    // restore. The caller's list and listener are then gone, so onCreate closes it.
    constructor() : this(emptyList(), null)

    /**
     * The adapter is built on first use in onCreateView and kept for the life of the fragment.
     */
    private val mAdapter: SwitchTaskDateItemAdapter by lazy { SwitchTaskDateItemAdapter() }

    private var mRecyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.shape_white_top_r10_bg)
            decorView.setPadding(0, 0, 0, 0)
            setWindowAnimations(R.style.popup_anim_filter)
            // The attributes are read, changed and assigned back, because the new width takes
            // effect only once the window receives the updated attributes.
            val attr = attributes
            attr.width = LMmanagerApplication.displayWidth
            attributes = attr
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_switch_task_date_layout, container, false)
        mRecyclerView = rootView.findViewById(R.id.rv_task_date)
        mRecyclerView?.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView?.adapter = mAdapter
        mAdapter.setNewData(dateList)
        // If listener is null, a tap still closes the dialog without reporting a choice.
        mAdapter.setOnItemClickListener {
            listener?.invoke(it)
            dismiss()
        }
        rootView.findViewById<View>(R.id.iv_close).clickWithTrigger({
            dismiss()
        })
        return rootView
    }

}
