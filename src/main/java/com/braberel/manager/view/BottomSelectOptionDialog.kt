/*
 * Shows a dialog pinned to the bottom of the screen that lists string options, lets the user pick
 * one or several, and returns the pick through a callback. getInstance stores the title, the
 * preselection, the options, the mode flags and the separator in the fragment arguments.
 * onCreateView inflates the layout, limits the list height, wires the confirm and cancel buttons
 * and then calls initData, which reads those arguments back and passes them to the adapter.
 * onStart then stretches the window across the display and attaches it to the bottom.
 */
package com.braberel.manager.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.braberel.manager.R
import com.braberel.manager.adapter.OptionItemAdapter
import com.braberel.manager.app.LMmanagerApplication
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.linearLayoutManagerWithMaxHeight
import com.belvabex.common.utils.safe
import java.util.ArrayList

/**
 * @description 底部选项选择弹框
 */
class BottomSelectOptionDialog(var listener:((String)->Unit)? = null): DialogFragment() {
    private val mAdapter by lazy { OptionItemAdapter() }
    private var mTitleView: TextView? = null
    private var mRecyclerView: RecyclerView? = null

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawableResource(R.drawable.shape_white_top_r10_bg)//设置窗口背景
            it.decorView.setPadding(0, 0, 0, 0)//消除边距
            it.setWindowAnimations(R.style.popup_anim_filter)
            val layoutParams = it.attributes
            // Using the application's display width makes the sheet span the whole screen rather
            // than the default dialog width.
            layoutParams.width = LMmanagerApplication.displayWidth
            it.attributes = layoutParams
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.dialog_select_option_layout, container, false)
        mTitleView = v.findViewById(R.id.tv_title)
        mRecyclerView = v.findViewById(R.id.recycler_view)
        // The list height is capped at 65% of the display height, so a 2000px display gives a
        // 1300px cap and longer lists scroll.
        val maxHeight = LMmanagerApplication.displayHeight * 0.65
        mRecyclerView?.layoutManager = requireContext().linearLayoutManagerWithMaxHeight(maxHeight.toInt())
        mRecyclerView?.adapter = mAdapter

        //确定
        v.findViewById<View>(R.id.tv_sure).clickWithTrigger({
            // When no listener is set nothing is invoked, but the dialog still closes.
            listener?.invoke(mAdapter.getSelectData())?:Unit
            dismiss()
        })
        //取消
        v.findViewById<View>(com.belvabex.common.R.id.tv_cancel).clickWithTrigger({
            dismiss()
        })

        // This runs after the title view and the adapter are attached, because initData writes
        // into both.
        initData()
        return v
    }

    private fun initData() {
        val optionList = arguments?.getSerializable("optionList") as ArrayList<String>?
        val isMultiple = arguments?.getBoolean("isMultiple", false).safe()
        val strData = arguments?.getString("selectData")
        val separator = arguments?.getString("separator", ",").safe(",")
        // A null or empty preselection gives the adapter null, meaning nothing starts selected.
        var rawData = if(strData.isNullOrEmpty()){
            null
        }else{
            // Only multiple mode splits the text, so "a,b" with "," gives [a, b]. Single mode
            // keeps "a,b" as one entry.
            if(isMultiple) strData.split(separator).toMutableList() else mutableListOf(strData)
        }

        val title = arguments?.getString("title").safe()
        // An empty title falls back to a prompt that mentions multiple choice only when isMultiple
        // is set.
        mTitleView?.text = title.ifEmpty {
            if(isMultiple) "请选择（可多选）" else "请选择"
        }

        val dealWithNone = arguments?.getBoolean("dealWithNone",false).safe()

        mAdapter.setOptionData(isMultiple, rawData, optionList,dealWithNone, separator)
    }

    companion object{
        /**
         * @param title String ?  弹窗标题
         * @param selectData String 选中的项
         * @param optionList ArrayList<String> 可选项列表
         * @param isMultiple Boolean 是否多选
         * @param dealWithNone Boolean 是否筛选项要处理为“无”
         * @param separator String  默认为","
         * @param listener Function1<[@kotlin.ParameterName] String, Unit>
         * @return BottomSelectOptionDialog
         */
        fun getInstance(title: String? = null,
                        selectData: String,
                        optionList: ArrayList<String>,
                        isMultiple: Boolean,
                        dealWithNone: Boolean = false,
                        separator: String = ",",
                        listener: ((String) -> Unit)? ): BottomSelectOptionDialog {
            val bottomSelectOptionDialog = BottomSelectOptionDialog(listener)
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("selectData", selectData)
            bundle.putSerializable("optionList", optionList)
            bundle.putBoolean("isMultiple", isMultiple)
            bundle.putBoolean("dealWithNone",dealWithNone)
            bundle.putString("separator", separator)
            // The listener is passed to the constructor, while every other setting travels in the
            // arguments bundle.
            bottomSelectOptionDialog.arguments = bundle
            return bottomSelectOptionDialog
        }
    }

}
