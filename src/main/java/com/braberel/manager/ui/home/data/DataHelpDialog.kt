/*
 * Shows help entries in a RecyclerView inside a dialog. getInstance stores the list in the
 * arguments under "dataList", onCreateView reads it back into a DataHelpAdapter, and onStart sizes
 * the window once it exists.
 */
package com.braberel.manager.ui.home.data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.ui.home.data.adapter.DataHelpAdapter
import com.braberel.manager.ui.home.data.bean.DataHelpBean
import com.braberel.manager.uitls.DisplayUtil
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.linearLayoutManagerWithMaxHeight

class DataHelpDialog : DialogFragment() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawableResource(R.drawable.common_shape_white_r10_bg)
            // Removes the window's default padding so the content reaches the edges of the rounded
            // background.
            it.decorView.setPadding(0, 0, 0, 0)
            val layoutParams = it.attributes
            // The width is the display width minus 60dp, which leaves margins on both sides.
            layoutParams.width =
                LMmanagerApplication.displayWidth - DisplayUtil.dip2px(requireContext(), 60f)
            it.attributes = layoutParams
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_data_help_layout, container, false)
        val recyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = DataHelpAdapter()
        // Caps the list height at 65% of the display; for example, a 2000 px tall display gives
        // 1300 px.
        val itemHeight = LMmanagerApplication.displayHeight * 0.65
        recyclerView.layoutManager =
            linearLayoutManagerWithMaxHeight(requireContext(), itemHeight.toInt())
        recyclerView.adapter = adapter
        // A missing arguments bundle or key passes null to the adapter.
        adapter.setNewData(arguments?.getSerializable("dataList") as ArrayList<DataHelpBean>?)

        // Tapping this button closes the dialog.
        root.findViewById<View>(R.id.tv_button).clickWithTrigger {
            dismiss()
        }

        return root
    }

    companion object {
        fun getInstance(dataList: ArrayList<DataHelpBean>): DataHelpDialog {
            val fragment = DataHelpDialog()
            val bundle = Bundle()
            // Passing the list through arguments lets it survive fragment re-creation, which
            // constructor parameters would not.
            bundle.putSerializable("dataList", dataList)
            fragment.arguments = bundle
            return fragment
        }
    }
}
